/**
 * Stand-in for the rate-prompt library: counts launches, keeps the first launch's date and the
 * criteria, and asks the user to rate the app once either criterion is reached.
 */
package com.c.a;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class b {

    private static final String PREFS = "rate_prompt";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private static SharedPreferences prefs;

    /** Counts this launch; the first launch's time is kept. */
    public static void countLaunch(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit().putInt("launches", prefs.getInt("launches", 0) + 1);
        if (!prefs.contains("first")) {
            editor.putLong("first", System.currentTimeMillis());
        }
        editor.apply();
    }

    /** Keeps the criteria for later launches, in the preferences countLaunch opened. */
    public static void setCriteria(b_2 criteria) {
        prefs.edit().putInt("days", criteria.days).putInt("launchTarget", criteria.launches).apply();
    }

    /** Asks for a rating when the last criteria set are met, unless the user rated or declined. */
    public static void showRateDialogIfNeeded(final Context context) {
        final SharedPreferences p = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (p.getBoolean("stopped", false) || !p.contains("days")) {
            return;
        }
        long days = (System.currentTimeMillis() - p.getLong("first", System.currentTimeMillis())) / DAY_MS;
        if (days < p.getInt("days", 0) && p.getInt("launches", 0) < p.getInt("launchTarget", 0)) {
            return;
        }
        DialogInterface.OnClickListener stop = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                p.edit().putBoolean("stopped", true).apply();
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        // No store app to open the page.
                    }
                }
            }
        };
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, please take a moment to rate it.")
                .setPositiveButton("Rate", stop)
                .setNegativeButton("No, thanks", stop)
                .setNeutralButton("Later", null)
                .show();
    }

    public static class b_2 {

        private final int days;
        private final int launches;

        public b_2(int days, int launches) {
            this.days = days;
            this.launches = launches;
        }
    }
}
