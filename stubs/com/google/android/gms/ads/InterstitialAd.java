/**
 * Stand-in for the ads SDK's full-screen ad (no ad network here): loading succeeds on a later turn
 * of the main looper, and show() puts up a plain placeholder dialog with a close button.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Unlike the real SDK, the ad unit id is never checked and every load succeeds.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Each load can be shown once; nothing is shown on a screen that is closing. */
    public void show() {
        if (!loaded || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        loaded = false;
        TextView placeholder = new TextView(context);
        placeholder.setText(adUnitId);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.LTGRAY);
        placeholder.setMinHeight(Math.round(250 * context.getResources().getDisplayMetrics().density));
        new AlertDialog.Builder(context)
                .setView(placeholder)
                .setPositiveButton("Close", null)
                .show();
    }
}
