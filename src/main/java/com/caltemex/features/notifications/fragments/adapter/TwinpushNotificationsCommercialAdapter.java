/*
 * Lists commercial inbox notifications in a RecyclerView, using one list for both data and marker
 * entries: an entry with a non-null id is a commercial row, an entry with a null id is the footer,
 * and a null entry is the loading row. getItemViewType picks type 0, 2 or 1, onCreateViewHolder
 * inflates the layout for that type, and onBindViewHolder fills commercial and footer rows.
 * Callers page data in with addInboxNotifications or addNotifications, bracket loading with
 * addNullData and removeNull, append the footer with addFooterInfo and can drop a row with
 * deleteItem. Tapping a row empties the selection, redraws the list and passes the notification to
 * clickListener.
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
import com.caltemex.utils.texts.HtmlParser;
import com.twincoders.twinpush.sdk.entities.InboxNotification;
import com.twincoders.twinpush.sdk.notifications.PushNotification;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.cyritro.libuniversiacore.OnSafeClickListener;

import org.ocpsoft.prettytime.PrettyTime;

public class TwinpushNotificationsCommercialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<InboxNotification> notifications = new ArrayList<>();
    private INotificationsCommercialSelectListener selectListener;
    private INotificationsCommercialClickListener clickListener;
    /**
     * Notifications marked as selected; binding a row removes its entry and a row click empties
     * the whole list.
     */
    private List<InboxNotification> selectedNotifications = new ArrayList<>();

    public TwinpushNotificationsCommercialAdapter(List<InboxNotification> notifications, Context context, INotificationsCommercialClickListener clickListener) {
        // The caller's list is kept as is, not copied, so additions and deletions made through
        // this adapter also change that list.
        this.notifications = notifications;
        this.context = context;
        this.clickListener = clickListener;
    }

    public TwinpushNotificationsCommercialAdapter(Context context, INotificationsCommercialClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 gets the commercial row, 2 the footer, and any other value, in practice 1 for a
        // null entry, the progress layout.
        if (viewType == 0) {
            ItemNotificationsCommercialBinding itemNotificationBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_notifications_commercial, parent, false);
            return new CommercialViewHolder(itemNotificationBinding);
        } else if (viewType == 2) {
            ItemFooterListNotificationsBinding dataBinding = DataBindingUtil
                    .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_footer_list_notifications, parent, false);
            return new FooterViewHolder(dataBinding);
        } else {
            ListProgressLayoutBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.list_progress_layout, parent, false);
            return new LoadingViewHolder(viewDataBinding);
        }
    }

    public void setNotificationsSelectListener(INotificationsCommercialSelectListener notificationsSelectListener) {
        this.selectListener = notificationsSelectListener;
    }

    /**
     * Only empties the selection list; no redraw follows, so rows change only when they are bound
     * again.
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
        if (holder instanceof CommercialViewHolder) {
            // The entry is read at the holder's current adapter position rather than at the
            // position argument.
            InboxNotification notification = notifications.get(holder.getAdapterPosition());
            ItemNotificationsCommercialBinding currentBinding = ((CommercialViewHolder) holder).getBinding();
            // With false, the row is reset to white and removed from the selection without calling
            // the select listener.
            deselectNotification(currentBinding, notification, false);

                String type = "notification";
                // The id string is parsed with Integer.parseInt, so an id that is not a decimal
                // int throws NumberFormatException and the bind fails.
                HtmlParser.TextViewParams c = new HtmlParser.TextViewParams(type, Integer.parseInt(notification.getNotification().getId()), notification.getNotification().getTitle(), notification.getNotification().getMessage());
                currentBinding.notificationsBody.setText(HtmlParser.setTextViewHTML(c, context, WebViewActivity.class, "Produccion", true, false));
                currentBinding.notificationsTitle.setText(notification.getNotification().getTitle());

                PrettyTime p = new PrettyTime(new Date());
                p.setLocale(Locale.getDefault());

                // Uses the notification's own date rather than the inbox creation time; values
                // with fewer than 13 digits count as seconds, so 1234567890 becomes 1234567890000
                // ms, and 13-digit values are used unchanged.
                long timeToCompare = String.valueOf(notification.getNotification().getDate().getTime()).length() < 13 ? notification.getNotification().getDate().getTime() * 1000 : notification.getNotification().getDate().getTime();
                currentBinding.notificationsDate.setText(p.format(new Date(timeToCompare)));
                currentBinding.notificationsTitle.setTextAppearance(context, R.style.BodyRegular);



            // A new listener is set on each bind and captures this row's notification, so a
            // recycled view reports the item it currently shows.
            currentBinding.notificationsCommContainer.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    onNotificationClick(notification);
                }
            });

        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).binding.tvNotifsLimit.setText(context.getResources().getString(R.string.TWINPUSH_FOOTER_INFO));

        }
    }

    /**
     * Clears the selection and redraws every row before calling the commercial click callback.
     */
    private void onNotificationClick(InboxNotification notification) {
        selectedNotifications.clear();
        notifyDataSetChanged();
        clickListener.onClickNotificationCommercial(notification);
    }



    /**
     * The reset always happens; the select listener is told of the new selection only when select
     * is true and a listener is set.
     */
    private void deselectNotification(ItemNotificationsCommercialBinding currentBinding, InboxNotification notification, Boolean select) {
        currentBinding.lyBackground.setBackgroundColor(Color.WHITE);
        selectedNotifications.remove(notification);
        if (selectListener != null && select) {
            selectListener.onToggleSelectionPushNotificationCommercial(selectedNotifications);
        }
    }

    @Override
    public int getItemCount() {
        return notifications != null ? notifications.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Null entry gives 1 (loading), an entry with a null id gives 2 (footer), and any other
        // entry gives 0; a negative position gives 1.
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
     * Removes by index and notifies only that position; an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public void deleteItem(int position) {
        notifications.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * indexOf compares the PushNotification with each entry through equals and returns -1 when
     * none matches.
     */
    public int getItemAdapterPosition(PushNotification notification) {
        return notifications.indexOf(notification);
    }

    public void addInboxNotifications(List <InboxNotification> inboxNotificationsList) {
        // Appends after whatever entry is last, including a loading or footer entry, and redraws
        // the whole list.
        notifications.addAll(inboxNotificationsList);
        notifyDataSetChanged();
    }

    public void addNullData(){
        // The null entry is what getItemViewType reports as type 1, the loading row.
        notifications.add(null);
        notifyItemInserted(notifications.size() - 1);
    }

    public void removeNull(){
        // Removes the last entry whatever it is, so it has to be paired with addNullData with
        // nothing appended in between; the new size equals the removed index, which is then
        // notified.
        notifications.remove(notifications.size() - 1);
        notifyItemRemoved(notifications.size());
    }

    public void addNotifications(List<InboxNotification> pushNotifications) {
        // Does the same as addInboxNotifications: append the list and redraw everything.
        notifications.addAll(pushNotifications);
        notifyDataSetChanged();
    }

    public void addFooterInfo(){
        // An empty list checks position -1, which yields type 1, so a footer is added; when the
        // last entry is already a footer nothing changes, so repeated calls keep one footer.
        if (getItemViewType(notifications.size() - 1) != 2) {
            notifications.add(new InboxNotification());
            notifyItemInserted(notifications.size() - 1);
        }
    }

    /**
     * As a non-static inner class, each holder keeps a reference to the adapter that created it.
     */
    class CommercialViewHolder extends RecyclerView.ViewHolder {
        private ItemNotificationsCommercialBinding binding;

        public CommercialViewHolder(ItemNotificationsCommercialBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemNotificationsCommercialBinding getBinding() {
            return binding;
        }
    }

    /**
     * onBindViewHolder reads the binding field directly, which Java allows because this class is
     * nested in the adapter.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private ItemFooterListNotificationsBinding binding;

        public FooterViewHolder(ItemFooterListNotificationsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
