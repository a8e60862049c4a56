/*
 * Spinner adapter over notification target categories that shows each category's title. It uses
 * one layout for the collapsed spinner and another for its drop-down rows. Both getView and
 * getDropDownView go through inflateItem with a type string, and only a value equal to CLOSED_TYPE
 * selects the collapsed layout. A new binding is inflated on every call, and convertView is not
 * reused.
 */
package com.caltemex.features.messages.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.ItemSpinnerClosedBinding;
import com.caltemex.databinding.ItemSpinnerOpenedBinding;
import com.caltemex.features.messages.NotificationTargetsResponse;

import java.util.List;

public class TargetsSpinerAdapter extends ArrayAdapter<NotificationTargetsResponse.Target> {

    private final List<NotificationTargetsResponse.Target> targets;
    private static String CLOSED_TYPE = "closed";

    public TargetsSpinerAdapter(Context context, List<NotificationTargetsResponse.Target> targets) {
        super(context, 0, targets);
        this.targets = targets;
    }

    /**
     * Returns null for a null or empty list instead of indexing into it. For a non-empty list the
     * position must be in range, or List.get throws.
     */
    @Override
    public NotificationTargetsResponse.Target getItem(int position) {
        if(targets != null && targets.size() > 0) {
            return targets.get(position);
        }
        return null;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return inflateItem(position, parent, "opened");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return inflateItem(position, parent, CLOSED_TYPE);
    }

    /**
     * Any type other than CLOSED_TYPE, such as the "opened" passed from getDropDownView, takes the
     * drop-down branch.
     */
    private View inflateItem(int position, ViewGroup parent, String type) {
        if (type.equals(CLOSED_TYPE)) {
            ItemSpinnerClosedBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.item_spinner_closed,
                    parent,
                    false
            );
            binding.txtItemTitleClosed.setText(targets.get(position).getTitle());
            return binding.getRoot();
        } else {
            ItemSpinnerOpenedBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.item_spinner_opened,
                    parent,
                    false
            );
            binding.txtItemTitleOpened.setText(targets.get(position).getTitle());
            return binding.getRoot();
        }
    }
}
