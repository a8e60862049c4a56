/*
 * Shows a vertically scrolling, paged list of news items under a collapsing toolbar and opens a
 * detail screen for a tapped item. onCreateView builds the list and toolbar, restarts the
 * pagination controller and calls onLoadMore, which runs loadNews after a one-second delay. The
 * repository answers through a listener that feeds handleContentInfoResponse and showNewsResponse,
 * which append the page to the adapter. The same paginationController goes with every request and
 * is marked full when a response has no next page. The loading state is copied to the host
 * BaseActivity, and onClickNew reads it back to ignore taps during a load.
 */
package com.caltemex.features.news.fragments.mvvm.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.caltemex.R;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.databinding.FragmentNewsBinding;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.news.activities.INewsClickListener;
import com.caltemex.features.news.activities.mvvm.view.NewsDetailActivity;
import com.caltemex.features.news.activities.mvvm.view.NewsVideoDetailActivity;
import com.caltemex.features.news.fragments.adapter.NewsAdapter;
import com.caltemex.features.news.fragments.mvvm.repository.NewsRepository;
import com.caltemex.global.models.News;
import com.caltemex.network.responses.NewsItemResponse;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.net.HttpURLConnection;
import java.util.Objects;

import net.cyritro.libuniversiacore.CollapsingToolbarConfigurator;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.InfiniteScrollListener;
import net.cyritro.libuniversiacore.PaginationController;
import net.cyritro.libuniversiacore.StringUtils;

public class NewsListFragment extends BaseFragment implements INewsClickListener, IRefreshListener, InfiniteScrollListener.OnLoadMoreListener {

    public static final String TAG = "NewsListFragment";
    private NewsAdapter newsAdapter;
    private InfiniteScrollListener scrollListener;
    private NewsItemResponse newsResponse;
    private NewsRepository newsRepository;
    private FragmentNewsBinding binding;
    /**
     * Read from the arguments in onCreate. keyName and destinyType are passed unchanged to every
     * repository request, and a null title makes the toolbar fall back to the NEWS_TITLE string.
     */
    private String title, keyName, destinyType;

    private Context context;

    /**
     * Page size handed to the pagination controller that loadNews passes with each request.
     */
    private final int pageSize = 9;
    private final PaginationController paginationController = new PaginationController(1, pageSize);

    /**
     * Set only in onDetach and never cleared in this class, so once detached, loadNews and the
     * error callback return without touching the views.
     */
    private boolean detached = false;

    public NewsListFragment() {
    }

    /**
     * Fills the arguments that onCreate reads back, with the content key and destination type both
     * fixed to "news". The empty constructor leaves the arguments null, so all three fields stay
     * null.
     */
    public NewsListFragment(String name) {
        Bundle b = new Bundle();
        b.putString("title", name);
        b.putString("destinyType", "news");
        b.putString("keyName", "news");
        setArguments(b);
    }

    public static NewsListFragment getNewInstance(String name) {
        return new NewsListFragment(name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            keyName = getArguments().getString("keyName");
            destinyType = getArguments().getString("destinyType");
        }
        logOpenScreen();
    }

