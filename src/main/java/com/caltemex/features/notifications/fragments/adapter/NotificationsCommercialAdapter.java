/*
 * Shows CommercialNotification entries in a RecyclerView using the same row scheme as
 * NotificationsAdapter. A non-null entry with an id is a normal row, a non-null entry without one
 * is a footer, and a null entry is a loading spinner. Binding renders the HTML body, the title and
 * a relative date, and shows the bank label only for entries marked from the bank. A tap clears
 * the selection, redraws and forwards the entry to the click listener. updateUnmarkItems marks the
 * selected entries as from the bank, so their label appears on the next redraw.
 */
package com.caltemex.features.notifications.fragments.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemFooterListNotificationsBinding;
import com.caltemex.databinding.ItemNotificationsCommercialBinding;
import com.caltemex.databinding.ListProgressLayoutBinding;
import com.caltemex.features.base.common.holders.LoadingViewHolder;
import com.caltemex.features.notifications.fragments.INotificationsCommercialClickListener;
import com.caltemex.features.notifications.fragments.INotificationsCommercialSelectListener;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;
import com.caltemex.global.models.CommercialNotification;
import com.caltemex.global.models.Notification;
import com.caltemex.utils.texts.HtmlParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.cyritro.libuniversiacore.OnSafeClickListener;

import org.ocpsoft.prettytime.PrettyTime;

