/*
 * Stacks two panels, no connection and no data, inflated through data binding into this layout.
 * Each toggle method shows one panel and hides the other. Tapping the no-connection panel hides it
 * and calls the stored refresh listener. That listener is set only through
 * toggleNoConnectionPanel, so the tap does nothing else until that method has supplied one.
 */
package com.caltemex.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.InfoNotFoundLayoutBinding;
import com.caltemex.utils.IRefreshListener;

import net.cyritro.libuniversiacore.OnSafeClickListener;

/**
 * Class of layout info no data or no connection
 */

public class NotFoundRelativeLayout extends RelativeLayout {

    /**
     * Created in setupBinding by every constructor, so the toggle methods can use it right after
     * construction.
     */
    private InfoNotFoundLayoutBinding binding;

    /**
     * Replaced on each toggleNoConnectionPanel call; a null value makes the retry tap only hide
     * the panel.
     */
    private IRefreshListener refreshListener;

    public NotFoundRelativeLayout(Context context) {
        super(context);
        setupBinding(context);
    }

    public NotFoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupBinding(context);
    }

    public NotFoundRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupBinding(context);
    }

    public NotFoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupBinding(context);
    }

    private void setupBinding(Context context) {
        // attachToParent is true, so the bound layout is added as a child of this view.
        binding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE), R.layout.info_not_found_layout, this, true);

        binding.rlNoConnection.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The panel hides before the callback, so a refresh that fails again has to show
                // it again through toggleNoConnectionPanel.
                binding.rlNoConnection.setVisibility(GONE);
                if (refreshListener != null) {
                    refreshListener.onRefreshView();
                }
            }
        });
    }

    /**
     * mustShow True show No connection panel
     * False hide No connection panel
     */
    public void toggleNoConnectionPanel(boolean mustShow, IRefreshListener refreshListener) {
        // The two panels are always set opposite: true shows no connection and hides no data,
        // false does the reverse.
        binding.rlNoConnection.setVisibility(mustShow ? VISIBLE : GONE);
        binding.rlNoData.setVisibility(mustShow ? GONE : VISIBLE);
        // Stored even when the panel is hidden, replacing any previous listener.
        this.refreshListener = refreshListener;
    }

    public void toggleNoDataPanel(boolean mustShow) {
        binding.rlNoData.setVisibility(mustShow ? VISIBLE : GONE);
        // Passing false does not hide both panels; it shows the no-connection panel.
        binding.rlNoConnection.setVisibility(mustShow ? GONE : VISIBLE);
    }

    public void toggleNoDataPanelEmptyLabel(boolean mustShow){
        binding.rlNoData.setVisibility(mustShow ? VISIBLE : GONE);
        binding.rlNoConnection.setVisibility(mustShow ? GONE : VISIBLE);
        // The title is replaced on every call, whatever mustShow is, and the other methods do not
        // restore it.
        binding.tvTitleNoData.setText(getResources().getString(R.string.EMPTY_STATE_LABEL));
    }
}
