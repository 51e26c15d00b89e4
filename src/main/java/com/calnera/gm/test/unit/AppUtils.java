/*
 * Tries the market: link for the store app first and falls back to the web listing only when no
 * activity can handle that link; both intents carry FLAG_ACTIVITY_NEW_TASK.
 */
package com.calnera.gm.test.unit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store listing of a package, in the store app or else on the web.
 */
public class AppUtils {
    /**
     * The context may be the application context, so the intent starts a new task.
     */
    public static void openPlayStore(Context context, String packageName) {
        try {
            context.startActivity(storeIntent("market://details?id=" + packageName));
        } catch (ActivityNotFoundException ex) {
            context.startActivity(storeIntent("https://play.google.com/store/apps/details?id=" + packageName));
        }
    }

    private static Intent storeIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
