package com.allerex.lvradio.util;

import android.content.Context;

/**
 * Get image id by name
 *
 * @return The image resource identifier or -1 if the name is null.
 */
public final class ContextExtensionsKt {
    public static final int getImageIdByName(Context $this$getImageIdByName, String name) {
        // getIdentifier returns 0 for an unknown drawable name. Callers therefore see -1 for a
        // null name but 0 for a missing one.
        return name != null ? $this$getImageIdByName.getResources().getIdentifier(name, "drawable", $this$getImageIdByName.getPackageName()) : -1;
    }
}
