/*
 * Shows one video news item: it takes the item whole from a nested arguments bundle, or fetches it
 * by id through NewDetailViewModel and waits for the observed result. Once mCurrentNewItem is set,
 * setupViews builds the toolbar, the click listeners, the content and a related-news fragment, and
 * an analytics open-screen event is logged. Sharing needs read-storage permission, and the first
 * refusal path shows an explanatory dialog whose shown-flag is kept in encrypted prefs. The app
 * bar's scroll offset drives the toolbar look in three bands and swaps the play button, the
 * floating share button and the share menu item in and out.
 */
package com.caltemex.features.news.activities.mvvm.view;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.ActivityNewsVideoDetailBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.news.activities.mvvm.viewmodel.NewDetailViewModel;
import com.caltemex.features.news.fragments.mvvm.view.NewsWidgetFragment;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;
import com.caltemex.global.models.News;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.utils.alerts.AlertManager;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.Permissions;
import com.caltemex.utils.sharing.ShareUtils;
import com.caltemex.utils.texts.HtmlParser;
import com.caltemex.utils.views.YoutubeGenericActivity;

import net.cyritro.libuniversiacore.AppCrueAlert;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.DateUtils;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PermissionUtils;
import java.net.HttpURLConnection;

/**
 * Most methods read mCurrentNewItem without a null check, so they may run only after
 * readIntentExtras or onNewsLoaded has set it.
 */
public class NewsVideoDetailActivity extends BaseActivity {

    private ActivityNewsVideoDetailBinding binding;
    /**
     * Filled only from top-level extras; when no item is passed, it must be a decimal integer
     * string, because Integer.parseInt in loadNewById throws on null or non-numeric text.
     */
    private String newsId;

    /**
     * Set in onCreateOptionsMenu and used as a guard that shareMenuItem exists, because app bar
     * offset callbacks can arrive before the menu is created.
     */
    private Menu optionsMenu;
    private MenuItem shareMenuItem;
    /**
     * The toolbar's layout background color, captured before any offset callback overwrites it,
     * and restored when the bar collapses in dark mode; the cast requires the background to be a
     * ColorDrawable.
     */
    private int toolbarColor;

    private NewDetailViewModel viewModel;

    public News mCurrentNewItem;
    /**
     * Sent as originItemType in the open-screen event and may stay null if no extra carries it.
     */
    public String mNewOrigin;
    /**
     * Read from the "target" extra and passed unchanged to getNewsById.
     */
    private String newsTarget;

