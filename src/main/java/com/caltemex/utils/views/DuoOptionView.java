/*
 * Shows a single menu row by inflating the option layout into itself and keeping the label and row
 * views in a holder. Each bind method sets the label text; the richer variants also turn on the
 * selector flags. Each flag change requests a redraw and a relayout, and the getters expose the
 * flags.
 */
package com.caltemex.utils.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltemex.R;
import com.caltemex.network.responses.BaseItem;

public class DuoOptionView extends RelativeLayout {

    /**
     * Filled during construction, so the bind methods can be called as soon as the view exists.
     */
    private DuoOptionView.OptionHolder holder;

    // For side selection
    private boolean sideSelectorEnabled = false;
    private boolean selectorEnabled = false;

    public DuoOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupViews(context);
    }

    public DuoOptionView(Context context) {
        this(context, null);
    }

    public DuoOptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void setupViews(Context ctx) {
        // Checking layouts
        ViewGroup rootView = (ViewGroup) inflate(getContext(), R.layout.duo_view_option, this);

        TextView label = rootView.findViewById(R.id.txtMenuItem);

        holder = new DuoOptionView.OptionHolder(rootView);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    public boolean isSideSelectorEnabled() {
        return sideSelectorEnabled;
    }

    public boolean isSelectorEnabled() {
        return selectorEnabled;
    }

    public void setSideSelectorEnabled(boolean enable) {
        sideSelectorEnabled = enable;
        // Both calls follow a flag change so that drawing and measured size are recomputed
        // together.
        invalidate();

        requestLayout();
    }

    public void setSelectorEnabled(boolean enable) {
        selectorEnabled = enable;
        invalidate();

        requestLayout();
    }

    public void bind(String label) {
        holder.label.setText(label);
    }

    public void bind(String label, Drawable icon) {
        holder.label.setText(label);
        setSelectorEnabled(true);
    }

    public void bind(BaseItem menuItem, Drawable selectedBackground, Drawable sideSelectorColor) {
        // The name is set as both the text and the content description, so accessibility services
        // read the same label.
        holder.label.setText(menuItem.getName());
        holder.label.setContentDescription(menuItem.getName());
        setSelectorEnabled(true);
        setSideSelectorEnabled(true);
    }

    private class OptionHolder {
        private TextView label;
        private RelativeLayout rowLayout;

        OptionHolder(ViewGroup rootView) {
            label = rootView.findViewById(R.id.txtMenuItem);
            rowLayout = rootView.findViewById(R.id.rlMenuItem);
        }
    }

}
