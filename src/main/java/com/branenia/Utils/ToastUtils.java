package com.branenia.Utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context mContext, String quote) {
        Toast.makeText(mContext, quote, Toast.LENGTH_SHORT).show();
    }

    /**
     * Turns the two-character text sequences "\" plus "n" back into line breaks. Every backslash
     * and every letter n is dropped, and a break is added only when exactly two were counted; for
     * "a\nb" the result is "a", newline, "b".
     */
    public static String splitLines(Context mContext, String quote) {
        char arr[] = quote.toCharArray();
        int c = 0;
        String finalQuote = "";
        for (char ch : arr) {
            if (ch == '\\' || ch == 'n') {
                c = c + 1;
            } else {
                if (c == 2) {
                    c = 0;
                    finalQuote = finalQuote + "\n";
                }
                finalQuote = finalQuote + ch;
            }
        }

        return finalQuote;

    }
}
