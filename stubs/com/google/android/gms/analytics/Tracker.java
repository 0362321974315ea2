/** Stand-in for the analytics SDK's tracker (no analytics service here): keeps the config it was made for. */
package com.google.android.gms.analytics;

public class Tracker {

    private final int configResId;

    Tracker(int configResId) {
        this.configResId = configResId;
    }
}
