// Stand-in for the ad service's AdListener: no ad network here.
package com.google.android.gms.ads;

/**
 * Declares only onAdClosed; the real AdListener also has onAdLoaded, onAdFailedToLoad and other
 * no-op callbacks.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
