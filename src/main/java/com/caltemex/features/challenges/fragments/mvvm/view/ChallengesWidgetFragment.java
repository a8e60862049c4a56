/*
 * Shows a horizontal list of challenges as a widget and loads them from the challenges repository
 * with one reused PaginationController. onCreateView reads the optional response and current
 * challenge from the arguments, and onViewCreated starts the fetch. Cached and network results
 * both go through showChallenges, which either hides the widget or builds the header and a new
 * adapter. When a current challenge is passed in, the widget acts as an "other challenges" strip
 * inside a detail screen. Tapping an item finishes that detail screen and opens a new one. Errors
 * route 401 and 409 to the host activity and show a retry panel otherwise.
 */
package com.caltemex.features.challenges.fragments.mvvm.view;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ChallengesWidgetLayoutBinding;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.challenges.activities.mvvm.view.ChallengeDetailActivity;
import com.caltemex.features.challenges.activities.mvvm.view.ChallengesActivity;
import com.caltemex.features.challenges.fragments.adapter.ChallengesWidgetAdapter;
import com.caltemex.features.challenges.fragments.listener.IChallengesClickListener;
import com.caltemex.features.challenges.fragments.mvvm.repository.ChallengesRepository;
import com.caltemex.global.models.Challenge;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.network.responses.ChallengesResponse;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.navigation.NavigationManager;

import javax.inject.Singleton;

import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PaginationController;
import java.net.HttpURLConnection;

@Singleton
public class ChallengesWidgetFragment extends BaseFragment implements IChallengesClickListener, IRefreshListener {
    public static final String TAG = "ChallengesWidget";
    public static final int MAX_CHALLENGES_IN_WIDGET = 9;
    /**
     * The same controller serves the first load, refreshes and retries; only the retry path calls
     * withRestart(true).
     */
    private final PaginationController paginationController = new PaginationController(1, MAX_CHALLENGES_IN_WIDGET);
    /**
     * Non-null only when passed in the arguments; its presence switches the header to the "others"
     * variant and changes when the widget hides.
     */
    private Challenge challenge;
    /**
     * Starts from the arguments but is overwritten by every result passed to showChallenges.
     */
    private ChallengesResponse challengesResponse;
    private BaseItem widget;
    private ChallengesWidgetLayoutBinding binding;
    private ChallengesRepository repository;
    /**
     * Cache reads and network results are rendered identically, so whichever arrives last decides
     * what the widget shows.
     */
    private final ChallengesRepository.ChallengesListener challengesListener = new ChallengesRepository.ChallengesListener() {
        @Override
        public void onChallengesReceived(ChallengesResponse data) {
            showChallenges(data);
        }

        @Override
        public void onChallengesCacheRead(ChallengesResponse data) {
            showChallenges(data);
        }

        @Override
        public void onChallengesError(int statusCode, String error) {
            // Both the logout and restart branches cast the host to BaseActivity and skip the
            // event when the fragment is detached.
            if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                Log.w(TAG, "onChallengesError: SENDING EVENT LOGOUT!! ");
                if (getCompatActivity() != null) {
                    ((BaseActivity) getCompatActivity()).launchLogoutEvent(true);
                }
            } else if (statusCode == HttpURLConnection.HTTP_CONFLICT) {
                Log.w(TAG, "onChallengesError: SENDING EVENT LOGOUT!! ");
                if (getCompatActivity() != null) {
                    ((BaseActivity) getCompatActivity()).launchRestartEvent();
                }
            } else {
                // For other statuses, a non-null error message shows the error panel with a retry
                // action and hides the list. A null message keeps the list visible instead. The
                // loader is hidden either way.
                if (error != null) {
                    binding.fmNotFoundLoader.imgLoader.setVisibility(View.INVISIBLE);
                    binding.fmNotFoundLoader.rlNotFoundWidgetLayout.setVisibility(View.VISIBLE);
                    binding.fmNotFoundLoader.rlNotFoundWidgetLayout.toggleErrorPanel(true, this::retryChallengesFetch);
                    binding.rvChallenges.setVisibility(View.GONE);
                } else {
                    binding.fmNotFoundLoader.rlNotFoundWidgetLayout.setVisibility(View.INVISIBLE);
                    binding.rvChallenges.setVisibility(View.VISIBLE);
                }
                binding.fmNotFoundLoader.imgLoader.setVisibility(View.INVISIBLE);
            }
        }

