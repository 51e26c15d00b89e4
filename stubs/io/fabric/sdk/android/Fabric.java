// Stand-in for the crash-report service's Fabric: it accepts the kits and starts nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    /**
     * Returns nothing and accepts any objects; the real with takes Kit instances and returns the
     * Fabric instance.
     */
    public static void with(Context context, Object... kits) {
    }
}
