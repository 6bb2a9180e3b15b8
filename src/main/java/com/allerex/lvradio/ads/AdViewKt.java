package com.allerex.lvradio.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import kotlin.g0.d.l;

/**
 * Called on an AdView. Builds a fresh default request on every call. Nothing here checks whether
 * ads are enabled.
 */
public final class AdViewKt {
    public static final void loadAd(AdView $this$loadAdIfEnabled) {
        l.e($this$loadAdIfEnabled, "$this$loadAdIfEnabled");
        AdRequest adRequest = new AdRequest.Builder().build();
        $this$loadAdIfEnabled.loadAd(adRequest);
    }
}
