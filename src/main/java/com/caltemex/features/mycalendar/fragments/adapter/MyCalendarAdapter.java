/*
 * Shows calendar events in a RecyclerView, one bound item layout per event, and lets the screen
 * narrow the list by type name. The constructor keeps the caller's list as the shown list and
 * builds a separate copy of every event in allEvents. filterBy rebuilds the shown list from that
 * copy and refreshes the view. onBindViewHolder turns start and end stamps into "HH:mm" text,
 * tints a separator with the type colour and forwards taps to the listener. scrollToSelectedDay
 * and startMillis read start times with the same seconds-or-milliseconds test as the bind code.
 */
package com.caltemex.features.mycalendar.fragments.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemMycalendarEventBinding;
import com.caltemex.global.models.CalendarEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class MyCalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Copies made in the constructor; filterBy always reads from here, so clearing the shown list
     * never loses events.
     */
    private final List<CalendarEvent> allEvents; //returns to default values
    private List<CalendarEvent> events;
    private ListEventOnClick clickListener;
    private final Context context;

    public MyCalendarAdapter(List<CalendarEvent> events, Context context) {
        this.context = context;
        this.events = new ArrayList<>();
        this.events.clear();

        // events is the list passed in, not a copy, so the clear and addAll in filterBy also
        // change the caller's list.
        this.events = events;
        this.allEvents = new ArrayList<>();
        if (events != null) {
            for (CalendarEvent event : events) {
                allEvents.add(new CalendarEvent(event));
            }
        }
    }

    /**
     * Returns how many events are now shown, or 0 when the shown list is null, in which case
     * nothing is refreshed.
     */
    public int filterBy(String... type ) {

        if (events != null) {
            events.clear();
            List<CalendarEvent> resultList = new ArrayList<>();

            // No rules, or an empty first rule, restores every event even if later rules are
            // given.
            if (type == null || type.length == 0 || type[0].isEmpty()) {
                events.addAll(allEvents);
                resultList = allEvents;

            } else {
                for (CalendarEvent event : allEvents) {
                    for (String rule : Arrays.asList(type)) {
                        // An event is kept when its type name equals any rule ignoring case; the
                        // contains check stops it being added twice. Example: types Exam, Class,
                        // Exam with filterBy("exam", "EXAM") gives 2.
                        if (event.getType() != null && event.getType().getName() != null && event.getType().getName().equalsIgnoreCase(rule) && !resultList.contains(event)) {
                            resultList.add(event);
                        }
                    }
                }

                this.events.addAll(resultList);
            }

            notifyDataSetChanged();

            return resultList.size();
        } else {
            return 0;
        }

    }

    public interface ListEventOnClick {
        void onItemClick(CalendarEvent event);
    }

    public void setItemClickListener(ListEventOnClick clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        final ItemMycalendarEventBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.getContext()),
                R.layout.item_mycalendar_event,
                viewGroup,
                false);

        return new EventViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Reads the holder's current adapter position rather than the position argument.
        final CalendarEvent event = events.get(holder.getAdapterPosition());
        final ItemMycalendarEventBinding binding = ((EventViewHolder) holder).getBinding();

        binding.rlEventGlobal.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The listener is read at tap time, so one set after binding still receives
                // clicks.
                if (clickListener != null) {
                    clickListener.onItemClick(event);
                }
            }
        });

        Calendar hourFrom = Calendar.getInstance();
        Calendar hourTo = Calendar.getInstance();
        String timeFrom = String.format(Locale.getDefault(), "%02d:%02d", hourFrom.get(Calendar.HOUR_OF_DAY), hourFrom.get(Calendar.MINUTE));
        String timeTo = String.format(Locale.getDefault(), "%02d:%02d", hourTo.get(Calendar.HOUR_OF_DAY), hourTo.get(Calendar.MINUTE));

        // Timestamps shorter than 13 digits are in seconds
        if (String.valueOf(event.getStartsAt()).length() < 13) {
            // Fewer than 13 digits is taken as seconds: 1700000000 (10 digits) becomes
            // 1700000000000 ms, while a 13-digit value is used as it is.
            hourFrom.setTimeInMillis(event.getStartsAt() * 1000L);
        } else {
            hourFrom.setTimeInMillis(event.getStartsAt());
        }

        if (String.valueOf(event.getEndsAt()).length() < 13) {
            hourTo.setTimeInMillis(event.getEndsAt() * 1000L);
        } else {
            hourTo.setTimeInMillis(event.getEndsAt());
        }

        // All-day events show a fixed full-day range instead of their stamps.
        if (event.isIsAllDay()) {
            binding.tvFromHour.setText("00:00");
            binding.tvToHour.setText("23:59");
        } else {
            timeFrom = String.format(Locale.getDefault(), "%02d:%02d", hourFrom.get(Calendar.HOUR_OF_DAY), hourFrom.get(Calendar.MINUTE));
            timeTo = String.format(Locale.getDefault(), "%02d:%02d", hourTo.get(Calendar.HOUR_OF_DAY), hourTo.get(Calendar.MINUTE));
            binding.tvFromHour.setText(timeFrom);
            binding.tvToHour.setText(timeTo);
        }

        // Built after the hour texts are set, since it reads them back from the views.
        binding.rlEventGlobal.setContentDescription(context.getResources().getString(R.string.ACCESSIBILITY_CALENDAR_EVENT) + " , " + event.getTitle() + " , " +
                context.getString(R.string.ACCESSIBILITY_CALENDAR_EVENT_START) + ": " + binding.tvFromHour.getText() + " , " +
                context.getString(R.string.ACCESSIBILITY_CALENDAR_EVENT_END) + ": " + binding.tvToHour.getText());


        if (event.getTitle() != null && !event.getTitle().isEmpty()) {
            binding.llTitleTextIcon.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(event.getTitle());
        } else {
            binding.llTitleTextIcon.setVisibility(View.GONE);
        }

        try {
            if (event.getType() != null && event.getType().getColour() != null
                    && event.getType().getName() != null && !event.getType().getName().isEmpty()) {

                binding.tvTypeEvent.setVisibility(View.VISIBLE);
                binding.tvTypeEvent.setText(event.getType().getName());

                // mutate gives this view its own drawable state, so the tint does not reach other
                // views using the same resource.
                final Drawable drawable = context.getDrawable(R.drawable.event_separator).mutate();
                // Color.parseColor throws on a colour string it cannot read; the catch below then
                // hides the type label.
                DrawableCompat.setTint(DrawableCompat.wrap(drawable), Color.parseColor(event.getType().getColour()));
                binding.vSeparator.setBackground(drawable);

            } else {
                final Drawable drawable = context.getDrawable(R.drawable.event_separator).mutate();
                // Events with no usable type get a fixed grey separator and no type label.
                DrawableCompat.setTint(DrawableCompat.wrap(drawable), Color.parseColor("#888888"));
                binding.vSeparator.setBackground(drawable);
                binding.tvTypeEvent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            binding.tvTypeEvent.setVisibility(View.GONE);
        }


        if (event.getEventType() == CalendarEvent.EVENT_TYPE.GOOGLECAL_EVENT) {

            binding.ivCircle.setVisibility(View.VISIBLE);
            binding.ivCircle.setImageDrawable(context.getDrawable(R.drawable.ic_calendar));
            // The tint follows the app's dark mode setting: white when enabled, blue otherwise.
            DrawableCompat.setTint(binding.ivCircle.getDrawable(), Global.isDarkModeEnabled(context)? Color.WHITE : Color.BLUE);


        } else {
            // Views are recycled, so the icon is hidden here and shown again when the holder binds
            // a calendar event.
            binding.ivCircle.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (this.events != null) ? this.events.size() : 0;
    }

    /**
     * Holds the data binding so onBindViewHolder can reach the item views directly.
     */
    static class EventViewHolder extends RecyclerView.ViewHolder {
        private final ItemMycalendarEventBinding binding;

        EventViewHolder(ItemMycalendarEventBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemMycalendarEventBinding getBinding() {
            return binding;
        }
    }

    /**
     * Returns the index of the first event whose start falls on the given day of month, or 0 when
     * none does; start times are read as the bind code reads them.
     */
    public int scrollToSelectedDay(int day) {
        // One Calendar is reused for every event in the loop.
        Calendar selectedDate = Calendar.getInstance();
        for (int i = 0; i < events.size(); i++) {
            selectedDate.setTimeInMillis(startMillis(events.get(i)));
            // Only the day of month is compared, so an event on the same day of another month also
            // matches; a miss returns 0, the same as a match on the first event.
            if (day == selectedDate.get(Calendar.DATE)){
                return i;
            }
        }
        return 0;
    }

    /**
     * Backend times are in seconds, device times in milliseconds, as the bind code reads them.
     */
    public static long startMillis(CalendarEvent event) {
        long start = event.getStartsAt() != null ? event.getStartsAt() : 0L;
        // A null start becomes 0, which has one digit and stays 0 after the multiply.
        return String.valueOf(start).length() < 13 ? start * 1000L : start;
    }

}
