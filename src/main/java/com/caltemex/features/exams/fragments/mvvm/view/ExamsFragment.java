/*
 * Shows the user's exams in a vertical list fed by ExamsViewModel LiveData. onCreateView inflates
 * the layout and sets up the toolbar. After a 300 ms delay it subscribes to loading, error and
 * exam data, and that subscription starts the request. Errors route to logout, restart or the
 * no-connection panel; data either fills the list or shows the no-data panel. A retry from the
 * panel comes back through onRefreshView and requests the exams again.
 */
package com.caltemex.features.exams.fragments.mvvm.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentExamsBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.exams.activities.ExamsActivity;
import com.caltemex.features.exams.fragments.adapters.ExamsAdapter;
import com.caltemex.features.exams.fragments.mvvm.viewmodel.ExamsViewModel;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.network.responses.ExamsResponse;
import com.caltemex.utils.IRefreshListener;
import java.net.HttpURLConnection;

/**
 * Lists the user's exams; a 401 logs out, a 409 restarts, other errors show the no-connection
 * panel with a retry.
 */
public class ExamsFragment extends BaseFragment implements IRefreshListener {
    public static final String TAG = "ExamsFragment";

    private FragmentExamsBinding binding;
    private ExamsViewModel viewModel;

    public ExamsFragment() {
    }

    public static ExamsFragment newInstance() {
        return new ExamsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = AppcrueApplication.getAppViewModelFactory().getViewModel(ExamsViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_exams, container, false);
        setupToolbar();
        binding.rvExams.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Handler() binds to the main looper here; the delay defers observation and the network
        // request until after the view has been returned.
        new Handler().postDelayed(this::observeViewModel, 300);
        return binding.getRoot();
    }

    private void setupToolbar() {
        getCompatActivity().setSupportActionBar(binding.tbToolbar);
        ActionBar actionBar = getCompatActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title comes from the BaseItem the hosting activity received in its intent;
            // without it the toolbar keeps its default title.
            BaseItem item = getActivity().getIntent().getParcelableExtra(ExamsActivity.BASE_INFO_ITEM);
            if (item != null)
                actionBar.setTitle(item.getName());
        }
        binding.tbToolbar.setNavigationOnClickListener(v -> getCompatActivity().onBackPressed());
    }

    private void observeViewModel() {
        // The delayed post can run after the view is destroyed, and getViewLifecycleOwner would
        // throw then, so nothing is observed.
        if (getView() == null)
            return;
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::showLoading);
        viewModel.getError().observe(getViewLifecycleOwner(), this::handleError);
        loadExams();
    }

    private void loadExams() {
        // Each call makes the view model start a new request; the results arrive through the same
        // LiveData.
        viewModel.getExams().observe(getViewLifecycleOwner(), this::showExams);
    }

    private void showLoading(Boolean loading) {
        if (loading != null && getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).showLoader(loading);
    }

    private void handleError(Integer code) {
        if (code == null)
            return;
        if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            ((BaseActivity) getActivity()).launchLogoutEvent(true);
        } else if (code == HttpURLConnection.HTTP_CONFLICT) {
            ((BaseActivity) getActivity()).launchRestartEvent();
        } else {
            // Reached for -1 (no reply) and any other status; the panel's retry calls
            // onRefreshView on this fragment.
            binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
            binding.rlNotFoundLayout.toggleNoConnectionPanel(true, this);
        }
    }

    private void showExams(ExamsResponse response) {
        // A null response, a null list and an empty list all show the no-data panel instead of an
        // empty list.
        if (response != null && response.getListExams() != null && !response.getListExams().isEmpty()) {
            binding.rlNotFoundLayout.setVisibility(View.GONE);
            binding.rvExams.setAdapter(new ExamsAdapter(getActivity(), response.getListExams(), null));
        } else {
            binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
            binding.rlNotFoundLayout.toggleNoDataPanel(true);
        }
    }

    @Override
    public void onRefreshView(Boolean... refreshing) {
        loadExams();
    }
}
