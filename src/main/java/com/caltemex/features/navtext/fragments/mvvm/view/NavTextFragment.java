/*
 * Loads a navigation text item and shows it as a collapsing header with an image and one tab per
 * content section. Arguments from newInstance supply the title, key name and destiny type.
 * onCreateView sets up the action bar and, after a delay, starts observing loading and error
 * state, then requests content from NavTextViewModel. The content arrives as JSON, is parsed with
 * Gson into NavTextItemResponse, and then drives the view pager, header image and toolbar. Error
 * codes either trigger logout or restart through the activity, or show a no-connection panel whose
 * retry calls loadContent again.
 */
package com.caltemex.features.navtext.fragments.mvvm.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentNavTextBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.navtext.activities.NavTextActivity;
import com.caltemex.features.navtext.fragments.adapter.NavTextAdapter;
import com.caltemex.features.navtext.fragments.mvvm.viewmodel.NavTextViewModel;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.network.responses.NavTextItemResponse;
import com.caltemex.utils.IRefreshListener;

import java.net.HttpURLConnection;
import java.util.Objects;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.CollapsingToolbarConfigurator;
import net.cyritro.libuniversiacore.Global;

/**
 * Fragment showing navigation text content split into tabs
 */
public class NavTextFragment extends BaseFragment implements IRefreshListener {

    public static final String TAG = "NavTextFragment";
    private NavTextViewModel viewModel;
    private FragmentNavTextBinding binding;
    /**
     * Read once in onCreate from the arguments. title must be non-null, because the toolbar code
     * upper-cases it.
     */
    private String title, keyName, destinyType;
    /**
     * Holds the last parsed content. setupViewPager and loadHeaderImage read from it, so they run
     * only after a successful parse.
     */
    private NavTextItemResponse response;
    /**
     * Created with the no-argument constructor, so its callbacks run on the looper of the thread
     * that creates the fragment.
     */
    private final Handler observeHandler = new Handler();

