/*
 * Checks the quote detail screen: before each test the first quote of category 1 is loaded from
 * the database and the screen is started with it under the extra data. Tests tap the screen's
 * buttons and background list, then read the views, the saved Pictures file, notifications and
 * started intents. Storage permission is granted through the shadow application and answered by
 * calling onRequestPermissionsResult directly with request code 1.
 */
package com.branenia;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branenia.Utils.AppConfig;
import com.branenia.Utils.FileHelper;
import com.branenia.Utils.QuotesDatabase;
import com.branenia.model.Quote;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class QuotesDetailActivityTest extends JobTestBase {

    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();
    private Quote quote;
    private QuotesDetailActivity activity;

    @Before
    public void open() throws Exception {
        // As on a device, Pictures lies under the external storage root; FileProvider's cached
        // roots are static and would keep an earlier test's folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ArrayList<Quote> quotes = new ArrayList<>();
        QuotesDatabase.getInstance(app).loadQuotesByCategory("1", quotes);
        // Fails if category 1 has no quotes; the text checks below expect this first one.
        quote = quotes.get(0);
        Intent intent = new Intent(app, QuotesDetailActivity.class).putExtra("data", quote);
        activity = Robolectric.buildActivity(QuotesDetailActivity.class, intent).setup().get();
        idle();
    }

    /**
     * The result is cast to whatever view type the caller assigns it to.
     */
    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private void tap(int id) {
        view(id).performClick();
        // Clicks may queue work on the main looper; it is run before the test reads anything.
        idle();
    }

    private void tapBackground(int position) {
        tapItem((RecyclerView) view(R.id.recyclerView), position);
        idle();
    }

    private String label() {
        return ((TextView) view(R.id.tvDownload)).getText().toString();
    }

    /**
     * The expected name joins the prefix, the quote id, the drawable resource id of the background
     * at that index and .png, so each background of one quote has a file of its own.
     */
    private File saved(int background) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                AppConfig.prefix + quote.getId() + AppConfig.bgImages.getResourceId(background, -1) + FileHelper.fileSuffix);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
    }

    private String notificationText() {
        // Reads the notification posted under id 0, which fails if none was posted.
        Notification n = shadowOf(notifications()).getNotification(0);
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private void grant() {
        shadowOf(app).grantPermissions(STORAGE);
    }

    private void answerPermission(int... results) {
        // Request code 1 is the one the activity asks with; an empty results array stands for a
        // cancelled dialog.
        activity.onRequestPermissionsResult(1, STORAGE, results);
        idle();
    }

    private Drawable loadedOver(ImageView image, Drawable old) throws InterruptedException {
        // The image arrives asynchronously, so this polls up to 250 times with 20 ms pauses, about
        // five seconds, running main-looper work each time until the image holds a drawable other
        // than old.
        for (int i = 0; i < 250 && (image.getDrawable() == null || image.getDrawable() == old); i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(image.getDrawable());
        assertNotSame(old, image.getDrawable());
        return image.getDrawable();
    }

    private Intent shared() {
        // Drains every started activity up to the first chooser, so a later call sees only what
        // starts after it; null if no chooser was started.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CHOOSER.equals(i.getAction())) {
                return i.getParcelableExtra(Intent.EXTRA_INTENT);
            }
        }
        return null;
    }

    @Test
    public void quoteShowsOverBackgroundsAndLabelFollowsTheirSavedFiles() throws Exception {
        // The screen wraps the stored text in curly quotes; the copy test shows the stored text
        // without them.
        assertEquals("“Tum saath ho to\nhar din roshan hai.”", ((TextView) view(R.id.tvStatus)).getText().toString());
        ImageView background = view(R.id.ivBackground);
        Drawable first = loadedOver(background, null);
        grant();
        tap(R.id.llDownload);
        assertEquals("Downloaded", label());
        // Background 1 has no saved file yet, so the label returns to Download; switching back to
        // 0 finds the file saved above.
        tapBackground(1);
        loadedOver(background, first);
        assertEquals("Download", label());
        tapBackground(0);
        assertEquals("Downloaded", label());
    }

    @Test
    public void favouriteToggleIsSavedAndShown() {
        ArrayList<Quote> favourites = new ArrayList<>();
        tap(R.id.llFavourite);
        assertTrue(view(R.id.ivFavourite).isSelected());
        QuotesDatabase.getInstance(app).loadFavourites(favourites);
        assertEquals(1, favourites.size());
        assertEquals(quote.getId(), favourites.get(0).getId());
        tap(R.id.llFavourite);
        assertFalse(view(R.id.ivFavourite).isSelected());
        // The same list is reused, so this empty check holds only if loadFavourites replaces the
        // list's contents instead of adding to them.
        QuotesDatabase.getInstance(app).loadFavourites(favourites);
        assertTrue(favourites.isEmpty());
    }

    @Test
    public void copyPutsTheQuoteOnTheClipboard() {
        tap(R.id.llCopy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Application.CLIPBOARD_SERVICE);
        assertEquals("Tum saath ho to\nhar din roshan hai.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
    }

    private int pickColour(int button) {
        tap(R.id.llColor);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The picked swatch is reached by position: the second child of the dialog view's third
        // child.
        View swatch = ((ViewGroup) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(2)).getChildAt(1);
        swatch.performClick();
        dialog.getButton(button).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // The swatch's own background colour is the colour a positive answer should give the text,
        // while a negative one leaves the default white.
        return ((ColorDrawable) swatch.getBackground()).getColor();
    }

    @Test
    public void colourFromThePickerColoursTheQuoteOnOkOnly() {
        TextView text = view(R.id.tvStatus);
        pickColour(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0xFFFFFFFF, text.getCurrentTextColor());
        assertEquals(pickColour(AlertDialog.BUTTON_POSITIVE), text.getCurrentTextColor());
    }

    @Test
    public void fontTapsCycleThroughTheFonts() {
        TextView text = view(R.id.tvStatus);
        Typeface first = text.getTypeface();
        tap(R.id.llFont);
        Typeface second = text.getTypeface();
        assertNotEquals(first, second);
        tap(R.id.llFont);
        // Two taps return to the first typeface after a different one, so the fonts cycle with a
        // period of two.
        assertEquals(first, text.getTypeface());
    }

    @Test
    public void downloadSavesTheImageAndNotifiesWithAViewer() {
        grant();
        tap(R.id.llDownload);
        assertTrue(saved(0).isFile());
        assertEquals("Image saved", notificationText());
        Intent open = shadowOf(shadowOf(notifications()).getNotification(0).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("content", open.getData().getScheme());
        assertEquals("image/*", open.getType());
        assertEquals("Downloaded", label());
    }

    @Test
    public void downloadWithoutPermissionAsksThenRepeatsOnGrant() {
        tap(R.id.llDownload);
        // Without the grant the tap only asks for storage; nothing is written until the answer
        // comes.
        assertArrayEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertFalse(saved(0).exists());
        grant();
        answerPermission(PERMISSION_GRANTED);
        assertTrue(saved(0).isFile());
        assertEquals("Downloaded", label());
    }

    @Test
    public void failedSaveGivesTheFailNotification() {
        grant();
        // A directory at the image's path makes the file write fail, which takes the failure
        // branch.
        assertTrue(saved(0).mkdirs());
        tap(R.id.llDownload);
        assertEquals("Could not save the image", notificationText());
        assertEquals("Download", label());
    }

    @Test
    public void shareOffersTheImageThroughTheChooser() {
        grant();
        tap(R.id.llShare);
        Intent send = shared();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void deniedOrCancelledPermissionDoesNothingAndGrantRepeatsTheLastAction() {
        tap(R.id.llDownload);
        answerPermission(PERMISSION_DENIED);
        tap(R.id.llShare);
        // The share tap asks again with the same request code after the denial.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // An empty answer, as from a cancelled dialog, does nothing either.
        answerPermission();
        assertFalse(saved(0).exists());
        assertNull(shared());
        grant();
        answerPermission(PERMISSION_GRANTED);
        // Only the last action asked for is repeated: share runs, while the earlier download
        // leaves no notification and no label change.
        assertNotNull(shared());
        assertEquals(0, shadowOf(notifications()).size());
        assertEquals("Download", label());
    }

    @Test
    public void interstitialShowsOnceMoreThanFifteenEventsCounted() {
        // From 14, one background change brings the counter to 15 with no dialog; the next makes
        // it 16, above 15, which brings up a dialog and resets the counter to 0.
        AppConfig.adCounter = 14;
        tapBackground(1);
        assertEquals(15, AppConfig.adCounter);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        tapBackground(2);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(0, AppConfig.adCounter);
    }
}
