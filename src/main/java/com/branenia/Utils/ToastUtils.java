package com.branenia.Utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context mContext, String quote) {
        Toast.makeText(mContext, quote, Toast.LENGTH_SHORT).show();
    }

    /**
     * Turns the two-character text sequences "\" plus "n" back into line breaks; every other
     * character stays. For "a\nb" the result is "a", newline, "b".
     */
    public static String splitLines(Context mContext, String quote) {
        return quote.replace("\\n", "\n");
    }
}
