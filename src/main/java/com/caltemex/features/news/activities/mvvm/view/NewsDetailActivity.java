/*
 * Shows one news item in detail. The item comes either as a parcelable News inside a nested
 * arguments bundle, or as an id and target in the top-level extras that NewDetailViewModel then
 * loads. Load errors lead to logout, restart or closing the screen. Once the item is set,
 * showNewDetail builds the toolbar, share button, content and related-news fragment, and the
 * content fades in after a delay. Sharing needs READ_EXTERNAL_STORAGE, and a collapsing app bar
 * switches the share action between a floating button and a menu item.
 */
package com.caltemex.features.news.activities.mvvm.view;

import android.Manifest;
import android.animation.Animator;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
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
import com.caltemex.databinding.ActivityNewsDetailBinding;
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

import net.cyritro.libuniversiacore.AppCrueAlert;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.DateUtils;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PermissionUtils;
import java.net.HttpURLConnection;

public class NewsDetailActivity extends BaseActivity {

    public static final String NEWS_SELECTED_KEY = "NEWS_DETAIL_KEY";
    public static final String NEWS_ARGUMENTS_KEY = "NEWS_DET_ARGUMENTS_KEY";
    public static final String NEWS_ID_KEY = "NEWS_ID_KEY";
    public static final String NEW_ORIGIN = "NEW_ORIGIN";

    private ActivityNewsDetailBinding binding;
    private NewDetailViewModel viewModel;
    /**
     * Null until readArguments or a load sets it; loadNew, the analytics and share methods, and
     * the toolbar offset handler all dereference it.
     */
    public News mCurrentNewItem;
    /**
     * Optional origin label that is only forwarded to open-screen analytics.
     */
    public String mNewOrigin;
    /**
     * Kept as a string and parsed to int when the item is loaded.
     */
    private String newsId;
    private String target;
    /**
     * Taken from the layout's toolbar background before anything recolors it, and reused as the
     * collapsed toolbar color in dark mode.
     */
    private int toolbarColor;

