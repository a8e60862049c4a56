/*
 * Feeds a RecyclerView with TwinPush inbox notifications, using one list for both data and marker
 * entries: an entry with a non-null id is a normal row, an entry with a null id is the footer, and
 * a null entry is the loading row. getItemViewType maps each entry to type 0, 2 or 1,
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder fills only normal and
 * footer rows. Callers page data in with addInboxNotifications, show and hide loading with
 * addNullData and removeNull, and append the footer with addFooterInfo. Tapping a row empties the
 * selection, redraws the list and passes the notification to the click listener.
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
import com.caltemex.utils.texts.HtmlParser;
import com.twincoders.twinpush.sdk.entities.InboxNotification;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.cyritro.libuniversiacore.OnSafeClickListener;

import org.ocpsoft.prettytime.PrettyTime;

public class TwinpushNotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final INotificationsClickListener clickListener;
    /**
     * Notifications marked as selected; binding a row removes its entry and a row click empties
     * the whole list.
     */
    private final List<InboxNotification> selectedNotifications = new ArrayList<>();
    private INotificationsSelectListener selectListener;
    /**
     * The three-argument constructor replaces this with the caller's own list, so later additions
     * here also change that list; the two-argument constructor keeps this empty list.
     */
    private List<InboxNotification> notifications = new ArrayList<>();

    public TwinpushNotificationsAdapter(List<InboxNotification> notifications, Context context, INotificationsClickListener clickListener) {
        this.notifications = notifications;
        this.context = context;
        this.clickListener = clickListener;
    }

    public TwinpushNotificationsAdapter(Context context, INotificationsClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types come from getItemViewType: 0 gets a notification row, 2 the footer, and any
        // other value, in practice 1, the progress layout.
        if (viewType == 0) {
            ItemNotificationsBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_notifications, parent, false);
            return new NotificationViewHolder(binding);
        } else if (viewType == 2) {
            ItemFooterListNotificationsBinding binding = DataBindingUtil
                    .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_footer_list_notifications, parent, false);
            return new FooterViewHolder(binding);
        } else {
            ListProgressLayoutBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_progress_layout, parent, false);
            return new LoadingViewHolder(binding);
        }
    }

    public void setNotificationsSelectListener(INotificationsSelectListener notificationsSelectListener) {
        this.selectListener = notificationsSelectListener;
    }

    /**
     * Only empties the selection list; nothing is redrawn, so rows keep their current look until
     * they are bound again.
     */
    public void clearSelection() {
        selectedNotifications.clear();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof NotificationViewHolder) {

            // The entry is read at the holder's current adapter position, not at the position
            // argument.
            InboxNotification notification = notifications.get(holder.getAdapterPosition());
            ItemNotificationsBinding binding = ((NotificationViewHolder) holder).getBinding();
            // Each bound row starts unselected, with a white background and no entry in the
            // selection list; passing false keeps the select listener from being called.
            deselectNotification(binding, notification, false);

            // The body goes through HtmlParser with the notification's id, title and message, and
            // the returned text is set on the body view.
            HtmlParser.TextViewParams c = new HtmlParser.TextViewParams("notification", notification.getNotification().getId(), notification.getNotification().getTitle(), notification.getNotification().getMessage());
            binding.notificationsBody.setText(HtmlParser.setTextViewHTML(c, context, WebViewActivity.class, "Produccion", true, false));
            binding.notificationsTitle.setText(notification.getNotification().getTitle());

            PrettyTime p = new PrettyTime(new Date());
            p.setLocale(Locale.getDefault());

            // Times with fewer than 13 digits are treated as seconds and scaled to milliseconds,
            // so a 10-digit value of 1234567890 becomes 1234567890000, while a 13-digit value is
            // used unchanged.
            long timeToCompare = String.valueOf(notification.getCreatedAt().getTime()).length() < 13 ? notification.getCreatedAt().getTime() * 1000 : notification.getCreatedAt().getTime();
            binding.notificationsDate.setText(p.format(new Date(timeToCompare)));
            binding.notificationsTitle.setTextAppearance(context, R.style.BodyRegular);
            binding.ivLockDelete.setVisibility(View.INVISIBLE);


            // A new listener is set on every bind and captures this row's notification, so a
            // recycled view reports the item it currently shows.
            binding.notificationsContainer.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    Log.i("OnSafeClickListener","onSafeClick: TwinpushNotificationsAdapter -> " +  System.currentTimeMillis());
                    onNotificationClick(notification);
                }
            });

        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).getBinding().tvNotifsLimit.setText(context.getResources().getString(R.string.TWINPUSH_FOOTER_INFO));

        }
    }

    /**
     * Clears the selection and redraws all rows before calling clickListener, so no row keeps its
     * selected state while the click is handled.
     */
    private void onNotificationClick(InboxNotification notification) {
        selectedNotifications.clear();
        notifyDataSetChanged();
        clickListener.onClickNotification(notification);
    }



    /**
     * Whatever the value of select, the row is reset to white and the notification is dropped from
     * the selection; the select listener gets the updated list only when select is true and a
     * listener is set.
     */
    private void deselectNotification(ItemNotificationsBinding binding, InboxNotification notification, Boolean select) {
        binding.lyBackground.setBackgroundColor(Color.WHITE);
        selectedNotifications.remove(notification);
        if (selectListener != null && select) {
            selectListener.onToggleSelectionInboxNotification(selectedNotifications);
        }
    }

    @Override
    public int getItemCount() {
        return notifications != null ? notifications.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry gives 1 (loading), an entry whose id is null gives 2 (footer), and any
        // other entry gives 0; a negative position also gives 1.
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
     * Uses indexOf, so a match depends on InboxNotification's equals, and -1 comes back when no
     * entry matches.
     */
    public int getItemAdapterPosition(InboxNotification notification) {
        return notifications.indexOf(notification);
    }

    public void addFooterInfo() {
        // On an empty list this checks position -1, which yields type 1, so the footer is still
        // added; when the last entry is already a footer nothing is added, so repeated calls leave
        // a single footer.
        if (getItemViewType(notifications.size() - 1) != 2) {
            notifications.add(new InboxNotification());
            notifyItemInserted(notifications.size() - 1);
        }
    }

    public void addNullData(){
        // getItemViewType reports a null entry as type 1, which shows the progress layout.
        notifications.add(null);
        notifyItemInserted(notifications.size() - 1);
    }

    public void removeNull(){
        // Removes the last entry whatever it is, so nothing should be appended between addNullData
        // and this call; on an empty list remove(-1) throws IndexOutOfBoundsException.
        notifications.remove(notifications.size() - 1);
        // After the removal, the size equals the index the removed entry had, which is the
        // position RecyclerView needs.
        notifyItemRemoved(notifications.size());
    }

    public void addInboxNotifications(List <InboxNotification> inboxNotificationsList) {
        // New items go after whatever entry is currently last, including a loading or footer
        // entry, and the whole list is redrawn.
        notifications.addAll(inboxNotificationsList);
        notifyDataSetChanged();
    }

    /**
     * Keeps the inflated binding so that onBindViewHolder can reach the row's views directly.
     */
    static class NotificationViewHolder extends RecyclerView.ViewHolder {
        private final ItemNotificationsBinding binding;

        public NotificationViewHolder(ItemNotificationsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemNotificationsBinding getBinding() {
            return binding;
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        private final ItemFooterListNotificationsBinding binding;

        public FooterViewHolder(ItemFooterListNotificationsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemFooterListNotificationsBinding getBinding() {
            return binding;
        }
    }
}
