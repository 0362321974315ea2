/*
 * Lists the quotes of the category passed in the "data" extra, one per row, and reloads them from
 * QuotesDatabase by category id on every resume and on pull-to-refresh. As on the favourites
 * screen, the adapter is built on the same quotes list that loadQuotesByCategory receives, so
 * refreshing only needs notifyDataSetChanged and an empty-state check. Without a category, the
 * toolbar is not set up and refreshing leaves the list unchanged.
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
import com.branenia.model.Category;
import com.branenia.model.Quote;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class QuotesListActivity extends BaseActivity {

    private static final String TAG = QuotesListActivity.class.getSimpleName();
    private TextViewHeader emptyView;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private QuotesAdapter adapter;
    private GridLayoutManager layoutManager;
    private AdView adView;
    private Category category;

    /**
     * Created in onCreate before setupViews hands it to the adapter. It must be refilled in place,
     * never reassigned.
     */
    private ArrayList<Quote> quotes;

    private void findViews() {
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
                refreshQuotes();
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

        layoutManager = new GridLayoutManager(activity, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GridSpacingDecoration(1, 30, true));
    }

    private void updateEmptyState() {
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
        // getExtras must not be null here. The Serializable itself may be missing, which is why
        // later uses check category for null.
        category = (Category) getIntent().getExtras().getSerializable("data");
        findViews();
        setupViews();
        // The toolbar is set up only when there is a category, and it uses the category's name as
        // the title.
        if (category != null)
            setupToolbar(category.getName(), true);
    }


    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        // Opening a quote's detail screen pauses this activity, so each such tap also counts
        // toward the interstitial counter.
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
        // onResume always follows onCreate, so this call also does the first load. No load happens
        // in onCreate.
        refreshQuotes();
    }

    public void refreshQuotes() {
        swipeRefresh.setRefreshing(true);
        // Without a category the list keeps its current contents, which are empty on the first
        // load, so the empty view is shown.
        if (category != null)
            QuotesDatabase.getInstance(this).loadQuotesByCategory(category.getId(), quotes);
        adapter.notifyDataSetChanged();
        updateEmptyState();
        swipeRefresh.setRefreshing(false);
    }
}