        // The retry restarts pagination and reuses the same listener, so its result flows back
        // through showChallenges.
        private void retryChallengesFetch(Boolean[] booleans) {
            repository.getChallenges(paginationController.withRestart(true), challengesListener);
        }
    };

    public static ChallengesWidgetFragment newInstance(BaseItem widget) {
        ChallengesWidgetFragment fragment = new ChallengesWidgetFragment();
        fragment.setWidget(widget);
        return fragment;
    }

    public void setWidget(BaseItem widget) {
        this.widget = widget;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        repository = RepositoryFactoryEvolution.getInstance().getRepository(ChallengesRepository.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.challenges_widget_layout, container, false);
        // The error panel starts hidden so that only the loader shows until the first result
        // arrives.
        binding.fmNotFoundLoader.rlNotFoundWidgetLayout.setVisibility(View.INVISIBLE);
        readArguments();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fetch starts only once the view exists, because every listener callback writes to
        // the binding.
        observeChallengesData();
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Each key is read on its own; a missing key leaves that field null.
            if (arguments.containsKey(ChallengesResponse.TAG)) {
                challengesResponse = arguments.getParcelable(ChallengesResponse.TAG);
            }
            if (arguments.containsKey(Challenge.TAG)) {
                challenge = arguments.getParcelable(Challenge.TAG);
            }
        } else Log.w(TAG, "parseArguments: NO WIDGET ARGUMENTS");
    }

    /**
     * A new adapter is built on every result, from the latest response and the current challenge.
     */
    private void setupRecycler() {
        binding.rlWidgetChallenges.setVisibility(View.VISIBLE);
        binding.fmNotFoundLoader.imgLoader.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        layoutManager.setInitialPrefetchItemCount(2);
        binding.rvChallenges.setLayoutManager(layoutManager);
        binding.rvChallenges.setAdapter(new ChallengesWidgetAdapter(getCompatActivity(), challengesResponse, challenge, this));
        if (binding.rvChallenges.getAdapter() != null) {
            binding.rvChallenges.getAdapter().notifyDataSetChanged();
        }
    }

    private void showChallenges(ChallengesResponse data) {
        this.challengesResponse = data;
        // The widget hides on a null response, a null or empty list, or a one-item list while a
        // current challenge is set. For example, on a detail screen a one-item list hides the
        // widget and a three-item list shows it. With no current challenge, a single item is still
        // shown.
        if (this.challengesResponse == null || this.challengesResponse.getChallenges() == null || this.challengesResponse.getChallenges().size() <= 0
                || (challenge != null && this.challengesResponse.getChallenges().size() == 1)) {
            binding.rlWidgetChallenges.setVisibility(View.GONE);
        } else {
            // If the fragment is detached, nothing is built, but the loader below is still hidden.
            if (getCompatActivity() != null) {
                binding.rlWidgetChallenges.setVisibility(View.VISIBLE);
                setupHeader();
                setupRecycler();
                binding.fmNotFoundLoader.rlNotFoundWidgetLayout.setVisibility(View.INVISIBLE);
                binding.rvChallenges.setVisibility(View.VISIBLE);
            }
        }
        binding.fmNotFoundLoader.imgLoader.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the loader and fetches with the controller as it stands, without restarting it.
     */
    public void observeChallengesData() {
        binding.fmNotFoundLoader.imgLoader.setVisibility(View.VISIBLE);
        repository.getChallenges(paginationController, challengesListener);
    }

    private void logWatchChallenge(Challenge challenge) {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "challengesDetailActive");
        bundle.putString("identifier", String.valueOf(challenge.getId()));
        bundle.putString("name", challenge.getTitle());
        bundle.putString("type", String.valueOf(challenge.getAnswerType()));
        bundle.putString("access", "widget");
        logAnalytics(bundle, "watchChallenge");
    }

    @Override
    public void onClickChallenge(Challenge challenge) {
        logWatchChallenge(challenge);
        // Finishing the current detail screen first means the tapped challenge opens in its place
        // rather than stacking another detail screen.
        if (getCompatActivity() instanceof ChallengeDetailActivity) {
            getCompatActivity().finish();
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("CHALLENGES_DETAIL_KEY", challenge);
        bundle.putString("CHALLENGE_ORIGIN", "challengesWidget");

        NavigationManager.navigateToActivity(getActivity(), ChallengeDetailActivity.class, bundle, true);
    }

    @Override
    public void onRefreshView(Boolean... booleans) {
        // The boolean arguments are ignored; a refresh is a plain refetch.
        observeChallengesData();
    }

    private void setupHeader() {
        // There are three header cases. With a current challenge and more than one item, the title
        // becomes "others" and "see all" is hidden. With no current challenge, the plain title and
        // a "see all" link are set up. The remaining case, a current challenge with at most one
        // item, hides the widget.
        if (challenge != null && challengesResponse.getChallenges().size() > 1) {
            binding.txtWidgetSeeAllChallenges.setVisibility(View.GONE);
            binding.txtWidgetTitleChallenges.setText(getCompatActivity().getResources().getString(R.string.CHALLENGE_TAKE_PART_OTHERS_TITLE));
        } else if (challenge == null) {
            binding.txtWidgetTitleChallenges
                    .setText(getCompatActivity().getResources().getString(R.string.CHALLENGES));
            // The accessibility description joins the "see more" and challenges strings with a
            // space.
            binding.txtWidgetSeeAllChallenges
                    .setContentDescription(getString(R.string.MY_PROFILE_NOTIFICATIONS_SEE_MORE)
                            + " "
                            + getString(R.string.CHALLENGES));
            binding.txtWidgetSeeAllChallenges.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    Bundle bundle = new Bundle();
                    // The challenges list screen is opened with a BaseItem whose only set value is
                    // "challenges".
                    bundle.putParcelable("mBaseInfoItem", new BaseItem(null, null, "challenges"));
                    NavigationManager.navigateToActivity(getActivity(), ChallengesActivity.class, bundle, true);
                }
            });
        } else {
            binding.rlWidgetChallenges.setVisibility(View.GONE);
        }
    }
}
