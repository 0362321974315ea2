/*
 * Static logging hooks called from the views and the database helper; both methods have empty
 * bodies, so nothing is written.
 */
package com.branenia.Utils;

public class Logger {
    public static final void logInfo(String tag, String msg) {
    }

    public static final void logError(String tag, Exception e) {
    }
}
