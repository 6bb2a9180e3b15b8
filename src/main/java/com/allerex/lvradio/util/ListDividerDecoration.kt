/*
 * Item decoration that paints a drawable line under each attached RecyclerView child, drawn on top
 * of the items.
 */
package com.allerex.lvradio.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.allerex.lvradio.R

class ListDividerDecoration(
        context: Context) : RecyclerView.ItemDecoration() {
    private val divider: Drawable = context.resources.getDrawable(R.drawable.list_divider)

    // Draws the divider below each child, between the parent's horizontal paddings
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount
        // Only children currently attached to the parent are visited.
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            // Offset by the bottom margin: a child whose bottom is 200 with margin 8 gets a
            // divider from 208 to 208 plus the drawable's intrinsic height.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
