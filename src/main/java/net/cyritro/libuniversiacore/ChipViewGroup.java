/*
 * Lays the chips out in one horizontal LinearLayout and keeps them in a list in the order they
 * were added, which getEnabledChips walks. Every tap goes through onChipTapped, which uses the
 * lastClickValid flag shared with invalidateLastClick. Because of this, invalidateLastClick only
 * has an effect when it is called from inside onChipClicked.
 */
package net.cyritro.libuniversiacore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of filter chips. A tap is first offered to the listener (onChipClicked), which may switch
 * the chip itself or drop the tap (invalidateLastClick); if it does neither, the tap switches the
 * chip. Then, unless the tap was dropped, the listener gets the chips that are on. With
 * multi-select off, switching a chip on switches the others off.
 */
public class ChipViewGroup extends LinearLayout {

    public interface OnChipItemClickListener {
        void onChipClicked(ChipView chipView);

        void onChipsEnabledChanged(List<ChipView> enabledChips);
    }

    private final List<ChipView> chips = new ArrayList<>();
    private boolean multiselectEnabled = true;
    private OnChipItemClickListener itemClickListener;
    /**
     * Set to true at the start of each tap; a tap that ends with it false stops before switching
     * or reporting.
     */
    private boolean lastClickValid;

    public ChipViewGroup(Context context) {
        this(context, null);
    }

    public ChipViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addChipItem(ChipView chip) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A 4 dp margin on all sides, e.g. 8 px at density 2.
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        params.setMargins(margin, margin, margin, margin);
        addView(chip, params);
        chips.add(chip);
        // Replaces any click listener the chip already had.
        chip.setOnClickListener(this::onChipTapped);
    }

    public void setMultiselectEnabled(boolean multiselectEnabled) {
        this.multiselectEnabled = multiselectEnabled;
    }

    public void setItemClickListener(OnChipItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** Drops the tap being handled: its chip is not switched and no change is reported. */
    public void invalidateLastClick() {
        lastClickValid = false;
    }

    public List<ChipView> getEnabledChips() {
        // A new list on each call, in the order the chips were added; it is empty when no chip is
        // on.
        List<ChipView> enabled = new ArrayList<>();
        for (ChipView chip : chips) {
            if (chip.isEnabled()) {
                enabled.add(chip);
            }
        }
        return enabled;
    }

    private void onChipTapped(View view) {
        ChipView chip = (ChipView) view;
        boolean before = chip.isEnabled();
        lastClickValid = true;
        if (itemClickListener != null) {
            itemClickListener.onChipClicked(chip);
        }
        if (!lastClickValid) {
            return;
        }
        // Comparing with the state from before the callback lets the listener switch the chip
        // itself without it being switched back here.
        if (chip.isEnabled() == before) {
            chip.setEnabled(!before);
        }
        // Trace with multi-select off: A is on and B is tapped, so B is switched on, A is switched
        // off and [B] is reported. Tapping B again switches it off and reports an empty list, so
        // single select can end with no chip on.
        if (!multiselectEnabled && chip.isEnabled()) {
            for (ChipView other : chips) {
                if (other != chip) {
                    other.setEnabled(false);
                }
            }
        }
        if (itemClickListener != null) {
            itemClickListener.onChipsEnabledChanged(getEnabledChips());
        }
    }
}
