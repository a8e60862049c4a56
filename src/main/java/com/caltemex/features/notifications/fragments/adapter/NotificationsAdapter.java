/*
 * Feeds a RecyclerView from one list of Notification entries with three row kinds. A non-null
 * entry with an mId is a normal row, a non-null entry without one is a footer, and a null entry is
 * a loading spinner. getItemViewType picks the kind and onCreateViewHolder inflates the matching
 * layout, so the two must keep the same numbers. A normal row is bound with an HTML body, a title
 * and a relative date, and tapping it clears the selection before the click listener is called.
 * addNullData, removeNull, addNotifications and addFooterInfo all work at the end of the list, so
 * page loading depends on the order of these calls.
 */
package com.caltemex.features.notifications.fragments.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemFooterListNotificationsBinding;
import com.caltemex.databinding.ItemNotificationsBinding;
import com.caltemex.databinding.ListProgressLayoutBinding;
import com.caltemex.features.base.common.holders.LoadingViewHolder;
import com.caltemex.features.notifications.fragments.INotificationsClickListener;
import com.caltemex.features.notifications.fragments.INotificationsSelectListener;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;
import com.caltemex.global.models.Notification;
import com.caltemex.utils.texts.HtmlParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.cyritro.libuniversiacore.OnSafeClickListener;

import org.ocpsoft.prettytime.PrettyTime;

