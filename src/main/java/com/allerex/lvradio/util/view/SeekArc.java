/*
 * Keeps a progress value between 0 and max and draws it as a sweep over a grey ring. Both
 * setProgress and touches on the ring go through updateProgress, which clamps the value, tells the
 * listener whether the user caused it, and asks for a redraw. onDraw reads only the current
 * progress and max, so the picture always follows the last value set. A touch is turned into an
 * angle around the view's centre and then into a step of max.
 */
package com.allerex.lvradio.util.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A circular seek control: the track is a full circle starting at the top, and the progress arc
 * runs clockwise from there. A touch on the ring moves the progress to the touched angle. The
 * maximum comes from android:max in the layout.
 */
public class SeekArc extends View {
    public interface OnSeekArcChangeListener {
        void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int max;
    private int progress;
    private OnSeekArcChangeListener listener;

    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.max});
        // With no android:max in the layout, max is 100.
        max = a.getInt(0, 100);
        a.recycle();
        // A stroke of 12 dp in pixels: on a screen of density 2 it is 24 px wide, for both paints.
        float width = 12 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(width);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(width);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.rgb(0x15, 0x65, 0xC0));
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener listener) {
        this.listener = listener;
    }

    private void updateProgress(int value, boolean fromUser) {
        // Clamped before it is stored or reported: with max 100, a value of 130 becomes 100 and -5
        // becomes 0. The listener hears every call, even when the value is unchanged.
        progress = Math.max(0, Math.min(max, value));
        if (listener != null) {
            listener.onProgressChanged(this, progress, fromUser);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = trackPaint.getStrokeWidth();
        // Inset by the stroke width, because a stroke is drawn centred on its path and would
        // otherwise be cut off at the view's edges.
        arcBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(arcBounds, 0, 360, false, trackPaint);
        // The sweep starts at -90 degrees, the top, and grows clockwise: progress 25 of max 100
        // sweeps 90 degrees, a quarter of the ring.
        canvas.drawArc(arcBounds, -90, 360f * progress / max, false, progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // Only the ring counts: touches near the centre, over the time text, are left alone.
        if (event.getAction() == MotionEvent.ACTION_DOWN && Math.hypot(dx, dy) < radius / 2) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Degrees clockwise from the top, 0 to 360.
                double angle = (Math.toDegrees(Math.atan2(dx, -dy)) + 360) % 360;
                // The angle becomes the nearest whole step: with max 24, a touch at 90 degrees
                // gives 90 / 360 * 24 = 6.
                updateProgress((int) Math.round(angle / 360 * max), true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
