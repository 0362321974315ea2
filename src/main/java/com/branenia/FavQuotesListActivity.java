/*
 * Shows the user's favourite quotes in a single-column list and reloads them from QuotesDatabase
 * every time the screen resumes or the user pulls to refresh. onCreate creates the quotes list
 * before setupViews builds the adapter on it. refreshFavourites passes that same list object to
 * loadFavourites, so whatever the call puts in the list is what the adapter draws after
 * notifyDataSetChanged. updateEmptyState then swaps the list for an empty-state message when the
 * list is empty. Pausing the screen also counts toward the shared interstitial ad counter.
 */
package com.branenia;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.branenia.CustomView.TextViewHeader;
import com.branenia.Utils.AppConfig;
import com.branenia.Utils.GridSpacingDecoration;
import com.branenia.Utils.QuotesDatabase;
import com.branenia.adapters.QuotesAdapter;
import com.branenia.model.Quote;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class FavQuotesListActivity extends BaseActivity {

    private static final String TAG = FavQuotesListActivity.class.getSimpleName();
    private TextViewHeader emptyView;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private QuotesAdapter adapter;
    private GridLayoutManager layoutManager;
    private AdView adView;

    /**
     * Created in onCreate before setupViews, and the adapter keeps this exact reference, so it
     * must be refilled in place, never reassigned, or the adapter would go on showing the old
     * list.
     */
    private ArrayList<Quote> quotes;

    private void findViews() {
        // The shared list layout has a floating button, and it is hidden on this screen.
        findViewById(R.id.fbView).setVisibility(View.GONE);
        adView = findViewById(R.id.adView);
        emptyView = findViewById(R.id.tvEmpty);
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        showAd(adView);
    }

    private void setupViews() {

        emptyView.setText(getString(R.string.favourite_quotes_not_found));

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshFavourites();
            }
        });

        adapter = new QuotesAdapter(activity, quotes) {
            @Override
            public void onQuoteClick(Quote obj) {
                try {
                    openQuotesDetail(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // A grid with one span lays the quotes out as a plain vertical list.
        layoutManager = new GridLayoutManager(activity, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GridSpacingDecoration(1, 30, true));
    }

    private void updateEmptyState() {
        // The empty message and the list are never visible together: one is shown and the other is
        // gone, depending on whether any quote was loaded.
        if (quotes.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes_list);
        quotes = new ArrayList<>();
        setupToolbar(getString(R.string.text_favourite), true);
        findViews();
        setupViews();
    }


    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        // Every pause, including the one caused by opening a quote's detail screen, bumps the
        // shared counter before showInterstitialAd is called.
        AppConfig.adCounter++;
        showInterstitialAd();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Reloading on every resume means favourite changes saved through QuotesDatabase on the
        // detail screen are read again when the user comes back.
        refreshFavourites();
    }

    public void refreshFavourites() {
        // The indicator is switched off at the end of the method, which also ends a
        // pull-to-refresh started through onRefresh.
        swipeRefresh.setRefreshing(true);
        QuotesDatabase.getInstance(this).loadFavourites(quotes);
        adapter.notifyDataSetChanged();
        updateEmptyState();
        swipeRefresh.setRefreshing(false);
    }
}
