// Stand-in for the ad service's InterstitialAd: no network; loadAd makes it loaded at once and
// show makes it shown (logged) and no longer loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private boolean loaded;
    private AdListener adListener;

    /**
     * The context is ignored.
     */
    public InterstitialAd(Context context) {
    }

    /**
     * The id is ignored; the real class requires it before loadAd and throws if it is missing.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Becomes loaded during the call itself and never calls onAdLoaded, whereas a real load
     * finishes later.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Always false, because loading finishes at once; the real one reports true while a fetch is
     * running.
     */
    public boolean isLoading() {
        return false;
    }

    public void show() {
        loaded = false;
        Log.i("InterstitialAd", "shown");
        // onAdClosed runs inside show, before show returns; the real ad calls it only after the
        // user dismisses the ad.
        if (adListener != null) adListener.onAdClosed();
    }
}
