package com.branenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.branenia.Utils.AnalyticsTrackers;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends JobTestBase {

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startShowsTheBundledCategoriesInThreeColumns() {
        MainActivity activity = start();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        TextView name = grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvCategoriesName);
        assertEquals("Zindagi", name.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tvEmpty).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        assertNotNull(AnalyticsTrackers.getInstance2().getTracker(AnalyticsTrackers.Target.APP));
    }
}
