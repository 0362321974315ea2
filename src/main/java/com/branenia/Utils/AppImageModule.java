/*
 * Registers an application-wide Glide module that keeps AppGlideModule's default behaviour.
 */
package com.branenia.Utils;

public class AppImageModule extends com.bumptech.glide.module.AppGlideModule {
}
