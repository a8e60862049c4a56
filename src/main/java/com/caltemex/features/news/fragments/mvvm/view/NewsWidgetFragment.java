/*
 * Shows a horizontal strip of at most nine news items and opens the matching detail screen for a
 * tapped item, with a different header when hosted inside a detail activity. onCreateView restores
 * baseItem, reads the current news item from the arguments, subscribes to the view model and sets
 * up the header. Loading and error LiveData drive the loader and the error panel, while the
 * content and cached LiveData both feed handleContentInfo. The parsed response is kept in
 * newsResponse, so a later view rebuilds the list from it without subscribing to the content
 * again.
 */
package com.caltemex.features.news.fragments.mvvm.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.NewsWidgetLayoutBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.news.activities.INewsClickListener;
import com.caltemex.features.news.activities.mvvm.view.NewsActivity;
import com.caltemex.features.news.activities.mvvm.view.NewsDetailActivity;
import com.caltemex.features.news.activities.mvvm.view.NewsVideoDetailActivity;
import com.caltemex.features.news.fragments.adapter.NewsWidgetAdapter;
import com.caltemex.features.news.fragments.mvvm.viewmodel.NewsViewModel;
import com.caltemex.global.models.News;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.network.responses.NewsItemResponse;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.util.Objects;

import javax.inject.Singleton;

import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;

@Singleton
public class NewsWidgetFragment extends BaseFragment implements INewsClickListener, IRefreshListener {

    public static final String CURRENT_NEW = "currentNew";
    public static final String TAG = "NewsWidget";
    private NewsWidgetLayoutBinding binding;
    private NewsViewModel viewModel;
    private NewsItemResponse newsResponse;
    private News currentNews;
    /**
     * Set by the host through setIsRelatedNews. True makes taps log clickRelatedItem instead of
     * whatchNew.
     */
    private Boolean relatedNews = false;
    /**
     * Supplies the key name for the content request and the header title. Without it no content is
     * requested and the header keeps its layout defaults.
     */
    private BaseItem baseItem;
    private static final String BASE_ITEM = "baseItem";

    public NewsWidgetFragment() {
    }

    /**
     * baseItem is not put into the arguments. It is kept in the saved instance state, so a
     * fragment recreated through the empty constructor gets it back.
     */
    public NewsWidgetFragment(BaseItem baseInfoItem) {
        this.baseItem = baseInfoItem;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(BASE_ITEM, baseItem);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = AppcrueApplication.getAppViewModelFactory().getViewModel(NewsViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.news_widget_layout, container, false);
        // A value already set by the constructor is not overwritten by the saved copy.
        if (baseItem == null && savedInstanceState != null) {
            baseItem = savedInstanceState.getParcelable(BASE_ITEM);
        }

        // currentNews stays null when no CURRENT_NEW argument was given, and it is handed to the
        // adapter as it is.
        if (getArguments() != null && getArguments().containsKey(CURRENT_NEW)) {
            currentNews = getArguments().getParcelable(CURRENT_NEW);
        }
        // Both of these calls read baseItem, so it has to be restored above first.
        observeViewModel();
        setupHeader();
        return binding.getRoot();
    }

