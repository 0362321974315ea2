/*
 * Spaces grid items evenly by setting each item's offsets from its adapter position, its column
 * and the span count. With includeEdge set, the outer edges also get the full spacing.
 */
package com.branenia.Utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The column comes from the position modulo spanCount, so spanCount must be positive, and
        // each item is taken to fill one span in row order.
        int column = position % spanCount;

        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: the lefts are 30, 20 and 10 and the rights
            // are 10, 20 and 30, so every gap and both outer edges measure 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) {
                outRect.top = spacing;
            }

            outRect.bottom = spacing;
        } else {
            // Without edges, the lefts are 0, 10 and 20 and the rights are 20, 10 and 0, which
            // keeps the inner gaps at 30 and the outer edges at zero.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