public class NotificationsAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by the bind, click and unmark paths; deselectItem drops single items from it, while
     * handleItemClick and updateUnmarkItems empty it.
     */
    private List<Notification> selectedNotifications = new ArrayList<>();
    private INotificationsSelectListener selectListener;
    /**
     * Can hold null loading placeholders and empty footer entries besides real notifications.
     */
    private List<Notification> notifications = new ArrayList<>();
    private Context context;
    private INotificationsClickListener clickListener;

    public NotificationsAdapter(Context context, INotificationsClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * Keeps the caller's list reference without copying it, so later adds and removes here also
     * change that list.
     */
    public NotificationsAdapter(List<Notification> notifications, Context context, INotificationsClickListener clickListener) {
        this.notifications = notifications;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Type 0 is a notification row and type 2 a footer; any other value, in practice 1 from a
        // null entry, gets the loading layout.
        if (viewType == 0) {
            ItemNotificationsBinding notificationsBinding = DataBindingUtil
                    .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_notifications, parent, false);
            viewHolder = new NotificationViewHolder(notificationsBinding);
        } else if (viewType == 2) {
            ItemFooterListNotificationsBinding notificationsBinding = DataBindingUtil
                    .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_footer_list_notifications, parent, false);
            viewHolder = new FooterViewHolder(notificationsBinding);
        } else {
            ListProgressLayoutBinding listPBinding = DataBindingUtil
                    .inflate(LayoutInflater.from(parent.getContext()), R.layout.list_progress_layout, parent, false);
            viewHolder = new LoadingViewHolder(listPBinding);
        }
        return viewHolder;
    }

    public void setNotificationsSelectListener(INotificationsSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Only empties the list; it neither redraws rows nor tells the select listener.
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
        if (holder instanceof NotificationViewHolder) {
            final Notification notification = notifications.get(holder.getAdapterPosition());
            final NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
            final ItemNotificationsBinding notificationsBinding = viewHolder.getBinding();

            // Every bind resets the background to white and drops the item from the selection, so
            // a recycled view never keeps a highlight. Passing false stops the listener from
            // firing during binding.
            deselectItem(notificationsBinding, notification, false);

            // An mId of null falls back to id 0 for the HTML parser.
            HtmlParser.TextViewParams textViewParams = new HtmlParser.TextViewParams("commercialNotification", notification.mId != null ? notification.mId : 0, notification.mTitle, notification.mBody);
            notificationsBinding.notificationsBody.setText(HtmlParser.setTextViewHTML(textViewParams, context, WebViewActivity.class, "Produccion", true, false));
            notificationsBinding.notificationsTitle.setText(notification.mTitle);
            PrettyTime pt = new PrettyTime(new Date());
            pt.setLocale(Locale.getDefault());
            // Dates with fewer than 13 digits are in seconds, not milliseconds
            long longDate = String.valueOf(notification.mDate).length() < 13 ? notification.mDate * 1000 : notification.mDate;
            // Example: a stored value of 1600000000 has 10 digits and becomes 1600000000000 ms; a
            // 13-digit value is used as is.
            notificationsBinding.notificationsDate.setText(pt.format(new Date(longDate)));

            notificationsBinding.notificationsTitle.setTextAppearance(context, R.style.BodyRegular);
            // The lock/delete icon is hidden on every normal row.
            notificationsBinding.ivLockDelete.setVisibility(View.INVISIBLE);
            notificationsBinding.notificationsContainer.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    Log.i("OnSafeClickListener", "onSafeClick: NotificationsAdapter -> " + System.currentTimeMillis());
                    handleItemClick(notification);
                }
            });
        }
    }

    /**
     * notifyDataSetChanged rebinds the visible rows, and that rebind runs deselectItem on each of
     * them before the listener handles the tap.
     */
    private void handleItemClick(Notification notification) {
        selectedNotifications.clear();
        notifyDataSetChanged();

        clickListener.onClickNotification(notification);

    }

    /**
     * With checkSelectedItems true, the listener gets the adapter's own selection list, not a
     * copy, so later changes show up in it.
     */
    private void deselectItem(ItemNotificationsBinding notificationsBinding, Notification notification, Boolean checkSelectedItems) {

        notificationsBinding.lyBackground.setBackgroundColor(Color.WHITE);
        selectedNotifications.remove(notification);
        if (this.selectListener != null && checkSelectedItems) {
            this.selectListener.onToggleSelectionNotification(selectedNotifications);
        }
    }

    /**
     * The count includes the loading placeholders and the footer entry.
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
        // Example: for [Notification with mId 5, null, new Notification()] the types are 0, 1 and
        // 2. A negative position, as from addFooterInfo on an empty list, returns 1.
        if (position >= 0) {
            if (notifications.get(position) != null && notifications.get(position).mId != null) {
                return 0;
            } else if (notifications.get(position) != null) {
                return 2;
            }
        }
        return 1;
    }

    /**
     * Exposes the data-binding object so onBindViewHolder can reach the row's views.
     */
    class NotificationViewHolder extends RecyclerView.ViewHolder {
        private ItemNotificationsBinding binding;


        public NotificationViewHolder(ItemNotificationsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemNotificationsBinding getBinding() {
            return binding;
        }
    }

    /**
     * Holds the footer binding only; onBindViewHolder binds nothing into footer rows.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        private ItemFooterListNotificationsBinding binding;

        public FooterViewHolder(ItemFooterListNotificationsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * position must be a valid index; only that row is animated out, and the rows after it shift
     * up one place.
     */
    public void deleteItem(int position) {
        notifications.remove(position);
        notifyItemRemoved(position);
    }

    public int getItemAdapterPosition(Notification notification) {
        // Matches with Notification.equals and returns -1 when the entry is absent.
        return notifications.indexOf(notification);
    }

    /**
     * Sets mPending on each selected entry, sends null rather than an empty list to the listener,
     * then clears the selection and redraws every row.
     */
    public void updateUnmarkItems() {
        if (this.selectedNotifications != null && this.selectedNotifications.size() > 0) {

            for (Notification notification :
                    this.selectedNotifications) {
                notification.mPending = true;
            }
        }

        if (this.selectListener != null) {
            this.selectListener.onToggleSelectionNotification(null);
        }

        this.selectedNotifications.clear();
        notifyDataSetChanged();
    }

    public void addFooterInfo() {
        // Adds a footer only when the last entry is not already one. An empty list gives position
        // -1, which maps to type 1, so a footer is added. A trailing null placeholder also maps to
        // 1, so the footer goes after it.
        if (getItemViewType(notifications.size() - 1) != 2) {
            notifications.add(new Notification());
            notifyItemInserted(notifications.size() - 1);
        }
    }

    public void addNullData() {
        // The null entry is shown as the loading row, type 1.
        notifications.add(null);
        notifyItemInserted(notifications.size() - 1);
    }

    public void removeNull() {
        // Removes the last entry whatever it is and throws on an empty list. After the removal the
        // size equals the old last index: with 11 entries, index 10 is removed and
        // notifyItemRemoved(10) is reported.
        notifications.remove(notifications.size() - 1);
        notifyItemRemoved(notifications.size());
    }

    public void addNotifications(List<Notification> list) {
        // New items go after any trailing placeholder or footer, so a loading row still in the
        // list stays ahead of them.
        notifications.addAll(list);
        notifyDataSetChanged();
    }
}
