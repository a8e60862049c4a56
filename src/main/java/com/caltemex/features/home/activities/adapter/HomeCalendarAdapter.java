/*
 * Shows a fixed strip of seven day cells, from four days before today to two days after, in a
 * RecyclerView header. The day numbers are computed once in buildDayLabels when the adapter is
 * created and are indexed by adapter position, and getItemViewType marks position 4, today, as
 * type 0 and every other position as type 1. onCreateViewHolder inflates a today layout, with a
 * click handler and an accessibility description, for type 0 and a plain day layout otherwise.
 * onBindViewHolder fills in the number and, for today, a short weekday label. A tap on today is
 * forwarded to the listener given to setClickListener, so that listener has to be set before the
 * cell can be tapped.
 */
package com.caltemex.features.home.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemHeaderCalendarDayBinding;
import com.caltemex.databinding.ItemHeaderCalendarTodayBinding;
import com.caltemex.utils.calendar.CalendarUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;

public class HomeCalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Runs as a field initializer before either constructor body, so it is built without the
     * context; index 0 is four days ago, index 4 is today and index 6 is two days ahead.
     */
    private final String[] dayLabels = buildDayLabels();
    /**
     * Used for the app language lookup and for today's accessibility description; only the
     * one-argument constructor assigns it.
     */
    private Context context;
    private HomeCalendarClickListener clickListener;

    /**
     * the interface to trigger a click over home
     */

    public interface HomeCalendarClickListener {
        void onHomeCalendarClicked();
    }

    public HomeCalendarAdapter() {
    }

    public HomeCalendarAdapter(Context context) {
        this.context = context;
    }

    /**
     * set the click listener fragment that bind the click intent
     *
     * @param clickListener clicklistener
     */

    public void setClickListener(HomeCalendarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * the view holder
     */

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, so case 0 is reached only for position 4.
        switch (viewType) {
            case 0:
                ItemHeaderCalendarTodayBinding bindingToday = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.item_header_calendar_today, parent, false);
                bindingToday.lyRoundedDayOfWeek.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                // dayLabels[4] holds today's day of the month without a leading zero, e.g. "7", so
                // parseInt gives 7 and the description is built for that day number.
                bindingToday.lyRoundedDayOfWeek.setContentDescription(CalendarUtils.getCalendarReadableDateForDay(Integer.parseInt(dayLabels[4]), context));
                bindingToday.getRoot().setOnClickListener(new OnSafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        // The listener is read at click time, not at inflation, so a listener set
                        // after the cell was created still receives the tap.
                        clickListener.onHomeCalendarClicked();
                    }
                });
                return new CalendarTodayHolder(bindingToday);
            default:
                ItemHeaderCalendarDayBinding bindingDay = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.item_header_calendar_day, parent, false);
                return new CalendarDayHolder(bindingDay);
        }
    }

    /**
     * fills the day number and, for today, the short day-of-week name
     */

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Weekday labels keep two letters of the short name, e.g. "Mon" becomes "Mo", except in
        // Spanish, where only one is kept, e.g. "lun." becomes "L".
        final int dayTitleLength = 2;
        switch (holder.getItemViewType()) {
            case 0:
                boolean isSpanish = LocaleHelper.getInstance(context).getLanguage().equals("es");
                int newLength = isSpanish ? 1 : dayTitleLength;
                CalendarTodayHolder todayHolder = (CalendarTodayHolder) holder;
                ItemHeaderCalendarTodayBinding bindingToday = todayHolder.getBinding();
                bindingToday.lyRoundedDayOfWeek.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                bindingToday.itemCalendarToday.setText(dayLabels[position]);
                Calendar cal = Calendar.getInstance();
                // With one-letter labels, two weekdays whose short names start with "m" would both
                // show "M", so a short name in the default locale that starts with "mi" is shown
                // as "X" instead.
                if (cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()).toLowerCase().startsWith("mi")) {
                    bindingToday.itemCalendarDayOfWeek.setText("X");
                }else {
                    // This name comes from the app language rather than the default locale; it is
                    // then cut to newLength characters and capitalized.
                    bindingToday.itemCalendarDayOfWeek.setText(StringUtils.capitalize(cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, new Locale(LocaleHelper.getInstance(context).getLanguage())).subSequence(0, newLength).toString()));
                }
                break;
            case 1:
                CalendarDayHolder dayHolder = (CalendarDayHolder) holder;
                ItemHeaderCalendarDayBinding bindingDay = dayHolder.getBinding();
                bindingDay.itemCalendarDay.setText(dayLabels[position]);
                // Plain day numbers are hidden from accessibility services, so only today's cell,
                // with its readable date description, is announced.
                bindingDay.itemCalendarDay.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                break;
        }
    }

    private String[] buildDayLabels() {
        String[] dayLabels = new String[7];
        // Formats a two-digit day of the month; the leading zero is stripped below, so "05"
        // becomes "5".
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd", Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        // Each label starts from a fresh Calendar, so the offsets don't add up, and DAY_OF_YEAR
        // arithmetic crosses month ends: if today is the 2nd and the previous month has 31 days,
        // the labels are "29","30","31","1","2","3","4".
        cal.add(Calendar.DAY_OF_YEAR, -4);
        dayLabels[0] = dateFormatter.format(new Date(cal.getTimeInMillis())).replaceFirst("^0", "");
        cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, -3);
        dayLabels[1] = dateFormatter.format(new Date(cal.getTimeInMillis())).replaceFirst("^0", "");
        cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, -2);
        dayLabels[2] = dateFormatter.format(new Date(cal.getTimeInMillis())).replaceFirst("^0", "");
        cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, -1);
        dayLabels[3] = dateFormatter.format(new Date(cal.getTimeInMillis())).replaceFirst("^0", "");
        cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 0);
        dayLabels[4] = dateFormatter.format(new Date(cal.getTimeInMillis())).replaceFirst("^0", "");
        cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 1);
        dayLabels[5] = dateFormatter.format(new Date(cal.getTimeInMillis())).replaceFirst("^0", "");
        cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 2);
        dayLabels[6] = dateFormatter.format(new Date(cal.getTimeInMillis())).replaceFirst("^0", "");
        return dayLabels;
    }

    @Override
    public int getItemCount() {
        // Always seven cells, one for each entry of dayLabels.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 4 is today in dayLabels, so only that position gets the today layout.
        if (position == 4) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * a class that wraps the view binding and construction over the holder
     */

    static class CalendarTodayHolder extends RecyclerView.ViewHolder {

        private final ItemHeaderCalendarTodayBinding binding;

        CalendarTodayHolder(ItemHeaderCalendarTodayBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemHeaderCalendarTodayBinding getBinding() {
            return binding;
        }
    }

    /**
     * Holds the binding of a plain day cell so that onBindViewHolder can set the number directly
     * through it.
     */
    static class CalendarDayHolder extends RecyclerView.ViewHolder {

        private final ItemHeaderCalendarDayBinding binding;

        CalendarDayHolder(ItemHeaderCalendarDayBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemHeaderCalendarDayBinding getBinding() {
            return binding;
        }
    }

}
