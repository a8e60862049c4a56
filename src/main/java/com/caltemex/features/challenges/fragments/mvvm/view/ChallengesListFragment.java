/*
 * Lists challenges page by page in a RecyclerView under a collapsing toolbar and opens the detail
 * screen when one is tapped. onCreateView gets the repository, builds the list and calls
 * onLoadMore, which waits one second before loadChallenges asks the repository for the next page
 * using the shared paginationController. Both network and cache results go to showChallenges. It
 * appends them to the local challenges list and the adapter, then re-arms the
 * InfiniteScrollListener so that scrolling can call onLoadMore again. While a page is in flight, a
 * null placeholder row in the adapter and a loading flag on the BaseActivity mark it, and the flag
 * makes item taps be ignored.
 */
package com.caltemex.features.challenges.fragments.mvvm.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.color.MaterialColors;
import com.caltemex.R;
import com.caltemex.databinding.FragmentChallengesBinding;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.challenges.activities.mvvm.view.ChallengeDetailActivity;
import com.caltemex.features.challenges.activities.mvvm.view.ChallengesActivity;
import com.caltemex.features.challenges.fragments.adapter.ChallengesListAdapter;
import com.caltemex.features.challenges.fragments.listener.IChallengesClickListener;
import com.caltemex.features.challenges.fragments.mvvm.repository.ChallengesRepository;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.global.models.Challenge;
import com.caltemex.network.responses.ChallengesResponse;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.navigation.NavigationManager;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.cyritro.libuniversiacore.AppCrueFirebaseCrashlyticsLogger;
import net.cyritro.libuniversiacore.CollapsingToolbarConfigurator;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.InfiniteScrollListener;
import net.cyritro.libuniversiacore.PaginationController;

