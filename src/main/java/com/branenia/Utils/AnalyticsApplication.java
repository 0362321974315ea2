/*
 * Application subclass that prepares shared state before any activity starts. It enables vector
 * drawables from resources, opens the quotes database or copies it on first run, caches the
 * category and background image arrays in AppConfig, starts Mobile Ads and registers the single
 * analytics tracker.
 */
package com.branenia.Utils;

import android.content.res.Configuration;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;

import com.branenia.R;
import com.google.android.gms.ads.MobileAds;

public class AnalyticsApplication extends MultiDexApplication {
    static {
        // Runs when the class loads, so AppCompat resolves vector drawable resources before any
        // activity is created.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Creates the database singleton with the application context; on first launch this copies
        // the bundled database, and a failed copy throws here, stopping start-up.
        QuotesDatabase.getInstance(getApplicationContext());

        // Code that reads AppConfig.catImages or bgImages before this point sees null.
        AppConfig.catImages = getApplicationContext().getResources().obtainTypedArray(R.array.cat_images);
        AppConfig.bgImages = getApplicationContext().getResources().obtainTypedArray(R.array.bg_images);

        MobileAds.initialize(this, getString(R.string.ad_unit_id));


        // initialize throws if called twice, so this must stay the only call.
        AnalyticsTrackers.initialize(this);
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP);
    }
}
