package com.caltemex.features.contact.fragments.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemContactItemBinding;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;
import com.caltemex.global.models.ContactLocations;
import com.caltemex.network.responses.ContactItemResponse;
import com.caltemex.utils.texts.HtmlParser;

import net.cyritro.libuniversiacore.PatternUtils;

/**
 * Manages the contact information adding it to a custom view.
 * Each item could contain an address, a mail, a phone number.
 * In this case the items have no location to be opened when clicked.
 */
public class ContactNoLocationsItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ContactItemResponse response;
    private Context context;

    public ContactNoLocationsItemsAdapter(ContactItemResponse response, Context context) {
        this.context = context;
        this.response = response;
    }

    /**
     * Inflates each item of the list with the corresponding layout, defined in the itemBinding.
     *
     * @param parent root view
     * @param viewType
     * @return ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemContactItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_contact_item, parent, false);
        return new ItemViewHolder(itemBinding);
    }

    /**
     * This method provides specific data for each of the items.
     * Populate the itemBinding from the ItemViewHolder with the correspondent data.
     * Also sets the behavior for each phone and the items located corresponded to a phone callTypes.
     * Prints each itemBinding item position in the corresponding textView.
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is looked up by adapter position, so the row matches the holder's current place
        // in the list.
        ContactLocations item = response.locations.get(holder.getAdapterPosition());
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        //set all the contents from each item sent by the ContactItemResponse instance
        if (item.name != null && !item.name.isEmpty()) {
            itemViewHolder.getBinding().itemName.setVisibility(View.VISIBLE);
            HtmlParser.TextViewParams textViewParams = new HtmlParser.TextViewParams("Contact", -1, item.name, item.name);
            itemViewHolder.getBinding().itemName.setText(HtmlParser.setTextViewHTML(textViewParams, context, WebViewActivity.class, "Produccion", false, true), TextView.BufferType.SPANNABLE);
            // LinkMovementMethod makes the spans built by HtmlParser respond to taps.
            itemViewHolder.getBinding().itemName.setMovementMethod(LinkMovementMethod.getInstance());
        }else{
            //we make sure to make it like a div so it will not affect the rest of the items,
            //because when we set the height to 0 the margin of the items left a blank space
            itemViewHolder.getBinding().itemName.setVisibility(View.GONE);
        }
        if (item.address != null && !item.address.isEmpty()) {
            itemViewHolder.getBinding().itemAddress.setVisibility(View.VISIBLE);
            HtmlParser.TextViewParams textViewParams = new HtmlParser.TextViewParams("Contact", -1, item.name, item.address);
            itemViewHolder.getBinding().itemAddress.setText(HtmlParser.setTextViewHTML(textViewParams, context, WebViewActivity.class, "Produccion", false, true), TextView.BufferType.SPANNABLE);
            itemViewHolder.getBinding().itemAddress.setMovementMethod(LinkMovementMethod.getInstance());
        }else{
            //we make sure to make it like a div so it will not affect the rest of the items,
            //because when we set the height to 0 the margin of the items left a blank space
            itemViewHolder.getBinding().itemAddress.setVisibility(View.GONE);
        }
        if (item.email != null && !item.email.isEmpty()) {
            itemViewHolder.getBinding().itemMail.setVisibility(View.VISIBLE);
            HtmlParser.TextViewParams textViewParams = new HtmlParser.TextViewParams("Contact", -1, item.name, item.email);
            itemViewHolder.getBinding().itemMail.setText(HtmlParser.setTextViewHTML(textViewParams, context, WebViewActivity.class, "Produccion", false, true), TextView.BufferType.SPANNABLE);
            itemViewHolder.getBinding().itemMail.setMovementMethod(LinkMovementMethod.getInstance());
            // Email links are added only when the text matches the platform email pattern. Linkify
            // runs after setText, so it works on the final text.
            if (PatternUtils.match(Patterns.EMAIL_ADDRESS, item.email))
                Linkify.addLinks(itemViewHolder.getBinding().itemMail, Linkify.EMAIL_ADDRESSES);
        }else{
            //we make sure to make it like a div so it will not affect the rest of the items,
            //because when we set the height to 0 the margin of the items left a blank space
            itemViewHolder.getBinding().itemMail.setVisibility(View.GONE);
        }
        if (item.phone != null && !item.phone.isEmpty()) {
            itemViewHolder.getBinding().itemPhone.setVisibility(View.VISIBLE);
            HtmlParser.TextViewParams textViewParams = new HtmlParser.TextViewParams("Contact", -1, item.name, item.phone);
            // Unlike the located adapter, this passes true as the last flag for email and phone
            // text.
            itemViewHolder.getBinding().itemPhone.setText(HtmlParser.setTextViewHTML(textViewParams, context, WebViewActivity.class, "Produccion", false, true), TextView.BufferType.SPANNABLE);
            itemViewHolder.getBinding().itemPhone.setMovementMethod(LinkMovementMethod.getInstance());
            // The listener captures this item. Rows without a phone hide the view, so an old
            // listener cannot be tapped.
            itemViewHolder.getBinding().itemPhone.setOnClickListener(view -> onPhoneClicked(item, view));
        }else{
            //we make sure to make it like a div so it will not affect the rest of the items,
            //because when we set the height to 0 the margin of the items left a blank space
            itemViewHolder.getBinding().itemPhone.setVisibility(View.GONE);
        }
        //Sets the itemBinding position in the corresponding position inside the recycler List
        String currentPos = String.valueOf(holder.getAdapterPosition()+1);
        // Every row shows its 1-based number, for example "1" for adapter position 0, since this
        // adapter has no location filter.
        itemViewHolder.getBinding().posContactItemList.setText(currentPos);
    }

    /*
        HANDLE OF CALLBACK EVENTS
     */

    /**
     * Triggers the callPhoneClick callTypes when the user clicks to a phone number
     *
     * @param item
     * @param view
     */
    private void onPhoneClicked(ContactLocations item, View view) {
        dialNumber(item.phone);
    }

    /**
     * Opens the System Dialogue for the user to submit the call into the device.
     *
     * @param phoneNumber the phone number wanted to call
     */
    private void dialNumber(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NEW_TASK is needed because the context may not be an Activity when the dialer is
        // started.
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // Null locations count as zero rows, so binding never runs on a null list.
        return response.locations != null ? response.locations.size() : 0;
    }

    /**
     * This class extends the ViewHolder abstract class so we can get its binding.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private ItemContactItemBinding binding;

        ItemViewHolder(ItemContactItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemContactItemBinding getBinding() {
            return binding;
        }
    }
}