    private void logOpenScreen() {
        // ANALYTICS
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "newsList");
        logAnalytics(bundle, "openScreen");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_news, container, false);
        // The repository must exist before the delayed loadNews that onLoadMore schedules at the
        // end of this method.
        newsRepository = RepositoryFactoryEvolution.getInstance().getRepository(NewsRepository.class);

        // Initially Load
        ((BaseActivity) getCompatActivity()).showLoader(true);

        // Must run before onLoadMore, which reads newsAdapter and the scroll listener created
        // here.
        setupViews();
        // The controller is a field that outlives the view, so it is restarted here and a
        // recreated view does not continue from where the old one stopped.
        paginationController.withRestart(true);
        onLoadMore();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setupViews() {
        setupRecyclerView();
        setupToolbar();
    }

    @Override
    public void onLoadMore() {
        // Once a response reported no next page, further scroll triggers do nothing.
        if (paginationController.isFullFilled()) return;
        // On the first load the list is empty, and the full-screen loader shown in onCreateView is
        // used instead of a placeholder row. On later pages a null row is appended, for example 9
        // items become 10 rows, and the response path removes it before the next page is appended.
        if (newsAdapter.getItemCount() != 0) setLoadingState(true);
        binding.rvNewsItems.scrollToPosition(newsAdapter.getItemCount() - 1);
        // The request is posted with a one-second delay on the calling thread's looper.
        new Handler().postDelayed(() -> loadNews(), 1000);
    }

    private void showNewsResponse() {
        setLoadingState(false);

        if (newsResponse != null) {
            // A missing next page marks the controller full, so the next onLoadMore returns at its
            // first check.
            if (newsResponse.getPagination().getNextPage() == null)
                paginationController.setFullFilled(true);

            newsAdapter.addNews(newsResponse.news);
            scrollListener.setLoaded();

            // The empty state appears only when the adapter is still empty after appending, so an
            // empty later page keeps the items already shown.
            if (newsAdapter.getItemCount() == 0) showNotFound();
            else {
                binding.rvNewsItems.setVisibility(View.VISIBLE);
                binding.rlNotFoundLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds or removes the adapter's null placeholder row and copies the flag to the host
     * BaseActivity, where onClickNew reads it to block taps during a load.
     */
    private void setLoadingState(boolean isLoadingState) {
        if (isLoadingState) newsAdapter.addNullData();
        else if (newsAdapter.getItemCount() > 1) newsAdapter.removeNull();

        if ((getActivity() != null) && (getActivity() instanceof BaseActivity))
            ((BaseActivity) getActivity()).setFlagLoadingState(isLoadingState);
    }

    private void setupToolbar() {
        CollapsingToolbarConfigurator.setupToolbar(getCompatActivity(),
                binding.newsCollapsingToolbar,
                binding.publicNewsAppBar,
                binding.tbToolbar,
                binding.imgCurvedToPublicNews,
                (title == null ?
                        getResources().getString(R.string.NEWS_TITLE) : title).toUpperCase(),
                70f,
                R.font.opensans_bold,
                R.font.opensans_extrabold,
                null,
                !(getCompatActivity() instanceof HomeActivity),
                CollapsingToolbarConfigurator.ToolbarAnimationMode.ALPHA_MODE);

        Drawable upArrow = ContextCompat.getDrawable(getCompatActivity(), R.drawable.abc_ic_ab_back_material);
        assert upArrow != null;
        upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_ATOP));
        // requireNonNull throws at once if the host activity has no support action bar to take the
        // white-tinted arrow.
        Objects.requireNonNull(getCompatActivity().getSupportActionBar()).setHomeAsUpIndicator(upArrow);

        // Title colours are forced to white only in light mode; in dark mode the layout's own
        // colours stay.
        if (!Global.isDarkModeEnabled(getCompatActivity())) {
            binding.newsCollapsingToolbar.setExpandedTitleColor(Color.WHITE);
            binding.newsCollapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        }

    }

    /**
     * Any non-empty newSearch array restarts pagination and empties the adapter before the
     * request, whatever its values. The empty call from onLoadMore just requests the next page.
     */
    private void loadNews(Boolean... newSearch) {
        if (newSearch != null && newSearch.length > 0) {
            paginationController.withRestart(true);
            newsAdapter.clearData();
            newsAdapter.notifyDataSetChanged();
        }

        if (detached)
            return;
        if (paginationController.isFullFilled()) {
            return;
        }
        Log.d(TAG, "getNews from list fragment");
        // Both the cached and the network answer go through handleContentInfoResponse, so each one
        // that arrives appends its page to the adapter.
        newsRepository.getContentInfo(new BaseRepository.ContentInfoListener() {
            @Override
            public void onContentInfoReceived(String response) {
                handleContentInfoResponse(response, true);
            }

            @Override
            public void onContentInfoCacheReceived(String response) {
                handleContentInfoResponse(response, false);
            }

            @Override
            public void onContentInfoError(Integer errorCode) {
                if (detached)
                    return;
                ((BaseActivity) getCompatActivity()).showLoader(false);
                setLoadingState(false);

                // A 401 makes the host log out and a 409 makes it restart. Any other code, or
                // none, shows the no-data panel only when nothing has been loaded, so a failed
                // later page keeps the existing items.
                if (errorCode != null && errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    ((BaseActivity) getCompatActivity()).launchLogoutEvent(true);
                } else if (errorCode != null && errorCode == HttpURLConnection.HTTP_CONFLICT) {
                    ((BaseActivity) getCompatActivity()).launchRestartEvent();
                } else if (newsAdapter.getItemCount() == 0) {
                    binding.rlNotFoundLayout.toggleNoDataPanel(true);
                }
            }
        }, keyName, destinyType, paginationController);
    }

    /**
     * Parses the JSON into newsResponse, stores a non-empty access token in the encrypted prefs,
     * re-arms the scroll listener and applies the page. A null response shows the not-found state
     * instead, and both paths then hide the full-screen loader.
     */
    private void handleContentInfoResponse(String response, boolean finishLoadingState) {
        if (response != null) {
            Gson gson = new Gson();
            newsResponse = gson.fromJson(response, NewsItemResponse.class);
            if (!StringUtils.isEmptyOrNull(newsResponse.accessToken) && context != null)
                AppCrueCryptedPrefs.getInstance().saveBackendToken(newsResponse.accessToken);

            // The listener is always told there is a next page; the end of the list is enforced by
            // paginationController in onLoadMore instead.
            scrollListener.setHasNextPage(true);
            scrollListener.setLoaded();
            scrollListener.setTotalItems(1000);
            showNewsResponse();

        } else {
            showNotFound();
        }

        if (getCompatActivity() != null) ((BaseActivity) getCompatActivity()).showLoader(false);
        setLoadingState(false);
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getCompatActivity(), LinearLayoutManager.VERTICAL, false);
        binding.rvNewsItems.setVisibility(View.VISIBLE);
        // The listener calls back onLoadMore on this fragment, and that call drives paging after
        // the first load.
        scrollListener = new InfiniteScrollListener(linearLayoutManager, this);
        scrollListener.setOnlyNotify(true);
        scrollListener.setLoaded();
        binding.rvNewsItems.setLayoutManager(linearLayoutManager);
        binding.rvNewsItems.addOnScrollListener(scrollListener);
        newsAdapter = new NewsAdapter(this);
        binding.rvNewsItems.setAdapter(newsAdapter);
    }

    private void showNotFound() {
        binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
        binding.rlNotFoundLayout.toggleNoDataPanel(true);
        binding.rvNewsItems.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Kept so handleContentInfoResponse can skip saving the token when the fragment was never
        // attached.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        detached = true;
        super.onDetach();
    }

    @Override
    public void onRefreshView(Boolean... newSearch) {
        // The refresh call passes its varargs straight through, so a non-empty array starts a
        // fresh search with an emptied list.
        loadNews(newSearch);
    }

    @Override
    public void onAllItemsLoaded() {
    }

    private void logNewsClick(News item) {
        Bundle bundle = new Bundle();
        bundle.putString("identifier", String.valueOf(item.getId()));
        bundle.putString("access", "list");
        bundle.putString("screenName", "newsDetail");
        bundle.putString("name", item.newTitle);

        logAnalytics(bundle, "whatchNew");
    }

    /**
     * Taps are ignored unless the host is a BaseActivity that allows the click and is not in the
     * loading state set by setLoadingState.
     */
    @Override
    public void onClickNew(News item) {
        /*If its not in loading state then proceed*/
        if (getActivity() != null
                && getActivity() instanceof BaseActivity
                && Objects.requireNonNull((BaseActivity) getCompatActivity()).allowClick()
                && !((BaseActivity) getActivity()).isFlagLoadingState()) {
            logNewsClick(item);
            Intent intent;
            Bundle bundle = new Bundle();

            // A non-empty videoUrl selects the video detail screen. Both targets get the item and
            // the "newsList" origin in the same nested bundle.
            if (item.videoUrl != null && !item.videoUrl.isEmpty()) {
                intent = new Intent(getCompatActivity(), NewsVideoDetailActivity.class);
                bundle.putParcelable("NEWS_DETAIL_KEY", item);
                bundle.putString("NEW_ORIGIN", "newsList");
            } else {
                intent = new Intent(getCompatActivity(), NewsDetailActivity.class);
                bundle.putParcelable("NEWS_DETAIL_KEY", item);
                bundle.putString("NEW_ORIGIN", "newsList");
            }

            intent.putExtra("NEWS_DET_ARGUMENTS_KEY", bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            getCompatActivity().startActivity(intent);
        }
    }

    public void scrollToTop() {
        binding.rvNewsItems.smoothScrollToPosition(0);
    }
}
