/*
 * Launch screen. It shows the categories in a three-column grid, opens a category's quote list on
 * tap, and opens the favourites through the floating button. On each creation it also makes sure
 * the twice-daily reminder alarm is scheduled. The order in onCreate matters: findViews must bind
 * the views before setupCategories configures them, and refreshCategories needs the adapter that
 * setupCategories creates. Leaving the app with back takes two presses within two seconds.
 */
package com.branenia;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.branenia.CustomView.TextViewHeader;
import com.branenia.Utils.GridSpacingDecoration;
import com.branenia.adapters.CategoriesAdapter;
import com.branenia.model.Category;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

public class MainActivity extends BaseActivity {

    private static final String TAG = MainActivity.class.getSimpleName();

    private TextViewHeader emptyView;
    private RecyclerView recyclerView;
    private CategoriesAdapter adapter;
    private CoordinatorLayout coordinatorLayout;
    private SwipeRefreshLayout swipeRefresh;
    private AdView adView;

    /**
     * Set by the first back press and cleared again by a delayed handler 2000 ms later. A second
     * press while it is still true lets the activity close.
     */
    Boolean backPressedOnce = false;

    private void initAds() {
        com.c.a.b.countLaunch(this);
        com.c.a.b.showRateDialogIfNeeded(this);
        com.c.a.b.setCriteria(new com.c.a.b.b_2(3, 5));
    }

    private void scheduleNotifications() {

        Intent notificationIntent = new Intent(this, NotificationAlarmReceiver.class);
        // Looks for the same request code that the alarm is registered with below
        boolean alarmUp = (PendingIntent.getBroadcast(this, 1111,
                notificationIntent,
                PendingIntent.FLAG_NO_CREATE) != null);

        // When a matching alarm already exists, nothing is rescheduled, so repeated launches
        // neither replace the alarm nor move its start time.
        if (!alarmUp) {
            // The first trigger is today at 10:00:00 device time. With the twelve-hour period,
            // later triggers fall near 22:00 and 10:00, the two hours NotificationAlarmReceiver
            // acts on.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 10);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);

            AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // Request code 1111 and this intent must match the FLAG_NO_CREATE lookup above,
            // otherwise that check would never find the alarm set here.
            PendingIntent pIntent = PendingIntent.getBroadcast(this, 1111, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            long period = AlarmManager.INTERVAL_HALF_DAY; // 12 hours repeat
            // From API 19 on, repeating alarms are inexact, so a delivery can drift past the hour
            // that the receiver checks for.
            alarm.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), period, pIntent);
        }
    }

    private void findViews() {
        adView = findViewById(R.id.adView);
        emptyView = findViewById(R.id.tvEmpty);
        recyclerView = findViewById(R.id.recyclerView);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        // In this activity the floating button opens the favourites screen. The list screens hide
        // the same view.
        findViewById(R.id.fbView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFavourites();
            }
        });
        showAd(adView);
    }

    private void setupCategories() {

        // The getDrawable overload that takes a Theme exists only from Lollipop (API 21), so older
        // versions use the one-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            ((FloatingActionButton)findViewById(R.id.fbView)).setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_s, getTheme()));
        } else {
            ((FloatingActionButton)findViewById(R.id.fbView)).setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_s));
        }

        emptyView.setText(getString(R.string.category_not_found));

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshCategories();
            }
        });

        adapter = new CategoriesAdapter(activity) {
            @Override
            public void onCategoryClick(Category obj) {
                try {
                    openQuotesList(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // The span count given to GridSpacingDecoration matches the grid's three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GridSpacingDecoration(3, 50, true));
    }

    private void refreshCategories() {
        swipeRefresh.setRefreshing(true);
        // The adapter was built without a data list, so refreshing only redraws whatever it
        // supplies itself before the empty state is rechecked.
        adapter.notifyDataSetChanged();
        swipeRefresh.setRefreshing(false);
        updateEmptyState();
    }

    private void updateEmptyState() {
        // The adapter's count is used here because this activity keeps no category list of its
        // own.
        if (adapter.getItemCount() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (backPressedOnce) super.onBackPressed();
        else {
            backPressedOnce = true;
            Toast.makeText(MainActivity.this, "Press Back again to Exit.", Toast.LENGTH_SHORT).show();
            // The handler posts to the main thread, so the reset cannot race with the next back
            // press.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupToolbar(getResources().getString(R.string.app_name), false);
        initAds();
        findViews();
        setupCategories();
        refreshCategories();
        scheduleNotifications();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }


    @Override
    public void onPause() {
        // Only the banner is paused here. Unlike the list screens, leaving this screen does not
        // bump the interstitial counter.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
