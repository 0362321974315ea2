/**
 * Stand-in for the colour-picker library's dialog builder: a dialog offering `density` hues spread
 * evenly round the colour circle in rows of swatches, with a strip showing the colour selected.
 */
package com.b.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.b.a.c_2;
import com.b.a.e;

public class b {

    private static final int PER_ROW = 6;

    private final Context context;
    private String title;
    private int selected;
    private int density = PER_ROW;
    private e listener;
    private String positiveText;
    private a_2 positiveListener;
    private String negativeText;
    private DialogInterface.OnClickListener negativeListener;

    private b(Context context) {
        this.context = context;
    }

    public static b with(Context context) {
        return new b(context);
    }

    public b setTitle(String title) {
        this.title = title;
        return this;
    }

    public b initialColor(int initialColor) {
        this.selected = initialColor;
        return this;
    }

    /** Only one wheel type exists here, so there is nothing to keep. */
    public b wheelType(c_2.a_2 wheelType) {
        return this;
    }

    public b density(int density) {
        this.density = density;
        return this;
    }

    public b setOnColorSelectedListener(e listener) {
        this.listener = listener;
        return this;
    }

    public b setPositiveButton(String text, a_2 listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public b setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public AlertDialog build() {
        // Here density is how many full-saturation hues are laid out evenly round the hue circle
        // as tappable swatches in rows of six, unlike the library, which draws a colour wheel
        // whose rings and dots density sets.
        final Integer[] colors = new Integer[density];
        final int[] chosen = {selected};
        float scale = context.getResources().getDisplayMetrics().density;
        int size = Math.round(40 * scale);
        int gap = Math.round(2 * scale);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(8 * gap, 8 * gap, 8 * gap, 0);
        final View preview = new View(context);
        preview.setBackgroundColor(selected);
        content.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));

        LinearLayout row = null;
        for (int n = 0; n < density; n++) {
            final int color = Color.HSVToColor(new float[]{360f * n / density, 1f, 1f});
            colors[n] = color;
            if (n % PER_ROW == 0) {
                row = new LinearLayout(context);
                row.setWeightSum(PER_ROW);
                content.addView(row);
            }
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chosen[0] = color;
                    preview.setBackgroundColor(color);
                    if (listener != null) {
                        listener.onColorSelected(color);
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, size, 1f);
            params.setMargins(gap, gap, gap, gap);
            row.addView(swatch, params);
        }

        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog, chosen[0], colors);
                        }
                    }
                })
                .setNegativeButton(negativeText, negativeListener)
                .create();
    }
}
