/*
 * Shows the list of forms behind one menu entry. newInstance packs the entry's title, destinyType
 * and keyName into arguments, and onCreate reads them back and logs a screen-open analytics event.
 * onCreateView sets up the toolbar and header, then starts observing the view model after a short
 * delay. The loading and error streams drive the activity's loader, logout or restart events, or a
 * no-connection panel. The content stream arrives as JSON, is parsed into a FormItemResponse and
 * is fed to FormItemsAdapter. A tapped entry pushes a custom or detail form screen onto the
 * activity's back stack, and a refresh requests the content again.
 */
package com.caltemex.features.form.fragments.general.mvvm.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentFormBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.form.activities.FormActivity;
import com.caltemex.features.form.fragments.custom.view.FormCustomFragment;
import com.caltemex.features.form.fragments.detail.mvvm.view.FormDetailFragment;
import com.caltemex.features.form.fragments.general.FormItemsAdapter;
import com.caltemex.features.form.fragments.general.IFormItemClickListener;
import com.caltemex.features.form.fragments.general.mvvm.viewmodel.FormFragmentViewModel;
import com.caltemex.global.models.Content;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.network.responses.FormItemResponse;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.global.Analytics;

import java.net.HttpURLConnection;
import java.util.Objects;

import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class FormFragment extends BaseFragment implements IFormItemClickListener, IRefreshListener {

    public static final String TAG = "FormFragment";

    private FragmentFormBinding binding;
    private FormFragmentViewModel viewModel;
    private String title;
    private FormItemResponse response;
    private String keyName, destinyType;

    /**
     * Argument keys written here must match the ones read back in onCreate. The entry's name
     * becomes both the toolbar title and the header title.
     */
    public static FormFragment newInstance(BaseItem baseItem) {
        FormFragment fragment = new FormFragment();
        Bundle args = new Bundle();
        args.putString("title", baseItem.getName());
        args.putString("destinyType", baseItem.getDestinyType());
        args.putString("keyName", baseItem.getKeyName());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = AppcrueApplication.getAppViewModelFactory().getViewModel(FormFragmentViewModel.class);

        // Without arguments the three fields stay null and are passed on as such to the toolbar,
        // the header and the content request.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            keyName = getArguments().getString("keyName");
            destinyType = getArguments().getString("destinyType");
        }

        trackScreenOpened();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_form, container, false);
        setupViews();

        // Observation starts 300 ms after the view is created and is skipped if the view is gone
        // by then, since getViewLifecycleOwner needs a live view.
        new Handler().postDelayed(() -> {
            if (getView() != null) {
                observeViewModel();
            }
        }, 300);
        return binding.getRoot();
    }

    private void trackScreenOpened() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "formsList");
        Analytics.getInstance(getActivity()).logEvent("openScreen", bundle, "Produccion");
    }

    private void setupToolbar() {
        // The toolbar must be installed as the support action bar before getSupportActionBar can
        // return it for configuration.
        getCompatActivity().setSupportActionBar(binding.tbToolbar);

        ActionBar actionBar = getCompatActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(title);

            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getFormActivity().getTheme());
            assert upArrow != null;
            // The standard back arrow is tinted with the app's primary colour; SRC_ATOP keeps the
            // arrow's shape and replaces its colour.
            upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getResources().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            getCompatActivity().getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }

        // Title text is white in dark mode and black otherwise.
        if (Global.isDarkModeEnabled(getFormActivity())) {
            binding.tbToolbar.setTitleTextColor(Color.WHITE);
        } else {
            binding.tbToolbar.setTitleTextColor(Color.BLACK);
        }

        binding.tbToolbar.setNavigationOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                getFormActivity().onBackPressed();
            }
        });
    }

    private void setupAdapter() {
        // The list is hidden and its old adapter dropped, then a new adapter is built on the
        // current response and the list fades in over 500 ms. Clearing the animator listener keeps
        // a listener from an earlier animation from running.
        binding.rvFormItems.setAlpha(0);
        binding.rvFormItems.setAdapter(null);
        binding.rvFormItems.setAdapter(new FormItemsAdapter(response, FormFragment.this));
        binding.rvFormItems.setLayoutManager(new LinearLayoutManager(getFormActivity()));
        binding.rvFormItems.animate().alpha(1).setDuration(500).setListener(null);
    }

    private void setupViews() {
        setupToolbar();
        setupTitle();
    }

    private void setupTitle() {
        binding.txtFormTitle.setText(title);
    }

    private void observeViewModel() {
        // Both observers are tied to the view's lifecycle, so they stop when the view is
        // destroyed.
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::showLoading);
        viewModel.getError().observe(getViewLifecycleOwner(), this::handleError);

        loadContentInfo();
    }

    private void showLoading(Boolean visible) {
        if (visible != null && getFormActivity() != null) {
            getFormActivity().showLoader(visible);
        }
    }

    /**
     * A 401 code triggers a logout event and 409 a restart event. Any other code shows the
     * no-connection panel, which gets this fragment as its refresh listener so that a retry
     * reaches onRefreshView.
     */
    private void handleError(Integer errorResponseCode) {
        if (errorResponseCode != null) {
            if (errorResponseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                getFormActivity().launchLogoutEvent(true);
            } else if (errorResponseCode == HttpURLConnection.HTTP_CONFLICT) {
                getFormActivity().launchRestartEvent();
            } else {
                binding.rlNotFoundLayout.toggleNoConnectionPanel(true, FormFragment.this);
            }
        }
    }

    private void loadContentInfo() {
        viewModel.getContentInfo(keyName, destinyType).observe(getViewLifecycleOwner(), this::handleContentInfo);
    }

    /**
     * The JSON is parsed into a FormItemResponse. A null parse result fails at once, and a
     * response whose content is null shows the no-data panel.
     */
    private void handleContentInfo(String contentInfo) {
        if (contentInfo != null) {
            response = Objects.requireNonNull(new Gson().fromJson(contentInfo, FormItemResponse.class));

            // An empty list is handled like null content; a non-empty list hides the panel and
            // rebuilds the adapter.
            if (response.content != null && response.content.size() > 0) {
                binding.rlNotFoundLayout.setVisibility(View.GONE);
                setupAdapter();
            } else {
                binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
                binding.rlNotFoundLayout.toggleNoDataPanel(true);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClickFormItem(Content formItem) {
        BaseFragment formFragment;

        // Entries carrying at least one field open the custom form screen; null or empty fields
        // open the detail screen.
        if (formItem.fields != null && formItem.fields.size() > 0) {
            formFragment = new FormCustomFragment(formItem);

        } else {
            formFragment = new FormDetailFragment(formItem);
        }

        // The new screen is added over this list rather than replacing it and is pushed on the
        // back stack, so back returns to the list. Allowing state loss lets the commit run even
        // after the activity has saved its state.
        getFormActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.animator.slide_from_right, R.animator.slide_to_left, R.animator.slide_from_left, R.animator.slide_to_right)
                .add(R.id.formContainer, formFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    private FormActivity getFormActivity() {
        // Returns null when the fragment is not attached to an activity.
        return ((FormActivity) getActivity());
    }

    @Override
    public void onRefreshView(Boolean... refresh) {
        loadContentInfo();
    }
}
