/*
 * Shows a paged list of events with category chips for filtering, loading pages of nine through
 * EventsRepository. onCreateView sets up the toolbar and list and calls onLoadMore, which shows a
 * loader and, after 500 ms, has fetchEvents request the next page. The repository listener hands
 * data to handleEventsResponse and bindEvents, which append items and stop paging once no next
 * page exists. Changing the selected chips rebuilds the category filter, resets paging and reloads
 * from the first page. The loadingItems flag and the activity's loading flag keep chip changes and
 * event taps from starting new work while a load is running.
 */
package com.caltemex.features.events.fragments.mvvm.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltemex.R;
import com.caltemex.databinding.FragmentEventsBinding;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.events.activities.view.EventsActivity;
import com.caltemex.features.events.activities.view.EventsDetailActivity;
import com.caltemex.features.events.fragments.adapters.EventsAllAdapter;
import com.caltemex.features.events.fragments.listeners.EventClickListener;
import com.caltemex.features.events.fragments.mvvm.repository.EventsRepository;
import com.caltemex.global.models.CalendarEvent;
import com.caltemex.network.responses.EventCategory;
import com.caltemex.network.responses.EventsResponse;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.navigation.NavigationManager;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import net.cyritro.libuniversiacore.ChipView;
import net.cyritro.libuniversiacore.ChipViewGroup;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.InfiniteScrollListener;
import net.cyritro.libuniversiacore.PaginationController;
import net.cyritro.libuniversiacore.StringUtils;

public class EventsListFragment extends BaseFragment implements EventClickListener, IRefreshListener, InfiniteScrollListener.OnLoadMoreListener {
    public static final String TAG = "EventsListFragment";

	private FragmentEventsBinding binding;
	private EventsAllAdapter adapter;

	/**
	 * Last page received; bindEvents reads its events, next-page marker and categories from it.
	 */
	private EventsResponse eventsResponse;
	/**
	 * Starts empty so the first response builds the chips; once filled, later pages do not rebuild
	 * them.
	 */
	private List<EventCategory> categories = new ArrayList<>();

	/**
	 * Pipe-joined names of the selected chips; null until the selection first changes and empty
	 * when no chip is selected.
	 */
	private String categoryFilter;
	/**
	 * Set when a load starts and cleared at the end of bindEvents; chip clicks and selection
	 * changes are ignored while it is true.
	 */
	private boolean loadingItems;

	private InfiniteScrollListener scrollListener;

	// Pagination Section
	private final int pageSize = 9;
	/**
	 * Starts at page 1 with 9 items per page; its full-filled flag is what stops further loads.
	 */
	private final PaginationController paginationController = new PaginationController(1, pageSize);
	private EventsRepository repository;

	private Context mContext;
	/**
	 * Set once in onDetach; network callbacks check it and drop their results after detachment.
	 */
	private boolean isDetached = false;

	public EventsListFragment() {
        // Required empty public constructor
    }

	/**
	 * Factory method to create a new instance of this fragment.
	 *
	 * @return A new instance of fragment EventsListFragment.
	 */
	public static EventsListFragment newInstance() {
		return new EventsListFragment();
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		logScreenOpened();
		// The activity loader appears before any view exists and is hidden when a response or
		// error arrives.
		getEventsActivity().showLoader(true);
    }

	private void logScreenOpened() {
		final Bundle bundle = new Bundle();
		bundle.putString("screenName", "eventsList");
		logAnalytics(bundle, "openScreen");
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_events, container, false);

		repository = RepositoryFactoryEvolution.getInstance().getRepository(EventsRepository.class);

		// Views must be set up first, since onLoadMore reads the adapter and binding they create.
		setupViews();

		onLoadMore();

