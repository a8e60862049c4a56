/*
 * Shows the user's subscription categories and forwards each switch change to the view model.
 * onCreate wires the layout, toolbar, accessibility text and analytics, then observeViewModel
 * starts the load and subscribes to categories, loading and errors; onRefreshView runs that load
 * again. Each received list builds a fresh adapter, with this activity as its check listener. Load
 * and update errors both map 401 to logout and 409 to restart. Other load errors hide the list,
 * while other update errors show a toast and leave the switch unchanged, because the adapter's
 * success callback is not called.
 */
package com.caltemex.features.settings.activities.subscribe.activities.mvvm.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.ActivityUserSubscriptionsBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.settings.activities.subscribe.ISubscriptionCheckListener;
import com.caltemex.features.settings.activities.subscribe.ISubscriptionUpdateListener;
import com.caltemex.features.settings.activities.subscribe.activities.adapter.UserSubscriptionsAdapter;
import com.caltemex.features.settings.activities.subscribe.activities.mvvm.model.UserSubscriptionsViewModel;
import com.caltemex.network.responses.SubscriptionCategory;
import com.caltemex.network.responses.UserSubcriptionsResponse;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.navigation.NavigationManager;

import java.net.HttpURLConnection;
import java.util.List;

import net.cyritro.libuniversiacore.Global;

/**
 * User subcriptions activity
 *
 * @see BaseActivity
 */
public class UserSubscriptionsActivity extends BaseActivity implements ISubscriptionCheckListener, IRefreshListener {

    public static final String TAG = "EditSubscribeActivity";

    private UserSubscriptionsViewModel viewModel;
    private ActivityUserSubscriptionsBinding binding;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_user_subscriptions);
        // The view model must exist before observeViewModel subscribes to it.
        this.viewModel = AppcrueApplication.getAppViewModelFactory().getViewModel(UserSubscriptionsViewModel.class);
        // Runs after setContentView, since the toolbar and the switch come from the binding.
        setupToolbar();
        setSwitchContentDescription();
        setupAnalytics();
        observeViewModel();
    }

    /**
     * Sets up the toolbar, its back arrow and the title colour.
     */
    private void setupToolbar() {
        // Prepares the toolbar
        setSupportActionBar(binding.tbToolbar);
        // Shows back button
        // Shows toolbar title manually with the proper translation
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(this.getResources().getString(R.string.LIST_SUBSCRIPTIONS_TITLE));
            final Drawable upArrow;
            upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, this.getTheme());
            assert upArrow != null;
            // Tints the back arrow with the primary colour; SRC_ATOP keeps the arrow's shape and
            // replaces only its colour.
            upArrow.setColorFilter(BlendModeColorFilterCompat
                    .createBlendModeColorFilterCompat(
                            getResources().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));

            getSupportActionBar().setHomeAsUpIndicator(upArrow);

        }
        // Title text is white in dark mode and black otherwise.
        if (Global.isDarkModeEnabled(this)) {
            binding.tbToolbar.setTitleTextColor(Color.WHITE);
        } else {
            binding.tbToolbar.setTitleTextColor(Color.BLACK);
        }
        // Back button
        binding.tbToolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    /**
     * The View parameter is needed only to match the click listener used as a method reference.
     */
    @SuppressWarnings("unused")
    private void onNavigationClick(View v) {
        onBackPressed();
    }

    /**
     * Sets the accessibility description of the subscription switch
     */
    private void setSwitchContentDescription() {
        // Labels the switch in the activity layout itself; row switches get their own label in the
        // adapter.
        binding.switchCategorySubscribe.setContentDescription(getResources().getString(R.string.ACCESSIBILITY_TOGGLE_UNIVERSITY_SUB));
    }

    /**
     * Shows the subscription categories
     *
     * @param categories Categories from the network response
     */
    private void showCategories(List<SubscriptionCategory> categories) {
        binding.rlNotFoundLayout.setVisibility(View.GONE);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        // Shows the list again, since an earlier error may have hidden it.
        binding.rvCategoriesItems.setVisibility(View.VISIBLE);
        binding.rvCategoriesItems.setLayoutManager(mLayoutManager);

        // Creates the adapter and sets it to the recycler view
        UserSubscriptionsAdapter mAdapter = new UserSubscriptionsAdapter(getApplicationContext(), categories, this);

        binding.rvCategoriesItems.setAdapter(mAdapter);
    }

    /**
     * Observes the categories, loading state and errors of the view model
     */
    private void observeViewModel() {
        // Each call starts a new categories request and observes the fresh LiveData it returns.
        viewModel.getSubscriptionCategories().observe(this, this::onCategoriesReceived);
        viewModel.getLoading().observe(this, this::onLoadingChanged);
        viewModel.getError().observe(this, this::onErrorChanged);
    }


    private void onCategoriesReceived(UserSubcriptionsResponse data) {
        // data is not null here because the view model only sets non-null responses.
        List<SubscriptionCategory> subcriptionCategory = data.getUserSubscription();
        // An empty list hides the list view; a null list still goes to showCategories, where the
        // adapter counts it as zero rows.
        if (subcriptionCategory != null && subcriptionCategory.size() == 0) {
            binding.rvCategoriesItems.setVisibility(View.GONE);
        } else {
            showCategories(subcriptionCategory);
        }
    }

    private void onLoadingChanged(Boolean visible) {
        if (visible != null) {
            showLoader(visible);
        }
    }

    private void onErrorChanged(final Integer errorCode) {
        if (errorCode != null) {
            // 401 logs the user out, 409 restarts the app, and any other code, including -1 for a
            // failed request, hides the list.
            if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                launchLogoutEvent(true);
            } else if (errorCode == HttpURLConnection.HTTP_CONFLICT) {
                launchRestartEvent();
            } else {
                binding.rvCategoriesItems.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCheckedCategory(SubscriptionCategory category, boolean acceptation, ISubscriptionUpdateListener listener) {
        viewModel.updateCategorySubcription(category.key, acceptation, new UserSubscriptionsViewModel.SubscribeToCategoryListener() {
            @Override
            public void onSuccess(Integer code) {
                listener.onUpdateSuccess();
            }

            @Override
            public void onError(Integer code) {
                // A null code does nothing; codes other than 401 and 409, such as 500 or -1, show
                // the no-internet toast.
                if (code != null) {
                    if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        launchLogoutEvent(true);
                    } else if (code == HttpURLConnection.HTTP_CONFLICT) {
                        launchRestartEvent();
                    } else {
                        NavigationManager.showCustomToast(UserSubscriptionsActivity.this, getString(R.string.NO_INTERNET_ERROR), Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    /**
     * Sets up the analytics
     */
    public void setupAnalytics() {
        Bundle params = new Bundle();
        params.putString("screenName", "editDarkModes");
        // Logs an openScreen event carrying the screen name set above.
        logAnalytics(params, "openScreen");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow goes back, like the navigation click listener.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefreshView(Boolean... params) {
        // params are ignored; the not-found panel is hidden and the whole load runs again.
        binding.rlNotFoundLayout.setVisibility(View.GONE);
        observeViewModel();
    }
}
