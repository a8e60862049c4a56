/*
 * Shows calendar events as widget cards. Each bound card gets its width and margins from
 * WidgetsUtils, a title, a formatted date range, a header image, and a click handler that passes
 * the event to the listener. The list is the caller's own reference, set once through the
 * constructor. It must therefore be non-null, and any change to it needs a notify call on this
 * adapter before it appears.
 */
package com.caltemex.features.events.fragments.adapters;

import android.content.Context;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.EventsWidgetItemLayoutBinding;
import com.caltemex.features.dashboard.activities.widgets.WidgetsUtils;
import com.caltemex.features.events.fragments.listeners.EventClickListener;
import com.caltemex.global.models.CalendarEvent;

import java.util.Date;
import java.util.List;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.DateUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PatternUtils;

public class EventsWidgetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CalendarEvent> events;
    /**
     * Used only to ask WidgetsUtils for the card layout params on each bind.
     */
    private Context context;
    private EventClickListener clickListener;
    /**
     * Holds only the most recently inflated binding; onBindViewHolder reads the holder's own
     * binding through a local that shadows this field.
     */
    private EventsWidgetItemLayoutBinding binding;

    public EventsWidgetAdapter(Context context, List<CalendarEvent> events) {
        setContextAndEvents(context, events);
    }

    public void setEventClickListener(EventClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void setContextAndEvents(Context context, List<CalendarEvent> events) {
        this.context = context;
        // Stores the reference without copying, so the adapter and the caller share one list.
        this.events = events;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.events_widget_item_layout, viewGroup, false);
        return new WidgetEventViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventsWidgetItemLayoutBinding binding = ((WidgetEventViewHolder) holder).getBinding();
        CalendarEvent event = events.get(position);
        // Layout params are set again on every bind, so a recycled card picks up the current
        // widget sizing.
        binding.itemEventContent.setLayoutParams(WidgetsUtils.getInstance().getWidgetItemWidthAndMargins(context));

        Date dateEventStartInMillis = DateUtils.getServiceDateInMilis(event.getStartsAt());
        Date dateEventEndInMillis = DateUtils.getServiceDateInMilis(event.getEndsAt());

        binding.itemEventTitle.setText(event.getTitle());
        // Same split as the full list: matching READABLE_FORMAT text for start and end gives one
        // date with an hour span joined by a dash; otherwise both full date-times appear around "
        // a ".
        if (DateUtils.getDateFormat(DateUtils.DateFormat.READABLE_FORMAT.getValue(), dateEventStartInMillis).equalsIgnoreCase(DateUtils.getDateFormat(DateUtils.DateFormat.READABLE_FORMAT.getValue(), dateEventEndInMillis))) {
            binding.itemEventDate.setText(String.format("%s. %s - %s",
                    DateUtils.getDateFormat(DateUtils.DateFormat.READABLE_FORMAT_DAYWEEK_DAYMONTH_MONTH.getValue(), dateEventStartInMillis),
                    DateUtils.getDateFormat(DateUtils.DateFormat.FORMAT_ONLY_HOUR.getValue(), dateEventStartInMillis),
                    DateUtils.getDateFormat(DateUtils.DateFormat.FORMAT_ONLY_HOUR.getValue(), dateEventEndInMillis)));
        } else {
            binding.itemEventDate.setText(String.format("%s a %s",
                    DateUtils.getDateFormat(DateUtils.DateFormat.READABLE_FORMAT_FULL_MONTH_HOUR.getValue(), dateEventStartInMillis),
                    DateUtils.getDateFormat(DateUtils.DateFormat.READABLE_FORMAT_FULL_MONTH_HOUR.getValue(), dateEventEndInMillis)));
        }

        // The listener is checked at click time, so it may be set after the cards are bound.
        binding.rlGlobalCardContent.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (clickListener != null) {
                    clickListener.onEventClick(event);
                }
            }
        });

        // Without a web URL the placeholder is set directly, which also replaces any image a
        // recycled card still shows.
        if (PatternUtils.match(Patterns.WEB_URL, event.getImgHeader())) {
            BitmapsUtils.GlideLoadImage(binding.itemEventBg.getContext(),
                    event.getImgHeader(),
                    R.drawable.not_found_drawable,
                    binding.itemEventBg, null, null, true, true, null);
        } else {
            binding.itemEventBg.setImageResource(R.drawable.not_found_drawable);
        }
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    /**
     * Keeps the card binding so onBindViewHolder reaches its views directly.
     */
    class WidgetEventViewHolder extends RecyclerView.ViewHolder {
        private EventsWidgetItemLayoutBinding binding;

        public WidgetEventViewHolder(@NonNull EventsWidgetItemLayoutBinding itemLayoutBinding) {
            super(itemLayoutBinding.getRoot());
            binding = itemLayoutBinding;
        }

        public EventsWidgetItemLayoutBinding getBinding() {
            return binding;
        }
    }
}