public class NotificationsCommercialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Emptied on a click and by updateUnmarkItems, and trimmed by deselectItem each time a row is
     * bound.
     */
    private List<CommercialNotification> selectedNotifications = new ArrayList<>();
    private INotificationsCommercialSelectListener selectListener;
    /**
     * May contain null loading placeholders and empty CommercialNotification footer entries among
     * the real items.
     */
    private List<CommercialNotification> notifications = new ArrayList<>();
    private Context context;
    private INotificationsCommercialClickListener clickListener;

    public NotificationsCommercialAdapter(Context context, INotificationsCommercialClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * Uses the given list itself, so adding and removing rows here changes the caller's list too.
     */
    public NotificationsCommercialAdapter(List<CommercialNotification> notifications, Context context, INotificationsCommercialClickListener clickListener) {
        this.notifications = notifications;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // These type numbers must match getItemViewType: 0 means a commercial row, 2 a footer, and
        // anything else the loading layout.
        if (viewType == 0) {
            ItemNotificationsCommercialBinding notificationsBinding = DataBindingUtil
                    .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_notifications_commercial, parent, false);
            viewHolder = new NotificationsCommercialAdapter.CommercialNotificationViewHolder(notificationsBinding);
        } else if (viewType == 2) {
            ItemFooterListNotificationsBinding notificationsBinding = DataBindingUtil
                    .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_footer_list_notifications, parent, false);
            viewHolder = new NotificationsCommercialAdapter.FooterViewHolder(notificationsBinding);
        } else {
            ListProgressLayoutBinding listPBinding = DataBindingUtil
                    .inflate(LayoutInflater.from(parent.getContext()), R.layout.list_progress_layout, parent, false);
            viewHolder = new LoadingViewHolder(listPBinding);
        }
        return viewHolder;
    }

    public void setNotificationsSelectListener(INotificationsCommercialSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Drops the selection without a redraw or a listener call.
     */
    public void clearSelection(){
        selectedNotifications.clear();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NotificationsCommercialAdapter.CommercialNotificationViewHolder) {
            final CommercialNotification notification = notifications.get(holder.getAdapterPosition());
            final NotificationsCommercialAdapter.CommercialNotificationViewHolder viewHolder = (NotificationsCommercialAdapter.CommercialNotificationViewHolder) holder;
            final ItemNotificationsCommercialBinding notificationsBinding = viewHolder.getBinding();

            // Resets the highlight and selection on every bind so a recycled row starts plain;
            // false keeps the listener quiet while binding.
            deselectItem(notificationsBinding, notification, false);

            // The body is parsed with getTitle() and an id of 0 when mId is null, while the title
            // view shows mTitle.
            HtmlParser.TextViewParams textViewParams = new HtmlParser.TextViewParams("commercialNotification", notification.mId != null ? notification.mId : 0, notification.getTitle(), notification.mBody);
            notificationsBinding.notificationsBody.setText(HtmlParser.setTextViewHTML(textViewParams, context, WebViewActivity.class, "Produccion", true, false));
            notificationsBinding.notificationsTitle.setText(notification.mTitle);

            PrettyTime pt = new PrettyTime(new Date());
            pt.setLocale(Locale.getDefault());
            // Dates with fewer than 13 digits are in seconds, not milliseconds
            long longDate = String.valueOf(notification.mDate).length() < 13 ? notification.mDate * 1000 : notification.mDate;
            notificationsBinding.notificationsDate.setText(pt.format(new Date(longDate)));

            // Example: a stored value of 1600000000 (10 digits) is treated as seconds and scaled
            // to 1600000000000 ms before PrettyTime formats it.
            notificationsBinding.notificationsTitle.setTextAppearance(context, R.style.BodyRegular);

            notificationsBinding.notificationsCommContainer.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    handleItemClick(notification);
                }
            });

            // The bank label is INVISIBLE rather than GONE, so its space in the row layout is
            // kept.
            notificationsBinding.tvBankNotification.setVisibility(!notification.isFromBank() ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * The full redraw runs before the callback, so visible rows are rebound and reset to white
     * before the listener acts on the tap.
     */
    private void handleItemClick(CommercialNotification notification) {
        selectedNotifications.clear();
        notifyDataSetChanged();

        clickListener.onClickNotificationCommercial(notification);

    }

    /**
     * When checkSelectedItems is true, the listener receives the adapter's own live selection
     * list, not a snapshot.
     */
    private void deselectItem(ItemNotificationsCommercialBinding notificationsBinding, CommercialNotification notification, Boolean checkSelectedItems) {

        notificationsBinding.lyBackground.setBackgroundColor(Color.WHITE);
        selectedNotifications.remove(notification);
        if (this.selectListener != null && checkSelectedItems) {
            this.selectListener.onToggleSelectionNotificationCommercial(selectedNotifications);
        }
    }

    /**
     * The count includes placeholders and the footer, so it can exceed the number of real
     * notifications.
     */
    @Override
    public int getItemCount() {
        if (notifications != null) {
            return notifications.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: for [item with id 3, null, new CommercialNotification()] the types are 0, 1 and
        // 2. A negative position gives 1.
        if (position >= 0) {
            if (notifications.get(position) != null && notifications.get(position).getId() != null) {
                return 0;
            } else if (notifications.get(position) != null) {
                return 2;
            }
        }
        return 1;
    }

    /**
     * Keeps the binding so onBindViewHolder can set the text, the click handler and the bank
     * label.
     */
    class CommercialNotificationViewHolder extends RecyclerView.ViewHolder {
        private ItemNotificationsCommercialBinding binding;


        public CommercialNotificationViewHolder(ItemNotificationsCommercialBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemNotificationsCommercialBinding getBinding() {
            return binding;
        }
    }

    /**
     * Stores the footer binding; no data is bound into footer rows.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        private ItemFooterListNotificationsBinding binding;

        public FooterViewHolder(ItemFooterListNotificationsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * position must lie within the list; notifyItemRemoved lets later rows shift up with
     * animation.
     */
    public void deleteItem(int position) {
        notifications.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Looks the argument up with equals against the CommercialNotification entries; -1 means no
     * match.
     */
    public int getItemAdapterPosition(Notification notification) {
        return notifications.indexOf(notification);
    }

    /**
     * Each selected entry gets setFromBank(true), the listener is sent null, and the selection is
     * cleared before a full redraw.
     */
    public void updateUnmarkItems() {
        if (this.selectedNotifications != null && this.selectedNotifications.size() > 0) {

            for (CommercialNotification notification :
                    this.selectedNotifications) {
                notification.setFromBank(true);
            }
        }

        if (this.selectListener != null) {
            this.selectListener.onToggleSelectionNotificationCommercial(null);
        }

        this.selectedNotifications.clear();
        notifyDataSetChanged();
    }

    public void addNullData() {
        // A null entry maps to view type 1 and is drawn as the loading row.
        notifications.add(null);
        notifyItemInserted(notifications.size() - 1);
    }

    public void removeNull() {
        // Throws on an empty list. Otherwise it removes the last entry of any kind, and the new
        // size is that entry's old index, e.g. 6 entries leads to notifyItemRemoved(5).
        notifications.remove(notifications.size() - 1);
        notifyItemRemoved(notifications.size());
    }

    public void addNotifications(List<CommercialNotification> list) {
        // Appends at the end, after any placeholder or footer already there, then redraws
        // everything.
        notifications.addAll(list);
        notifyDataSetChanged();
    }

    public void addFooterInfo() {
        // Prevents a second footer. With an empty list, position -1 gives type 1 and a footer is
        // added; a trailing null placeholder also gives 1, so the footer lands after it.
        if (getItemViewType(notifications.size() - 1) != 2) {
            notifications.add(new CommercialNotification());
            notifyItemInserted(notifications.size() - 1);
        }
    }
}
