/*
 * Shows a paged, infinitely scrolling list of attendances and opens a details screen when one is
 * tapped. Data comes from a view model scoped to the activity: observeViewModel attaches observers
 * for responses, loading and errors. Later pages are requested by setting the page as the block of
 * the shared PaginationController and calling the view model again. Scrolling near the end
 * triggers onLoadMore, which adds a placeholder row and posts loadPage; each response removes the
 * placeholder, appends its items and advances the page. Empty or failed results switch to a
 * no-data or no-connection layout, whose retry control reloads the current page.
 */
package net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.view;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import javax.inject.Inject;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.base.SymBaseFragment;
import net.cyritro.dynsymposium.databinding.SymFragmentAttendancesListBinding;
import net.cyritro.dynsymposium.di.factories.SymViewModelFactory;
import net.cyritro.dynsymposium.global.models.SymAttendance;
import net.cyritro.dynsymposium.network.responses.SymAttendanceDetailsResponse;
import net.cyritro.dynsymposium.network.responses.SymAttendancesResponse;
import net.cyritro.dynsymposium.network.responses.SymResponseCode;
import net.cyritro.dynsymposium.ui.activities.attendance.mvvm.view.SymAttendanceActivity;
import net.cyritro.dynsymposium.ui.fragments.attendances.adapters.SymAttendancesAdapter;
import net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.viewmodel.SymAttendancesListViewModel;
import net.cyritro.dynsymposium.utils.navigation.SymNavigationManager;
import net.cyritro.libuniversiacore.InfiniteScrollListener;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PaginationController;