public class ChallengesListFragment
        extends BaseFragment
        implements IChallengesClickListener,
                   IRefreshListener,
                   InfiniteScrollListener.OnLoadMoreListener {

    public final static String TAG = "ChallengesListFragment";

    private FragmentChallengesBinding binding;

    private InfiniteScrollListener scrollListener;

    private final boolean isLoading;

    private ChallengesListAdapter adapter;

    private ChallengesRepository repository;

    /**
     * Every challenge received so far, in arrival order, kept alongside the adapter so
     * updateChallengeStatusById can find items by id.
     */
    private final List<Challenge> challenges = new ArrayList<>();

    /**
     * One controller for the fragment's lifetime, passed to the repository on each page request;
     * once isFullFilled reports true, both onLoadMore and loadChallenges return at once.
     */
    private final PaginationController paginationController = new PaginationController(1, 9);

    public ChallengesListFragment() {
        isLoading = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logOpenScreen();
        // Shows the activity-wide loader before the first page arrives; each repository callback
        // in loadChallenges hides it again.
        getChallengesActivity().showLoader(true);
    }

    private void logOpenScreen() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "challengesList");
        logAnalytics(bundle, "openScreen");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        repository = RepositoryFactoryEvolution.getInstance().getRepository(ChallengesRepository.class);

        // With no repository the host activity is re-created, but the view is still inflated
        // below; loadChallenges handles a null repository on its own branch.
        if (repository == null) {
            getChallengesActivity().recreate();
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_challenges, container, false);

        setupViews();
        // Starts the first page load. setupViews must run before this because onLoadMore uses the
        // adapter and the RecyclerView.
        onLoadMore();
        return binding.getRoot();
    }

    private void setupViews() {
        setupRecyclerView();
        setupToolbar();
    }

    @Override
    public void onLoadMore() {

        if (paginationController.isFullFilled()) return;

        // On the first load the adapter is empty, so no placeholder row is added and the activity
        // loader from onCreate shows progress instead; later pages get a null placeholder row at
        // the end.
        if (adapter.getItemCount() != 0) setLoadingState(true);

        // Scrolls to the last row, which after setLoadingState(true) is the placeholder. It then
        // posts loadChallenges to run one second later on this thread's looper.
        binding.rvChallengesActiveList.scrollToPosition(adapter.getItemCount() - 1);
        new Handler().postDelayed(this::loadChallenges, 1000);
    }

    /**
     * Adds or removes the adapter's null placeholder row and copies the flag onto the host
     * BaseActivity, where onClickChallenge reads it to ignore taps while a page loads.
     */
    private void setLoadingState(boolean isLoading){
        if (isLoading) adapter.addNullData();
        else adapter.removeNull();

        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity)(getActivity())).setFlagLoadingState(isLoading);
        }
    }

    private void setupToolbar() {
        CollapsingToolbarConfigurator.setupToolbar(
                getCompatActivity(),
                binding.challengesCollapsingToolbar,
                binding.challengesAppBar,
                binding.toolbarChallenges,
                binding.imgCurvedToPublicChallenges,
                getString(R.string.CHALLENGES).toUpperCase(),
                70.0F,
                com.caltemex.R.font.opensans_bold,
                com.caltemex.R.font.opensans_extrabold,
                this::updateToolbarBackground,
                !(getCompatActivity() instanceof HomeActivity),
                CollapsingToolbarConfigurator.ToolbarAnimationMode.SCALE_MODE);


        final Drawable upArrow = ResourcesCompat.getDrawable(getChallengesActivity().getResources(), R.drawable.abc_ic_ab_back_material, getChallengesActivity().getTheme());

        assert upArrow != null;
        upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_ATOP));
        Objects.requireNonNull(getCompatActivity().getSupportActionBar()).setHomeAsUpIndicator(upArrow);

        // In light mode both title states are forced to white; in dark mode the colours left by
        // CollapsingToolbarConfigurator are kept.
        if (!Global.isDarkModeEnabled(getCompatActivity())) {
            binding.challengesCollapsingToolbar.setExpandedTitleColor(Color.WHITE);
            binding.challengesCollapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        }
    }

    /**
     * Receives the app bar offset from the toolbar configurator. A positive offset makes the
     * toolbar transparent; zero or a negative offset gives it the theme's colorBackground.
     */
    private void updateToolbarBackground(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset > 0)
            binding.toolbarChallenges.setBackgroundColor(Color.TRANSPARENT);
        else
            binding.toolbarChallenges.setBackgroundColor(MaterialColors.getColor(binding.toolbarChallenges, android.R.attr.colorBackground));
    }

    /**
     * Checked again here because onRefreshView calls this method directly, bypassing onLoadMore.
     */
    private void loadChallenges() {
        if (paginationController.isFullFilled()) return;
        Log.d(TAG, "mCancelServices from list fragment");

        if (repository != null) {
            repository.getChallenges(paginationController, new ChallengesRepository.ChallengesListener() {
                @Override
                public void onChallengesReceived(ChallengesResponse response) {
                    // Network results and cache results are rendered the same way.
                    showChallenges(response);
                    getChallengesActivity().showLoader(false);
                }

                @Override
                public void onChallengesCacheRead(final ChallengesResponse response) {
                    showChallenges(response);
                    getChallengesActivity().showLoader(false);
                }

                @Override
                public void onChallengesError(int errorCode, String error) {
                    // Clears both loaders and the placeholder row first. An error with a null
                    // message stops after that and shows nothing further.
                    getChallengesActivity().showLoader(false);
                    setLoadingState(false);

                    ((BaseActivity) getCompatActivity()).showLoader(false);

                        if (error != null) {
                            // HTTP 401 logs the user out and HTTP 409 launches the restart event;
                            // any other code hides the list and shows the no-connection panel.
                            if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                getChallengesActivity().launchLogoutEvent(true);
                            } else if (errorCode == HttpURLConnection.HTTP_CONFLICT) {
                                getChallengesActivity().launchRestartEvent();
                            } else {
                                binding.rvChallengesActiveList.setVisibility(View.GONE);
                                binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
                                // Passing this as the refresh listener means a retry from the
                                // panel calls onRefreshView, which runs loadChallenges again.
                                binding.rlNotFoundLayout.toggleNoConnectionPanel(true, ChallengesListFragment.this);
                            }
                        }
                }
            });
        } else {
            // Without a repository nothing can be fetched. The user sees a generic error toast,
            // the case is recorded in Crashlytics with custom keys, and the activity is
            // re-created.
            NavigationManager.showCustomToast(getActivity(), getString(com.caltemex.R.string.OTHER_ERROR), Toast.LENGTH_LONG);

            AppCrueFirebaseCrashlyticsLogger.getInstance()
                    .addCustomKey("APP_BEHAVIOR", "go to getActivity().recreate()")
                    .addCustomKey("APP_BEHAVIOR2",
                            "shown message " + getString(R.string.OTHER_ERROR))
                    .logException("LogicAnalyticsError",
                            "getChallenges()->Injected Challeges Repo from Factory is null()");

            getActivity().recreate();
            Log.e(TAG, "getChallenges: Challenges Repository is NULL, " +
                    "so can't get data from service!! the repo couldn't be injected!!");
        }
    }

    private void showChallenges(ChallengesResponse response) {
        // Any exception while rendering is caught and shows the no-connection panel and then the
        // empty-data panel instead of propagating.
        try {
            setLoadingState(false);

            if (response != null) {
                binding.rlNotFoundLayout.toggleNoConnectionPanel(false, this);
                binding.rlNotFoundLayout.setVisibility(View.GONE);
                binding.rvChallengesActiveList.setVisibility(View.VISIBLE);
                // The page is appended to both the local list and the adapter, so both keep every
                // page in order.
                challenges.addAll(response.getChallenges());
                adapter.addChallenges(response.getChallenges());

                // setLoaded puts the scroll listener back in its ready state for the next page,
                // and setTotalItems passes it the total count from the response's pagination data.
                scrollListener.setLoaded();
                scrollListener.setTotalItems(response.getPagination().getTotalCount());
                // If the adapter is still empty after the page was appended, the server returned
                // no challenges, so the empty-data panel replaces the list.
                if (adapter.getItemCount() == 0) showEmptyState();
            } else {
                // A null response is treated as no data.
                showEmptyState();
            }
        } catch (Exception e) {
            e.printStackTrace();
            binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
            binding.rlNotFoundLayout.toggleNoConnectionPanel(true, this);
            showEmptyState();
        }
    }

    private void setupRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getChallengesActivity(), RecyclerView.VERTICAL, false);
        binding.rlNotFoundLayout.setVisibility(View.GONE);
        binding.rvChallengesActiveList.setLayoutManager(layoutManager);
        binding.rvChallengesActiveList.setVisibility(View.VISIBLE);
        // setLoaded is called here as after every page, so the listener starts in its ready state
        // before the first scroll.
        scrollListener = new InfiniteScrollListener(layoutManager, this);
        scrollListener.setLoaded();
        binding.rvChallengesActiveList.addOnScrollListener(scrollListener);
        adapter = new ChallengesListAdapter(getActivity(), this);
        binding.rvChallengesActiveList.setAdapter(adapter);
    }

    private void showEmptyState() {
        binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
        binding.rlNotFoundLayout.toggleNoDataPanel(true);
        binding.rvChallengesActiveList.setVisibility(View.GONE);
    }

    /**
     * Marks as pocketed every loaded challenge whose id equals the given one, then redraws the
     * whole list; an id that is not in the list changes nothing but still triggers the redraw.
     */
    public void updateChallengeStatusById(Integer id) {
        for (Challenge challenge: challenges){
            if (challenge.getId().equals(id)) {
                challenge.setPocket(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAllItemsLoaded() { }

    @Override
    public void onRefreshView(Boolean... activateSpinner) {
        loadChallenges();
    }

    private void logChallengeOpened(Challenge challenge) {
        Bundle bundle = new Bundle();
        bundle.putString("identifier", String.valueOf(challenge.getId()));
        bundle.putString("screenName", "challengesDetailActive");
        bundle.putString("name", challenge.getTitle());
        bundle.putString("type", String.valueOf(challenge.getAnswerType()));
        bundle.putString("access", "list");
        logAnalytics(bundle, "watchChallenge");
    }

    @Override
    public void onClickChallenge(Challenge challenge) {
        // Taps are ignored when the activity's click check refuses them or when a page is still
        // loading.
        if (((BaseActivity) requireActivity()).allowClick() && !((BaseActivity) getActivity()).isFlagLoadingState()) {
            logChallengeOpened(challenge);

            // When this list is shown inside ChallengeDetailActivity, that activity is finished
            // before the new detail screen is opened, so the new screen takes its place.
            if (getActivity() instanceof ChallengeDetailActivity) {
                getActivity().finish();
            }

            final Bundle bundle = new Bundle();
            bundle.putParcelable("CHALLENGES_DETAIL_KEY", challenge);
            bundle.putString("CHALLENGE_ORIGIN", "challengesList");
            // The challenge and the origin "challengesList" go in the bundle, and the detail
            // activity is started for a result with request code 1.
            NavigationManager.navigateToActivityForResult(getChallengesActivity(), ChallengeDetailActivity.class, bundle, 1);
        }
    }

    /**
     * Casts the host activity; every caller here assumes it is a ChallengesActivity.
     */
    private ChallengesActivity getChallengesActivity(){
        return ((ChallengesActivity)getActivity());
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

}
