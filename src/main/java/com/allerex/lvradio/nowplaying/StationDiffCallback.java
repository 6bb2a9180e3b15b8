/*
 * Tells a RecyclerView list differ how to compare radio stations between list updates.
 */
package com.allerex.lvradio.nowplaying;

import androidx.recyclerview.widget.DiffUtil;

import com.allerex.lvradio.database.model.RadioStation;

import kotlin.jvm.internal.Intrinsics;

public final class StationDiffCallback extends DiffUtil.ItemCallback<RadioStation> {
    @Override
    public boolean areContentsTheSame(RadioStation oldItem, RadioStation newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(RadioStation oldItem, RadioStation newItem) {
        // Identity covers the id plus the favourite flag and the current selection, so toggling
        // either makes the differ treat the row as a different item rather than a changed one;
        // contents use full equality.
        return oldItem.getRadioId() == newItem.getRadioId() &&
                oldItem.getFavourite() == newItem.getFavourite() &&
                Intrinsics.areEqual(oldItem.getCurrentlySelected(), newItem.getCurrentlySelected());
    }
}
