package com.caltemex.features.contact.fragments.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.util.Linkify;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemContactItemBinding;
import com.caltemex.features.contact.fragments.IContactFragmentView;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;
import com.caltemex.global.models.ContactLocations;
import com.caltemex.network.responses.ContactItemResponse;
import com.caltemex.utils.texts.HtmlParser;

import net.cyritro.libuniversiacore.PatternUtils;

/**
 * Manages the contact information adding it to a custom view.
 * Each item could contain an address, a mail, a phone number and will also include a textView
 * and the corresponding location that will be retrieved by the fragment fetching the data.
 */
public class ContactItemsAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {

    private ContactItemResponse response;
    private Context context;
    private IContactFragmentView fragmentView;
    /**
     * Holds a 1-based position as text, for example "3" for the third row. When it is null, every
     * row is expanded.
     */
    private String selectedPosition;

    public ContactItemsAdapter(ContactItemResponse response, IContactFragmentView orientationDataSource, String selectedPosition, Context context) {
        this.response = response;
        this.context = context;
        this.fragmentView = orientationDataSource;
        this.selectedPosition = selectedPosition;
    }

    /**
     * Inflates each item of the list with the corresponding layout, defined in the itemBinding.
     *
     * @param parent
     * @param viewType
     * @return ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemContactItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_contact_item, parent, false);
        //we need to introduce the minHeight of the item // be sure to convert the dp to pixels to adapt this to the different screen sizes
        int minHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, context.getResources().getDisplayMetrics());
        itemBinding.rlContactItem.setMinimumHeight(minHeight);
        return new ItemViewHolder(itemBinding);

    }

    /**
     * Manages the item click.
     * Receives the DataBinding from each item and sets the data from the ":response: ContactItemResponse".
     * Populate the itemBinding from the ItemViewHolder with the correspondent data.
     * Also sets the behavior for each phone and the items located corresponded to a phone callTypes.
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is read by adapter position, not by the position argument, so the row shows the
        // holder's current place in the list.
        ContactLocations item = response.locations.get(holder.getAdapterPosition());
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Positions are shown 1-based, so adapter position 0 shows as "1". This is also the value
        // compared against selectedPosition.
        String currentPos = String.valueOf(holder.getAdapterPosition()+1);
        // Only the selected row expands, or every row when nothing is selected. Each branch sets
        // the state fully, so recycled holders don't carry over the previous row's state.
        if ((selectedPosition != null&&!selectedPosition.equals(currentPos))) {
            collapseItem(itemViewHolder);
        }else{
            expandItem(itemViewHolder);
        }
        ItemContactItemBinding itemBinding = itemViewHolder.getBinding();
        //set all the contents from each item sent by the ContactItemResponse instance
        //Name
        if (item.name != null && !item.name.isEmpty()) {
            itemBinding.itemName.setVisibility(View.VISIBLE);
            HtmlParser.TextViewParams textViewParams = new HtmlParser.TextViewParams("Contact", -1, item.name, item.name);
            itemBinding.itemName.setText(HtmlParser.setTextViewHTML(textViewParams, context, WebViewActivity.class, "Produccion", false, true), TextView.BufferType.SPANNABLE);
        } else {
            itemBinding.itemName.setVisibility(View.GONE);
        }
        //Address
        if (item.address != null && !item.address.isEmpty()) {
            itemBinding.itemAddress.setVisibility(View.VISIBLE);
            HtmlParser.TextViewParams textViewParams = new HtmlParser.TextViewParams("Contact", -1, item.name, item.address);
            itemBinding.itemAddress.setText(HtmlParser.setTextViewHTML(textViewParams, context, WebViewActivity.class, "Produccion", false, true), TextView.BufferType.SPANNABLE);
        } else {
            itemBinding.itemAddress.setVisibility(View.GONE);
        }
        //Mail
        if (item.email != null && !item.email.isEmpty()) {
            itemBinding.itemMail.setVisibility(View.VISIBLE);
            HtmlParser.TextViewParams textViewParams = new HtmlParser.TextViewParams("Contact", -1, item.name, item.email);
            itemBinding.itemMail.setText(HtmlParser.setTextViewHTML(textViewParams, context, WebViewActivity.class, "Produccion", false, false), TextView.BufferType.SPANNABLE);
            // Email links are added only when the whole text matches the platform email pattern,
            // so malformed addresses stay plain text.
            if (PatternUtils.match(Patterns.EMAIL_ADDRESS, item.email))
                Linkify.addLinks(itemBinding.itemMail, Linkify.EMAIL_ADDRESSES);
        } else {
            itemBinding.itemMail.setVisibility(View.GONE);
        }
        //Phone
        if (item.phone != null && !item.phone.isEmpty()) {
            itemBinding.itemPhone.setVisibility(View.VISIBLE);
            HtmlParser.TextViewParams textViewParams = new HtmlParser.TextViewParams("Contact", -1, item.name, item.phone);
            itemBinding.itemPhone.setText(HtmlParser.setTextViewHTML(textViewParams, context, WebViewActivity.class, "Produccion", false, false), TextView.BufferType.SPANNABLE);
            // The listener captures this item. A recycled holder whose new item has no phone keeps
            // the old listener.
            itemBinding.itemPhone.setOnClickListener(view -> onPhoneClicked(item, view));
        } else {
            itemBinding.itemPhone.setVisibility(View.GONE);
        }
        // The position tag is only filled for located items. Others hide the tag with INVISIBLE,
        // which keeps its space so rows stay aligned.
        if (item.hasLocation) {
            itemBinding.flTagContainer.setVisibility(View.VISIBLE);
            itemBinding.posContactItemList.setText(currentPos);
        }else{
            //we do not want to set the click behavior here
            itemBinding.flTagContainer.setVisibility(View.INVISIBLE);
        }
        //we make sure we do not add the click behavior to the items that do not have a location related
        if (item.hasLocation) {
            itemBinding.itemContactItemCont.setOnClickListener(view -> onLocationClicked(item, view));
        } else {
            itemBinding.itemContactItemCont.setOnClickListener(null);
        }
    }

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
     * Notifies the fragment view when the user clicks an item that has a location
     *
     * @param item
     * @param view
     */
    private void onLocationClicked(ContactLocations item, View view) {
        fragmentView.onLocatedContactItemClick(item);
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
        // NEW_TASK is needed because the context may not be an Activity; startActivity from a
        // non-Activity context requires this flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // A null locations list shows as an empty list, but onBindViewHolder still assumes it is
        // not null.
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

    private void collapseItem(ItemViewHolder ViewHolder) {
        ViewHolder.getBinding().itemContactItemCont.setVisibility(View.GONE);
        ViewGroup.LayoutParams mParams = ViewHolder.getBinding().itemContactItemCont.getLayoutParams();
        // A zero height plus GONE means a collapsed row takes up no vertical space.
        mParams.height = 0;
        mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        ViewHolder.getBinding().itemContactItemCont.setLayoutParams(mParams);
    }

    private void expandItem(ItemViewHolder ViewHolder) {
        ViewHolder.getBinding().itemContactItemCont.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams mParams = ViewHolder.getBinding().itemContactItemCont.getLayoutParams();
        // Same 160dp as the row's minimum height, so an expanded body is never shorter than the
        // row.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, context.getResources().getDisplayMetrics());
        mParams.height = height;
        mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        ViewHolder.getBinding().itemContactItemCont.setLayoutParams(mParams);
        ViewHolder.getBinding().itemContactItemCont.setVisibility(View.VISIBLE);
    }

}
