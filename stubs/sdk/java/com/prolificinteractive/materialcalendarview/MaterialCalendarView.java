// Stand-in for material-calendarview 2.x (com.prolificinteractive.materialcalendarview; only 1.4.x, with another API, is served).
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.TextStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A calendar of day cells, Monday first: the weeks of the current month, or the week of the
 * selected day. Days can be selected within the minimum and maximum dates; decorators add spans,
 * backgrounds or disable days.
 */
public class MaterialCalendarView extends LinearLayout {
    private final LinearLayout weekDayRow;
    private final LinearLayout daysBox;
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private CalendarMode mode = CalendarMode.MONTHS;
    private CalendarDay minimumDate;
    private CalendarDay maximumDate;
    private CalendarDay currentDate = CalendarDay.today();
    private CalendarDay selectedDate;
    private boolean allowClickDaysOutsideCurrentMonth;
    private int dateTextAppearance;
    private OnDateSelectedListener dateListener;
    private OnMonthChangedListener monthListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        weekDayRow = new LinearLayout(context);
        daysBox = new LinearLayout(context);
        daysBox.setOrientation(VERTICAL);
        addView(weekDayRow);
        addView(daysBox);
        List<CharSequence> labels = new ArrayList<>();
        // Labels and day rows always start on Monday here, while the library takes the first day
        // of the week from the locale or from a setting on the state builder.
        for (DayOfWeek day : DayOfWeek.values())
            labels.add(day.getDisplayName(TextStyle.SHORT, Locale.getDefault()));
        setWeekDayLabels(labels.toArray(new CharSequence[0]));
        build();
    }

    public void setWeekDayLabels(CharSequence[] labels) {
        weekDayRow.removeAllViews();
        for (CharSequence label : labels)
            weekDayRow.addView(cell(label), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /**
     * Does nothing here, because this calendar draws no top bar at all; in the library it shows or
     * hides the bar with the month title and arrows.
     */
    public void setTopbarVisible(boolean visible) {
    }

    /**
     * Does nothing here; in the library it lets the height follow the number of weeks shown.
     */
    public void setDynamicHeightEnabled(boolean enabled) {
    }

    public void setAllowClickDaysOutsideCurrentMonth(boolean allow) {
        allowClickDaysOutsideCurrentMonth = allow;
        build();
    }

    public void setWeekDayTextAppearance(int resourceId) {
        for (int i = 0; i < weekDayRow.getChildCount(); i++)
            ((TextView) weekDayRow.getChildAt(i)).setTextAppearance(resourceId);
    }

    public void setDateTextAppearance(int resourceId) {
        dateTextAppearance = resourceId;
        build();
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        build();
    }

    public void addDecorators(DayViewDecorator... decorators) {
        Collections.addAll(this.decorators, decorators);
        build();
    }

    public void invalidateDecorators() {
        build();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }

    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    public void setDateSelected(CalendarDay day, boolean selected) {
        selectedDate = selected ? day : (day != null && day.equals(selectedDate) ? null : selectedDate);
        build();
    }

    /**
     * With no arrows or swiping here, only this call moves the calendar to another month; the
     * library also fires onMonthChanged when the user pages between months.
     */
    public void setCurrentDate(CalendarDay day) {
        boolean monthChanged = day.getMonth() != currentDate.getMonth() || day.getYear() != currentDate.getYear();
        currentDate = day;
        build();
        if (monthChanged && monthListener != null)
            monthListener.onMonthChanged(this, day);
    }

    public State state() {
        return new State();
    }

    /**
     * The settings changed together through edit()...commit().
     */
    public class State {
        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    public class StateBuilder {
        private CalendarDay min = minimumDate;
        private CalendarDay max = maximumDate;
        private CalendarMode calendarMode = mode;

        public StateBuilder setMinimumDate(CalendarDay date) {
            min = date;
            return this;
        }

        public StateBuilder setMaximumDate(CalendarDay date) {
            max = date;
            return this;
        }

        public StateBuilder setCalendarDisplayMode(CalendarMode mode) {
            calendarMode = mode;
            return this;
        }

        public void commit() {
            minimumDate = min;
            maximumDate = max;
            mode = calendarMode;
            build();
        }
    }

    private void build() {
        if (daysBox == null)
            return;
        daysBox.removeAllViews();
        LocalDate first;
        LocalDate last;
        if (mode == CalendarMode.WEEKS) {
            LocalDate anchor = (selectedDate != null ? selectedDate : currentDate).getDate();
            first = anchor.minusDays(anchor.getDayOfWeek().getValue() - 1);
            last = first.plusDays(6);
        } else {
            LocalDate monthStart = currentDate.getDate().withDayOfMonth(1);
            first = monthStart.minusDays(monthStart.getDayOfWeek().getValue() - 1);
            LocalDate monthEnd = monthStart.plusMonths(1).minusDays(1);
            last = monthEnd.plusDays(7 - monthEnd.getDayOfWeek().getValue());
        }
        LinearLayout week = null;
        for (LocalDate date = first; !date.isAfter(last); date = date.plusDays(1)) {
            if (date.getDayOfWeek() == DayOfWeek.MONDAY) {
                week = new LinearLayout(getContext());
                daysBox.addView(week);
            }
            week.addView(dayCell(CalendarDay.from(date)), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private TextView dayCell(CalendarDay day) {
        DayViewFacade facade = new DayViewFacade();
        for (DayViewDecorator decorator : decorators) {
            if (decorator.shouldDecorate(day))
                decorator.decorate(facade);
        }
        SpannableString text = new SpannableString(String.valueOf(day.getDay()));
        for (Object span : facade.spans)
            text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView cell = cell(text);
        if (dateTextAppearance != 0)
            cell.setTextAppearance(dateTextAppearance);
        Drawable background = facade.background;
        if (background != null)
            cell.setBackground(background);
        boolean inMonth = mode == CalendarMode.WEEKS || day.getMonth() == currentDate.getMonth();
        boolean inRange = (minimumDate == null || !day.isBefore(minimumDate)) && (maximumDate == null || !day.isAfter(maximumDate));
        cell.setEnabled(inRange && !facade.daysDisabled && (inMonth || allowClickDaysOutsideCurrentMonth));
        cell.setSelected(day.equals(selectedDate));
        cell.setTag(day);
        cell.setOnClickListener(v -> {
            if (v.isEnabled())
                select(day);
        });
        return cell;
    }

    private void select(CalendarDay day) {
        selectedDate = day;
        build();
        if (dateListener != null)
            dateListener.onDateSelected(this, day, true);
    }

    private TextView cell(CharSequence text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }
}
