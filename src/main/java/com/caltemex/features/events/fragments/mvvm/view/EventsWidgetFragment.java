/*
 * Shows a horizontally scrolling events widget that loads events once its view exists and opens
 * event screens when tapped. onCreateView inflates the layout and fetches the repository, and
 * onViewCreated starts the request. The shared eventsListener sends cache reads and network
 * results to handleEventsResponse and sends failures to its error branch. Every path toggles the
 * same loader, error panel, list and "see all" views, so binding and eventsRepository must be set
 * before any callback or retry runs.
 */
package com.caltemex.features.events.fragments.mvvm.view;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltemex.R;
import com.caltemex.databinding.EventsWidgetLayoutBinding;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.events.activities.view.EventsActivity;
import com.caltemex.features.events.activities.view.EventsDetailActivity;
import com.caltemex.features.events.fragments.adapters.EventsWidgetAdapter;
import com.caltemex.features.events.fragments.listeners.EventClickListener;
import com.caltemex.features.events.fragments.mvvm.repository.EventsRepository;
import com.caltemex.global.models.CalendarEvent;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.network.responses.EventsResponse;
import com.caltemex.utils.navigation.NavigationManager;

import javax.inject.Singleton;

import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PaginationController;
import java.net.HttpURLConnection;

@Singleton
public class EventsWidgetFragment extends BaseFragment implements EventClickListener {
    public static final String TAG = "EventsWidget";
    private EventsWidgetLayoutBinding binding;
    private BaseItem widget;
    private EventsRepository eventsRepository;

    private final int pageSize = 9;
    /**
     * Built with 1 and the page size of 9. The first load passes it as is, and a retry passes it
     * after withRestart(true).
     */
    private final PaginationController paginationController = new PaginationController(1, pageSize);
    private EventsResponse eventsResponse;
    /**
     * One listener instance serves the first load and every retry, because retryEvents hands this
     * same field back to the repository.
     */
    private final EventsRepository.EventsListener eventsListener = new EventsRepository.EventsListener() {
        @Override
        public void onEventsReceived(EventsResponse eventsResponse) {
            // A network result and a cached one are rendered the same way, so either can repaint
            // the list, whichever arrives later.
            handleEventsResponse(eventsResponse, true);
        }

        @Override
        public void onEventsCacheRead(EventsResponse eventsResponse) {
            handleEventsResponse(eventsResponse, false);
        }

        @Override
        public void onEventsError(Integer statusCode) {
            // The loader is hidden before branching, so every status code, null included, stops
            // it.
            binding.frameEventsLoader.imgLoader.setVisibility(View.INVISIBLE);
            if (statusCode != null) {
                // A 401 hands off to the activity's logout flow and a 409 to its restart flow; the
                // cast requires the host to be a BaseActivity.
                if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    ((BaseActivity) getCompatActivity()).launchLogoutEvent(true);
                } else if (statusCode == HttpURLConnection.HTTP_CONFLICT) {
                    ((BaseActivity) getCompatActivity()).launchRestartEvent();
                } else {
                    // Any other code, for example 500, swaps the list for the error panel, titled
                    // with the widget name when one is set, and hides "see all".
                    binding.frameEventsLoader.rlNotFoundWidgetLayout.setVisibility(View.VISIBLE);
                    if (widget != null && widget.getName() != null) {
                        binding.txtWidgetTitle.setText(widget.getName());
                    }
                    binding.frameEventsLoader.rlNotFoundWidgetLayout.toggleErrorPanel(true, this::retryEvents);
                    binding.txtWidgetSeeAllEvents.setVisibility(View.INVISIBLE);
                    binding.rvEvents.setVisibility(View.GONE);
                }
            } else {
                // A null status restores the normal state: the error panel is hidden and the list
                // and "see all" are shown again.
                binding.frameEventsLoader.rlNotFoundWidgetLayout.setVisibility(View.INVISIBLE);
                binding.txtWidgetSeeAllEvents.setVisibility(View.VISIBLE);
                binding.rvEvents.setVisibility(View.VISIBLE);
            }
        }

