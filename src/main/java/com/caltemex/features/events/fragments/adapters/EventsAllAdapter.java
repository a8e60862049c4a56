/*
 * Shows a list of calendar events in a RecyclerView, where a null entry in the list stands for a
 * loading row at the end. The two-argument constructor drops events whose title matches the
 * upcoming event's title, ignoring case. Later pages come in through addEventsData without that
 * filter, and callers bracket a fetch with addNullData and removeNull. getItemViewType maps each
 * entry to an event row (0) or a loading row (1), which decides the holder built in
 * onCreateViewHolder. onBindViewHolder fills event rows with a title, a date range, a header image
 * and a click handler.
 */
package com.caltemex.features.events.fragments.adapters;

import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.EventsListItemLayoutBinding;
import com.caltemex.databinding.ListProgressLayoutBinding;
import com.caltemex.features.base.common.holders.LoadingViewHolder;
import com.caltemex.features.events.fragments.listeners.EventClickListener;
import com.caltemex.global.models.CalendarEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.DateUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PatternUtils;

public class EventsAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CalendarEvent> events;
    /**
     * Used only while the constructor builds the initial list; null means no filtering.
     */
    private CalendarEvent filterEvent;
    private EventClickListener clickListener;
    private LastItemBindedListener lastItemListener;

    public EventsAllAdapter() {
        events = new ArrayList<>();
    }

    public EventsAllAdapter(List<CalendarEvent> allEvents, CalendarEvent upcomingEvent) {
        this.events = new ArrayList<>();
        this.filterEvent = upcomingEvent;
        addFilteredEvents(allEvents);
    }

    public void setItemClickListener(EventClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Null input adds nothing. Example: with the filter title "Expo", an event titled "EXPO" is
     * skipped and "Expo Norte" is kept, since the comparison ignores only case.
     */
    private void addFilteredEvents(List<CalendarEvent> allEvents) {
        if (allEvents != null) {
            for (CalendarEvent event : allEvents) {
                if (filterEvent != null) {
                    if (!event.getTitle().equalsIgnoreCase(filterEvent.getTitle())) {
                        events.add(event);
                    }
                } else {
                    events.add(event);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Type 0 is an event row; every other type gets the loading holder.
        if (viewType == 0) {
            EventsListItemLayoutBinding itemLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.events_list_item_layout, viewGroup, false);
            return new AllEventViewHolder(itemLayoutBinding);
        } else {
            ListProgressLayoutBinding itemLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.list_progress_layout, viewGroup, false);
            return new LoadingViewHolder(itemLayoutBinding);
        }

    }

    /**
     * True whenever the list has any entry, including a lone loading null.
     */
    public boolean hasRestEvents() {
        return events.size() > 0;
    }

    /**
     * Appends the null loading entry; calling this twice adds two loading rows, and removeNull
     * takes off only the last one.
     */
    public void addNullData() {
        this.events.add(null);
        notifyItemInserted(events.size() - 1);
    }

    public void removeNull() {
        // Removes the last entry only when it is the loading null. After removal the size equals
        // the old last index: with 5 entries and the footer at 4, the list drops to 4 and position
        // 4 is reported removed.
        if (events.size() > 0 && getItemViewType(events.size() - 1) == 1) {
            events.remove(events.size() - 1);
            notifyItemRemoved(events.size());
        }
    }

    /**
     * Appends without the title filter and redraws every row.
     */
    public void addEventsData(List<CalendarEvent> events) {
        this.events.addAll(events);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list instead of clearing it, which drops any loading null too; clearData does
     * the same.
     */
    public void resetEvents() {
        this.events = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof AllEventViewHolder) {
            AllEventViewHolder viewHolderDefault = (AllEventViewHolder) viewHolder;
            CalendarEvent event = events.get(position);
            EventsListItemLayoutBinding binding = viewHolderDefault.getBinding();

            Date dateEventStartInMillis = DateUtils.getServiceDateInMilis(event.getStartsAt());
            Date dateEventEndInMillis = DateUtils.getServiceDateInMilis(event.getEndsAt());

            binding.itemEventTitle.setText(event.getTitle());
            // When start and end give the same READABLE_FORMAT text, one date is shown with a
            // start-to-end hour span; otherwise both full date-times are joined by " a ".
            if (DateUtils.getDateFormat(DateUtils.DateFormat.READABLE_FORMAT.getValue(), dateEventStartInMillis).equalsIgnoreCase(DateUtils.getDateFormat(DateUtils.DateFormat.READABLE_FORMAT.getValue(), dateEventEndInMillis))) {
                binding.itemDate.setText(String.format("%s | %s - %s",
                        DateUtils.getDateFormat(DateUtils.DateFormat.READABLE_FORMAT_DAYWEEK_DAYMONTH_MONTH.getValue(), dateEventStartInMillis),
                        DateUtils.getDateFormat(DateUtils.DateFormat.FORMAT_ONLY_HOUR.getValue(), dateEventStartInMillis),
                        DateUtils.getDateFormat(DateUtils.DateFormat.FORMAT_ONLY_HOUR.getValue(), dateEventEndInMillis)));
            } else {
                binding.itemDate.setText(String.format("%s  a  %s",
                        DateUtils.getDateFormat(DateUtils.DateFormat.READABLE_FORMAT_FULL_MONTH_HOUR.getValue(), dateEventStartInMillis),
                        DateUtils.getDateFormat(DateUtils.DateFormat.READABLE_FORMAT_FULL_MONTH_HOUR.getValue(), dateEventEndInMillis)));
            }

            // The header is passed only when it matches the web URL pattern and null otherwise,
            // with not_found_drawable as the drawable argument.
            BitmapsUtils.GlideLoadImage(binding.itemEventBg.getContext(),
                    PatternUtils.match(Patterns.WEB_URL, event.getImgHeader()) ? event.getImgHeader() : null,
                    R.drawable.not_found_drawable,
                    binding.itemEventBg, null, null, true, true, null);
            // The listener is read at click time, so one set after binding still receives clicks;
            // the captured event is this position's entry.
            binding.itemEventContent.setOnClickListener(new OnSafeClickListener() {

                @Override
                public void onSafeClick(View v) {
                    if (clickListener != null) {
                        clickListener.onEventClick(event);
                    }
                }
            });
            // Only event rows reach this point, so when a loading null sits last this callback
            // does not fire.
            if (position == getItemCount() - 1) {
                if (lastItemListener != null) {
                    lastItemListener.onLastItemBinded(event, position);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return events != null ? events.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (events.get(position) != null) {
            return 0;
        }
        return 1;
    }

    public void clearData() {
        this.events = new ArrayList<>();
        notifyDataSetChanged();

    }


    /**
     * Keeps the item binding so onBindViewHolder can reach its views without lookups.
     */
    class AllEventViewHolder extends RecyclerView.ViewHolder {
        private EventsListItemLayoutBinding binding;

        public AllEventViewHolder(@NonNull EventsListItemLayoutBinding itemLayoutBinding) {
            super(itemLayoutBinding.getRoot());
            binding = itemLayoutBinding;
        }

        public EventsListItemLayoutBinding getBinding() {
            return binding;
        }
    }

    /**
     * Receives the event and position of the last row when that row is an event.
     */
    public interface LastItemBindedListener {
        void onLastItemBinded(CalendarEvent event, int position);
    }
}
