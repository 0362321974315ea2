/*
 * Checks the main screen by taking MainActivity through its full setup and reading its views,
 * popups and started intents. Some tests call start() more than once and rely on what one launch
 * leaves behind for the next: the launch count that brings the rating prompt, and the alarm that
 * must not be set twice.
 */
package com.branenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.branenia.Utils.AnalyticsTrackers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends JobTestBase {

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startShowsTheBundledCategoriesInThreeColumns() {
        MainActivity activity = start();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // The bundled data has four categories; the third one, at position 2, is named Zindagi.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        TextView name = grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvCategoriesName);
        assertEquals("Zindagi", name.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tvEmpty).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        // Starting the screen must have created the app tracker in the analytics singleton.
        assertNotNull(AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP));
    }

    @Test
    public void gridSpacingSharesTheGapsBetweenColumnsAndRows() {
        RecyclerView grid = start().findViewById(R.id.recyclerView);
        // Expected left and right offsets per position; they fit a 50 px gap shared over three
        // columns with integer division, left = 50 − column·50/3 and right = (column+1)·50/3, so
        // column 1 gives 50 − 16 = 34 and 100/3 = 33. Position 3 starts the second row in column
        // 0.
        int[][] leftRight = {{50, 16}, {34, 33}, {17, 50}, {50, 16}};
        for (int position = 0; position < leftRight.length; position++) {
            Rect offsets = new Rect();
            grid.getLayoutManager().calculateItemDecorationsForChild(
                    grid.findViewHolderForAdapterPosition(position).itemView, offsets);
            // Only the first row of three gets a top offset of 50; each item gets 50 at the
            // bottom.
            assertEquals(new Rect(leftRight[position][0], position < 3 ? 50 : 0, leftRight[position][1], 50), offsets);
        }
    }

    @Test
    public void pullToRefreshStopsTheSpinnerAndNoCategoriesShowTheEmptyText() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The database file has to exist before the screen starts, since OPEN_READWRITE without
        // CREATE_IF_NECESSARY does not create it; emptying its categories table makes the refresh
        // find nothing.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                app.getDatabasePath("hindi_shayri_db.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.delete("categories", null, null);
        db.close();
        MainActivity activity = start();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout has no public call that fires its listener, so the private field is
        // read and onRefresh is called just as a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertFalse(swipe.isRefreshing());
        TextView empty = activity.findViewById(R.id.tvEmpty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No categories found", empty.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());
    }

    private Intent chooseFromMenu(MainActivity activity, int position) {
        activity.findViewById(R.id.ivMenu).performClick();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content is either the list itself or a container holding it as its first
        // child, so both shapes are handled.
        ListView menu = (ListView) (content instanceof ListView ? content : ((ViewGroup) content).getChildAt(0));
        menu.performItemClick(null, position, 0);
        // Null when the menu item started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void toolbarMenuSharesRatesMailsAndOpensThePrivacyPolicy() {
        MainActivity activity = start();
        Intent share = chooseFromMenu(activity, 0);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.branenia"));
        // Positions 1, 2 and 3 are rate, mail and privacy policy; position 0 was share.
        assertEquals("market://details?id=com.branenia", chooseFromMenu(activity, 1).getDataString());
        Intent mail = chooseFromMenu(activity, 2);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("http://www.publisher.example/privacy-policy", chooseFromMenu(activity, 3).getDataString());
    }

    @Test
    public void rateFallsBackToTheWebPageWithoutAStoreApp() {
        MainActivity activity = start();
        // With activity checking on, startActivity throws when nothing resolves the intent; only
        // the https store page gets a resolver here, so the market link fails and rateApp must
        // fall back to the web page.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.branenia"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        activity.rateApp();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void ratePromptAppearsOnTheFifthLaunchAndOpensTheStore() {
        // Launches one to four show no prompt; the fifth start below does.
        for (int launch = 1; launch < 5; launch++) {
            start();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        MainActivity activity = start();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the button click queued on the main looper before the started intent is
        // read.
        idle();
        assertEquals("market://details?id=com.branenia", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void reminderAlarmIsRegisteredOnceAtTenEveryTwelveHours() {
        start();
        // A second launch must not add a second alarm.
        start();
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(1, scheduled.size());
        // Twelve hours is 12 × 3,600,000 = 43,200,000 ms; the first trigger must fall on 10:00 in
        // the default time zone.
        assertEquals(12 * 60 * 60 * 1000L, scheduled.get(0).getIntervalMs());
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(scheduled.get(0).getTriggerAtMs());
        assertEquals(10, first.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, first.get(Calendar.MINUTE));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesOnceShowsTheToast() {
        MainActivity activity = start();
        activity.onBackPressed();
        assertEquals("Press Back again to Exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Moving the clock on two seconds ends the window opened by the first back press, so the
        // next press only shows the toast again and the third, within two seconds of it, finishes.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
