/*
 * Shows a paginated, scrollable list of events and lets the user search, filter and open an
 * event's details. Results arrive through LiveData from the view model and go to
 * handleEventsResponse or handleError, which switch between the list, the empty layout and the
 * no-connection layout. Scrolling to the end calls onLoadMore, and a search or filter change
 * resets pagination; both paths post a delayed requestEvents. currentBlock, paginationController,
 * searchQuery and the selected id lists form the shared request state read on every request. The
 * view model is created in onCreate before onCreateView observes it, and pending delayed requests
 * are removed in onDestroy.
 */
package net.cyritro.dynsymposium.ui.fragments.events.mvvm.view;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.base.SymBaseFragment;
import net.cyritro.dynsymposium.databinding.SymFragmentEventsListBinding;
import net.cyritro.dynsymposium.di.factories.SymViewModelFactory;
import net.cyritro.dynsymposium.global.models.SymEvent;
import net.cyritro.dynsymposium.global.models.SymEventCategory;
import net.cyritro.dynsymposium.global.models.SymEventType;
import net.cyritro.dynsymposium.network.responses.SymEventDetailsResponse;
import net.cyritro.dynsymposium.network.responses.SymEventsResponse;
import net.cyritro.dynsymposium.network.responses.SymResponseCode;
import net.cyritro.dynsymposium.ui.activities.eventDetails.mvvm.view.SymEventDetailsActivity;
import net.cyritro.dynsymposium.ui.activities.events.mvvm.view.SymEventsActivity;
import net.cyritro.dynsymposium.ui.fragments.events.adapters.SymEventsAdapter;
import net.cyritro.dynsymposium.ui.fragments.events.interfaces.SymISearchListener;
import net.cyritro.dynsymposium.ui.fragments.events.mvvm.viewmodel.SymEventsListViewModel;
import net.cyritro.dynsymposium.utils.navigation.SymNavigationManager;
import net.cyritro.libuniversiacore.InfiniteScrollListener;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PaginationController;
import net.cyritro.libuniversiacore.StringUtils;

