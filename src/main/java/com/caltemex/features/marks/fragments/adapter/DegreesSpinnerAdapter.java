package com.caltemex.features.marks.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.ItemSpinnerClosedBinding;
import com.caltemex.databinding.ItemSpinnerOpenedBinding;
import com.caltemex.network.responses.DegreesResponse;

import java.util.List;

public class DegreesSpinnerAdapter extends ArrayAdapter<DegreesResponse> {

    private final List<DegreesResponse> degrees;

    private static String closedViewType = "closed";

    public DegreesSpinnerAdapter(Context context, List<DegreesResponse> degrees) {
        // Resource id 0 is passed because every row is inflated by createItemView, not by
        // ArrayAdapter.
        super(context, 0, degrees);
        this.degrees = degrees;
    }

    /**
     * Gets a dinamic item for the list.
     *
     * @param position Position of the item in the list
     * @return The selected item
     */
    @Override
    public DegreesResponse getItem(int position) {
        // An empty or null list returns null for any position; otherwise an out-of-range position
        // still throws.
        return degrees != null && degrees.size() > 0 ? degrees.get(position) : null;
    }

    /**
     * Gets the view of an item for the list when is opened the dropdown.
     *
     * @param position Position of the item in the list
     * @param view     The cached view
     * @param parent   The parent viewgroup
     * @return The view of the opened dropdown
     */
    @Override
    public View getDropDownView(int position, @Nullable View view, @NonNull ViewGroup parent) {
        return createItemView(position, parent, "opened");
    }

    /**
     * Gets the view of an item for the list when is not opened the dropdown.
     *
     * @param position Position of the item in the list
     * @param view     The cached view
     * @param parent   The parent viewgroup
     * @return The view of the closed dropdown
     */
    @Override
    public View getView(int position, @Nullable View view, @NonNull ViewGroup parent) {
        return createItemView(position, parent, closedViewType);
    }

    /**
     * Gets the view of an item for the list
     *
     * @param position Position of the item in the list
     * @param parent   The parent viewgroup
     * @return The view of the custom subject spinner item.
     */
    private View createItemView(int position, ViewGroup parent, String itemViewType) {
        // Convert views are not reused, so a new binding is inflated on every call.
        boolean isClosed = itemViewType.equals(closedViewType);

        if (isClosed) {
            ItemSpinnerClosedBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_spinner_closed, parent, false);

            // Unlike the courses adapter, this one also tolerates a null element and shows it as
            // empty text.
            binding.txtItemTitleClosed.setText(degrees.get(position) != null && degrees.get(position).name != null ? degrees.get(position).name : "");
            return binding.getRoot();
        } else {
            ItemSpinnerOpenedBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_spinner_opened, parent, false);

            binding.txtItemTitleOpened.setText(degrees.get(position) != null && degrees.get(position).name != null ? degrees.get(position).name : "");
            return binding.getRoot();
        }
    }

}
