/*
 * Shows a student timetable as a compact calendar above a scrolling list of days, both fed by a
 * view model's LiveData. onCreateView inflates the binding, configures the toolbar and calendar,
 * logs the screen opening and then subscribes to the loading, error and timetable streams. When a
 * timetable arrives, its days are trimmed to a two-week horizon, today is selected, the list is
 * built and scrolled to today, and calendar days with entries are decorated. Tapping a date stores
 * it in selectedDay, rebuilds the event decorations and smooth-scrolls the list to that date's
 * row. The month label follows both taps and calendar paging.
 */
package com.caltemex.features.timetable.fragments.mvvm.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentTimetableBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.timetable.activities.TimetableActivity;
import com.caltemex.features.timetable.fragments.adapter.TimetableAdapter;
import com.caltemex.features.timetable.fragments.mvvm.model.TimetableViewModel;
import com.caltemex.global.models.TimetableDay;
import com.caltemex.network.responses.TimetableResponse;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.calendar.CalendarUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.net.HttpURLConnection;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import net.cyritro.libuniversiacore.DateUtils;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;

public class TimetableFragment extends BaseFragment implements IRefreshListener, OnDateSelectedListener {

    public static final String TAG = "TimetableFragment";
    private FragmentTimetableBinding binding;
    private TimetableViewModel viewModel;
    /**
     * Last timetable delivered by the view model, with its days already trimmed. It stays null
     * until the first delivery, which addEventDecorators tolerates when a date is tapped early.
     */
    private TimetableResponse response;
    /**
     * Created only when a timetable has at least one day, so onDateSelected checks it before
     * scrolling.
     */
    private TimetableAdapter adapter;
    /**
     * Null until the user taps a date; refreshDayDecorations passes it to
     * CalendarUtils.dayHasEvent, including in the call made right after loading.
     */
    private CalendarDay selectedDay;
    /**
     * True while the calendar shows whole months. expandCalendar and collapseCalendar set it
     * before changing the view, so the next tap on the toggle takes the other branch.
     */
    private boolean calendarExpanded = false;
    /**
     * One shared instance whose background, date and event flag are updated in place by
     * refreshDayDecorations and onDateSelected.
     */
    private CalendarUtils.CustomDayDecorator dayDecorator = new CalendarUtils.CustomDayDecorator();
    /**
     * Parsed dates of the loaded timetable days. addEventDecorators clears and refills it, and
     * refreshDayDecorations reads it to check whether the selected day has entries.
     */
    private List<CalendarDay> eventDays = new ArrayList<>();
    // initialize the timeFrame to obtain 2 weeks of timetable
    private long windowMillis = 14 * 24 * 3600 * 1000L; //2WEEKS

    public TimetableFragment() {
        // Required empty public constructor
    }

    public static TimetableFragment newInstance() {
        return new TimetableFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is obtained from the application-wide factory held by AppcrueApplication.
        viewModel = AppcrueApplication.getAppViewModelFactory().getViewModel(TimetableViewModel.class);
        // The binding is created before setupViews because every setup step reads views from it.
        // attachToParent is false because the returned root is attached by the framework.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_timetable, container, false);
        setupViews();
        trackScreenOpen();
        // Observers are registered after setup, so their callbacks find the calendar and list
        // already configured.
        observeViewModel();
        return binding.getRoot();
    }

    private void trackScreenOpen() {
        Bundle params = new Bundle();
        params.putString("screenName", "timetable");
        // Reports an openScreen event with screenName set to timetable through BaseFragment's
        // logAnalytics.
        logAnalytics(params, "openScreen");
    }

    private void setupViews() {
        setupToolbar();
        setupCalendar();
    }

