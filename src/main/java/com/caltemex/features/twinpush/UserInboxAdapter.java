/*
 * Fills a RecyclerView with inbox notifications and an optional loading row at the end. The
 * backing list mixes real items with null entries: getItemViewType turns a null into view type 1,
 * and onCreateViewHolder turns that into a LoadingViewHolder instead of a notification row.
 * Non-null rows get their title, a relative date and an HTML-rendered body. A tap on a row goes
 * through dispatchClick to the listener passed in at construction. Callers that page data call
 * addNullData while loading, then removeNull, then addNotifications.
 */
package com.caltemex.features.twinpush;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemNotificationsCommercialBinding;
import com.caltemex.databinding.ListProgressLayoutBinding;
import com.caltemex.features.base.common.holders.LoadingViewHolder;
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

public class UserInboxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holder for a real notification row; it keeps the data-binding object so onBindViewHolder can
     * reach the row's views without looking them up.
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
     * A null element here stands for the loading footer, so the list size and item count include
     * that footer.
     */
    private List<InboxNotification> notifications = new ArrayList<>();
    private Context context;
    private INotificationUserInboxClickListener clickListener;

    public UserInboxAdapter(Context context, INotificationUserInboxClickListener clickListener) {
        this.context=context;
        this.clickListener=clickListener;
    }

    /**
     * Keeps a reference to the given list, not a copy, so addNotifications and the null helpers
     * also change the caller's list.
     */
    public UserInboxAdapter(List<InboxNotification> notifications, Context context, INotificationUserInboxClickListener clickListener) {
        this.notifications = notifications;
        this.context=context;
        this.clickListener=clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 comes from getItemViewType for a non-null item; any other type (1 for a null
        // entry) gets the progress layout.
        if (viewType == 0) {
            ItemNotificationsCommercialBinding commercialBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_notifications_commercial, parent, false);
            return new CommercialViewHolder(commercialBinding);
        } else {
            ListProgressLayoutBinding listProgressLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.list_progress_layout, parent, false);
            return new LoadingViewHolder(listProgressLayoutBinding);
        }
    }

    @Override
    public void onDetachedFromRecyclerView (@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Loading holders have nothing to bind, so only notification rows are filled in.
        if (holder instanceof CommercialViewHolder) {
            final InboxNotification inboxNotification = notifications.get(holder.getAdapterPosition());
            final CommercialViewHolder commercialHolder = (CommercialViewHolder) holder;
            PushNotification pushNotification = inboxNotification.getNotification();
            ItemNotificationsCommercialBinding binding = commercialHolder.getBinding();
            binding.notificationsTitle.setText(pushNotification.getTitle());
            // PrettyTime is anchored to the current time and the device locale, so dates read as
            // relative text such as time elapsed since now.
            PrettyTime prettyTime = new PrettyTime(new Date());
            Locale currentLocale = Locale.getDefault();
            prettyTime.setLocale(currentLocale);
            // Dates with fewer than 13 digits are in seconds and are converted to milliseconds
            long time = String.valueOf(pushNotification.getDate().getTime()).length() < 13 ? pushNotification.getDate().getTime()*1000 : pushNotification.getDate().getTime();
            // For example, a getTime() of 1700000000 has 10 digits and becomes 1700000000000
            // before formatting; a 13-digit value is used unchanged.
            binding.notificationsDate.setText(prettyTime.format(new Date(time)));
            // The bank label is always hidden in this adapter.
            binding.tvBankNotification.setVisibility(View.GONE);
            binding.notificationsTitle.setTextAppearance(context,R.style.BodyRegular);
            // OnSafeClickListener receives the tap and forwards the bound item to dispatchClick.
            binding.notificationsCommContainer.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    dispatchClick(inboxNotification);
                }
            });

            //BASE ITEM para enviar ID NOTIFICACION COMERCIAL
            HtmlParser.TextViewParams textViewParams = new HtmlParser.TextViewParams("commercialNotification", Integer.parseInt(pushNotification.getId()), pushNotification.getTitle(), pushNotification.getMessage());

            // The id string is parsed with Integer.parseInt, so a non-numeric id throws
            // NumberFormatException during binding; the body is rendered as HTML with
            // WebViewActivity passed as the link target class.
            binding.notificationsBody.setText(HtmlParser.setTextViewHTML(textViewParams, context, WebViewActivity.class, "Produccion", true, true));
        }

    }

    /**
     * Hands the tapped item to the listener given in the constructor.
     */
    private void dispatchClick(InboxNotification inboxNotification) {
        clickListener.onClickNotificationaUserInbox(inboxNotification);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero items.
        return notifications != null ? notifications.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the loading placeholder (type 1); every real item is type 0.
        return notifications.get(position) != null ? 0 : 1;
    }

    /**
     *  MANEJO LISTA
     */

    public void addNullData() {
        // Appends the null placeholder at the end so the loading row appears below the current
        // items.
        notifications.add(null);
        notifyItemInserted(notifications.size() - 1);
    }

    /**
     * Removes the last element whatever it is, so it must follow addNullData; example: 5 items
     * plus the placeholder give size 6, index 5 is removed, size becomes 5, and
     * notifyItemRemoved(5) reports the old position.
     */
    public void removeNull() {
        notifications.remove(notifications.size() - 1);
        notifyItemRemoved(notifications.size());
    }

    public void addNotifications(List<InboxNotification> newNotifications) {
        // Appends the new page and redraws the whole list with notifyDataSetChanged.
        this.notifications.addAll(newNotifications);
        notifyDataSetChanged();
    }
}
