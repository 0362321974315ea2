/*
 * Base class for activities that gathers their shared behaviour. onCreate tints the system bars
 * and builds one reusable ad request, and setupToolbar wires the custom toolbar. Helpers load
 * drawables through ImageLoader, open the quote list, detail and favourites screens, post
 * notifications, and launch share, rate, feedback and privacy-policy intents. A subclass must let
 * onCreate run before showAd, because showAd loads the adRequest field built there, and must call
 * setupToolbar only after its layout with the toolbar views is set. The interstitial helper reads
 * and resets a counter kept in AppConfig.
 */
package com.branenia;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.branenia.CustomView.TextViewHeader;
import com.branenia.Utils.AppConfig;
import com.branenia.Utils.ImageLoader;
import com.branenia.Utils.ToastUtils;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class BaseActivity extends AppCompatActivity {

    /**
     * Filled in onCreate from getSupportActionBar(); setupToolbar installs the toolbar later
     * without reassigning this field.
     */
    public android.support.v7.app.ActionBar actionBar;
    /**
     * Set to this in onCreate and null until then.
     */
    public BaseActivity activity;
    /**
     * Built once in onCreate and reused by every showAd call.
     */
    public AdRequest adRequest;
    private ImageView logoView;
    private Toolbar toolbar;
    private TextViewHeader titleView;
    private ImageView menuView;
    /**
     * Replaced with a fresh instance each time showInterstitialAd passes its counter check.
     */
    private InterstitialAd interstitialAd;

    /**
     * Loads a drawable resource into imageView at high priority with no placeholder or progress
     * bar. thumb is Glide's thumbnail size multiplier, so 0.1f first shows a copy at a tenth of
     * the size. A resource id of 0 loads nothing.
     */
    public void loadImage(int imageDrawable, ImageView imageView, float thumb) {

        RequestOptions glideOptions = new RequestOptions().priority(Priority.HIGH);
        new ImageLoader(imageView, null).load(imageDrawable, glideOptions, thumb);
    }

    /**
     * Like the three-argument overload, but shows progressBar while loading and a gray placeholder
     * before and on error; ImageLoader hides the bar and reveals imageView whether the load
     * succeeds or fails.
     */
    public void loadImage(int imageDrawable, ProgressBar progressBar, ImageView imageView, float thumb) {

        RequestOptions glideOptions = new RequestOptions().placeholder(R.color.gray).error(R.color.gray).priority(Priority.HIGH);
        new ImageLoader(imageView, progressBar).load(imageDrawable, glideOptions, thumb);
    }


    /**
     * Starts the quote list screen with the category under the extra key "data"; since putExtra
     * accepts it, the model is Serializable or Parcelable.
     */
    public void openQuotesList(com.branenia.model.Category data) {

        Intent intent = new Intent(BaseActivity.this, QuotesListActivity.class);
        intent.putExtra("data", data);
        startActivity(intent);
    }


    /**
     * Same pattern for a single quote, opening the detail screen.
     */
    public void openQuotesDetail(com.branenia.model.Quote data) {

        Intent intent = new Intent(BaseActivity.this, QuotesDetailActivity.class);
        intent.putExtra("data", data);
        startActivity(intent);
    }

    /**
     * Makes the banner visible and loads it with the shared adRequest, which stays null unless
     * onCreate has run.
     */
    public void showAd(AdView mainAd) {

        mainAd.setVisibility(View.VISIBLE);
        mainAd.loadAd(adRequest);
    }


    /**
     * Posts a text notification titled with the app name, expandable to the full text and
     * cancelled when tapped. It uses notification id 0, so each call replaces the previous
     * notification, and any exception is swallowed.
     */
    public void showNotification(String text) {
        try {
            // Tapping sends an ACTION_MAIN intent on the internal images content URI; the
            // PendingIntent is one-shot, so it can be sent only once.
            Intent resultIntent = new Intent(Intent.ACTION_MAIN, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setPriority(NotificationCompat.PRIORITY_MAX).setStyle(new NotificationCompat.BigTextStyle().bigText(text).setBigContentTitle(getResources().getString(R.string.app_name))).setContentTitle(getResources().getString(R.string.app_name)).setContentText(text).setAutoCancel(true).setContentIntent(resultPendingIntent);
            // On Lollipop and later the notification also gets the dark app colour; both branches
            // set the same icons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setColor(getResources().getColor(R.color.app_bg_dark));
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                builder.setSmallIcon(R.drawable.ic_stat_name);
            } else {
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                builder.setSmallIcon(R.drawable.ic_stat_name);
            }
            // Sound and lights only; the media variant below also vibrates.
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
            NotificationManager mNotificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.notify(0, builder.build());
        } catch (Exception e) {

        }
    }


    /**
     * Shows text as a toast, then posts a notification that opens the file at path: isImage true
     * picks an image viewer and false a video viewer. A null isImage throws on unboxing, which is
     * caught, so the toast still appears but no notification is posted.
     */
    public void showMediaNotification(String text, Uri path, Boolean isImage) {
        try {
            ToastUtils.showToast(this, text);
            Intent resultIntent = new Intent(Intent.ACTION_VIEW);
            if (isImage == true) {
                resultIntent.setDataAndType(path, "image/*");
            } else {
                resultIntent.setDataAndType(path, "video/*");
            }
            // Lets the viewing app read the content URI it is handed.
            resultIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setPriority(NotificationCompat.PRIORITY_MAX).setStyle(new NotificationCompat.BigTextStyle().bigText(text).setBigContentTitle(getResources().getString(R.string.app_name))).setContentTitle(getResources().getString(R.string.app_name)).setContentText(text).setAutoCancel(true).setContentIntent(resultPendingIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setColor(getResources().getColor(R.color.app_bg_dark));
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                builder.setSmallIcon(R.drawable.ic_stat_name);
            } else {
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                builder.setSmallIcon(R.drawable.ic_stat_name);
            }
            builder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND);
            NotificationManager mNotificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
            // Also uses id 0, so it replaces any notification from showNotification and the other
            // way round.
            mNotificationManager.notify(0, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*CUSTOM TOOLBAR*/
    protected void setupToolbar(String title, boolean showBack) {

        // Needs the current layout to contain toolbar, ivLogo, ivMenu and tvTitle; if it is called
        // before the layout is set, findViewById returns null and setText throws.
        toolbar = findViewById(R.id.toolbar);
        logoView = findViewById(R.id.ivLogo);
        menuView = findViewById(R.id.ivMenu);
        titleView = findViewById(R.id.tvTitle);
        titleView.setText(title);
        // Makes the custom toolbar the support action bar for this activity.
        setSupportActionBar(toolbar);
        // With showBack the logo slot becomes a back arrow that calls onBackPressed and the menu
        // icon is hidden; otherwise the logo is shown and ivMenu opens the popup.
        if (showBack) {

            menuView.setVisibility(View.GONE);
            logoView.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black_24dp));
            logoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        } else {

            menuView.setVisibility(View.VISIBLE);
            logoView.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.app_logo_black));
            menuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new popup is built on each tap, anchored to the menu icon.
                    PopupMenu popup = new PopupMenu(BaseActivity.this, menuView);
                    //Inflating the Popup using xml file
                    popup.getMenuInflater().inflate(R.menu.toolbar_menu, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.action_share:
                                    shareApp();
                                    break;
                                case R.id.action_rate:
                                    rateApp();
                                    break;
                                case R.id.action_feedback:
                                    sendFeedback();
                                    break;
                                case R.id.action_privacy_policy:
                                    openPrivacyPolicy();
                                    break;
                            }

                            // Returning true marks every click as handled, including ids the
                            // switch does not list.
                            return true;
                        }
                    });
                    popup.show();
                }
            });
        }
    }

    /**
     * Opens the favourites list with no extras.
     */
    public void openFavourites() {

        Intent intent = new Intent(BaseActivity.this, FavQuotesListActivity.class);
        startActivity(intent);
    }


    /**
     * Gated on the shared AppConfig.adCounter: only when it exceeds 15, that is 16 or more, is a
     * new interstitial created, and the ad is shown from onAdLoaded once loading finishes.
     */
    protected void showInterstitialAd() {
        if (AppConfig.adCounter > 15) {
            this.interstitialAd = new InterstitialAd(this);
            this.interstitialAd.setAdUnitId(this.getString(R.string.interstitial_ad_unit_id));
            AdRequest interstitialAdRequest = new AdRequest.Builder()
                    .build();
            interstitialAd.loadAd(interstitialAdRequest);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
            });
            // The counter resets as soon as loading starts, not when the ad appears, so a failed
            // load still restarts the count from 0.
            AppConfig.adCounter = 0;
        }
    }

    /**
     * Opens the store app's page for this package; if nothing handles the market scheme, it falls
     * back to the store's web page in a browser.
     */
    public void rateApp() {
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(myAppLinkToMarket);
        }
    }

    /**
     * Shares a text with the app name and its store web link through the system chooser; if no
     * activity can handle it, the exception is ignored.
     */
    public void shareApp() {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Download " + getString(R.string.app_name) + "\n" + " https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
        shareIntent.setType("text/plain");

        try {
            startActivity(Intent.createChooser(shareIntent, "Share App via..."));
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Opens an email composer for the feedback address with a subject naming the app.
     * ACTION_SENDTO with a mailto URI limits handlers to email apps, and when none is installed a
     * toast says so.
     */
    public void sendFeedback() {
        Uri uri = Uri.parse("mailto:feedback@quotesapp.example");
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, uri);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for  " + getString(R.string.app_name));

        try {
            startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "There are no email app installed.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Runs before any subclass setup. It records the self-reference, reads the action bar as it
     * stands before setupToolbar, builds the shared ad request, and on Lollipop and later paints
     * the status and navigation bars in the dark app colour.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        actionBar = getSupportActionBar();
        adRequest = new AdRequest.Builder()
                .build();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(android.support.v4.content.ContextCompat.getColor(this, R.color.app_bg_dark));
            getWindow().setStatusBarColor(android.support.v4.content.ContextCompat.getColor(this, R.color.app_bg_dark));
        }
    }

    /**
     * Opens the privacy policy page in whatever app handles the URL; any failure, such as having
     * no browser, is printed and otherwise ignored.
     */
    public void openPrivacyPolicy() {

        Uri privacyPolicyUri = Uri.parse("http://www.publisher.example/privacy-policy");
        Intent privacyPolicyIntent = new Intent(Intent.ACTION_VIEW, privacyPolicyUri);

        try {
            startActivity(privacyPolicyIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
