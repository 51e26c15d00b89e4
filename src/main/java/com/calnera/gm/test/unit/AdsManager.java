package com.calnera.gm.test.unit;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.calnera.grammar.germantest.R;

/**
 * Process-wide singleton around a single interstitial ad.
 */
public class AdsManager {

    private static AdsManager instance;

    private int clickCount = 3;

    private InterstitialAd interstitialAd;

    static Context appContext;

    /**
     * Every call stores the caller's application context, so no activity is kept alive.
     */
    public static AdsManager getInstance(Context context) {
        appContext = context.getApplicationContext();
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    // Shows the interstitial on every fifth click once it has been loaded.
    public void showAdIfReady() {
        // clickCount starts at 3, so the second call reaches 5 and may show an ad. Later chances
        // come at 10, 15 and so on. If no ad is loaded at such a count, that chance is lost until
        // the next multiple.
        clickCount++;
        if ((clickCount == 5 || clickCount % 5 == 0) && interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            // The shown ad is dropped and a new one requested right away, so one can be ready for
            // the next chance.
            interstitialAd = null;
            loadAd(appContext);
        } else {
            Log.d("___ads", "The interstitial wasn't loaded yet." + clickCount);
        }
    }

    public void loadAd(Context appContext) {
        // A new ad is built only when there is none or both isLoaded() and isLoading() are false; otherwise the
        // current one is kept.
        if (interstitialAd == null || !interstitialAd.isLoaded() && !interstitialAd.isLoading()) {
            // The application context keeps the ad from holding on to an activity.
            interstitialAd = new InterstitialAd(appContext.getApplicationContext());
            interstitialAd.setAdUnitId(appContext.getResources().getString(R.string.interstitial_ad_unit_id));
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("YOUR_TEST_DEVICE_ID")
                    .build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }
            });
        }
        Log.d("___ads", "Loading ads");
    }
}