/**
 * A simple {@link SymBaseFragment} subclass.
 * Use the {@link SymAttendancesListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SymAttendancesListFragment extends SymBaseFragment implements
        SymAttendancesAdapter.IAttendancesClickListener,
        InfiniteScrollListener.OnLoadMoreListener {

    public final static String TAG = SymAttendancesListFragment.class.getSimpleName();

    /**
     * Next page to request, starting at 1. It advances only after a non-empty response, so a
     * failed or empty load is requested again with the same page.
     */
    private int page = 1;
    /**
     * The attendance from the last tap, read when its details arrive to supply its creation
     * timestamp.
     */
    private SymAttendance selectedAttendance;
    /**
     * Passed to the view model on every request; loadPage sets its block from page before each
     * load.
     */
    private PaginationController paginationController = new PaginationController(1, 6);
    private SymAttendancesAdapter attendancesAdapter;

    private SymFragmentAttendancesListBinding binding;
    private InfiniteScrollListener scrollListener;
    private SymAttendancesListViewModel viewModel;

    // ViewModel initialization
    @Inject
    SymViewModelFactory viewModelFactory;

    public SymAttendancesListFragment() {
        // Required empty public constructor
        if (Symposium.getSymposiumComponent() != null) {
            // Injection happens only when the component exists; otherwise viewModelFactory stays
            // null.
            Symposium.getSymposiumComponent().injectDeps(this);
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SymAttendancesListFragment.
     */
    public static SymAttendancesListFragment newInstance() {
        return new SymAttendancesListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the activity's ViewModelStore, so the view model is shared with other users of that
        // store and outlives this fragment's view.
        viewModel = new ViewModelProvider(requireActivity().getViewModelStore(), viewModelFactory)
                .get(SymAttendancesListViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(
                inflater, R.layout.sym_fragment_attendances_list, container, false);

        // The observer handlers use the adapter, the scroll listener and the state views, so those
        // are set up before observeViewModel runs.
        setupRecyclerView();
        setupNoConnectionViews();
        observeViewModel();

        return binding.getRoot();
    }

    /**
     * Setup the views for No Connection state (theme dependent)
     */
    private void setupNoConnectionViews() {

        Symposium symposium = Symposium.getInstance(getContext());

        binding.ivNotConnection.setBackgroundResource(R.drawable.img_no_internet);
        binding.tvTitleNoConnection.setTextColor(getResources().getColor(symposium.getColourRes().getColorPrimaryDark()));
        binding.ivRetry.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(symposium.getColourRes().getColorPrimary())));
        binding.ivRetry.setBackgroundResource(R.drawable.ic_retry);
        binding.tvSubitleNoConnection.setTextColor(getResources().getColor(symposium.getColourRes().getColorPrimary()));
        binding.tvTitleNoData.setTextColor(getResources().getColor(symposium.getColourRes().getColorPrimary()));

        binding.lltapToRetry.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                retryLoading();
            }
        });
    }

    private void setupRecyclerView() {

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());

        scrollListener = new InfiniteScrollListener(llm, this);
        scrollListener.setLoaded();

        binding.rvAttendancesItems.setLayoutManager(llm);
        binding.rvAttendancesItems.addOnScrollListener(scrollListener);

        attendancesAdapter = new SymAttendancesAdapter(getContext(), this);
        binding.rvAttendancesItems.setAdapter(attendancesAdapter);
    }

    private void showAttendances(SymAttendancesResponse attendancesResponse) {
        showListState();
        // Records the page just received as the block, then increments it: after page 1 arrives,
        // the block is 1 and page becomes 2 for the next loadPage.
        paginationController.setBlock(page++);
        attendancesAdapter.addAttendances(attendancesResponse.attendances);
        // Resets the scroll listener after each page and passes it the total reported by the
        // response.
        scrollListener.setLoaded();
        scrollListener.setTotalItems(attendancesResponse.total);
    }

    /**
     * Load the current page of Attendances.
     */
    private void loadPage() {
        setLoadingState(true);
        // Scrolls to the last row, which after onLoadMore is the placeholder; with an empty
        // adapter the position is -1.
        binding.rvAttendancesItems.scrollToPosition(attendancesAdapter.getItemCount() - 1);
        paginationController.setBlock(page);
        // The returned LiveData is ignored here; handleAttendancesResponse is reached only through
        // the observer registered in observeViewModel.
        viewModel.getAttendances(paginationController);
    }

    // Viewmodel
    private void observeViewModel() {

        // Observers are bound to the view lifecycle, so they go away with the view and are
        // registered again on the next onCreateView.
        viewModel.getAttendances(paginationController).observe(getViewLifecycleOwner(), this::handleAttendancesResponse);
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::showLoader);
        viewModel.getError().observe(getViewLifecycleOwner(), this::showError);
    }

    private void handleAttendancesResponse(SymAttendancesResponse attendancesResponse) {
        showLoader(false);
        setLoadingState(false);
        // Drops any placeholder row that onLoadMore added before new items are appended or an
        // empty state is shown.
        attendancesAdapter.removeNull();

        // There are three outcomes: items present are appended, a response with an empty list
        // shows no-data, and a null response or null list shows no-connection. Only the first case
        // advances page.
        if (attendancesResponse != null && attendancesResponse.attendances != null && attendancesResponse.attendances.size() > 0) {
            showAttendances(attendancesResponse);
        } else {
            if (attendancesResponse != null && attendancesResponse.attendances != null) {
                showNoDataState();
            } else {
                showNoConnectionState();
            }
        }
    }

    private void showError(Integer errorCode) {
        // A null error value carries nothing to report and is skipped.
        if (errorCode == null) {
            return;
        }
        // Error handling
        Log.e(TAG, String.format("Error %d: %s", errorCode , SymResponseCode.getErrorMessage(getContext(), errorCode)));

        showLoader(false);
        setLoadingState(false);

        attendancesAdapter.removeNull();
        scrollListener.setLoaded();

        // -1 means the request got no HTTP response. With an empty list the no-connection layout
        // replaces it; with items loaded they stay visible and only a toast is shown.
        if (errorCode.intValue() == -1) {
            if ((attendancesAdapter.getItemCount() == 0)) {
                showNoConnectionState();
            } else {
                SymNavigationManager.getInstance(getActivity())
                        .showCustomToast(getCompatActivity(),
                                getResources().getString(net.cyritro.uja.R.string.NO_INTERNET_TITLE),
                                Toast.LENGTH_LONG);
            }
        } else {
            // Other codes change the screen only when nothing is loaded; with items present the
            // error is only logged.
            if ((attendancesAdapter.getItemCount() == 0)) {
                showNoDataState();
            }
        }
    }

    /**
     * Retry the last failed attendances request.
     */
    private void retryLoading() {
        // loadPage requests the current block again after half a second once the list state is
        // visible.
        showListState();
        showLoader(true);
        // Handler() binds to the calling thread's looper, here the main thread, so loadPage runs
        // on the UI thread.
        new Handler().postDelayed(this::loadPage, 500L);
    }

    private void showNoDataState() {
        binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
        binding.rlNoData.setVisibility(View.VISIBLE);
        binding.rlNoConnection.setVisibility(View.GONE);
        binding.rvAttendancesItems.setVisibility(View.GONE);
    }

    private void showNoConnectionState() {
        binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
        binding.rlNoConnection.setVisibility(View.VISIBLE);
        binding.rlNoData.setVisibility(View.GONE);
        binding.rvAttendancesItems.setVisibility(View.GONE);
    }

    private void showListState() {
        // Hides only the outer empty-state container; the inner no-data and no-connection views
        // keep their visibility until a state method sets them again.
        binding.rlNotFoundLayout.setVisibility(View.GONE);
        binding.rvAttendancesItems.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClickAttendance(SymAttendance attendance) {
        this.selectedAttendance = attendance;
        // The id is sent as text, and the details are handled in showAttendanceDetails once the
        // observed value arrives.
        viewModel.getAttendanceDetails(String.valueOf(attendance.id))
                .observe(getViewLifecycleOwner(), this::showAttendanceDetails);
    }

    private void showAttendanceDetails(SymAttendanceDetailsResponse attendanceResponse) {
        // Null details are ignored, so no screen opens for that tap.
        if (attendanceResponse != null) {
            Bundle params = new Bundle();
            params.putSerializable("attendance", attendanceResponse);
            // The creation timestamp comes from the list item stored in onClickAttendance, not
            // from the details response.
            params.putInt("attendance_created", selectedAttendance.createdTimestamp);
            SymNavigationManager.getInstance(getActivity()).navigateToActivity(getCompatActivity(), SymAttendanceActivity.class, params);
        }
    }

    @Override
    public void onLoadMore() {
        setLoadingState(true);

        // No placeholder is added while the list is empty, so a load with no items shows no
        // loading row.
        if (attendancesAdapter.getItemCount() != 0) {
            attendancesAdapter.addNullData();
        }

        binding.rvAttendancesItems.scrollToPosition(attendancesAdapter.getItemCount() - 1);

        // loadPage runs one second later on the main thread and requests the block for the current
        // page.
        new Handler().postDelayed(this::loadPage, 1000L);
    }

    @Override
    public void onAllItemsLoaded() { }

    private void setLoadingState(boolean state) {
        // Forwards to the base fragment's flag, which is set true when a load starts and false
        // when a response or error arrives.
        setFlagLoadingState(state);
    }
}
