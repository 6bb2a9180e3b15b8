package com.allerex.lvradio.util

import android.content.Context

/**
 * Get image id by name
 *
 * @return The image resource identifier or -1 if the name is null.
 */
fun Context.getImageIdByName(name: String?): Int {
    // getIdentifier returns 0 for an unknown drawable name. Callers therefore see -1 for a null
    // name but 0 for a missing one.
    return if (name != null) resources.getIdentifier(name, "drawable", packageName) else -1
}