    /**
     * NEWS_SELECTED_KEY and NEW_ORIGIN are read inside the bundle stored under NEWS_ARGUMENTS_KEY,
     * while NEWS_ID_KEY and NEW_ORIGIN are also read from the top-level extras.
     */
    public static final String NEWS_SELECTED_KEY = "NEWS_DETAIL_KEY";
    public static final String NEWS_ID_KEY = "NEWS_ID_KEY";
    public static final String NEWS_ARGUMENTS_KEY = "NEWS_DET_ARGUMENTS_KEY";
    public static final String NEW_ORIGIN = "NEW_ORIGIN";
    public final String TAG = this.getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_news_video_detail);
        viewModel = AppcrueApplication.getAppViewModelFactory().getViewModel(NewDetailViewModel.class);
        // Read right after inflation, while the background is still the one set by the layout.
        toolbarColor = ((ColorDrawable) binding.newsItemToolbar.getBackground()).getColor();

        readIntentExtras();
        // With no passed item, the screen stays empty until the view model delivers one; setup and
        // the open-screen log then run from onNewsLoaded instead.
        if (mCurrentNewItem == null){
            loadNewById(newsId);
        } else {
            setupViews();
            logOpenScreen();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_new_detail, menu);
        shareMenuItem = menu.findItem(R.id.menu_share_new);
        // The icon is wrapped before tinting so DrawableCompat tinting also works on older
        // platform versions.
        final Drawable wrappedDrawable = DrawableCompat.wrap(shareMenuItem.getIcon());
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(this, R.color.appCrueColorPrimary));
        shareMenuItem.setIcon(wrappedDrawable);
        // Starts hidden because the floating icShare button stands in for it until the app bar
        // collapses.
        shareMenuItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_share_new:
                checkShareNew();
                break;
            default:
        }
        // Returns the base result even after handling share, so the base class still sees every
        // item, such as home.
        return super.onOptionsItemSelected(item);
    }

    private void loadNewById(String newId){
        // The error observer is registered before the request starts, so an error from this load
        // reaches handleError; both observers follow this activity's lifecycle.
        viewModel.getError().observe(this, this::handleError);
        viewModel.getNewsById(getApplicationContext(), Integer.parseInt(newId), newsTarget).observe(this, this::onNewsLoaded);
    }

    /**
     * A null code is ignored; 401 starts a logout, 409 starts a restart, and any other code closes
     * this screen.
     */
    private void handleError(Integer errorCode){
        if (errorCode != null){
            if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED){
                launchLogoutEvent(true);
            } else if (errorCode == HttpURLConnection.HTTP_CONFLICT) {
                launchRestartEvent();
            } else {
                finish();
            }
        }
    }

    private void onNewsLoaded(News news) {
        // A null item is ignored, leaving the screen unpopulated without closing it.
        if (news != null) {
            mCurrentNewItem = news;
            setupViews();
            logOpenScreen();
        }
    }


    private void logOpenScreen() {
        Bundle analyticsParams = new Bundle();
        String newsName = "newsDetail";
        analyticsParams.putString("screenName", newsName);
        // The identifier goes in as an int here, while logShareAnalytics sends it as a string.
        analyticsParams.putInt("identifier", mCurrentNewItem.getId());
        analyticsParams.putString("name", mCurrentNewItem.getNewTitle());
        analyticsParams.putString("originItemType", mNewOrigin);
        logAnalytics(analyticsParams, "openScreen");
    }

    /**
     * Two intent shapes are accepted: a nested arguments bundle carrying the whole item, or flat
     * extras carrying an id and target. If the nested bundle is present, the flat extras are never
     * read, so that bundle must hold the item, or loadNewById receives a null id.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            if (getIntent().getBundleExtra(NEWS_ARGUMENTS_KEY) != null) {
                Bundle arguments = getIntent().getBundleExtra(NEWS_ARGUMENTS_KEY);
                if (arguments != null) {
                    if (arguments.containsKey(NEWS_SELECTED_KEY)) {
                        mCurrentNewItem = arguments.getParcelable(NEWS_SELECTED_KEY);
                    }
                    if (arguments.containsKey(NEW_ORIGIN)) {
                        mNewOrigin = arguments.getString(NEW_ORIGIN);
                    }
                }
            } else {
                Bundle arguments = getIntent().getExtras();
                if (arguments != null) {
                    if (arguments.containsKey(NEWS_ID_KEY)) {
                        newsId = arguments.getString(NEWS_ID_KEY);
                    }
                    if (arguments.containsKey("target")) {
                        newsTarget = arguments.getString("target");
                    }
                    if (arguments.containsKey(NEW_ORIGIN)) {
                        mNewOrigin = arguments.getString(NEW_ORIGIN);
                    }
                }
            }
        }
    }

    /**
     * Each step reads mCurrentNewItem, so it must be set before this runs.
     */
    public void setupViews() {
        setupToolbar();
        setupClickListeners();
        loadNew();
        setupRelatedNews();
    }

    private void setupRelatedNews() {
        // The widget is given a BaseItem keyed "news" and the current item under "currentNew" in
        // its arguments.
        BaseItem dbNews = new BaseItem();
        dbNews.setKeyName("news");
        NewsWidgetFragment newsFragment = new NewsWidgetFragment(dbNews);
        newsFragment.setIsRelatedNews(true);
        Bundle args = new Bundle();
        args.putParcelable("currentNew", mCurrentNewItem);
        newsFragment.setArguments(args);
        // replace with a fixed tag swaps any earlier widget in the container instead of stacking a
        // second one; the state-loss variant lets the commit go through even after state has been
        // saved.
        getSupportFragmentManager().beginTransaction().replace(binding.fmRelatedNews.getId(), newsFragment, "NewsWidget").commitAllowingStateLoss();
    }

    private void setupClickListeners() {
        // The floating button and the menu item both route to checkShareNew, so either one goes
        // through the same permission check.
        binding.icShare.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                checkShareNew();
            }
        });

        binding.fabPlay.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                openYoutubeVideo();
            }
        });
    }

    /**
     * The id is the text between the first "v=" and the next "&": "watch?v=abc123&t=10" splits
     * into "watch?" and "abc123&t=10", then the second piece gives "abc123". A null URL or one
     * without "v=" is logged and the player is still opened with an empty id.
     */
    private void openYoutubeVideo(){
        Intent youtubeIntent = new Intent(NewsVideoDetailActivity.this, YoutubeGenericActivity.class);
        String videoId = "";
        if (mCurrentNewItem.getVideoUrl() != null && mCurrentNewItem.getVideoUrl().split("v=").length > 1) {
            videoId = mCurrentNewItem.getVideoUrl().split("v=")[1].split("&")[0];
        } else {
            Log.e(TAG, "initViews: Trying to parse YOUTUBE VIDEO LINK id, but the FORMAT was WRONG -> " + mCurrentNewItem.getVideoUrl());
        }
        youtubeIntent.putExtra("youtubeVideoId", videoId);
        youtubeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(youtubeIntent);
    }

    /**
     * With the permission granted, it logs the share and starts it at once. Otherwise the first
     * attempt shows the explanatory dialog, and later attempts go straight to the system request,
     * whose answer arrives in onRequestPermissionsResult.
     */
    public void checkShareNew(){
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            if (!AppCrueCryptedPrefs.getInstance().isDialogShown(Permissions.READ_EXTERNAL_STORAGE_KEY)) {
                showStoragePermissionDialog();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PermissionUtils.READ_PERMISSION_REQUEST_CODE);

            }
        } else {
            logShareAnalytics(mCurrentNewItem);
            showLoader(true);
            shareNewContent();
        }
    }

    private void shareNewContent(){
        // Callers show the loader first, and onShareFinished, passed as the completion callback,
        // hides it again.
        ShareUtils.ShareItem shareItem = new ShareUtils.ShareItem(mCurrentNewItem.getId(), mCurrentNewItem.getNewTitle(), mCurrentNewItem.getNewDescription());
        // The header image view is handed to ShareUtils along with the item's id, title and
        // description.
        ShareUtils.getInstance(this).shareContent(getString(R.string.NEWS_SHARE_WITH), shareItem, binding.newsItemImgHeader, null, this::onShareFinished);
    }

    private void onShareFinished(){
        showLoader(false);
    }

    private void logShareAnalytics(News news) {
        Bundle analyticsParams = new Bundle();
        analyticsParams.putString("identifier", String.valueOf(news.getId()));
        analyticsParams.putString("name", news.getNewTitle());
        logAnalytics(analyticsParams, "shareNew");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Other request codes are ignored; a denial shows a snackbar that leads to the settings
        // screen.
        if (requestCode == PermissionUtils.READ_PERMISSION_REQUEST_CODE) {
            if (PermissionUtils.checkPermissionsResult(grantResults)) {
                showLoader(true);
                shareNewContent();
            } else {
                NavigationManager.showSettingsSnackBar(binding.newsItemFragment, this, getResources().getString(R.string.SNACKBAR_READ_PERMISSION), getResources().getString(R.string.ACCESSIBILITY_SETTINGS));
            }
        }
    }

    private void showStoragePermissionDialog(){
        // Only accepting the dialog triggers the system permission request; cancel and the custom
        // button do nothing.
        AlertManager.getInstance(this).getCustomAlert(AlertManager.AlertType.PERMISSION, new AppCrueAlert.AppCrueAlertListener() {
            @Override
            public void onAccept() {
                ActivityCompat.requestPermissions(NewsVideoDetailActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PermissionUtils.READ_PERMISSION_REQUEST_CODE);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onCustomButtonClicked() {

            }
        }).setDescText(getString(R.string.LABEL_REQUEST_READ_STORAGE)).create()
                .build().showAllowingStateLoss(getSupportFragmentManager().beginTransaction(), AppCrueAlert.TAG);

        // The flag is saved as soon as the dialog is shown, whatever the user picks, so the dialog
        // appears at most once per saved flag.
        AppCrueCryptedPrefs.getInstance().savePermissionDialogShown(Permissions.READ_EXTERNAL_STORAGE_KEY);
    }

    public void loadNew() {
        BitmapsUtils.GlideLoadImage(getApplicationContext(), mCurrentNewItem.getNewDetailImage(), R.drawable.not_found_drawable, binding.newsItemImgHeader, null, null, true, true, null);
        binding.newsItemTitle.setText(mCurrentNewItem.getNewTitle());
        binding.newsItemAuthor.setText(mCurrentNewItem.getNewAuthor());
        // Separator and category are only ever made visible here and never hidden, so an item
        // without a category relies on their default visibility in the layout.
        if (mCurrentNewItem.getSubscriptionCategory() != null && !mCurrentNewItem.getSubscriptionCategory().isEmpty()) {
            binding.tvCategSeparator.setVisibility(View.VISIBLE);
            binding.newsItemCategory.setVisibility(View.VISIBLE);
            binding.newsItemCategory.setText(mCurrentNewItem.getSubscriptionCategory());
        }
        // The publication date is reformatted from the time-zone pattern to the readable
        // full-month pattern.
        binding.newsItemDate.setText(DateUtils.getDateFormat(DateUtils.DateFormat.TIME_ZONE_FORMAT.getValue(), DateUtils.DateFormat.READABLE_FORMAT_FULL_MONTH.getValue(), mCurrentNewItem.getNewPublicDate()));
        final HtmlParser.TextViewParams params = new HtmlParser.TextViewParams("Noticia", mCurrentNewItem.getId(), mCurrentNewItem.getNewTitle(), mCurrentNewItem.getNewDescription());
        binding.newsItemDescription.setText(HtmlParser.setTextViewHTML(params, this, WebViewActivity.class, "Produccion", false, true));
        // Without a link movement method, the clickable spans built by HtmlParser would not
        // respond to taps.
        binding.newsItemDescription.setMovementMethod(LinkMovementMethod.getInstance());

        AppcrueApplication.getAppInstance().getDBManager().setForceCache(true);
        // The loader stays up through an 800 ms delay plus the 500 ms fade in animateContentIn,
        // about 1.3 s in all, and is hidden when the fade ends.
        showLoader(true);

        binding.nestedScrollNews.setAlpha(0.0f);
        // A no-argument Handler posts to the current thread's looper, which here is the main
        // thread, so the fade runs on the UI thread.
        new Handler().postDelayed(this::animateContentIn, 800);
    }

    private void animateContentIn(){
        // Resetting the scroll first makes the faded-in content start at the top.
        binding.nestedScrollNews.scrollTo(0, 0);
        binding.nestedScrollNews.animate().setDuration(500).alpha(1.0f).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showLoader(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void setupToolbar(){
        // The toolbar must be the support action bar before getSupportActionBar can return it.
        setSupportActionBar(binding.newsItemToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The action bar title is blanked and the expanded title made transparent, so only the
            // collapsing toolbar's collapsed title ever shows text.
            getSupportActionBar().setTitle("");
        }
        binding.newsItemToolbar.setNavigationOnClickListener(this::navigateBack);
        // The cast picks the OnOffsetChangedListener overload of addOnOffsetChangedListener for
        // the lambda.
        binding.newDetailAppBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onToolbarOffsetChanged(appBarLayout, verticalOffset));
        binding.newsItemCollapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT);
    }

    private void navigateBack(View v){
        onBackPressed();
    }

    /**
     * verticalOffset runs from 0 when expanded to minus the total scroll range when collapsed.
     * With a range of 800, |offset| of 800 counts as collapsed, 100 to 799 (800 / 8 in integer
     * division) as partly scrolled, and under 100 as expanded. A range of 0 takes the collapsed
     * branch at once, since |0| >= 0.
     */
    private void onToolbarOffsetChanged(AppBarLayout layout, int verticalOffset){
        if (Math.abs(verticalOffset) >= layout.getTotalScrollRange()) {
            //COLLAPSED
            final Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getTheme());
            assert upArrow != null;
            // The arrow is reloaded and re-tinted on each callback, so each band sets its own
            // tint.
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            // This listener is only registered in setupToolbar, after mCurrentNewItem is set, so
            // the title read here is not null-guarded.
            binding.newsItemCollapsingToolbar.setTitle(mCurrentNewItem.getNewTitle());
            binding.icShare.hide();

            if (optionsMenu != null){
                // Exactly one share control is visible in each end state: the menu item when
                // collapsed, the floating button when expanded; the middle band changes neither.
                shareMenuItem.setVisible(true);
            }

            if (Global.isDarkModeEnabled(NewsVideoDetailActivity.this)) {
                // Dark mode restores the layout's original toolbar color with white text and
                // arrow; light mode uses a white bar, black title and a primary-tinted arrow.
                binding.newsItemToolbar.setBackgroundColor(toolbarColor);
                binding.newsItemCollapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
                upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_ATOP));

            } else {
                binding.newsItemToolbar.setBackgroundColor(Color.WHITE);
                binding.newsItemCollapsingToolbar.setCollapsedTitleTextColor(Color.BLACK);
                upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getResources().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            }
        } else if (Math.abs(verticalOffset) >= layout.getTotalScrollRange() / 8) {
            // Partly scrolled: slide the play button out of view

            if (binding.fabPlay.isShown()) {
                // The play button slides 2000 px to the right over 600 ms and is hidden only at
                // the end, so isShown stays true while it moves.
                binding.fabPlay.animate().setDuration(600).translationX(2000f).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        binding.fabPlay.hide();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
            }
            binding.newsItemCollapsingToolbar.setTitle("");
            binding.newsItemToolbar.setBackgroundColor(Color.TRANSPARENT);
        } else {
            binding.newsItemCollapsingToolbar.setTitle("");
            binding.newsItemToolbar.setBackgroundColor(Color.TRANSPARENT);
            //EXPANDED

            if (!binding.fabPlay.isShown()) {
                // The button is shown when the slide starts, so it is visible while it moves back
                // to its resting position.
                binding.fabPlay.animate().setDuration(600).translationX(0f).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        binding.fabPlay.show();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
            }
            binding.newsItemToolbar.setBackgroundColor(Color.TRANSPARENT);
            binding.newsItemCollapsingToolbar.setTitle("");
            // Making the collapsed title color transparent keeps any leftover title text from
            // showing while expanded.
            binding.newsItemCollapsingToolbar.setCollapsedTitleTextColor(Color.TRANSPARENT);
            final Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getTheme());
            assert upArrow != null;
            upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_ATOP));
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            binding.icShare.show();

            if (optionsMenu != null){
                shareMenuItem.setVisible(false);
            }
        }
    }
}
