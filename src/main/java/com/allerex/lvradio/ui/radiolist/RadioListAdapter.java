/*
 * Shows radio stations as list rows with a name, subtitle, logo, tinted background and favourite
 * button. Lists pass through submitStations to the ListAdapter base, which diffs them with
 * StationDiffCallback. onCreateViewHolder inflates a row binding, and onBindViewHolder hands each
 * position's station to RadioStationViewHolder.bind. Row and button taps go to the
 * RadioListCallback stored by setCallback, and requireCallback throws if a tap arrives before it
 * is set.
 */
package com.allerex.lvradio.ui.radiolist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.allerex.lvradio.database.model.RadioStation;
import com.allerex.lvradio.databinding.RadioListItemBinding;
import com.allerex.lvradio.nowplaying.StationDiffCallback;
import com.allerex.lvradio.util.ContextExtensionsKt;
import com.allerex.lvradio.util.StationFormatter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RadioListAdapter extends ListAdapter<RadioStation, RecyclerView.ViewHolder> {
    /**
     * Read only inside click listeners, so binding works before it is set.
     */
    private RadioListAdapter.RadioListCallback callback;

    public RadioListAdapter() {
        super(new StationDiffCallback());
    }

    // Throws if no callback has been set yet.
    public static final RadioListAdapter.RadioListCallback requireCallback(RadioListAdapter adapter) {
        RadioListAdapter.RadioListCallback currentCallback = adapter.callback;
        if (currentCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("callback");
        }

        return currentCallback;
    }

    public final void submitStations(List<RadioStation> stations) {
        // The base diffs against the current list on a background thread and applies only the
        // changes; submitting the same instance again does nothing.
        this.submitList(stations);
    }

    public final void setCallback(RadioListAdapter.RadioListCallback callback) {
        // Rejects null, so this method cannot unset a stored callback.
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    @Override
    public long getItemId(int position) {
        // Uses the station's radio id as the row id, so a station keeps its id wherever it moves
        // in the list.
        return this.getItem(position).getRadioId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        RadioStation station = this.getItem(position);
        // Every holder comes from onCreateViewHolder as a RadioStationViewHolder, so this check
        // passes for every row here.
        if (holder instanceof RadioListAdapter.RadioStationViewHolder) {
            RadioListAdapter.RadioStationViewHolder radioStationViewHolder = (RadioListAdapter.RadioStationViewHolder)holder;
            Intrinsics.checkNotNullExpressionValue(station, "item");
            radioStationViewHolder.bind(station);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds the row itself.
        RadioListItemBinding binding = RadioListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "RadioListItemBinding.inf\u2026(inflater, parent, false)");
        return new RadioListAdapter.RadioStationViewHolder(binding);
    }

    public interface RadioListCallback {
        void onItemClick(RadioStation station);

        void onFavouriteClick(RadioStation station, int position);
    }

    public final class RadioStationViewHolder extends RecyclerView.ViewHolder {
        private final RadioListItemBinding binding;

        public RadioStationViewHolder(RadioListItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Writes each view on every call so a recycled holder shows nothing of the previous
         * station.
         */
        public final void bind(final RadioStation station) {
            Intrinsics.checkNotNullParameter(station, "station");
            TextView title = this.binding.title;
            title.setText(station.getName());
            // The selected state marks the current station and is reset on rebind.
            title.setSelected(StationFormatter.isCurrentStation(station));
            TextView subtitle = this.binding.subtitle;
            Intrinsics.checkNotNullExpressionValue(subtitle, "binding.subtitle");
            subtitle.setText(StationFormatter.formatSubtitle(station));
            View root = this.binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            Context context = root.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
            // Resolves the image name to a resource id through the context extension, then Glide
            // loads that id into the logo view.
            int imageId = ContextExtensionsKt.getImageIdByName(context, station.getImageName());
            View imageRoot = this.binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(imageRoot, "binding.root");
            Glide.with(imageRoot.getContext()).load(imageId).into(this.binding.image);
            // Listeners close over this bind's station and are replaced on each rebind.
            this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    RadioListAdapter.requireCallback(RadioListAdapter.this).onItemClick(station);
                }
            });
            ImageView image = this.binding.image;
            String color = station.getBackgroundColor();
            // Transparent 0 is kept when the color is null or does not parse; for example,
            // "#00FF00" gives opaque green, while "#12" is printed as an IllegalArgumentException
            // and leaves 0.
            int colorToApply = 0;
            if (color != null) {
                try {
                    colorToApply = Color.parseColor(station.getBackgroundColor());
                } catch (IllegalArgumentException error) {
                    error.printStackTrace();
                }
            }

            image.setBackgroundColor(colorToApply);
            final ImageButton favouriteButton = this.binding.buttonFavourites;
            favouriteButton.setSelected(StationFormatter.isFavourite(station));
            favouriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Reads the adapter position at tap time, so the value reflects moves after
                    // binding and may be RecyclerView.NO_POSITION during removal.
                    RadioListAdapter.requireCallback(RadioListAdapter.this).onFavouriteClick(station, RadioStationViewHolder.this.getAdapterPosition());
                }
            });
        }
    }
}
