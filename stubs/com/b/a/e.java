/** Stand-in for the colour-picker library's listener told of each colour tapped. */
package com.b.a;

public interface e {

    void onColorSelected(int color);
}
