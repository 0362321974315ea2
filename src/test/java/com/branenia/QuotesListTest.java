/*
 * Checks how the main screen leads to the quote lists: a helper launches the main screen, taps a
 * category or a button, checks where the started intent points and builds that screen from it.
 * Lists are read through their RecyclerView, whose rows are plain TextViews.
 */
package com.branenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.branenia.Utils.QuotesDatabase;
import com.branenia.model.Category;
import com.branenia.model.Quote;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class QuotesListTest extends JobTestBase {

    private <T extends Activity> T follow(Intent intent, Class<T> screen) {
        // Fails unless the intent names the expected screen, before that screen is built from it.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private Activity fromMain(int viewId, Class<? extends Activity> screen, int categoryPosition) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A position of 0 or more taps that category and ignores viewId; a negative one clicks the
        // view instead.
        if (categoryPosition >= 0) {
            tapItem((RecyclerView) main.findViewById(R.id.recyclerView), categoryPosition);
        } else {
            main.findViewById(viewId).performClick();
        }
        return follow(shadowOf(main).getNextStartedActivity(), screen);
    }

    private static String shown(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Each row's item view is itself the TextView holding the quote.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    @Test
    public void tappingACategoryListsItsQuotesWrappedWithLineBreaks() {
        // Category 0 is Pyaar, with three quotes; the list shows each wrapped in curly quotes with
        // its line break kept.
        Activity quotes = fromMain(0, QuotesListActivity.class, 0);
        assertEquals("Pyaar", ((TextView) quotes.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(3, ((RecyclerView) quotes.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("“Tum saath ho to\nhar din roshan hai.”", shown(quotes, 0));
        assertEquals(View.GONE, quotes.findViewById(R.id.fbView).getVisibility());
        assertEquals(View.VISIBLE, quotes.findViewById(R.id.adView).getVisibility());
        // The logo closes the list screen.
        quotes.findViewById(R.id.ivLogo).performClick();
        assertTrue(quotes.isFinishing());
    }

    @Test
    public void categoryWithoutQuotesShowsTheEmptyText() {
        Category none = new Category();
        // The test expects no quotes under id 99, so the empty text shows.
        none.setId("99");
        none.setName("Khaali");
        Activity quotes = follow(new Intent(RuntimeEnvironment.getApplication(), QuotesListActivity.class)
                .putExtra("data", none), QuotesListActivity.class);
        assertEquals(View.VISIBLE, quotes.findViewById(R.id.tvEmpty).getVisibility());
        assertEquals(View.GONE, quotes.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void favouritesButtonListsTheFavouriteQuotesOrTheEmptyText() {
        // −1 makes fromMain click the favourites button rather than a category.
        Activity favourites = fromMain(R.id.fbView, FavQuotesListActivity.class, -1);
        TextView empty = favourites.findViewById(R.id.tvEmpty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No quotes found", empty.getText().toString());

        QuotesDatabase database = QuotesDatabase.getInstance(RuntimeEnvironment.getApplication());
        ArrayList<Quote> quotes = new ArrayList<>();
        database.loadQuotesByCategory("2", quotes);
        // Marks the second quote of category 2 and stores the flag; a freshly launched favourites
        // screen then lists just that one.
        quotes.get(1).favourite = true;
        database.updateFavourite(quotes.get(1));
        favourites = fromMain(R.id.fbView, FavQuotesListActivity.class, -1);
        assertEquals(1, ((RecyclerView) favourites.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("“Dosti ka rishta sabse khaas hai.”", shown(favourites, 0));
    }
}
