/*
 * Opens this app's store page, trying the market: scheme first and falling back to the web address
 * when no activity can handle it.
 */
package com.allerex.lvradio.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * Rate app helper
 */
class RateAppHelper {
    companion object {
        /**
         * [ActivityNotFoundException] can occur when the user's device does not have
         * Google Play Store installed
         */
        fun openPlayStore(activity: Activity) {
            val uri = Uri.parse("market://details?id=" + activity.packageName)
            val rateAppIntent = Intent(Intent.ACTION_VIEW, uri)
            // The flags keep the store page out of this app's back stack and open it as a separate
            // task.
            rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            try {
                activity.startActivity(rateAppIntent)
            } catch (e: ActivityNotFoundException) {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.packageName)))
            }
        }
    }
}
