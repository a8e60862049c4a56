/*
 * Turns one DirFiliation into labelled rows for organizational unit, business category, email,
 * phone, postal address and others, in that fixed order, skipping null or empty fields. The
 * constructor builds the items once. Every field except email and phone has
 * DirContactDetailActivity.SEPARATOR replaced by line breaks. onBindViewHolder renders each value
 * through HtmlParser, tints the icon background, picks an icon by the item's key, adds email links
 * or a phone click listener when the value matches the pattern, and hides the separator on the
 * final row.
 */
package net.cyritro.dyndirectory;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.network.responses.BaseItem;
import com.caltemex.network.responses.items.Param;
import com.caltemex.utils.texts.HtmlParser;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.dyndirectory.databinding.DirItemDirectoryListFiliationItemBinding;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PatternUtils;

final class DirFiliationItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<FiliationItem> items;
    private final Context context;
    /**
     * Keys that mark the kind of each item; onBindViewHolder compares them case-insensitively to
     * choose the icon and behaviour.
     */
    private final String ouKey = "ou";
    private final String businessCategoryKey = "businessCategory";
    private final String emailKey = "email";
    private final String phoneKey = "phone";
    private final String postalAddressKey = "postalAddress";
    private final String othersKey = "others";

    public DirFiliationItemListAdapter(Context context, DirFiliation filiation) {
        items = new ArrayList<>();
        this.context = context;
        // organizationalUnit is null-checked like the other fields.
        if (filiation.organizationalUnit != null && !filiation.organizationalUnit.equals("")) {
            // For example, "Dept A $ Group B" becomes "Dept A" and "Group B" on two lines.
            items.add(new FiliationItem(ouKey, filiation.organizationalUnit.replace(DirContactDetailActivity.SEPARATOR, "\n")));
        }
        if (filiation.businessCategory != null && !filiation.businessCategory.equals("")) {
            items.add(new FiliationItem(businessCategoryKey, filiation.businessCategory.replace(DirContactDetailActivity.SEPARATOR, "\n")));
        }
        if (filiation.email != null && !filiation.email.equals("")) {
            // Email and phone values are stored as given, without separator replacement, so the
            // pattern matches in onBindViewHolder see the raw value.
            items.add(new FiliationItem(emailKey, filiation.email));
        }
        if (filiation.phone != null && !filiation.phone.equals("")) {
            items.add(new FiliationItem(phoneKey, filiation.phone));
        }
        if (filiation.postalAddress != null && !filiation.postalAddress.equals("")) {
            items.add(new FiliationItem(postalAddressKey, filiation.postalAddress.replace(DirContactDetailActivity.SEPARATOR, "\n")));
        }
        if (filiation.others != null && !filiation.others.equals("")) {
            items.add(new FiliationItem(othersKey, filiation.others.replace(DirContactDetailActivity.SEPARATOR, "\n")));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one row type, so viewType is passed along but does not change the layout.
        return createItemViewHolder(parent, viewType);
    }

    public FiliationViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        DirItemDirectoryListFiliationItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.dir_item_directory_list_filiation_item,
                parent,
                false
        );
        return new FiliationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FiliationItem item = items.get(position);
        DirItemDirectoryListFiliationItemBinding binding = ((FiliationViewHolder) holder).getBinding();
        if (Global.isDarkModeEnabled(context)) {
            // Sets the binding's dark mode variable when Global reports that dark mode is on.
            binding.setDarkMode(true);
        }
        // The icon background is tinted with the directory's primary colour before the per-key
        // drawable is set.
        binding.ivFiliationItem.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(Directory.getInstance(context).getColourRes().getColorPrimary())));
        Log.i("Directory Test", "onBindViewHolder: " + item.getValue());
        HtmlParser.TextViewParams params = new HtmlParser.TextViewParams(
                "directory",
                "",
                context.getResources().getString(net.cyritro.uja.R.string.DIRECTORY_OTHER_INFORMATION),
                item.getValue()
        );

        binding.tvFiliationItem.setText(HtmlParser.setTextViewHTML(params,
                context,
                DirWebViewActivity.class,
                Directory.getInstance(context).getStringRes().getEnvironment(),
                false, true));
        // A selectable text view with LinkMovementMethod lets the user tap the links produced by
        // HtmlParser or Linkify.
        binding.tvFiliationItem.setTextIsSelectable(true);
        binding.tvFiliationItem.setMovementMethod(LinkMovementMethod.getInstance());

        // Setup based on name.
        if (item.getName().equalsIgnoreCase(ouKey)) {
            binding.ivFiliationItem.setBackgroundResource(R.drawable.ic_directory_ou);
        } else if (item.getName().equalsIgnoreCase(businessCategoryKey)) {
            binding.ivFiliationItem.setBackgroundResource(R.drawable.ic_directory_portfolio);
        } else if (item.getName().equalsIgnoreCase(emailKey)) {
            binding.ivFiliationItem.setBackgroundResource(R.drawable.ic_directory_mail);
            // Only values that match the platform email pattern get email links.
            if (PatternUtils.match(Patterns.EMAIL_ADDRESS, item.getValue())) {
                Linkify.addLinks(binding.tvFiliationItem, Linkify.EMAIL_ADDRESSES);
            }
        } else if (item.getName().equalsIgnoreCase(phoneKey)) {
            binding.ivFiliationItem.setBackgroundResource(R.drawable.ic_directory_phone);
            // A click listener is attached only when the value matches the platform phone pattern.
            if(PatternUtils.match(Patterns.PHONE, item.getValue())) {
                binding.llFiliationItem.setOnClickListener(new OnSafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        // The item is built but no navigation is triggered
                        BaseItem baseItem = new BaseItem();
                        ArrayList<Param> params = new ArrayList<>();
                        Param param = new Param();
                        param.setName("phone");
                        param.setValue(binding.tvFiliationItem.getText().toString());
                        params.add(param);
                        baseItem.setParams(params);
                    }
                });
            }
        } else if (item.getName().equalsIgnoreCase(postalAddressKey)) {
            binding.ivFiliationItem.setBackgroundResource(R.drawable.ic_directory_location);
        } else if (item.getName().equalsIgnoreCase(othersKey)) {
            binding.ivFiliationItem.setBackgroundResource(R.drawable.ic_directory_more);
        }

        // Validations on separator visibility
        if ((position != 0 && position == items.size() - 1) || items.size() == 1) {
            binding.separator.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Immutable pair of a key from the constants above and the text to display.
     */
    public static class FiliationItem {
        private final String name;
        private final String value;

        public FiliationItem(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    static class FiliationViewHolder extends RecyclerView.ViewHolder {
        private final DirItemDirectoryListFiliationItemBinding binding;

        FiliationViewHolder(DirItemDirectoryListFiliationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public DirItemDirectoryListFiliationItemBinding getBinding() {
            return binding;
        }
    }
}