    /**
     * Copies the item's name, destiny type and key name into arguments, which survive fragment
     * recreation.
     */
    public static NavTextFragment newInstance(BaseItem baseItem) {

        Bundle args = new Bundle();
        NavTextFragment fragment = new NavTextFragment();
        args.putString("title", baseItem.getName());
        args.putString("destinyType", baseItem.getDestinyType());
        args.putString("keyName", baseItem.getKeyName());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            keyName = getArguments().getString("keyName");
            destinyType = getArguments().getString("destinyType");
        }
        logScreenView();
    }

    private void logScreenView() {

        Bundle params = new Bundle();
        params.putString("screenName", "navText");

        logAnalytics(params, "openScreen");
    }

    /**
     * Runs once content has loaded. It applies the item title, fonts and animation mode to the
     * collapsing toolbar, and tints the action bar's back arrow white.
     */
    private void setupToolbar() {

        binding.navTextCollapsingBar.setExpandedTitleColor(Color.WHITE);
        binding.navTextCollapsingBar.setCollapsedTitleTextColor(Color.WHITE);
        CollapsingToolbarConfigurator.setupToolbar(
                getCompatActivity(),
                binding.navTextCollapsingBar,
                binding.navTextAppBar,
                binding.toolbarNavText,
                null,
                title.toUpperCase(),
                70,
                R.font.opensans_bold,
                R.font.opensans_extrabold,
                null,
                true,
                CollapsingToolbarConfigurator.ToolbarAnimationMode.SCALE_MODE);

        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getNavActivity().getTheme());
        assert drawable != null;
        // SRC_ATOP paints white only over the arrow's opaque pixels, so its shape is kept.
        drawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_ATOP));
        getNavActivity().getSupportActionBar().setHomeAsUpIndicator(drawable);

        if (!Global.isDarkModeEnabled(getCompatActivity())) {
            binding.navTextCollapsingBar.setExpandedTitleColor(Color.WHITE);
            binding.navTextCollapsingBar.setCollapsedTitleTextColor(Color.WHITE);
        }
    }

    private void setupActionBar() {
        // The layout's toolbar becomes the activity's action bar. Its own title is hidden and the
        // up arrow is enabled, so the visible title comes from the collapsing bar.
        getCompatActivity().setSupportActionBar(binding.toolbarNavText);
        ActionBar actionBar = getCompatActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(title.toUpperCase());

            Drawable drawable = ResourcesCompat.getDrawable(getNavActivity().getResources(),R.drawable.abc_ic_ab_back_material,getNavActivity().getTheme());
            assert drawable != null;
            drawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_ATOP));
            actionBar.setHomeAsUpIndicator(drawable);
        }
    }

    private void hideActionBarTitle(){
        if(getCompatActivity().getSupportActionBar()!=null)
            getCompatActivity().getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow behaves like the system back button.
        if (item.getItemId() == android.R.id.home) {
            getNavActivity().onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ViewModel comes from the application-wide factory rather than a per-fragment
        // provider.
        viewModel = AppcrueApplication.getAppViewModelFactory().getViewModel(NavTextViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_nav_text, container, false);
        setupActionBar();
        // Observing starts 300 ms later through a Handler; the pending start is cancelled when
        // the view is destroyed.
        observeHandler.postDelayed(this::observeViewModel, 300);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Removing pending callbacks stops observeViewModel from running after the view is gone,
        // when getViewLifecycleOwner would throw.
        observeHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void observeViewModel() {
        // Observers are tied to the view lifecycle owner, so they are removed when the view is
        // destroyed.
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::handleLoading);
        viewModel.getError().observe(getViewLifecycleOwner(), this::handleError);
        loadContent();
    }

    private void handleLoading(@Nullable Boolean isLoading) {
        // Null values are ignored, and nothing is shown while the fragment is not attached to its
        // activity.
        if (isLoading != null && getNavActivity() != null)
            getNavActivity().showLoader(isLoading);
    }

    private void handleError(@Nullable Integer statusCode) {
        if (statusCode != null) {
            // A 401 logs the user out and a 409 restarts the app through the activity. Any other
            // code shows the no-connection panel with this fragment as its retry listener, which
            // leads to onRefreshView.
            if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED)
                getNavActivity().launchLogoutEvent(true);
            else if (statusCode == HttpURLConnection.HTTP_CONFLICT)
                getNavActivity().launchRestartEvent();
            else {
                hideActionBarTitle();
                binding.rlNotFoundLayout.toggleNoConnectionPanel(true, this);
            }
        }
    }

    private void loadContent() {
        // Each call observes the LiveData returned for this request, and handleContent receives
        // every value it emits.
        viewModel.getContentInfo(keyName, destinyType).observe(getViewLifecycleOwner(), this::handleContent);
    }

    private void handleContent(@Nullable String s) {
        // Null values are ignored. Gson returns null for an empty document, so requireNonNull
        // sends that case to the catch block like a parse error. Any exception while building the
        // pager also lands there and shows the not-found panel.
        if (s != null) {
            try {
                Gson gson = new Gson();
                response = gson.fromJson(s, NavTextItemResponse.class);
                Objects.requireNonNull(response);
                binding.rlNotFoundLayout.setVisibility(View.GONE);
                setupViewPager();
                hideActionBarTitle();
            } catch (Exception e) {
                hideActionBarTitle();
                e.printStackTrace();
                binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
                binding.rlNotFoundLayout.toggleNoConnectionPanel(true, this);
            }
        }
    }

    private void setupViewPager() {
        // Pages are added through the activity's fragment manager.
        NavTextAdapter navTextAdapter = new NavTextAdapter(getNavActivity().getSupportFragmentManager());
        navTextAdapter.emptyAdapter();// clear lists but not the objects
        // Builds one tab per content entry: each page gets its entry's text and the response-wide
        // title, and its tab label is the entry title in upper case. For three entries the pager
        // shows three tabs. Entry titles must be non-null here.
        for (int x = 0; x < response.content.size(); x++) {
            NavTextContentFragment fragment = new NavTextContentFragment();
            fragment.setContent(response.content.get(x).text);
            fragment.setTitle(response.title);
            navTextAdapter.addFragment(fragment, response.content.get(x).title.toUpperCase());
        }
        loadHeaderImage();
        // setupWithViewPager creates the tabs from the adapter's page titles, so the adapter must
        // be set on the pager first.
        binding.navTextViewPager.setAdapter(navTextAdapter);
        binding.navTextTabLayout.setupWithViewPager(binding.navTextViewPager);
        // Unselected tab labels use the grey color and the selected one uses white.
        binding.navTextTabLayout.setTabTextColors(Color.parseColor("#ababab"),Color.WHITE);
        setupToolbar();
    }

    private void loadHeaderImage() {
        Context context = getNavActivity().getApplicationContext();
        // Loads response.image into the header view, passing not_found_drawable to the helper as
        // the fallback drawable.
        BitmapsUtils.GlideLoadImage(
                context,
                response.image,
                R.drawable.not_found_drawable,
                binding.navTextImgHeader,
                null,
                null,
                true,
                true,
                null);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private NavTextActivity getNavActivity() {
        // Returns null when the fragment is not attached.
        return ((NavTextActivity) getActivity());
    }

    @Override
    public void onRefreshView(Boolean... params) {
        // A retry from the no-connection panel repeats the content request.
        loadContent();
    }
}