public class SymEventsListFragment extends SymBaseFragment implements
        SymEventsAdapter.IEventsClickListener, SymISearchListener, InfiniteScrollListener.OnLoadMoreListener {

    public static SymEventsListFragment newInstance() { return new SymEventsListFragment(); }


    public final String TAG = SymEventsListFragment.class.getSimpleName();

    // ViewBinding
    private SymFragmentEventsListBinding binding;
    private SymEventsAdapter eventsAdapter; // RecyclerView Adapter


    // View model & injection
    @Inject
    SymViewModelFactory viewModelFactory;
    private SymEventsListViewModel mViewModel;
    /**
     * Next block to request. It starts at 1, and each appended response calls setBlock with the
     * current value and then increments it, so after the first page arrives it holds 2 and the
     * next requestEvents asks for block 2.
     */
    private int currentBlock = 1;
    // Pagination starting at the first block with 6 items per page
    private PaginationController paginationController = new PaginationController(currentBlock, 6);


    // Infinite scroll component
    private InfiniteScrollListener infiniteScrollListener;

    // Handler for delayed event requests
    private final Handler requestHandler = new Handler(Looper.getMainLooper());


    // Search query and selected filters
    private String searchQuery = null;
    /**
     * Holds ids rather than display names; the ids are looked up from eventCategories and
     * eventTypes when the selection changes.
     */
    private List<String> selectedCategoryIds = new ArrayList<>();
    private List<String> selectedTypeIds = new ArrayList<>();


    /**
     * Filter options taken from the first response that carries them; these lists translate the
     * names selected in the host activity into ids.
     */
    private List<SymEventCategory> eventCategories;
    private List<SymEventType> eventTypes;


    /**
     * Injection is skipped when the component is null, leaving viewModelFactory unset.
     */
    public SymEventsListFragment() {
        if (Symposium.getSymposiumComponent() != null) {
            Symposium.getSymposiumComponent().injectDeps(this);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        //Initialize the filter lists
        eventCategories = new ArrayList<>();
        eventTypes = new ArrayList<>();


        // Create view model (with injectable repository)
        mViewModel = new ViewModelProvider(this, viewModelFactory).get(SymEventsListViewModel.class);

        // Runs once per fragment creation, before onCreateView attaches any observer.
        mViewModel.reset();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Initialize binding
        binding = DataBindingUtil.inflate(inflater, R.layout.sym_fragment_events_list, container, false);

        // The views and the RecyclerView are set up before observing because the observers'
        // handlers use the adapter and the scroll listener.
        setupViews();
        setupRecyclerView();
        observeViewModel();

        return binding.getRoot();
    }


    /**
     * Set up views and listeners
     */
    private void setupViews() {

        Symposium symposium = Symposium.getInstance(getContext());

        // Control for no internet
        binding.ivNotConnection.setBackgroundResource(R.drawable.img_no_internet);
        binding.tvTitleNoConnection.setTextColor(getResources().getColor(symposium.getColourRes().getColorPrimaryDark()));
        binding.ivRetry.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(symposium.getColourRes().getColorPrimary())));
        binding.ivRetry.setBackgroundResource(R.drawable.ic_retry);
        binding.tvSubitleNoConnection.setTextColor(getResources().getColor(symposium.getColourRes().getColorPrimary()));

        binding.tvTitleNoData.setTextColor(getResources().getColor(symposium.getColourRes().getColorPrimary()));

        // Binding listener
        binding.lltapToRetry.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                reloadEvents();
            }
        });

    }



    /**
     * Set up Recyclerview Adapter
     */
    private void setupRecyclerView() {
        //Infinite scroll
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        infiniteScrollListener = new InfiniteScrollListener(mLayoutManager, this);
        infiniteScrollListener.setLoaded();


        // Initialize dataset
        binding.rvNextEventsItems.setLayoutManager(mLayoutManager);
        binding.rvNextEventsItems.addOnScrollListener(infiniteScrollListener);

        // Initialize adapter
        eventsAdapter = new SymEventsAdapter(getActivity(), this);
        binding.rvNextEventsItems.setAdapter(eventsAdapter);
    }


    /**
     * Append data to result list from response data
     * @param response
     */
    private void appendEvents(SymEventsResponse response) {

        //Hide not found layout
        showEventsList();

        //Set the current block in pagination and increment the block number
        paginationController.setBlock(currentBlock++);

        //Add events to the adapter
        eventsAdapter.addEvents(response.events);
        infiniteScrollListener.setLoaded();
        infiniteScrollListener.setTotalItems(response.total);
    }


    /**
     * Request events
     */
    private void requestEvents() {

        // Set loading flag to true and scroll to the last position
        setLoadingFlag(true);
        // Scrolls to the last item, which is the loading placeholder when onLoadMore added one.
        binding.rvNextEventsItems.scrollToPosition(eventsAdapter.getItemCount() - 1);
        // The block is set from currentBlock right before the request, so after a reset the
        // request starts again from the restarted block.
        paginationController.setBlock(currentBlock);

        // Call refresh from ViewModel
        mViewModel.getEvents(paginationController, searchQuery, null, selectedTypeIds, selectedCategoryIds);

    }



    /**
     * Observes live results on view model
     */
    private void observeViewModel() {

        // Set listener on events list data in view model
        mViewModel.getEvents(paginationController, searchQuery, null, selectedTypeIds, selectedCategoryIds).observe(getViewLifecycleOwner(), eventsResponse -> handleEventsResponse(eventsResponse));

        // Set listener on events loading status in view model
        mViewModel.getLoading().observe(getViewLifecycleOwner(), isLoading -> showLoader(isLoading));

        // Set listener on error which occurs on reading events
        mViewModel.getError().observe(getViewLifecycleOwner(), errorCode -> handleError(errorCode));

    }


    /**
     * Chooses a layout from the response: non-empty events are appended, an empty list shows the
     * empty state, and a null response or null events show the no-connection state.
     */
    private void handleEventsResponse(SymEventsResponse response){
        showLoader(false);
        setLoadingFlag(false);
        // Removes the null placeholder that onLoadMore appends, before any new items are added.
        eventsAdapter.removeNull();

        // Manage no internet or empty list responses
        if (response != null && response.events != null && response.events.size() > 0) {
            appendEvents(response);

        } else if (response != null && response.events != null){
            showEmptyState();

        } else {
            showNoConnectionState();
        }


        // Update filters when the response brings categories or types
        if (response != null && ((response.eventCategories != null && response.eventCategories.size() > 0) || (response.eventTypes != null && response.eventTypes.size() > 0))) {
            // Runs only when the response carries at least one category or type, so a response
            // with neither leaves the filters untouched.
            updateFilters(response);
        }

    }



    /**
     * Null codes are ignored. Otherwise loading is stopped and the placeholder removed, and the
     * layout shown depends on the code and on whether any items are already listed.
     */
    private void handleError(Integer errorCode){

        if (errorCode != null) {
            Log.e(TAG, String.format("Error %d: %s", errorCode, SymResponseCode.getErrorMessage(getContext(), errorCode)));

            showLoader(false);
            setLoadingFlag(false);
            eventsAdapter.removeNull();
            infiniteScrollListener.setLoaded();

            // -1 means the request failed without a response
            if (errorCode == -1) {
                // With no items, the full no-connection layout replaces the list; with items
                // already shown, the list stays and only a toast appears.
                if (eventsAdapter.getItemCount() == 0) {
                    showNoConnectionState();
                } else {
                    showNoInternetToast();
                }

            } else {
                // Any other code shows the empty state only when nothing is listed; an existing
                // list stays visible.
                if (eventsAdapter.getItemCount() == 0) {
                    showEmptyState();
                }
            }
        }
    }


    /**
     * Updates values for categories and types on activity filters
     */
    private void updateFilters(SymEventsResponse response) {

        // Each list is filled once. A later response does not replace a non-empty list, so the
        // filter options stay those of the first response that had them.
        if (eventCategories == null || eventCategories.size() == 0) {
            eventCategories = response.eventCategories;
        }

        if (eventTypes == null || eventTypes.size() == 0) {
            eventTypes = response.eventTypes;
        }

        // Filters are passed to the host only when it is a SymEventsActivity; any other host never
        // receives them.
        if (getActivity() instanceof SymEventsActivity) {
            ((SymEventsActivity) getActivity()).setFilters(eventCategories, eventTypes);
        }
    }



    /**
     * Reset pagination
     */
    private void resetPagination() {
        // After the restart, currentBlock is read back from the pagination so the next request
        // starts from the restarted block; removing all items lets the empty and no-connection
        // checks see a count of 0.
        paginationController.withRestart(true);
        currentBlock = paginationController.getPagination().getBlock();
        eventsAdapter.removesAll();
    }

    /**
     * Shows the list area and loader at once, then runs requestEvents after 500 ms on the main
     * thread.
     */
    private void reloadEvents(){
        showEventsList();
        showLoader(true);

        // The delay lets the loader appear before the request; the posted task is cancelled in
        // onDestroy.
        requestHandler.postDelayed(() -> requestEvents(), 500);
    }


    /**
     * Shows empty data layout
     */
    private void showEmptyState() {
        binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
        binding.rlNoData.setVisibility(View.VISIBLE);
        binding.rlNoConnection.setVisibility(View.GONE);

        binding.rvNextEventsItems.setVisibility(View.GONE);
    }


    /**
     * Shows no internet connection layout
     */
    private void showNoConnectionState() {
        binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
        binding.rlNoConnection.setVisibility(View.VISIBLE);
        binding.rlNoData.setVisibility(View.GONE);

        binding.rvNextEventsItems.setVisibility(View.GONE);
    }


    /**
     * Shows toast to indicate that there is no internet connection
     */
    private void showNoInternetToast() {
        SymNavigationManager.getInstance(getActivity()).showCustomToast(getCompatActivity(), getResources().getString(net.cyritro.uja.R.string.NO_INTERNET_TITLE), Toast.LENGTH_LONG);
    }


    /**
     * Shows events list
     */
    private void showEventsList() {
        binding.rlNotFoundLayout.setVisibility(View.GONE);
        binding.rvNextEventsItems.setVisibility((View.VISIBLE));
    }



    //////////////////////////////////////////////////////////////
    //  Override
    //////////////////////////////////////////////////////////////

    /**
     * Click on item to open event details
     * @param event
     */
    @Override
    public void onClickEvent(SymEvent event) {

        // Taps are ignored while a page is loading, and also when allowClick returns false.
        if (allowClick() && !isFlagLoadingState()){

            // Get details on view model and open details when they are received
            mViewModel.getEventDetails(String.valueOf(event.id)).observe(getViewLifecycleOwner(), response -> openEventDetails(response));

        }
    }


    /**
     * Open event details in a new activity
     * @param detailsResponse
     */
    private void openEventDetails(SymEventDetailsResponse detailsResponse) {
        // A null response or an empty events list opens nothing; otherwise only the first event is
        // passed to the details screen under the key "event".
        if (detailsResponse != null && detailsResponse.events.size() > 0) {

            Bundle arguments = new Bundle();
            arguments.putSerializable("event", detailsResponse.events.get(0));
            SymNavigationManager.getInstance(getActivity()).navigateToActivity(getCompatActivity(), SymEventDetailsActivity.class, arguments);
        }
    }


    /**
     * Listener of scroll down to load more events
     */
    @Override
    public void onLoadMore() {

        setLoadingFlag(true);

        // The null placeholder is added only when items exist, so an empty list gets no loading
        // row.
        if (eventsAdapter.getItemCount() != 0){
            eventsAdapter.addNullData();
        }

        binding.rvNextEventsItems.scrollToPosition(eventsAdapter.getItemCount() - 1);
        // Uses a 1000 ms delay, longer than the 500 ms used by reloadEvents.
        requestHandler.postDelayed(() -> requestEvents(), 1000);
    }


    /**
     * Sets events loading flag to block click on items
     * @param loadingFlag
     */
    private void setLoadingFlag(Boolean loadingFlag) {
        setFlagLoadingState(loadingFlag);
    }


    /**
     * Search events by query
     * @param query
     */
    @Override
    public void onSearch(String query) {

        // Accepts an empty query, which clears the search, or one of at least 3 characters: "abc"
        // searches, while "ab" only shows a help toast and keeps the previous query.
        if (query.length() == 0 || query.length() >= 3 ){

            // An empty query is stored as null, so the request carries no search term.
            searchQuery = StringUtils.isEmptyOrNull(query) ? null : query;

            binding.rlNoData.setVisibility(View.VISIBLE);
            // The empty-state title depends on whether a search term is active.
            binding.tvTitleNoData.setText(!StringUtils.isEmptyOrNull(searchQuery) ? getString(net.cyritro.uja.R.string.SYMP2_NO_RESULTS) : getString(net.cyritro.uja.R.string.SYMP2_NO_EVENTS));

            resetPagination();
            reloadEvents();

        } else {
            SymNavigationManager.getInstance(getActivity()).showCustomToast(getCompatActivity(), getString(net.cyritro.uja.R.string.SYMP2_HELP), 1500);
        }

    }

    @Override
    public void onChangeCategoriesSelected(List<String> selectedCategories) {
        // Selected names are matched against the stored categories; names with no matching
        // category are dropped, and before any filters arrive no ids are collected.
        selectedCategoryIds.clear();
        for (SymEventCategory category : eventCategories) {
            if (selectedCategories.contains(category.name)) {
                selectedCategoryIds.add(category.id);
            }
        }

        resetPagination();
        reloadEvents();
    }

    @Override
    public void onChangeTypesSelected(List<String> selectedTypes) {
        selectedTypeIds.clear();
        for (SymEventType type : eventTypes) {
            if (selectedTypes.contains(type.name)) {
                // Type ids are converted with String.valueOf, while category ids are added as they
                // are.
                selectedTypeIds.add(String.valueOf(type.id));
            }
        }

        resetPagination();
        reloadEvents();
    }

    @Override
    public void onAllItemsLoaded() {
        // Nothing to do
    }



    /**
     * Releases fragment resources and pointers to listener
     */
    private void releaseResources() {

        if (binding != null) {
            if (binding.rvNextEventsItems.getAdapter() != null) {
                ((SymEventsAdapter) binding.rvNextEventsItems.getAdapter()).removesAll();
                binding.rvNextEventsItems.setAdapter(null);
            }
        }

        // Drops the filter lists and the view model reference so the fragment no longer holds them
        // after destruction.
        eventCategories = null;
        eventTypes = null;

        mViewModel = null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pending delayed requests are removed before resources are released, so none runs against
        // the cleared adapter or the null view model.
        requestHandler.removeCallbacksAndMessages(null);
        releaseResources();
    }

}
