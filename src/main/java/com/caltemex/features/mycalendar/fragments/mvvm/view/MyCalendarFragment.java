/*
 * Shows one month of events merged from two sources: the backend's calendar events through
 * EventsRepository, and the device calendar's events through the view model when READ_CALENDAR is
 * granted. readCalendars resets both lists to null and starts both loads. Each answer stores its
 * list and calls showEvents, which draws only once both lists are non-null and the view still
 * exists. Without the permission, the device list starts empty so the backend answer alone can
 * show the month, and a later grant reads the device and redraws. Months are 1-12 here, converted
 * from Calendar's 0-based month.
 */
package com.caltemex.features.mycalendar.fragments.mvvm.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentMycalendarBinding;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.events.fragments.mvvm.repository.EventsRepository;
import com.caltemex.features.mycalendar.fragments.adapter.MyCalendarAdapter;
import com.caltemex.features.mycalendar.fragments.mvvm.viewmodel.MyCalendarViewModel;
import com.caltemex.global.models.CalendarEvent;
import com.caltemex.network.responses.EventsResponse;
import com.caltemex.utils.calendar.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import net.cyritro.libuniversiacore.DateUtils;

/**
 * The user's calendar for one month: the university's calendar events merged with the events of
 * the device calendar (READ_CALENDAR), sorted by start.
 */
public class MyCalendarFragment extends BaseFragment {
    public static final String TAG = "MyCalendarFragment";

    /**
     * One month; MyCalendarViewModel scales it by 60 into milliseconds for its reading window.
     */
    public static final long A_MONTH_INTERVAL = 30L * 24 * 60 * 1000;

    /**
     * Matched in onRequestPermissionsResult; results for any other request code are ignored.
     */
    private static final int CALENDAR_PERMISSION_REQ = 140;

    private FragmentMycalendarBinding binding;
    private MyCalendarViewModel viewModel;
    /**
     * The loaded month (1-12) and year, read by the filter in readDeviceEvents when its callback
     * runs, so a newer readCalendars call changes what an older callback keeps.
     */
    private int month;
    private int year;
    /**
     * Null means that source has not answered yet for the current month; showEvents waits until
     * both are set.
     */
    private List<CalendarEvent> appEvents;
    private List<CalendarEvent> deviceEvents;

    public MyCalendarFragment() {
    }

    public static MyCalendarFragment newInstance() {
        return new MyCalendarFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = AppcrueApplication.getAppViewModelFactory().getViewModel(MyCalendarViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mycalendar, container, false);
        binding.rvEvents.setLayoutManager(new LinearLayoutManager(getActivity()));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so March (2) is passed as 3.
        readCalendars(today.get(Calendar.MONTH) + 1, today.get(Calendar.YEAR));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that answers arriving after the view is gone make showEvents return without
        // touching it.
        binding = null;
    }

    /**
     * Loads the events of a month (1-12) of a year, from the backend and from the device.
     */
    public void readCalendars(int month, int year) {
        this.month = month;
        this.year = year;
        // Resetting both lists keeps one source's answer for the new month from being merged with
        // the other source's list from the previous month.
        appEvents = null;
        deviceEvents = null;
        binding.tvMonthTitle.setText(DateUtils.getMonthForInt(month, requireContext()) + " " + year);
        EventsRepository eventsRepository = RepositoryFactoryEvolution.getInstance().getRepository(EventsRepository.class);
        // Fresh, cached and failed answers all go to onAppEvents, and an error counts as an empty
        // backend list. A cache read followed by a fresh answer draws the list twice.
        eventsRepository.getEvents(null, "calendar", false, null, new EventsRepository.EventsListener() {
            @Override
            public void onEventsReceived(EventsResponse response) {
                onAppEvents(response);
            }

            @Override
            public void onEventsCacheRead(EventsResponse response) {
                onAppEvents(response);
            }

            @Override
            public void onEventsError(Integer code) {
                onAppEvents(null);
            }
        }, month, year);
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            readDeviceEvents();
        } else {
            // Lets the month show with backend events alone while the permission dialog is open or
            // after a refusal.
            deviceEvents = new ArrayList<>();
            requestPermissions(new String[]{Manifest.permission.READ_CALENDAR}, CALENDAR_PERMISSION_REQ);
        }
    }

    private void readDeviceEvents() {
        viewModel.getAccountCalendarEvents(requireContext(), list -> {
            deviceEvents = new ArrayList<>();
            for (CalendarEvent event : list) {
                Calendar start = Calendar.getInstance();
                start.setTimeInMillis(event.getStartsAt());
                // Keeps only events starting in the loaded month: a start in 0-based month 2
                // matches month 3 of the same year.
                if (start.get(Calendar.MONTH) + 1 == month && start.get(Calendar.YEAR) == year)
                    deviceEvents.add(event);
            }
            showEvents();
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked, since one permission is requested. A refusal leaves
        // the empty device list in place.
        if (requestCode == CALENDAR_PERMISSION_REQ && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            readDeviceEvents();
    }

    private void onAppEvents(EventsResponse response) {
        // A null response or a null event list counts as no events, so showEvents still runs.
        appEvents = response != null && response.getEventList() != null ? new ArrayList<>(response.getEventList()) : new ArrayList<>();
        showEvents();
    }

    /**
     * Shows the merged list once both sources have answered; a device event with the title of a
     * university event is the same event and is left out.
     */
    private void showEvents() {
        if (appEvents == null || deviceEvents == null || binding == null)
            return;
        List<CalendarEvent> events = new ArrayList<>(appEvents);
        events.addAll(CalendarUtils.excludeDuplicated(appEvents, new ArrayList<>(deviceEvents)));
        // Sorted ascending by start time. Long.compare avoids the overflow that subtracting two
        // long values could cause.
        Collections.sort(events, (a, b) -> Long.compare(MyCalendarAdapter.startMillis(a), MyCalendarAdapter.startMillis(b)));
        if (events.isEmpty()) {
            binding.rvEvents.setVisibility(View.GONE);
            binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
            binding.rlNotFoundLayout.toggleNoDataPanel(true);
        } else {
            binding.rlNotFoundLayout.setVisibility(View.GONE);
            binding.rvEvents.setVisibility(View.VISIBLE);
            // A new adapter on each draw replaces the previous list entirely.
            binding.rvEvents.setAdapter(new MyCalendarAdapter(events, requireContext()));
        }
    }
}
