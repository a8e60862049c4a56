// Stand-in for the ChipView library (com.github.Plumillon:ChipView, not served by any registry): the members the sigma modules call.
package com.plumillonforge.android.chipview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of chips: each chip is inflated from the chip layout (a TextView, or a layout holding
 * one), shows the chip's text on the chip background colour and reports taps to the listener.
 */
public class ChipView extends LinearLayout {

    private int chipLayoutRes = android.R.layout.simple_list_item_1;
    private Integer chipBackgroundColor;
    private List<Chip> chips = new ArrayList<>();
    private OnChipClickListener listener;

    public ChipView(Context context) {
        this(context, null);
    }

    public ChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All chips sit in one horizontal row with no wrapping, while the library's ChipView flows
        // chips onto further lines.
        setOrientation(HORIZONTAL);
    }

    public void setChipLayoutRes(int layoutRes) {
        chipLayoutRes = layoutRes;
        refresh();
    }

    public void setChipBackgroundColor(int color) {
        chipBackgroundColor = color;
        refresh();
    }

    public void setChipList(List<Chip> chipList) {
        chips = chipList == null ? new ArrayList<Chip>() : new ArrayList<>(chipList);
        refresh();
    }

    public void setOnChipClickListener(OnChipClickListener listener) {
        this.listener = listener;
    }

    private void refresh() {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final Chip chip : chips) {
            View view = inflater.inflate(chipLayoutRes, this, false);
            TextView text = findText(view);
            if (text != null) {
                text.setText(chip.getText());
            }
            if (chipBackgroundColor != null) {
                view.setBackgroundTintList(ColorStateList.valueOf(chipBackgroundColor));
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onChipClick(chip);
                    }
                }
            });
            addView(view);
        }
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
