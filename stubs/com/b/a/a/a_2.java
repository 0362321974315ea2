/** Stand-in for the colour-picker library's positive-button listener: gets the chosen colour and all offered ones. */
package com.b.a.a;

import android.content.DialogInterface;

public interface a_2 {

    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
