/*
 * Shows favourite radio stations as rows with a name, subtitle, logo, tinted background and
 * favourite toggle. New lists arrive through submitStations, and the ListAdapter base diffs them
 * with StationDiffCallback. onCreateViewHolder inflates one row binding per holder, and
 * onBindViewHolder passes the station at each position to StationViewHolder.bind. Taps on a row or
 * its favourite button go to the FavouriteCallback stored by setCallback, which must be set before
 * the first tap because requireCallback throws while it is unset.
 */
package com.allerex.lvradio.ui.favorites;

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
import com.allerex.lvradio.databinding.FavouritesListItemBinding;
import com.allerex.lvradio.nowplaying.StationDiffCallback;
import com.allerex.lvradio.util.ContextExtensionsKt;
import com.allerex.lvradio.util.StationFormatter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FavouriteListAdapter extends ListAdapter<RadioStation, RecyclerView.ViewHolder> {
    /**
     * Stays unset until setCallback runs and is read only when a tap happens, so rows can be bound
     * before it is set.
     */
    private FavouriteListAdapter.FavouriteCallback callback;

    public FavouriteListAdapter() {
        // StationDiffCallback decides which rows changed when a new list is submitted.
        super(new StationDiffCallback());
    }

    // Throws if no callback has been set yet.
    public static final FavouriteListAdapter.FavouriteCallback requireCallback(FavouriteListAdapter adapter) {
        FavouriteListAdapter.FavouriteCallback currentCallback = adapter.callback;
        if (currentCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("callback");
        }

        return currentCallback;
    }

    public final void submitStations(List<RadioStation> stations) {
        // submitList diffs the new list against the current one off the main thread and dispatches
        // only the row changes; it ignores the same list instance submitted again, so a new list
        // must be passed after edits.
        this.submitList(stations);
    }

    public final void setCallback(FavouriteListAdapter.FavouriteCallback callback) {
        // Null is rejected, so this method cannot clear a callback once it is set.
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    @Override
    public long getItemId(int position) {
        // The station's radio id is the row id, which lets RecyclerView follow a station across
        // list updates when stable ids are enabled.
        return this.getItem(position).getRadioId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        RadioStation station = this.getItem(position);
        // onCreateViewHolder only creates StationViewHolder, so this check passes for every row of
        // this adapter.
        if (holder instanceof FavouriteListAdapter.StationViewHolder) {
            FavouriteListAdapter.StationViewHolder radioStationViewHolder = (FavouriteListAdapter.StationViewHolder)holder;
            Intrinsics.checkNotNullExpressionValue(station, "item");
            radioStationViewHolder.bind(station);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView attaches the row itself; the parent is
        // still used for the layout params.
        FavouritesListItemBinding binding = FavouritesListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "FavouritesListItemBindin\u2026(inflater, parent, false)");
        return new FavouriteListAdapter.StationViewHolder(binding);
    }

    public interface FavouriteCallback {
        void onItemClick(RadioStation station);

        /**
         * position is the holder's adapter position at the moment of the tap.
         */
        void onFavouriteClick(RadioStation station, int position);
    }

    public final class StationViewHolder extends RecyclerView.ViewHolder {
        private final FavouritesListItemBinding binding;

        public StationViewHolder(FavouritesListItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Sets every view on each call because a recycled holder still shows the previous
         * station's values.
         */
        public final void bind(final RadioStation station) {
            Intrinsics.checkNotNullParameter(station, "station");
            TextView title = this.binding.title;
            title.setText(station.getName());
            // Marks the title as selected for the station that StationFormatter reports as
            // current, and clears a mark left by a recycled row.
            title.setSelected(StationFormatter.isCurrentStation(station));
            TextView subtitle = this.binding.subtitle;
            Intrinsics.checkNotNullExpressionValue(subtitle, "binding.subtitle");
            subtitle.setText(StationFormatter.formatSubtitle(station));
            View root = this.binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            Context context = root.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
            // Resolves the station's image name to a resource id through the context extension,
            // then Glide loads that id into the logo view.
            int imageId = ContextExtensionsKt.getImageIdByName(context, station.getImageName());
            View imageRoot = this.binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(imageRoot, "binding.root");
            Glide.with(imageRoot.getContext()).load(imageId).into(this.binding.image);
            // Listeners capture this bind's station, so a rebind replaces them and a tap reports
            // the station the row now shows.
            this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    FavouriteListAdapter.requireCallback(FavouriteListAdapter.this).onItemClick(station);
                }
            });
            final ImageButton favouriteButton = this.binding.buttonFavourites;
            favouriteButton.setSelected(StationFormatter.isFavourite(station));
            favouriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // getAdapterPosition is read at tap time, not at bind time, so it follows
                    // moves; it can be RecyclerView.NO_POSITION while the row is being removed.
                    FavouriteListAdapter.requireCallback(FavouriteListAdapter.this).onFavouriteClick(station, StationViewHolder.this.getAdapterPosition());
                }
            });
            ImageView image = this.binding.image;
            // 0 is fully transparent and stays when the station has no color or one that fails to
            // parse. For example, "#FF0000" gives opaque red, while "#12" throws
            // IllegalArgumentException, which is printed and leaves 0.
            int color = 0;
            String backgroundColor = station.getBackgroundColor();
            if (backgroundColor != null) {
                try {
                    color = Color.parseColor(station.getBackgroundColor());
                } catch (IllegalArgumentException error) {
                    error.printStackTrace();
                }
            }

            image.setBackgroundColor(color);
            ImageButton favouriteToggle = this.binding.buttonFavourites;
            // The toggle is selected only when the favourite flag equals exactly 1.
            favouriteToggle.setSelected(station.getFavourite() == 1);
            favouriteToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    FavouriteListAdapter.requireCallback(FavouriteListAdapter.this).onFavouriteClick(station, StationViewHolder.this.getAdapterPosition());
                }
            });
        }
    }
}