        return binding.getRoot();
    }

    private void handleEventsResponse(EventsResponse newResponse) {
        setLoadingState(false);
		// These fixed values keep the scroll listener asking for more pages; the real end of the
		// data is tracked by paginationController in bindEvents.
		scrollListener.setTotalItems(1000); // unknown.
		scrollListener.setHasNextPage(true);
		scrollListener.setLoaded();

		// A null response shows the empty state and leaves the adapter untouched.
		if (newResponse != null) {
			eventsResponse = newResponse;
			hideEmptyState();
			binding.appBarPublicEvents.setVisibility(View.VISIBLE);
			bindEvents();

		} else {
			showEmptyState();
		}

        getEventsActivity().showLoader(false);
    }

	@Override
	public void onAttach(Context context) {
		mContext = context;
		super.onAttach(context);
	}

	@Override
	public void onDetach() {
		isDetached = true;
		super.onDetach();
	}

	private void fetchEvents() {
		if (!isDetached && !paginationController.isFullFilled()) {
			Log.d(TAG, "getEvents from list fragment");

			// The destination "events" never takes the repository's calendar date-range branch, so
			// month and year are passed as null.
			repository.getEvents(paginationController, "events", true, categoryFilter, new EventsRepository.EventsListener() {

				@Override
				public void onEventsReceived(EventsResponse newResponse) {
					if(isDetached) {
						Log.w(TAG, "getEvents: Services cancelled: " + isDetached);
						return;
					}

					handleEventsResponse(newResponse);
				}

				// Cached pages go straight to handleEventsResponse, without the detached check
				// that network data gets.
				@Override
				public void onEventsCacheRead(EventsResponse newResponse) {
					handleEventsResponse(newResponse);
				}

				@Override
				public void onEventsError(Integer code) {
					if(isDetached) {
						return;
					}

					// 401 means the session expired and triggers logout, while 409 asks the
					// activity to restart; both skip the local error views.
					if ((code != null) && (code == HttpURLConnection.HTTP_UNAUTHORIZED)) {
						// Session expired
						getEventsActivity().launchLogoutEvent(true);

					} else if(code != null && code == HttpURLConnection.HTTP_CONFLICT) {
						getEventsActivity().launchRestartEvent();

					} else  {
						binding.appBarPublicEvents.setVisibility(View.GONE);
						setLoadingState(false);

						// The repository reports transport failures as -1, which is non-null, so
						// they also show the connection error panel.
						if (code != null) {
							showConnectionError();
						}

						getEventsActivity().setFlagLoadingState(false);
					}

					getEventsActivity().showLoader(false);
				}
			}, null, null);
		}
	}

	private void bindEvents() {
		setLoadingState(false);

		if (eventsResponse != null) {
			// A non-empty page is appended; when its pagination has no next page, paging is marked
			// complete and onLoadMore returns early from then on.
			if (eventsResponse.getEventList().size() > 0) { // bind data.
				if (eventsResponse.getPagination().getNextPage() == null) {
					paginationController.setFullFilled(true);
				}

				adapter.addEventsData(eventsResponse.getEventList());

			} else {
				// An empty page clears the adapter, so the item count check below then shows the
				// empty state.
				adapter.resetEvents();
			}

			if (categories == null || categories.size() == 0) { // bind categories chip
				categories = eventsResponse.getListCategories();
				setupChips(categories);
			}

			scrollListener.setLoaded();

			if (adapter.getItemCount() == 0) {
				showEmptyState();
			}

			// Clearing the flag here lets chip selection start new loads again.
			this.loadingItems = false;
		}
    }

    private void setupViews() {
        setupRecyclerView();
        setupToolbar();
    }

    private void setupChips(List<EventCategory> categories) {
		if (categories != null) {
			binding.appBarPublicEvents.setExpanded(true);
			for (EventCategory category : categories) {
				// Each category becomes one chip that uses the category's own color when enabled
				// and a fixed color when disabled.
				ChipView chipView = new ChipView(getContext());
				chipView.setChipText(category.getName());
				chipView.setChipBackgroundColorEnabled(category.getColor());
				chipView.setChipBackgroundColorDisabled("#32000000");
				binding.chipLayout.chipGroup.addChipItem(chipView);
			}

			binding.chipLayout.chipGroup.setMultiselectEnabled(false);
			binding.chipLayout.chipGroup.setItemClickListener(new ChipViewGroup.OnChipItemClickListener() {
				@Override
				public void onChipClicked(final ChipView chipView) {
					// We need to be careful not to propagate new event loadings if last one isn't finished
					Log.d(TAG, "onChipClicked: Is loading: " + loadingItems);
					if(!loadingItems) {
						// Re-sync applying
						chipView.setEnabled(!chipView.isEnabled());

					} else {
						// Wait for loading finish to re-sync
						binding.chipLayout.chipGroup.invalidateLastClick();
					}
				}

				@Override
				public void onChipsEnabledChanged(final List<ChipView> selectedChips) {
					// The flag is set before reloading, so further selection changes are ignored
					// until bindEvents clears it after the new first page arrives.
					if(!loadingItems) {
						loadingItems = true;
						onChipSelectionChanged(selectedChips);
					}
				}
			});

		} else {
			binding.appBarPublicEvents.setExpanded(false);
		}
    }

    /**
     * Joins the selected chip texts with "|". Example: chips "Music" and "Sport" give
     * "Music|Sport|", trimmed to "Music|Sport"; no selection leaves "", which the repository
     * treats as no filter. Paging is reset and the adapter cleared before onLoadMore so results
     * for the new filter start from the first page.
     */
    private void onChipSelectionChanged(List<ChipView> selectedChips) {
        hideEmptyState();
        categoryFilter = "";
        resetPagination();
        if (selectedChips != null && selectedChips.size() > 0) {
            for (ChipView chip : selectedChips) {
                categoryFilter += chip.getChipText() + "|";
            }
        }

        if (categoryFilter.endsWith("|")) {
            categoryFilter = categoryFilter.substring(0, categoryFilter.length() - 1);
        }

        ((EventsAllAdapter) binding.rvEventsItems.getAdapter()).clearData();
		onLoadMore();
    }

    /**
     * The full-filled flag is cleared so onLoadMore's guard lets the reload through even when the
     * previous filter had reached its last page.
     */
    private void resetPagination() {
		paginationController.withRestart(true);
		binding.rlNotFoundLayout.setVisibility(View.GONE);
		paginationController.setFullFilled(false);
    }

    private void setupToolbar() {
		getCompatActivity().setSupportActionBar(binding.tbEventsToolbar);
        ActionBar compatActionBar = getCompatActivity().getSupportActionBar();

		binding.tbEventsToolbar.setNavigationOnClickListener(view -> onNavigateBack(view));

		compatActionBar.setHomeButtonEnabled(true);
		compatActionBar.setDisplayHomeAsUpEnabled(true);
		compatActionBar.setTitle(StringUtils.capitalizeFirstLetter(getString(R.string.EVENT_LIST_TITLE)));

		// The back arrow is tinted with the primary color, and the title turns white in dark mode
		// and black otherwise.
		Drawable upArrow = ContextCompat.getDrawable(getEventsActivity(), R.drawable.abc_ic_ab_back_material);
		assert upArrow != null;
		upArrow.setColorFilter(BlendModeColorFilterCompat
				.createBlendModeColorFilterCompat(getResources().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
		compatActionBar.setHomeAsUpIndicator(upArrow);

		if(Global.isDarkModeEnabled(getEventsActivity())) {
			binding.tbEventsToolbar.setTitleTextColor(Color.WHITE);
			
		} else {
			binding.tbEventsToolbar.setTitleTextColor(Color.BLACK);
		}
    }

    private void onNavigateBack(View view) {
        getEventsActivity().onBackPressed();
    }

	/**
	 * Does nothing once the last page is known. With items already listed, progress shows as an
	 * adapter placeholder; an empty list uses the activity loader instead.
	 */
	@Override
	public void onLoadMore() {
		if (paginationController.isFullFilled()) {
			return;
		}

		loadingItems = true;

		if (adapter.getItemCount() != 0) {
			setLoadingState(true);

		} else {
			getEventsActivity().showLoader(true);
		}

		binding.rvEventsItems.scrollToPosition(adapter.getItemCount() - 1);
		// fetchEvents runs 500 ms later on the calling thread's looper, and loadingItems stays
		// true during the delay.
		new Handler().postDelayed(this::fetchEvents, 500L);
	}

	@Override
	public void onAllItemsLoaded() {
		// Noop
	}

	private void setupRecyclerView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(getEventsActivity(), LinearLayoutManager.VERTICAL, false);

		binding.rlNotFoundLayout.setVisibility(View.GONE);
		binding.rvEventsItems.setVisibility(View.VISIBLE);

		// This fragment is the scroll listener's load-more target; setLoaded is called again after
		// each page is handled.
		scrollListener = new InfiniteScrollListener(layoutManager, this);
		scrollListener.setLoaded();

		binding.rvEventsItems.setLayoutManager(layoutManager);
		binding.rvEventsItems.addOnScrollListener(scrollListener);
		adapter = new EventsAllAdapter();
		adapter.setItemClickListener(this);
		binding.rvEventsItems.setAdapter(adapter);
	}

	private void showEmptyState() {
		binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
		binding.rlNotFoundLayout.toggleNoDataPanel(true);
		binding.rvEventsItems.setVisibility(View.GONE);
		Log.d(TAG, "setupRecyclerView: Events data empty!!");
	}

	private void hideEmptyState() {
		binding.rlNotFoundLayout.setVisibility(View.GONE);
		binding.rlNotFoundLayout.toggleNoDataPanel(false);
		binding.rvEventsItems.setVisibility(View.VISIBLE);
	}

	private void showConnectionError() {
		binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
		// The panel receives this fragment, which implements IRefreshListener, and its
		// onRefreshView calls fetchEvents.
		binding.rlNotFoundLayout.toggleNoConnectionPanel(true, this);
		binding.rvEventsItems.setVisibility(View.GONE);
		Log.w(TAG, "setupRecyclerView: Connection Error");
	}

	private void logEventWatched(CalendarEvent event) {
		final Bundle bundle = new Bundle();
		bundle.putString("identifier", String.valueOf(event.getId()));
		bundle.putString("access", "list");
		bundle.putString("screenName", "eventDetail");
		bundle.putString("name", event.getTitle());

		logAnalytics(bundle, "watchEvent");
	}

	@Override
	public void onEventClick(CalendarEvent event) {
		// Secure this in order to dispatch many request without intention
		if(getEventsActivity().allowClick() && !getEventsActivity().isFlagLoadingState()) {
			// Log event view
			logEventWatched(event);

			// Launch detail activity
			Bundle bundle = new Bundle();
			bundle.putParcelable("EVENT_DETAIL_KEY", event);
			bundle.putString("EVENT_ORIGIN", "eventsList");
			NavigationManager.navigateToActivity(getActivity(), EventsDetailActivity.class, bundle, true);
		}
	}

	@Override
	public void onEventWidgetClick() {}

	@Override
    public void onRefreshView(Boolean... args) {
        // Fetches directly, without onLoadMore's loader or delay; the detached and full-filled
        // checks in fetchEvents still apply.
        fetchEvents();
    }

	private EventsActivity getEventsActivity() {
		return ((EventsActivity) getActivity());
	}

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

	/**
	 * true adds a null placeholder item to the adapter and false removes it; the same value goes
	 * to the activity flag that onEventClick checks.
	 */
	private void setLoadingState(boolean isLoadingState) {
        if (isLoadingState) {
            adapter.addNullData();

        } else {
            adapter.removeNull();
        }

		// Set global loading status activity flag
		if(getEventsActivity() != null && getEventsActivity() instanceof BaseActivity) {
			getEventsActivity().setFlagLoadingState(isLoadingState);
		}
    }
}
