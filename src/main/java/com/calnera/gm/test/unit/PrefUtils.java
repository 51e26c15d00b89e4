/*
 * Saves and reads boolean flags in the private shared-preferences file "PREF". Both methods use
 * the same file, so a value saved under a key can be read back with the same key.
 */
package com.calnera.gm.test.unit;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils {
    public static void savePrefBoolean(Context context, String key, boolean value) {

        SharedPreferences.Editor editor = context.getSharedPreferences("PREF",
                Context.MODE_PRIVATE).edit();

        editor.putBoolean(key, value);

        // commit writes to storage before returning and reports success as a boolean, which is not
        // checked here.
        editor.commit();

    }

    public static boolean getPrefBoolean(Context context, String key,
                                         boolean defaultValue) {

        SharedPreferences mSharedPref = context.getSharedPreferences("PREF",
                Context.MODE_PRIVATE);

        // When the key has never been saved, the caller's defaultValue is returned.
        return mSharedPref.getBoolean(key, defaultValue);

    }
}
