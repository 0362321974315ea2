/*
 * Checks two rules: ToastUtils.splitLines turns only a literal backslash followed by n into a
 * newline, and a favourite flag set through QuotesDatabase is still there after resetStatics().
 */
package com.branenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.branenia.Utils.QuotesDatabase;
import com.branenia.Utils.ToastUtils;
import com.branenia.model.Quote;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RulesTest extends JobTestBase {

    @Test
    public void splitLinesBreaksOnlyAtBackslashN() {
        assertEquals("one\ntwo", ToastUtils.splitLines(null, "one\\ntwo"));
        // A backslash followed by a space before the n, and a lone trailing backslash, stay as
        // written; the null context shows splitting needs none.
        assertEquals("naan\n\nnind \\ n\\", ToastUtils.splitLines(null, "naan\\n\\nnind \\ n\\"));
    }

    @Test
    public void databaseIsCopiedOnceWithTheFavouriteColumnAndKeptOnTheNextStart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app.getDatabasePath("hindi_shayri_db.db").exists());
        ArrayList<Quote> quotes = new ArrayList<>();
        QuotesDatabase.getInstance(app).loadQuotesByCategory("3", quotes);
        assertEquals(4, quotes.size());
        assertFalse(quotes.get(0).favourite);
        quotes.get(0).favourite = true;
        assertTrue(QuotesDatabase.getInstance(app).updateFavourite(quotes.get(0)));

        resetStatics();
        // The list still holds the four category quotes, so getting exactly one here shows
        // loadFavourites empties it before filling.
        QuotesDatabase.getInstance(app).loadFavourites(quotes);
        assertEquals(1, quotes.size());
        assertEquals("Har subah ek naya mauka hai.", quotes.get(0).getText());
    }
}
