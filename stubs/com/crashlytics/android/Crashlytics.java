// Stand-in for the crash-report service's Crashlytics kit: it reports nothing.
package com.crashlytics.android;

/**
 * Has no members and extends nothing; it still passes to this stub's Fabric.with, which takes any
 * object.
 */
public class Crashlytics {
}
