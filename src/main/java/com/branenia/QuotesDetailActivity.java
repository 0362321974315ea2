/*
 * Shows one quote, passed in the "data" extra, over a chosen background, and lets the user
 * restyle, copy, favourite, save or share it. onCreate binds the views, fills in the quote text
 * and favourite state, then loads background 0. Every later background tap also goes through
 * loadBackground, which sets the image, rebuilds filePath from the quote id and background
 * resource id, and sets the download label from whether that file exists. Download and share
 * render contentLayout to filePath through FileHelper. Both ask for storage permission first, and
 * pendingDownload lets the permission result repeat the action that was tapped.
 */
package com.branenia;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.c_2;
import com.b.a.e;
import com.branenia.CustomView.TextViewHeader;
import com.branenia.CustomView.TextViewQuotes;
import com.branenia.Utils.AppConfig;
import com.branenia.Utils.FileHelper;
import com.branenia.Utils.QuotesDatabase;
import com.branenia.Utils.ToastUtils;
import com.branenia.adapters.BackgroundAdapter;
import com.branenia.model.Quote;
import com.google.android.gms.ads.AdView;

public class QuotesDetailActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = QuotesDetailActivity.class.getSimpleName();
    private TextViewHeader emptyView;
    private RecyclerView recyclerView;
    private TextViewQuotes quoteTextView;
    private ImageView backgroundImage, favouriteIcon;
    private TextView downloadLabel;
    private BackgroundAdapter backgroundAdapter;
    private CoordinatorLayout coordinatorLayout;
    private RelativeLayout contentLayout;
    private Quote quote;
    private AdView adView;
    private String filePath;
    /**
     * pendingDownload records which of download or share asked for permission. downloaded holds
     * whether the file at filePath existed when the background was last loaded.
     */
    private Boolean pendingDownload=false, downloaded=false;

    /**
     * Colour the picker opens with. It is replaced only when a colour is confirmed.
     */
    private int textColor = Color.WHITE;

    private void loadBackground(int position) {
        try {
            // TypedArray.getResourceId returns the default -1 when the entry is not a resource.
            // Any failure while loading the image is caught, so filePath and the label below are
            // still updated.
            loadImage(AppConfig.bgImages.getResourceId(position, -1), backgroundImage, 0.06f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Plain string concatenation, one name per quote and background pair. For example, quote
        // id 42 with resource id 2131230800 gives prefix + "422131230800" + fileSuffix.
        filePath = AppConfig.prefix + quote.getId() + AppConfig.bgImages.getResourceId(position, -1) + FileHelper.fileSuffix;
        downloaded = FileHelper.fileExists(this, filePath);
        if (downloaded){
            downloadLabel.setText(getString(R.string.text_downloaded));
        } else {
            downloadLabel.setText(getString(R.string.text_download));
        }

        // Each background change counts toward the interstitial counter, including the first one
        // loaded from onCreate.
        AppConfig.adCounter++;
        showInterstitialAd();
    }

    private void findViews() {
        adView = findViewById(R.id.adView);
        emptyView = findViewById(R.id.tvEmpty);
        recyclerView = findViewById(R.id.recyclerView);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        quoteTextView = findViewById(R.id.tvStatus);
        backgroundImage = findViewById(R.id.ivBackground);
        contentLayout = findViewById(R.id.mainQuotesView);
        favouriteIcon = findViewById(R.id.ivFavourite);
        downloadLabel = findViewById(R.id.tvDownload);

        findViewById(R.id.llDownload).setOnClickListener(this);
        findViewById(R.id.llFavourite).setOnClickListener(this);
        findViewById(R.id.llShare).setOnClickListener(this);
        findViewById(R.id.llCopy).setOnClickListener(this);
        findViewById(R.id.llColor).setOnClickListener(this);
        findViewById(R.id.llFont).setOnClickListener(this);
        showAd(adView);
    }

    private void setupContent() {

        contentLayout.setHasTransientState(true);

        emptyView.setText(getString(R.string.bg_not_found));

        // The quote is trimmed before the start and end strings are added, so leading or trailing
        // whitespace does not sit inside them.
        quoteTextView.setText(ToastUtils.splitLines(this, getString(R.string.quotes_start) + quote.getText().trim() + getString(R.string.quotes_end)));
        favouriteIcon.setSelected(quote.favourite);

        // Initial path without a background id. loadBackground(0) in onCreate replaces it straight
        // away.
        filePath = AppConfig.prefix + quote.getId() + FileHelper.fileSuffix;

        backgroundAdapter = new BackgroundAdapter(activity) {
            @Override
            public void onItemClick(int position) {
                loadBackground(position);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(backgroundAdapter);
    }

    private final String[] fonts = {"fonts/sunday_quote.ttf", "fonts/comic_sans_regular.ttf"};
    private int fontIndex = 0;

    /**
     * Each tap switches the quote text to the next bundled font, starting from the one
     * TextViewQuotes loads.
     */
    private void changeFont() {
        // With the two fonts listed, the index alternates 1, 0, 1, and so on. Adding a path to
        // fonts lengthens the cycle with no other change.
        fontIndex = (fontIndex + 1) % fonts.length;
        quoteTextView.setTypeface(Typeface.createFromAsset(getAssets(), fonts[fontIndex]));
    }

    private void showColorPicker() {
        // Only the positive button applies a colour. Live selection and cancel leave the text
        // colour and textColor as they were.
        com.b.a.a.b.with(this)
                .setTitle("Choose color")
                .initialColor(textColor)
                .wheelType(c_2.a_2.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new e() {
                    @Override
                    public void onColorSelected(int color) {
                    }
                })
                .setPositiveButton("ok", new com.b.a.a.a_2() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        textColor = selectedColor;
                        quoteTextView.setTextColor(textColor);
                    }

                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .build()
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes_detail);
        // The launching intent must carry extras holding a Quote under "data". Without extras,
        // getExtras returns null and this line throws.
        quote = (Quote) getIntent().getExtras().getSerializable("data");
        setupToolbar(getString(R.string.app_name), true);
        findViews();
        setupContent();
        // Must run after findViews and after quote is set, because loadBackground reads quote's id
        // and writes to downloadLabel.
        loadBackground(0);
    }

    @Override
    public void onPause() {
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llDownload:
                // Without WRITE_EXTERNAL_STORAGE the tap only requests it and returns, marking
                // download as the action to repeat once permission is granted.
                if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    pendingDownload = true;
                    android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    return;
                }
                try {
                    // Throwable is caught, so errors such as OutOfMemoryError while rendering the
                    // view also end in the failure message rather than a crash.
                    if (FileHelper.saveViewImage(this, contentLayout, filePath)) {
                        showMediaNotification(getString(R.string.text_download_success), FileHelper.getSavedFile(this, filePath), true);
                        downloadLabel.setText(getString(R.string.text_downloaded));
                    } else {
                        showNotification(getString(R.string.text_download_fail));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    showNotification(getString(R.string.text_download_fail));
                }
                break;
            case R.id.llShare:
                if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Clearing pendingDownload makes a granted permission repeat share instead of
                    // download.
                    pendingDownload = false;
                    android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    return;
                }
                try {
                    FileHelper.shareViewImage(this, contentLayout, filePath);
                } catch (Throwable e) {
                    e.printStackTrace();
                    showNotification(getString(R.string.text_download_fail));
                }
                break;
            case R.id.llCopy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clipboard gets the raw quote text passed through splitLines, without the
                // start and end strings added on screen.
                ClipData clip = ClipData.newPlainText(getString(R.string.app_name), ToastUtils.splitLines(this, quote.getText()));
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                }
                Toast.makeText(this, getString(R.string.text_copied_to_clipboard), Toast.LENGTH_SHORT).show();
                break;
            case R.id.llColor:
                showColorPicker();
                break;
            case R.id.llFont:
                changeFont();
                break;
            case R.id.llFavourite:
                // The new state is the inverse of the icon, which setupContent set from
                // quote.favourite and this case keeps in step after each save.
                quote.favourite = !favouriteIcon.isSelected();
                QuotesDatabase.getInstance(this).updateFavourite(quote);
                favouriteIcon.setSelected(quote.favourite);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Request code 1 covers both download and share. The results array can be empty
                // when the request is interrupted, and a denial does nothing. performClick goes
                // back through onClick, which now passes the permission check.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (pendingDownload) {
                        findViewById(R.id.llDownload).performClick();
                    } else {
                        findViewById(R.id.llShare).performClick();
                    }
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
