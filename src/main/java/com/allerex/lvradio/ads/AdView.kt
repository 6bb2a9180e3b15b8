/*
 * Loads an ad into an AdView using a plain, default AdRequest.
 */
package com.allerex.lvradio.ads

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

fun AdView.loadAd() {
    val adRequest = AdRequest.Builder().build()
    loadAd(adRequest)
}