    private void setupToolbar() {
        getCompatActivity().setSupportActionBar(binding.tbToolbar);
        ActionBar actionBar = getCompatActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(getString(R.string.MY_SUBJECTS_TIMETABLE));
            // The back arrow is tinted with the primary color using SRC_ATOP, so only its opaque
            // pixels take the color.
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getTimetableActivity().getTheme());
            assert upArrow != null;
            upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getResources().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            getCompatActivity().getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
        // The navigation icon delegates to the host activity's back handling.
        binding.tbToolbar.setNavigationOnClickListener(this::onNavigateUp);
    }

    private void onNavigateUp(View view) {
        getTimetableActivity().onBackPressed();
    }

    private void setupCalendar() {
        int limitDayLetter;
        // Spanish labels use one letter and other languages two, taken from the default locale's
        // short weekday names.
        if (LocaleHelper.getInstance(getContext()).getLanguage().equals("es")) {
            limitDayLetter = 1;
        } else {
            limitDayLetter = 2;
        }
        // getShortWeekdays is indexed by the Calendar constants, so Calendar.MONDAY selects
        // Monday's name. Each name needs at least limitDayLetter characters, or substring throws.
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] weekdays = dfs.getShortWeekdays();
        // Labels are given Monday first. In Spanish, Wednesday is forced to X so it is not a
        // second M after Tuesday.
        binding.itemCalendar.setWeekDayLabels(new CharSequence[]{
                StringUtils.capitalize(weekdays[Calendar.MONDAY].substring(0, limitDayLetter)),
                StringUtils.capitalize(weekdays[Calendar.TUESDAY].substring(0, limitDayLetter)),
                StringUtils.capitalize((LocaleHelper.getInstance(getContext()).getLanguage().equals("es")) ? "X" : weekdays[Calendar.WEDNESDAY].substring(0, limitDayLetter)),
                StringUtils.capitalize(weekdays[Calendar.THURSDAY].substring(0, limitDayLetter)),
                StringUtils.capitalize(weekdays[Calendar.FRIDAY].substring(0, limitDayLetter)),
                StringUtils.capitalize(weekdays[Calendar.SATURDAY].substring(0, limitDayLetter)),
                StringUtils.capitalize(weekdays[Calendar.SUNDAY].substring(0, limitDayLetter))
        });

        binding.itemCalendar.setTopbarVisible(false);
        binding.itemCalendar.setDynamicHeightEnabled(true);
        binding.itemCalendar.setAllowClickDaysOutsideCurrentMonth(true);
        // Day text is drawn white in dark mode and black otherwise.
        binding.itemCalendar.addDecorator(new CalendarUtils.CalendarDayDecorator(Global.isDarkModeEnabled(getTimetableActivity()) ? Color.WHITE : Color.BLACK));

        if (Global.isDarkModeEnabled(getActivity())) {
            binding.itemCalendar.setWeekDayTextAppearance(Color.WHITE);
            binding.itemCalendar.setDateTextAppearance(R.color.mcv_text_date_dark);
        } else {
            binding.itemCalendar.setWeekDayTextAppearance(Color.BLACK);
            binding.itemCalendar.setDateTextAppearance(R.color.mcv_text_date_light);
        }

        setupListeners();
        setupCalendarToggle();

        // number of days back to the Monday of the current week
        int currentDay = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        // Calendar numbers Sunday as 1 and Monday as 2. A Wednesday (4) therefore goes back 2 days
        // and a Monday goes back 0, while Sunday is special-cased to 6 to reach the previous
        // Monday.
        int daysToGoBack = (currentDay != Calendar.SUNDAY) ?
                (currentDay - Calendar.MONDAY) : 6;
        // Subtracting whole days keeps the current time of day; only the local date of the result
        // is used below.
        long mondayDate = Calendar.getInstance().getTimeInMillis() - (daysToGoBack * 24 * 3600 * 1000L);
        // The selectable range runs from this week's Monday to the Monday two weeks later, 15
        // calendar dates in all. Opening on a Wednesday gives a range from two days earlier to
        // twelve days later.
        binding.itemCalendar.state().edit()
                .setMinimumDate(CalendarDay.from(Instant.ofEpochMilli(mondayDate).atZone(ZoneId.systemDefault()).toLocalDate()))
                .setMaximumDate(CalendarDay.from(Instant.ofEpochMilli(mondayDate + windowMillis).atZone(ZoneId.systemDefault()).toLocalDate()))
                .commit();
    }

    private void setupListeners() {
        binding.itemCalendar.setOnDateChangedListener(this);
        binding.itemCalendar.setOnMonthChangedListener(this::onMonthChanged);
    }

    /**
     * Keeps the header in step with the page shown when the user swipes. CalendarDay months are
     * 1-based.
     */
    private void onMonthChanged(MaterialCalendarView materialCalendarView, CalendarDay calendarDay) {
        setMonthYearLabel(DateUtils.getMonthForInt(calendarDay.getMonth(), getActivity()),
                String.valueOf(calendarDay.getYear()));
    }

    private void setupCalendarToggle() {
        // The click handler reads calendarExpanded at click time and flips the view mode.
        binding.imgOpenCloseCalendar.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                toggleCalendar(calendarExpanded);
            }
        });
    }

    /**
     * The parameter shadows the field. Callers pass the field's current value, so true collapses
     * to weeks and false expands to months.
     */
    private void toggleCalendar(boolean calendarExpanded) {
        if (calendarExpanded) {
            collapseCalendar();
        } else {
            expandCalendar();
        }
    }

    private void observeViewModel() {
        // All three observers are bound to the view lifecycle, and each call to this method adds a
        // new set.
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::showLoading);
        viewModel.getTimetableError().observe(getViewLifecycleOwner(), this::handleError);
        viewModel.getTimetable().observe(getViewLifecycleOwner(), this::onTimetableLoaded);
    }

    private void showLoading(Boolean isLoading) {
        // Null values and a missing host activity are ignored; otherwise the activity's loader is
        // shown or hidden.
        if (isLoading != null && getTimetableActivity() != null) {
            getTimetableActivity().showLoader(isLoading);
        }
    }

    private void handleError(Integer error) {
        if (error != null) {
            // A 401 triggers a logout event on the activity and a 409 a restart event. Any other
            // code hides the calendar header and shows the not-found panel.
            if (error == HttpURLConnection.HTTP_UNAUTHORIZED) {
                getTimetableActivity().launchLogoutEvent(true);
            } else if (error == HttpURLConnection.HTTP_CONFLICT) {
                getTimetableActivity().launchRestartEvent();
            } else {
                binding.llCalendarHeader.setVisibility(View.GONE);
                binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
                // Passing this as the refresh listener means the panel's retry calls
                // onRefreshView.
                binding.rlNotFoundLayout.toggleNoConnectionPanel(true, this);
            }
        }
    }

    private void onTimetableLoaded(TimetableResponse timetable) {
        // A null timetable is ignored and leaves the previous state in place.
        if (timetable != null) {
            this.response = timetable;
            // Days are trimmed before the list and decorators are built, so both see the same set.
            // A null day list is left as is, and later checks skip it.
            if (this.response.timetables != null) this.response.timetables = this.filterRecentDays(response);
            // Today must be selected before the label and list, since both read getSelectedDate.
            selectToday();
            setMonthYearLabel(
                    DateUtils.getMonthForInt(binding.itemCalendar.getSelectedDate().getMonth(), getTimetableActivity()),
                    String.valueOf(binding.itemCalendar.getSelectedDate().getYear()));
            // Builds the list and scrolls to today's row, then swaps the error panel back for the
            // header.
            setupTimetableList(this.response);
            binding.llCalendarHeader.setVisibility(View.VISIBLE);
            binding.rlNotFoundLayout.setVisibility(View.GONE);
            // Event decorators are built from the trimmed days; refreshDayDecorations then reads
            // eventDays as just rebuilt.
            addEventDecorators(this.response);
            refreshDayDecorations();
        }
    }

    /**
     * Selects current day.
     */
    private void selectToday() {
        // Selecting today and moving the visible page to it keeps the selection on screen,
        // whichever week or month was shown.
        binding.itemCalendar.setDateSelected(CalendarDay.today(), true);
        binding.itemCalendar.setCurrentDate(CalendarDay.today());
    }

    /**
     * Keeps only the days that fall before the end of the two-week window starting now.
     *
     * @param timetableDays {@link TimetableResponse} response keeping the timetable days
     */
    private List<TimetableDay> filterRecentDays(TimetableResponse timetableDays) {
        // Only an upper bound is applied, so past days stay. Each yyyyMMdd string parses to local
        // midnight, so the day fourteen days ahead is kept (its midnight falls before the current
        // time of day) and the day after it is dropped.
        List<TimetableDay> filteredDays = new ArrayList<>();
        Calendar calendarTemp = Calendar.getInstance();
        for (TimetableDay day : timetableDays.timetables) {
            try {
                // The horizon is recomputed for each entry from the current time.
                long requestedWindow = System.currentTimeMillis() + windowMillis;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                Date date = sdf.parse(day.day);
                if (date != null) {
                    calendarTemp.setTime(date);
                    if (calendarTemp.getTimeInMillis() < requestedWindow) {
                        filteredDays.add(day);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return filteredDays;
    }

    /**
     * Adds the decorator for calendar days with events
     *
     * @param timetable {@link TimetableResponse} - model for the timetable keeping days with classes or exams.
     * @param dates     {@link CalendarDay} - list of dates chosen manually
     */
    private void addEventDecorators(TimetableResponse timetable, CalendarDay... dates) {
        // Nothing changes when the day list is null or empty, so eventDays and the existing
        // decorators keep their earlier contents.
        if (timetable != null && timetable.timetables != null && timetable.timetables.size() > 0) {
            Calendar calendarTemp = Calendar.getInstance();
            // Cleared first, so repeated calls (one per date tap) do not pile up duplicates.
            eventDays.clear();
            for (TimetableDay day : timetable.timetables) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                    Date date = sdf.parse(day.day);
                    if (date != null) {
                        calendarTemp.setTime(date);
                        // Calendar months are 0-based, while CalendarDay.from takes 1-based
                        // months, hence the +1: a January date reads 0 and becomes 1.
                        CalendarDay days = CalendarDay.from(calendarTemp.get(Calendar.YEAR), calendarTemp.get(Calendar.MONTH) + 1, calendarTemp.get(Calendar.DAY_OF_MONTH));
                        eventDays.add(days);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // A resource id is chosen by theme and resolved to a color below. requireNonNull
            // throws if the fragment is no longer attached.
            int eventColor = Global.isDarkModeEnabled(getTimetableActivity()) ? android.R.color.white : R.color.appCrueColorCalendarSelectedDay;
            CalendarUtils.EventDecorator decorator = new CalendarUtils.EventDecorator(ContextCompat.getColor(
                    Objects.requireNonNull(getContext()), eventColor), eventDays);
            // A new EventDecorator carrying the current eventDays is added on every call.
            binding.itemCalendar.addDecorator(decorator);
        }
    }

    private void setupTimetableList(TimetableResponse response) {
        // Starts in the empty state and switches to the list only when there is at least one day.
        binding.tvNoSectionData.setVisibility(View.VISIBLE);
        binding.rvTimetable.setVisibility(View.GONE);

        if (response != null && response.timetables != null && response.timetables.size() > 0) {
            addAvailabilityDecorator(response);
            adapter = new TimetableAdapter(response, getTimetableActivity());
            // Clearing the adapter first detaches the old one before the new adapter is set.
            binding.rvTimetable.setAdapter(null);
            binding.rvTimetable.setAdapter(adapter);
            binding.rvTimetable.setHasFixedSize(false);
            // The selected date is formatted as BASIC_ISO_DATE (yyyyMMdd), the same shape as the
            // day strings. The adapter maps it to a row, which is placed at the top with zero
            // offset.
            binding.rvTimetable.setLayoutManager(new LinearLayoutManager(getTimetableActivity()));
            ((LinearLayoutManager) binding.rvTimetable.getLayoutManager()).scrollToPositionWithOffset(
                    adapter.scrollToSelectedDay(binding.itemCalendar.getSelectedDate().getDate().format(org.threeten.bp.format.DateTimeFormatter.BASIC_ISO_DATE)),
                    0
            );
            // INVISIBLE rather than GONE keeps the empty label's space in the layout.
            binding.tvNoSectionData.setVisibility(View.INVISIBLE);
            binding.rvTimetable.setVisibility(View.VISIBLE);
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

    private void collapseCalendar() {
        // The flag is set before the view changes. The static rotation of 0 holds the collapsed
        // end state while a 300 ms linear spin from 180 to 0 plays around the icon's centre.
        calendarExpanded = false;
        RotateAnimation rotate = new RotateAnimation(180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        binding.imgOpenCloseCalendar.setRotation(0);
        // Week mode shows a single row of days.
        binding.itemCalendar.state().edit()
                .setCalendarDisplayMode(CalendarMode.WEEKS)
                .commit();
        rotate.setDuration(300);
        rotate.setInterpolator(new LinearInterpolator());
        binding.imgOpenCloseCalendar.startAnimation(rotate);
    }

    private void expandCalendar() {
        calendarExpanded = true;
        RotateAnimation rotate = new RotateAnimation(180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // The expanded state is held as a static 180-degree rotation, and month mode shows the
        // whole month.
        binding.imgOpenCloseCalendar.setRotation(180);
        binding.itemCalendar.state().edit()
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();
        rotate.setDuration(300);
        rotate.setInterpolator(new LinearInterpolator());
        binding.imgOpenCloseCalendar.startAnimation(rotate);
    }

    private void setMonthYearLabel(String actualMonth, String actualYear) {
        // The month name is uppercased with the default locale before display.
        binding.monthName.setText(actualMonth.toUpperCase());
        binding.yearNumber.setText(actualYear);
    }

    /**
     * The shared decorator gets the selector background and a flag telling whether selectedDay is
     * among eventDays. It is then added to the calendar again so the change shows.
     */
    private void refreshDayDecorations() {
        dayDecorator.setBackground(
                ResourcesCompat.getDrawable(
                        getTimetableActivity().getResources(),
                        R.drawable.ic_selector_calendar,
                        getTimetableActivity().getTheme()
                )
        );
        dayDecorator.setEvent(CalendarUtils.dayHasEvent(eventDays, selectedDay));
        binding.itemCalendar.addDecorators(dayDecorator);
    }

    private void addAvailabilityDecorator(TimetableResponse timetable) {
        // The calendar calls shouldDecorate for each visible day. It returns false as soon as any
        // entry's day of month matches.
        binding.itemCalendar.addDecorators(new DayViewDecorator() {
            /**
             * Checks whether a {@link CalendarDay} should be decorated
             *
             * @param day {@link CalendarDay} to possibly decorate
             * @return false if a timetable entry falls on the same day of the month, true otherwise
             */
            @Override
            public boolean shouldDecorate(CalendarDay day) {
                // Reads timetable.timetables when the calendar asks, not when the decorator was
                // created.
                if (timetable.timetables != null) {
                    for (int i = 0; i < timetable.timetables.size(); i++) {
                        try {
                            // Only characters 6 to 8 of each yyyyMMdd string are compared, so an
                            // entry on the 15th matches the 15th of every month shown. A short or
                            // non-numeric string throws, is logged, and the loop goes on.
                            if (Integer.valueOf(timetable.timetables.get(i).day.substring(6, 8)) == day.getDate().getDayOfMonth()) {
                                return false;
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "shouldDecorate: " + e.getMessage());
                        }
                    }
                }
                return true;
            }

            /**
             * Leaves the day view unchanged.
             *
             * @param view View to decorate
             */
            @Override
            public void decorate(DayViewFacade view) {
            }
        });
    }

    private TimetableActivity getTimetableActivity() {
        // Returns null when the fragment is not attached, and throws ClassCastException if the
        // host is another activity type.
        return (TimetableActivity) getActivity();
    }

    @Override
    public void onRefreshView(Boolean... allSelected) {
        // A retry from the not-found panel re-registers the view model observers; the arguments
        // are not read.
        observeViewModel();
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // Remembered for refreshDayDecorations.
        selectedDay = date;
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getTimetableActivity()) {
            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START makes the smooth scroll end with the target row at the top of the
                // list.
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        // Existing decorators are recomputed before the event days are rebuilt.
        binding.itemCalendar.invalidateDecorators();
        addEventDecorators(response, date);
        if (adapter != null) {
            // The target comes from the calendar's selected date formatted as yyyyMMdd, the same
            // key used when the list was first built.
            smoothScroller.setTargetPosition(adapter.scrollToSelectedDay(binding.itemCalendar.getSelectedDate().getDate().format(org.threeten.bp.format.DateTimeFormatter.BASIC_ISO_DATE)));
            binding.rvTimetable.getLayoutManager().startSmoothScroll(smoothScroller);
        }

        // The date is set on the shared decorator before refreshing, so the new selection is what
        // gets drawn.
        dayDecorator.setDate(date.getDate());
        refreshDayDecorations();
        // The header follows the tapped date, which can fall in another month because days outside
        // the current month are clickable.
        setMonthYearLabel(DateUtils.getMonthForInt(date.getMonth(), getTimetableActivity()),
                String.valueOf(date.getYear()));
    }
}
