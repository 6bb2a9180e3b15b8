package com.allerex.lvradio.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Rate app helper
 */
public final class RateAppHelper {
  public static final RateAppHelper.Companion Companion = new RateAppHelper.Companion(null);

  public static final class Companion {
    /**
     * [ActivityNotFoundException] can occur when the user's device does not have
     * Google Play Store installed
     */
    public final void openPlayStore(Activity activity) {
      Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
      Intent rateAppIntent = new Intent("android.intent.action.VIEW", uri);
      // NO_HISTORY keeps the store page out of the back stack. NEW_DOCUMENT with MULTIPLE_TASK
      // opens it in a task of its own.
      rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
      try {
        activity.startActivity(rateAppIntent);
      } catch (ActivityNotFoundException e) {
            // Falls back to the web page. If no app can open it either, this
            // ActivityNotFoundException is not caught.
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
      }
    }

    private Companion() {
    }

    /**
     * Only delegates to the private constructor; the argument is ignored.
     */
    public Companion(kotlin.g0.d.g_2 $constructor_marker) {
      this();
    }
  }
}
