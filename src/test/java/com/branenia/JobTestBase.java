/*
 * Base for the Robolectric test classes: after every test it clears static state, and it gives
 * subclasses helpers to run queued main-thread work and to click a list row.
 */
package com.branenia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.branenia.Utils.AnalyticsTrackers;
import com.branenia.Utils.AppConfig;
import com.branenia.Utils.QuotesDatabase;
import com.bumptech.glide.Glide;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric makes a new Application for each test but static singletons outlive it: they are
 * reset here, the app's code staying as it is.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    @After
    public void resetStatics() throws Exception {
        for (Class<?> type : new Class<?>[]{AnalyticsTrackers.class, QuotesDatabase.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            // A held database is closed before its reference is dropped, so its connection does
            // not outlive the test.
            if (instance.get(null) instanceof QuotesDatabase) {
                ((QuotesDatabase) instance.get(null)).close();
            }
            instance.set(null, null);
        }
        AppConfig.adCounter = 0;
        Glide.tearDown();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapItem(RecyclerView list, int position) {
        // Only rows the list has laid out have a holder; any other position gives null here.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