    private void setupNewsList() {
        binding.fmNotFoundLoader.imgLoader.setVisibility(View.GONE);
        binding.rvNews.setVisibility(View.VISIBLE);
        // The "see all" link stays hidden when the host is one of the detail activities.
        if (!(getActivity() instanceof NewsDetailActivity || getActivity() instanceof NewsVideoDetailActivity)) {
            binding.txtWidgetSeeAllNews.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getCompatActivity(), LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setInitialPrefetchItemCount(2);
        // Caps the strip at nine items: a response of 12 items shows the first 9, and one of 5
        // shows all 5.
        int numItemsToShow = newsResponse.news.size();
        if (numItemsToShow > 9) numItemsToShow = 9;
        NewsWidgetAdapter newsAdapter = new NewsWidgetAdapter(getCompatActivity(), newsResponse.news.subList(0, numItemsToShow), currentNews, this);
        binding.rvNews.setLayoutManager(linearLayoutManager);
        binding.rvNews.setItemViewCacheSize(2);
        binding.rvNews.setDrawingCacheEnabled(true);
        binding.rvNews.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        binding.rvNews.setAdapter(newsAdapter);
    }

    private void setLoaderVisible(Boolean isVisible) {
        binding.fmNotFoundLoader.imgLoader.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void observeViewModel() {
        // The observers are tied to the view's lifecycle, so they stop when the view is destroyed.
        // Each call adds another set for the current view.
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::setLoaderVisible);
        viewModel.getError().observe(getViewLifecycleOwner(), this::showErrorState);
        observeContentInfo();
    }

    private void showErrorState(Integer errorCode) {
        // A null error value leaves the current views untouched.
        if (errorCode != null) {
            binding.txtWidgetSeeAllNews.setVisibility(View.GONE);
            binding.rvNews.setVisibility(View.GONE);
            binding.fmNotFoundLoader.rlNotFoundWidgetLayout.setVisibility(View.VISIBLE);
            // This fragment is handed to the error panel; its onRefreshView re-runs
            // observeViewModel.
            binding.fmNotFoundLoader.rlNotFoundWidgetLayout.toggleErrorPanel(true, this);
        }
    }

    private void observeContentInfo() {
        // A response kept from an earlier view is not fetched again. The list is rebuilt from the
        // kept response instead.
        if (newsResponse != null) {
            Log.d(TAG, "observeContentInfoViewModel: Already populated data, NOT OBSERVING LIVEDATA...");
            // The list needs more than one item. A response with exactly one item hides the whole
            // widget container, the same rule handleContentInfo applies.
            if (newsResponse.news != null && newsResponse.news.size() > 1) {
                binding.fmNotFoundLoader.rlNotFoundWidgetLayout.setVisibility(View.INVISIBLE);
                setupNewsList();
            } else {
                binding.rlGlobalNewsContainer.setVisibility(View.GONE);
            }
        } else {
            if (baseItem != null) {
                // The fresh and the cached LiveData both end in handleContentInfo, so each
                // emission rebuilds the list with a new adapter.
                viewModel.getContentInfo(baseItem.getKeyName(), "news").observe(getViewLifecycleOwner(), this::handleContentInfo);
                viewModel.getCachedInfo().observe(getViewLifecycleOwner(), this::handleContentInfo);
            }
        }
    }

    private void handleContentInfo(String response) {
        if (response != null) {
            // requireNonNull turns JSON that parses to null into an exception here instead of a
            // later null access.
            newsResponse = Objects.requireNonNull((new Gson().fromJson(response, NewsItemResponse.class)));
            if (!StringUtils.isEmptyOrNull(newsResponse.accessToken)) {
                AppCrueCryptedPrefs.getInstance().saveBackendToken(newsResponse.accessToken);
            }
            if (newsResponse.news != null && newsResponse.news.size() > 1) {
                binding.fmNotFoundLoader.rlNotFoundWidgetLayout.setVisibility(View.INVISIBLE);
                setupNewsList();
            } else {
                Log.e(TAG, "onChanged: News ARE NULL or EMPTY");
                binding.rlGlobalNewsContainer.setVisibility(View.GONE);
            }
        } else {
            // A null response shows the same error panel and retry wiring as showErrorState.
            binding.txtWidgetSeeAllNews.setVisibility(View.GONE);
            binding.rvNews.setVisibility(View.GONE);
            binding.fmNotFoundLoader.rlNotFoundWidgetLayout.setVisibility(View.VISIBLE);
            binding.fmNotFoundLoader.rlNotFoundWidgetLayout.toggleErrorPanel(true, this);
        }
    }

    /**
     * Shared by both analytics events; the "widget" access value separates these taps from the
     * list fragment's "list" ones.
     */
    private Bundle buildNewsBundle(News item) {
        Bundle bundle = new Bundle();
        bundle.putString("identifier", String.valueOf(item.getId()));
        bundle.putString("access", "widget");
        bundle.putString("screenName", "newsDetail");
        bundle.putString("name", item.newTitle);
        return bundle;
    }

    private void logWatchNews(News item) {
        logAnalytics(buildNewsBundle(item), "whatchNew");
    }

    private void logRelatedNewsClick(News item) {
        Bundle bundle = buildNewsBundle(item);
        bundle.putString("originItemType", "widget");
        logAnalytics(bundle, "clickRelatedItem");
    }

    @Override
    public void onClickNew(News item) {

        if (relatedNews) {
            logRelatedNewsClick(item);
        } else {
            logWatchNews(item);
        }

        Intent intent;
        Bundle bundle = new Bundle();
        // Outside HomeActivity the host is finished before the new detail opens, so tapping a
        // related item replaces the current detail screen instead of stacking on it.
        if (!(getActivity() instanceof HomeActivity)) {
            getCompatActivity().finish();
        }
        if (item.videoUrl != null && !item.videoUrl.isEmpty()) {
            intent = new Intent(getActivity(), NewsVideoDetailActivity.class);
        } else {
            intent = new Intent(getActivity(), NewsDetailActivity.class);
        }
        bundle.putParcelable("NEWS_DETAIL_KEY", item);
        // The "newsWidget" origin goes in the same nested bundle layout that the list fragment
        // uses.
        bundle.putString("NEW_ORIGIN", "newsWidget");
        intent.putExtra("NEWS_DET_ARGUMENTS_KEY", bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        getCompatActivity().startActivity(intent);
    }

    @Override
    public void onRefreshView(Boolean... newSearch) {
        // When newsResponse is already kept, this only redraws from it and makes no new request.
        observeViewModel();
    }

    public Boolean isRelatedNews() {
        return relatedNews;
    }

    public void setIsRelatedNews(Boolean isRelatedNew) {
        this.relatedNews = isRelatedNew;
    }

    private void setupHeader() {
        // Inside a detail activity the header shows the related-news title and no "see all" link.
        // Elsewhere baseItem is needed, and with neither the header keeps its layout defaults.
        if (getActivity() instanceof NewsDetailActivity || getActivity() instanceof NewsVideoDetailActivity) {
            binding.lyTopNewsPannel.setVisibility(View.VISIBLE);
            binding.txtWidgetSeeAllNews.setVisibility(View.GONE);
            binding.txtWidgetTitleNews.setText(getCompatActivity().getResources().getString(R.string.NEWS_RELATED_NEWS_TITLE));
        } else if (baseItem != null) {
            binding.txtWidgetTitleNews.setText(baseItem.getName());
            binding.lyTopNewsPannel.setVisibility(View.VISIBLE);
            binding.txtWidgetSeeAllNews.setContentDescription(getString(R.string.MY_PROFILE_NOTIFICATIONS_SEE_MORE) + " " + getString(R.string.NEWS_TITLE));
            binding.txtWidgetSeeAllNews.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    Bundle bundle = new Bundle();
                    // Opens NewsActivity with a new BaseItem built from this widget's name, passed
                    // under "mBaseInfoItem".
                    bundle.putParcelable("mBaseInfoItem", new BaseItem("news", baseItem.getName(), "news"));
                    NavigationManager.navigateToActivity(getActivity(), NewsActivity.class, bundle, true);
                }
            });
        }
    }
}
