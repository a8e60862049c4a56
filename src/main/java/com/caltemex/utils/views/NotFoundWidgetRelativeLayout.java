/*
 * Stacks two panels, error and no data, inflated through data binding into this layout. Each
 * toggle shows one panel and hides the other. Tapping the error panel hides it and calls the
 * refresh listener, which only toggleErrorPanel sets.
 */
package com.caltemex.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.InfoWidgetNotFoundLayoutBinding;
import com.caltemex.utils.IRefreshListener;

import net.cyritro.libuniversiacore.OnSafeClickListener;

/**
 * Class of layout info widget no data or error
 */

public class NotFoundWidgetRelativeLayout extends RelativeLayout {

    /**
     * Created in setupBinding by every constructor before any toggle can run.
     */
    private InfoWidgetNotFoundLayoutBinding binding;

    /**
     * Replaced on each toggleErrorPanel call; while it is null, a tap only hides the error panel.
     */
    private IRefreshListener refreshListener;

    public NotFoundWidgetRelativeLayout(Context context) {
        super(context);
        setupBinding(context);
    }

    public NotFoundWidgetRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupBinding(context);
    }

    public NotFoundWidgetRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupBinding(context);
    }

    public NotFoundWidgetRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupBinding(context);
    }

    private void setupBinding(Context context) {
        // attachToParent is true, so the bound layout becomes a child of this view.
        binding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE), R.layout.info_widget_not_found_layout, this, true);

        binding.rlError.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Hiding happens before the callback, so the caller must show the panel again if
                // the refresh fails.
                binding.rlError.setVisibility(GONE);
                if (refreshListener != null){
                    refreshListener.onRefreshView();
                }
            }
        });
    }

    /**
     * mustShow True show error panel
     * False hide error panel
     */
    public void toggleErrorPanel(boolean mustShow, IRefreshListener refreshListener) {
        // true shows the error panel and hides no data; false does the reverse.
        binding.rlError.setVisibility(mustShow ? VISIBLE : GONE);
        binding.rlNoData.setVisibility(mustShow ? GONE : VISIBLE);
        this.refreshListener = refreshListener;
    }

    public void toggleNoDataPanel(boolean mustShow) {
        binding.rlNoData.setVisibility(mustShow ? VISIBLE : GONE);
        // Passing false shows the error panel rather than hiding both panels.
        binding.rlError.setVisibility(mustShow ? GONE : VISIBLE);
    }

}
