/*
 * Mutable static values shared across the app: image arrays filled at application start and the
 * counter that gates interstitial ads.
 */
package com.branenia.Utils;

import android.content.res.TypedArray;

public class AppConfig {

    public static  String prefix = "hindi_shayri_";
    public static TypedArray catImages;
    public static TypedArray bgImages;
    public static int adCounter = 0;

}