        // Reloads the events from the first page when the error panel's retry is triggered
        private void retryEvents(Boolean... objects) {
            Log.d(TAG, "getEvents");
            eventsRepository.getEvents(paginationController.withRestart(true), "events", true, null, eventsListener, null, null);
        }
    };

    /**
     * The item is kept in a field through setWidget and is read only to title the error panel.
     */
    public static EventsWidgetFragment newInstance(BaseItem widget) {
        EventsWidgetFragment fragment = new EventsWidgetFragment();
        fragment.setWidget(widget);
        return fragment;
    }

    public void setWidget(BaseItem widget) {
        this.widget = widget;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.events_widget_layout, container, false);
        // Fetched here, before onViewCreated calls loadEvents, so the first request and any later
        // retry find it set.
        eventsRepository = RepositoryFactoryEvolution.getInstance().getRepository(EventsRepository.class);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The not-found panel starts hidden, so only the loader shows while the first request is
        // pending.
        binding.frameEventsLoader.rlNotFoundWidgetLayout.setVisibility(View.INVISIBLE);
        loadEvents();
    }

    /**
     * Only a non-empty event list is shown, and a null response or an empty list hides the whole
     * widget with GONE. A non-empty list that arrives after the fragment has lost its activity is
     * dropped, because the adapter needs a context. In every case the loader is hidden at the end.
     */
    private void handleEventsResponse(EventsResponse eventsResponse, boolean isResponse) {
        if (eventsResponse != null && eventsResponse.getEventList() != null && eventsResponse.getEventList().size() > 0) {
            if (getActivity() != null) {
                binding.rlEventsWidget.setVisibility(View.VISIBLE);
                binding.rvEvents.setVisibility(View.VISIBLE);
                binding.frameEventsLoader.rlNotFoundWidgetLayout.setVisibility(View.INVISIBLE);
                this.eventsResponse = eventsResponse;
                setupEventsList();
            }
        } else {
            binding.rlEventsWidget.setVisibility(View.GONE);
        }

        binding.frameEventsLoader.imgLoader.setVisibility(View.INVISIBLE);
    }

    private void loadEvents() {
        binding.frameEventsLoader.imgLoader.setVisibility(View.VISIBLE);
        Log.d(TAG, "getEvents");
        eventsRepository.getEvents(paginationController, "events", true, null, eventsListener, null, null);
    }

    private void setupEventsList() {
        // A new adapter and layout manager are built on each successful response, so a cache read
        // followed by a network result simply replaces the first list.
        EventsWidgetAdapter adapter = new EventsWidgetAdapter(getActivity(), eventsResponse.getEventList());
        adapter.setEventClickListener(this);
        binding.rvEvents.setAdapter(adapter);
        // Scrolls horizontally and prefetches 2 items when this list is nested inside another
        // RecyclerView.
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        llm.setInitialPrefetchItemCount(2);
        binding.rvEvents.setLayoutManager(llm);

        binding.txtWidgetSeeAllEvents.setContentDescription(getString(R.string.MY_PROFILE_NOTIFICATIONS_SEE_MORE) + " " + getString(R.string.EVENT_LIST_TITLE));
        binding.txtWidgetSeeAllEvents.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                Bundle bundle = new Bundle();
                // Opens the full events screen with a BaseItem whose only set field is "events",
                // stored under "mBaseInfoItem".
                bundle.putParcelable("mBaseInfoItem", new BaseItem(null,
                        null, "events"));
                NavigationManager.navigateToActivity(getActivity(),
                        EventsActivity.class, bundle, true);
            }
        });
    }

    /**
     * Logs a "watchEvent" analytics entry with the event id as a string, its title, "widget" as
     * the access point and "eventDetail" as the screen.
     */
    private void trackWatchEvent(CalendarEvent event) {
        Bundle bundle = new Bundle();
        bundle.putString("identifier", String.valueOf(event.getId()));
        bundle.putString("access", "widget");
        bundle.putString("screenName", "eventDetail");
        bundle.putString("name", event.getTitle());
        logAnalytics(bundle, "watchEvent");
    }

    @Override
    public void onEventClick(CalendarEvent event) {
        // Analytics are logged before navigation, and the detail screen receives the event as a
        // parcel plus the origin "eventsWidget".
        trackWatchEvent(event);
        Bundle eventBundle = new Bundle();
        eventBundle.putParcelable("EVENT_DETAIL_KEY", event);
        eventBundle.putString("EVENT_ORIGIN", "eventsWidget");
        NavigationManager.navigateToActivity(getActivity(), EventsDetailActivity.class, eventBundle, true);
    }

    @Override
    public void onEventWidgetClick() {
    }
}
