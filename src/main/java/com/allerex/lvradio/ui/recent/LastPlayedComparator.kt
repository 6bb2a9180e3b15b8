/*
 * Sorts stations by lastPlayed with the largest value first by swapping compareValues' arguments,
 * so null values go last.
 */
package com.allerex.lvradio.ui.recent

import com.allerex.lvradio.database.model.RadioStation

class LastPlayedComparator : Comparator<RadioStation> {
    override fun compare(o1: RadioStation, o2: RadioStation): Int {
        return compareValues(o2.lastPlayed, o1.lastPlayed)
    }
}
