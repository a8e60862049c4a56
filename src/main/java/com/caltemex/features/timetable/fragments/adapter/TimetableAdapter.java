/*
 * Shows one row per TimetableDay in a TimetableResponse. Each row gets a header from formatDay and
 * a nested RecyclerView backed by a new TimetableSubjectsAdapter over that day's schedules. The
 * context is used for the nested layout managers, string resources and the current language.
 * scrollToSelectedDay maps a day string to its row index so a caller can scroll to it.
 */
package com.caltemex.features.timetable.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemTimetableDayBinding;
import com.caltemex.features.timetable.fragments.TimetableSubjectsAdapter;
import com.caltemex.global.models.TimetableDay;
import com.caltemex.network.responses.TimetableResponse;

import java.util.Calendar;

import net.cyritro.libuniversiacore.DateUtils;
import net.cyritro.libuniversiacore.LocaleHelper;

public class TimetableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be non-null, because getItemCount and the binding dereference it. A null timetables
     * list inside it simply means no rows.
     */
    private TimetableResponse timetableResponse;

    private Context context;


    public TimetableAdapter(TimetableResponse timetableResponse, Context context) {
        this.context = context;
        this.timetableResponse = timetableResponse;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemTimetableDayBinding binding = DataBindingUtil.inflate(LayoutInflater.from(
                parent.getContext()),
                R.layout.item_timetable_day,
                parent, false);

        return new DayViewHolder(binding);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows are indexed in the order of timetableResponse.timetables.
        TimetableDay currentDay = timetableResponse.timetables.get(holder.getAdapterPosition());

        ItemTimetableDayBinding binding = ((DayViewHolder) holder).getBinding();
        binding.txtDayTitle.setText(formatDay(currentDay.day));
        // Each bind builds a fresh inner adapter and layout manager, so a recycled row never keeps
        // the previous day's schedules.
        binding.rvDaysTimetable.setAdapter(new TimetableSubjectsAdapter(currentDay.schedule));
        // The inner list size varies by day, so the RecyclerView is told its size may change with
        // its content.
        binding.rvDaysTimetable.setHasFixedSize(false);
        binding.rvDaysTimetable.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public int getItemCount() {
        return timetableResponse.timetables != null ? timetableResponse.timetables.size() : 0;
    }

    class DayViewHolder extends RecyclerView.ViewHolder {

        private ItemTimetableDayBinding binding;

        DayViewHolder(ItemTimetableDayBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemTimetableDayBinding getBinding() {
            return binding;
        }

    }

    /**
     * Metodo para formatear la fecha del día según el tipo de idioma
     */
    private String formatDay(String dateDay) {
        // dateDay is read by character position: 0–3 are the year, 4–5 the month and 6–7 the day.
        // Strings shorter than 8 characters throw here.
        String day = dateDay.substring(6, 8);
        String month = dateDay.substring(4);
        // Strips leading zeros but keeps the last digit, so "05" becomes "5", "10" stays "10" and
        // "00" becomes "0".
        String numberDay = day.replaceFirst("^0+(?!$)", "");
        String monthSTR = DateUtils.getMonthForInt(Integer.parseInt(month.substring(0, 2)), context);
        String dayTiming = "";

        // Every language except "ca" gets the LABEL_UNION_TIMETABLE_DAY word between the day
        // number and the month name.
        if(!LocaleHelper.getInstance(context).getLanguage().equals("ca")) {
            dayTiming = context.getResources().getString(R.string.LABEL_UNION_TIMETABLE_DAY) + " ";
        }

        /**
         * Cuando este en el día de hoy aparecerá el label HOY
         */
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1 before comparing it with the month digits.
        // Day, month and year must all match the device's current date.
        if (today.get(Calendar.DAY_OF_MONTH) == Integer.parseInt(numberDay)
                && today.get(Calendar.MONTH) + 1 == Integer.parseInt(month.substring(0, 2))
                && today.get(Calendar.YEAR) == Integer.parseInt(dateDay.substring(0, 4))) {
            // Today's header is prefixed with the current-day label and a comma. Other days get
            // just the day number, the optional union word and the month name.
            return context.getResources().getString(R.string.LABEL_CURRENT_TIMETABLE_DAY) + ", " + numberDay + " " + dayTiming + monthSTR;
        } else {
            return numberDay + " " + dayTiming + monthSTR;
        }
    }


    /**
     * Comprobación que nos dirá el scroll a realizar para posicionarnos en el día por defecto
     */
    public int scrollToSelectedDay(String dateDay) {
        // Falls back to 0, the first row, when the list is null or no day matches.
        int diff = 0;
        if (timetableResponse.timetables != null) {
            for (int i = 0; i < timetableResponse.timetables.size(); i++) {
                TimetableDay timetableDay = timetableResponse.timetables.get(i);
                // Exact string comparison, so dateDay must use the same format as the response's
                // day fields. The first match wins.
                if (timetableDay.day.equals(dateDay)) {
                    diff = i;
                    break;
                }
            }
        }
        return diff;
    }

}
