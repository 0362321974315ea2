/*
 * Holds one process-wide registry of Google Analytics trackers. initialize must run exactly once,
 * getInstance throws before that, and getTracker builds each target's Tracker on first request and
 * returns the same one afterwards.
 */
package com.branenia.Utils;

import android.content.Context;

import com.branenia.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsTrackers {

    private static AnalyticsTrackers instance;


    /**
     * One Tracker per Target, filled lazily by getTracker and guarded by its synchronized access.
     */
    private final Map<Target, Tracker> trackers = new HashMap<>();


    private final Context context;

    /**
     * Don't instantiate directly - use {@link #getInstance()} instead.
     */
    private AnalyticsTrackers(Context context) {
        // Keeps only the application context, so the singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Throws until initialize has run, which AnalyticsApplication.onCreate guarantees.
     */
    public static synchronized AnalyticsTrackers getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }

        return instance;
    }

    /**
     * A second call throws IllegalStateException rather than replacing the instance.
     */
    public static synchronized void initialize(Context context) {
        if (instance != null) {
            throw new IllegalStateException("Extra call to initialize analytics trackers");
        }

        instance = new AnalyticsTrackers(context);
    }

    public synchronized Tracker getTracker(Target target) {
        if (!trackers.containsKey(target)) {
            Tracker tracker;
            // APP is the only constant and is built from the app_tracker XML configuration; the
            // default branch throws for any constant added later without a case.
            switch (target) {
                case APP:
                    tracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.app_tracker);
                    break;
                default:
                    throw new IllegalArgumentException("Unhandled analytics target " + target);
            }
            trackers.put(target, tracker);
        }

        return trackers.get(target);
    }


    public enum Target {

        APP
    }
}
