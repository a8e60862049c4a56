/*
 * Feeds a RecyclerView with events that are loaded page by page. A null entry in the same list
 * stands for a loading row at the end. getItemViewType maps real events to type 0 and null to type
 * 1, and onCreateViewHolder inflates either an event row or a progress row from that. addNullData
 * and removeNull add and drop the loading row around each page, and addEvents appends the events
 * that arrive. Taps on an event row go to the IEventsClickListener given to the constructor.
 */
package net.cyritro.dynsymposium.ui.fragments.events.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.databinding.SymEventListItemLayoutBinding;
import net.cyritro.dynsymposium.databinding.SymItemListProgressLayoutBinding;
import net.cyritro.dynsymposium.global.models.SymEvent;
import net.cyritro.dynsymposium.utils.texts.SymDateUtils;
import net.cyritro.dynsymposium.utils.texts.SymUrlUtils;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.StringUtils;

/**
 * Adapter that handle all the events from Symposium
 */
public class SymEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = SymEventsAdapter.class.getSimpleName();

    /**
     * Starts empty and may hold null entries, which mark the loading row. Never assign null to it,
     * since every method indexes it directly.
     */
    private List<SymEvent> events = new ArrayList<>();
    /**
     * Used for Glide loads and for reading the primary colour when a progress row is created.
     */
    private Context context;

    private SymEventsAdapter.IEventsClickListener clickListener;

    /**
     * Null data methods, the order is addNullData and removeNull
     */
    public void addNullData() {
        // The null goes at the end, so the inserted position is the last index. With 5 events, for
        // example, it lands at index 4.
        this.events.add(null);
        notifyItemInserted(this.events.size() - 1);
    }

    /**
     * Removes the last item if it is null
     */
    public void removeNull() {
        // The size check keeps an empty list safe. Only a trailing null is removed, so a call with
        // no loading row does nothing.
        if (this.events.size() > 0 && getItemViewType(this.events.size() - 1) == 1) {
            this.events.remove(this.events.size() - 1);
            // After the removal the size equals the removed index. With a null at index 4 in a
            // list of 5, the size becomes 4 and position 4 is reported.
            notifyItemRemoved(this.events.size());
        }
    }

    public void addEvents(List<SymEvent> events) {
        // The list passed in is copied into this one, so later changes to it do not affect the
        // adapter. A null list makes addAll throw.
        this.events.addAll(events);
        notifyDataSetChanged();
    }

    public void removesAll(){
        this.events.clear();
        notifyDataSetChanged();
    }

    public SymEventsAdapter(Context context, SymEventsAdapter.IEventsClickListener listener) {
        this.context = context;
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 is an event. Any other value, which getItemViewType only ever sets to 1,
        // gets the progress row.
        if (viewType == 0) {
            SymEventListItemLayoutBinding binding = DataBindingUtil
                    .inflate(LayoutInflater.from(parent.getContext()), R.layout.sym_event_list_item_layout, parent, false);
            return new SymEventViewHolder(binding);
        } else {
            SymItemListProgressLayoutBinding binding = DataBindingUtil
                    .inflate(LayoutInflater.from(parent.getContext()), R.layout.sym_item_list_progress_layout, parent, false);
            // The primary colour comes from the app's colour resources and tints the Lottie loader
            // once, when the holder is created.
            final int color = context.getResources().getColor(Symposium.getInstance(context).getColourRes().getColorPrimary());
            BitmapsUtils.changeLottieAnimatioColor(binding.listItemLoader, color);
            return new SymProgressViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Progress rows need no binding, so only event holders are filled in.
        if (holder instanceof SymEventViewHolder) {
            SymEvent event = this.getItem(holder.getAdapterPosition());
            SymEventViewHolder viewHolder = (SymEventViewHolder) holder;
            SymEventListItemLayoutBinding binding = viewHolder.getBinding();

            // Calling setImageResource(0) clears any image left in a recycled holder, so the
            // pattern background shows through.
            if (StringUtils.isEmptyOrNull(event.image)) {
                binding.itemEventBg.setBackgroundResource(R.mipmap.symposium_pattern);
                binding.itemEventBg.setImageResource(0);
            } else {
                BitmapsUtils.GlideLoadImage(context, SymUrlUtils.changeUrlProtocol(event.image, "https"), R.mipmap.symposium_pattern,
                        binding.itemEventBg, R.mipmap.symposium_pattern, null,
                        true, true, new RequestListener() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                                // The dark overlay is hidden only when loading fails. Returning
                                // false lets Glide go on with its normal failure handling.
                                binding.itemEventDarkBg.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        });
            }
            binding.itemEventTitle.setText(event.title);
            // openingDate is a string of seconds, turned into milliseconds for formatting. For
            // example, "60" becomes 60000. A non-numeric value makes Long.valueOf throw
            // NumberFormatException.
            binding.itemEventOpeningDate.setText(SymDateUtils.getLocaleDateString(Long.valueOf(event.openingDate) * 1000L,
                    "dd MMM yyyy, HH:mm", Locale.getDefault().getLanguage(), event.timezone));
            binding.itemEventLocation.setText(event.place);
            // The lambda captures this row's event, so a recycled holder gets a new listener for
            // its new item on each bind.
            binding.itemEventContent.setOnClickListener(view -> onEventClick(event, view));
        }
    }

    /**
     * Method to handle a click over the event item
     *
     * @param event Data of the selected event
     * @param view  View that has been clicked
     */
    private void onEventClick(SymEvent event, View view) {
        this.clickListener.onClickEvent(event);
    }

    @Override
    public int getItemCount() {
        return this.events != null ? this.events.size() : 0;
    }

    public SymEvent getItem(int position) {
        return this.events.get(position);
    }

    /**
     * Method that returns the type of an item
     *
     * @param i position of the item
     * @return returns an int, 1 if it's NULL and 0 otherwise
     */
    @Override
    public int getItemViewType(int i) {
        // Null entries are the loading row and give 1; every real event gives 0.
        return this.events.get(i) != null ? 0 : 1;
    }

    /**
     * Class that implements the view holder of the event item
     */
    class SymEventViewHolder extends RecyclerView.ViewHolder {

        private SymEventListItemLayoutBinding binding;

        SymEventViewHolder(SymEventListItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public SymEventListItemLayoutBinding getBinding() {
            return binding;
        }

    }

    class SymProgressViewHolder extends RecyclerView.ViewHolder {

        private SymItemListProgressLayoutBinding binding;

        public SymProgressViewHolder(SymItemListProgressLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    /**
     * Interface that handles the click of any event in the list
     */
    public interface IEventsClickListener {

        /**
         * Handle the click of an event
         * @param event the event selected by the user
         */
        void onClickEvent(SymEvent event);
    }
}
