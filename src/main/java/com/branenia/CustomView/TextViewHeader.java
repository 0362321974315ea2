/*
 * Text view that draws its text in a bundled header font: the two XML-inflation constructors read
 * the customFont attribute and then load a fixed font asset, caching the Typeface in the view.
 */
package com.branenia.CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.branenia.R;
import com.branenia.Utils.Logger;

public class TextViewHeader extends AppCompatTextView {
    public static final String TAG = TextViewHeader.class.getSimpleName();
    private Typeface typeface;

    /**
     * A view created in code through this constructor keeps the default typeface, because no font
     * is loaded.
     */
    public TextViewHeader(Context context) {
        super(context);
    }

    public TextViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public TextViewHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    /**
     * Reads customFont from the app styleable, then recycles the TypedArray after use, as the
     * platform requires.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.app);
        String font = typedArray.getString(R.styleable.app_customFont);  //stores the font name
        loadFont(context, font);
        typedArray.recycle();
    }

    /**
     * Returns true after setting the typeface; if the asset cannot be read it logs through Logger,
     * returns false and leaves the default typeface in place.
     */
    private boolean loadFont(Context context, String font) {
        try {
            // The cache lives in this view instance only, so each new view reads the asset again.
            if (typeface == null) { //Caching the Typeface
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/comic_sans_regular.ttf");
            }
        } catch (Exception e) {

            Logger.logError(TAG, e);
            return false;
        }
        setTypeface(typeface);
        return true;
    }
}