    /**
     * Null until onCreateOptionsMenu runs; the offset handler checks it before touching
     * shareMenuItem, which is set at the same time.
     */
    private Menu menu;
    private MenuItem shareMenuItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_news_detail);

        viewModel = AppcrueApplication.getAppViewModelFactory().getViewModel(NewDetailViewModel.class);
        // The cast requires the toolbar background in the layout to be a plain ColorDrawable, or a
        // ClassCastException is thrown.
        toolbarColor = ((ColorDrawable) binding.newsItemToolbar.getBackground()).getColor();
        readArguments();


        if (mCurrentNewItem != null) {
            showNewDetail();
            logOpenScreenAnalytics();

        } else {
            // Without a parcelable item, NEWS_ID_KEY must hold a numeric string, because
            // Integer.parseInt throws NumberFormatException on null or non-numeric input.
            loadNewById(newsId);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;

        getMenuInflater().inflate(R.menu.menu_new_detail, menu);

        shareMenuItem = menu.findItem(R.id.menu_share_new);
        Drawable icon = DrawableCompat.wrap(shareMenuItem.getIcon());
        DrawableCompat.setTint(icon, ContextCompat.getColor(this, R.color.appCrueColorPrimary));
        shareMenuItem.setIcon(icon);
        // Hidden at first; it becomes visible only when the app bar is fully collapsed and the
        // floating share button is hidden.
        shareMenuItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_share_new) {
            // The menu item and the floating icShare button both go through checkShareNew, so the
            // permission check is the same for each.
            checkShareNew();
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadNewById(String id) {
        showLoader(true);
        // Both observers are tied to this activity's lifecycle, and the loader stays up until
        // either onNewsLoaded or handleError hides it.
        viewModel.getError().observe(this, this::handleError);
        viewModel.getNewsById(getApplicationContext(), Integer.parseInt(id), target).observe(this, this::onNewsLoaded);
    }

    private void handleError(Integer error) {
        if(error != null) {
            // 401 logs the user out and 409 restarts the app; any other non-null code closes the
            // screen. A null value does nothing but hide the loader.
            if(error == HttpURLConnection.HTTP_UNAUTHORIZED) {
                launchLogoutEvent(true);
            } else if (error == HttpURLConnection.HTTP_CONFLICT) {
                launchRestartEvent();
            } else {
                finish();
            }
        }
        showLoader(false);
    }

    private void onNewsLoaded(News news) {
        if(news != null) {
            mCurrentNewItem = news;
            showNewDetail();
            logOpenScreenAnalytics();
            showLoader(false);
        }
    }


    /**
     * The nested NEWS_ARGUMENTS_KEY bundle takes precedence: when it is present, NEWS_ID_KEY and
     * target in the top-level extras are not read at all.
     */
    private void readArguments() {
        if (getIntent() != null) {
            if(getIntent().getBundleExtra(NEWS_ARGUMENTS_KEY) != null) {
                Bundle bundle = getIntent().getBundleExtra(NEWS_ARGUMENTS_KEY);
                if (bundle != null) {
                    if (bundle.containsKey(NEWS_SELECTED_KEY)) {
                        mCurrentNewItem = bundle.getParcelable(NEWS_SELECTED_KEY);
                    }
                    if (bundle.containsKey(NEW_ORIGIN)) {
                        mNewOrigin = bundle.getString(NEW_ORIGIN);
                    }
                }
            } else {
                Bundle bundle = getIntent().getExtras();
                if(bundle != null) {
                    if(bundle.containsKey(NEWS_ID_KEY)) {
                        newsId = bundle.getString(NEWS_ID_KEY);
                    }
                    if(bundle.containsKey("target")) {
                        target = bundle.getString("target");
                    }
                    if(bundle.containsKey(NEW_ORIGIN)) {
                        mNewOrigin = bundle.getString(NEW_ORIGIN);
                    }
                }
            }
        }
    }

    /**
     * Needs mCurrentNewItem set; originItemType is null when no NEW_ORIGIN was passed.
     */
    private void logOpenScreenAnalytics() {
        Bundle newBundle = new Bundle();
        newBundle.putString("screenName", "newsDetail");
        newBundle.putInt("identifier", mCurrentNewItem.getId());
        newBundle.putString("name", mCurrentNewItem.getNewTitle());
        newBundle.putString("originItemType", mNewOrigin);
        logAnalytics(newBundle, "openScreen");
    }

    private void showNewDetail() {
        setupToolbar();
        setupShareClick();
        loadNew();
        setupRelatedNews();
    }

    /**
     * replace under the tag NewsWidget swaps out any earlier widget instead of stacking one. The
     * widget gets the current item under currentNew so it knows which item the related news are
     * for.
     */
    private void setupRelatedNews() {
        binding.fmRelatedNews.setVisibility(View.VISIBLE);
        BaseItem baseItem = new BaseItem();
        baseItem.setKeyName("news");
        NewsWidgetFragment fragment = new NewsWidgetFragment(baseItem);
        fragment.setIsRelatedNews(true);
        Bundle fragBundle = new Bundle();
        fragBundle.putParcelable("currentNew", mCurrentNewItem);
        fragment.setArguments(fragBundle);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(binding.fmRelatedNews.getId(), fragment, "NewsWidget")
                .commit();
    }

    public void loadNew() {
        BitmapsUtils.GlideLoadImage(
                getApplicationContext(),
                mCurrentNewItem.getNewDetailImage(),
                R.drawable.not_found_drawable, binding.newsItemImgHeader,
                null, null,
                true, true, null);

        binding.newsItemTitle.setText(mCurrentNewItem.getNewTitle());
        binding.newsItemAuthor.setText(mCurrentNewItem.getNewAuthor());
        // The category separator and label are made visible only for a non-empty category;
        // otherwise they keep their layout state.
        if (mCurrentNewItem.getSubscriptionCategory() != null && !mCurrentNewItem.getSubscriptionCategory().isEmpty()) {
            binding.tvCategSeparator.setVisibility(View.VISIBLE);
            binding.newsItemCategory.setVisibility(View.VISIBLE);
            binding.newsItemCategory.setText(mCurrentNewItem.getSubscriptionCategory());
        }
        // Converts the publish date from the time-zone format into the readable full-month format.
        binding.newsItemDate.setText(net.cyritro.libuniversiacore.DateUtils.getDateFormat(net.cyritro.libuniversiacore.DateUtils.DateFormat.TIME_ZONE_FORMAT.getValue(),
                net.cyritro.libuniversiacore.DateUtils.DateFormat.READABLE_FORMAT_FULL_MONTH.getValue(),
                mCurrentNewItem.getNewPublicDate()));

        HtmlParser.TextViewParams params = new HtmlParser.TextViewParams(
                "Noticia",
                mCurrentNewItem.getId(),
                mCurrentNewItem.getNewTitle(),
                mCurrentNewItem.getNewDescription());

        binding.newsItemDescription.setText(HtmlParser.setTextViewHTML(
                params,
                this,
                WebViewActivity.class, "Produccion", false,true));

        // LinkMovementMethod is needed for links in the parsed HTML text to respond to taps.
        binding.newsItemDescription.setMovementMethod(LinkMovementMethod.getInstance());

        AppcrueApplication.getAppInstance().getDBManager().setForceCache(true);

        // The loader is shown and the scroll content made transparent. After 800 ms, fadeInContent
        // fades the content in over 500 ms, so the content is fully shown about 1.3 s after this
        // call.
        showLoader(true);

        //Fade in content when news details are finished loading
        binding.nestedScrollNews.setAlpha(0);

        // Handler() binds to the current thread's looper, which here is the main thread that
        // onCreate or the LiveData observer runs on.
        new Handler().postDelayed(this::fadeInContent, 800);
    }

    private void fadeInContent() {
        // Resets the scroll position to the top before the content becomes visible.
        binding.nestedScrollNews.scrollTo(0,0);
        binding.nestedScrollNews.animate().setDuration(500).alpha(1).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The loader is hidden only when the animation ends; a cancelled fade leaves it
                // showing.
                showLoader(false);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void setupShareClick() {
        binding.icShare.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                checkShareNew();
            }
        });
    }

    /**
     * If permission is missing and the explanation dialog was never shown, the dialog is shown
     * first. Once its flag is stored, later taps go straight to the system request. With
     * permission already granted, the share is logged, the loader shown, and sharing started.
     */
    public void checkShareNew() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!AppCrueCryptedPrefs.getInstance().isDialogShown(Permissions.READ_EXTERNAL_STORAGE_KEY)) {
                showPermissionDialog();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PermissionUtils.READ_PERMISSION_REQUEST_CODE);
            }
        } else {
            logShareAnalytics();
            showLoader(true);
            shareNew();
        }
    }

    private void shareNew() {
        ShareUtils.ShareItem shareItem = new ShareUtils.ShareItem(mCurrentNewItem.getId(), mCurrentNewItem.getNewTitle(), mCurrentNewItem.getNewDescription());
        // The header image view is handed to the share call, and hideLoaderAfterShare clears the
        // loader that checkShareNew or onRequestPermissionsResult showed.
        ShareUtils.getInstance(this).shareContent(getString(R.string.NEWS_SHARE_WITH), shareItem, binding.newsItemImgHeader, null, this::hideLoaderAfterShare);
    }

    private void hideLoaderAfterShare() {
        showLoader(false);
    }

    private void logShareAnalytics() {
        Bundle newBundle = new Bundle();
        // Here the id is stored as a string, while open-screen analytics stores it as an int.
        newBundle.putString("identifier", String.valueOf(mCurrentNewItem.getId()));
        newBundle.putString("name", mCurrentNewItem.getNewTitle());
        logAnalytics(newBundle, "shareNew");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the request code used by this screen is handled. A grant starts the share; a denial
        // shows a snackbar that points to the settings.
        if (requestCode == PermissionUtils.READ_PERMISSION_REQUEST_CODE) {
            if (PermissionUtils.checkPermissionsResult(grantResults)) {
                showLoader(true);
                shareNew();
            } else {
                NavigationManager.showSettingsSnackBar(binding.newsItemFragment, this, getResources().getString(R.string.SNACKBAR_READ_PERMISSION), getResources().getString(R.string.ACCESSIBILITY_SETTINGS));
            }
        }
    }

    private void showPermissionDialog() {
        AlertManager.getInstance(this).getCustomAlert(AlertManager.AlertType.PERMISSION, new AppCrueAlert.AppCrueAlertListener() {
            @Override
            public void onAccept() {
                ActivityCompat.requestPermissions(NewsDetailActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PermissionUtils.READ_PERMISSION_REQUEST_CODE);
            }

            @Override
            public void onCancel() {
                // Do not use for permission dialogs
            }

            @Override
            public void onCustomButtonClicked() {
                // Do not use for permission dialogs
            }
        }).setDescText(getString(R.string.LABEL_REQUEST_READ_STORAGE)).create().build().showAllowingStateLoss(getSupportFragmentManager().beginTransaction(), net.cyritro.libuniversiacore.AppCrueAlert.TAG);

        // The flag is saved as soon as the dialog is shown, whether or not the user accepts, so it
        // appears at most once.
        AppCrueCryptedPrefs.getInstance().savePermissionDialogShown(Permissions.READ_EXTERNAL_STORAGE_KEY);
    }

    private void setupToolbar() {

        setSupportActionBar(binding.newsItemToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
        }

        binding.newsItemToolbar.setNavigationOnClickListener(this::onNavigationClick);

        // Every scroll of the app bar calls onToolbarOffsetChanged to switch between the expanded
        // and collapsed styles.
        binding.newDetailAppBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onToolbarOffsetChanged(appBarLayout, verticalOffset));
        // The expanded title is transparent, so the title appears only in the collapsed toolbar.
        binding.newsItemCollapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT);
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    private void onToolbarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Fully collapsed means the absolute offset equals the total scroll range: with a range of
        // 300, an offset of -300 takes the collapsed branch and -299 takes the expanded one.
        boolean isTotallyCollapsed = Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange();

        if (isTotallyCollapsed) {
            binding.newsItemCollapsingToolbar.setTitle(mCurrentNewItem.getNewTitle());
            final Drawable toolbarDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getTheme());
            assert toolbarDrawable != null;
            // getSupportActionBar is used without a null check, relying on setupToolbar having
            // installed the toolbar first.
            getSupportActionBar().setHomeAsUpIndicator(toolbarDrawable);
            binding.icShare.hide();
            if (menu != null) {
                shareMenuItem.setVisible(true);
            }
            // Dark mode restores the original toolbar color with a white title and arrow. Light
            // mode uses a white toolbar, a black title and a primary-colored arrow.
            if (Global.isDarkModeEnabled(this)) {
                binding.newsItemToolbar.setBackgroundColor(toolbarColor);
                binding.newsItemCollapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
                toolbarDrawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_ATOP));
            } else {
                binding.newsItemToolbar.setBackgroundColor(Color.WHITE);
                binding.newsItemCollapsingToolbar.setCollapsedTitleTextColor(Color.BLACK);
                toolbarDrawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getResources().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            }
        } else {
            // While expanded, the toolbar is transparent over the header image with a white arrow,
            // and the floating share button replaces the menu item.
            binding.newsItemToolbar.setBackgroundColor(Color.TRANSPARENT);
            binding.newsItemCollapsingToolbar.setCollapsedTitleTextColor(Color.TRANSPARENT);
            Drawable toolbarDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getTheme());
            assert toolbarDrawable != null;
            toolbarDrawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_ATOP));
            getSupportActionBar().setHomeAsUpIndicator(toolbarDrawable);
            binding.icShare.show();

            if (menu != null) {
                shareMenuItem.setVisible(false);
            }
        }
    }
}
