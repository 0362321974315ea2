/*
 * Text view for quote text that loads the bundled quote font asset when inflated from XML, after
 * reading the customFont attribute, and keeps the Typeface in the view.
 */
package com.branenia.CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.branenia.R;
import com.branenia.Utils.Logger;

public class TextViewQuotes extends AppCompatTextView {
    public static final String TAG = TextViewQuotes.class.getSimpleName();
    private Typeface typeface;

    /**
     * Used for views built in code, which skip font loading and keep the default typeface.
     */
    public TextViewQuotes(Context context) {
        super(context);
    }

    public TextViewQuotes(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public TextViewQuotes(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    /**
     * The TypedArray is recycled once customFont has been read.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.app);
        String font = typedArray.getString(R.styleable.app_customFont);  //stores the font name
        loadFont(context, font);
        typedArray.recycle();
    }

    /**
     * Sets the quote typeface and returns true, or logs the error and returns false when the asset
     * fails to load.
     */
    private boolean loadFont(Context context, String font) {
        try {
            // Only repeat calls on the same view reuse the cached Typeface.
            if (typeface == null) { //Caching the Typeface
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/sunday_quote.ttf");
            }
        } catch (Exception e) {

            Logger.logError(TAG, e);
            return false;
        }
        setTypeface(typeface);
        return true;
    }
}
