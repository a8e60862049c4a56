/*
 * Full-screen, non-cancelable dialog that shows plain conditions text with a single close button
 * that dismisses it. From API 23 on, close is enabled once the scroll reaches the exact bottom or
 * the text fits without scrolling; older versions enable it at once. setContent must be called
 * before the view is created, because setupViews reads the content only once.
 */
package com.caltemex.features.disclaimer.fragments.mvvm.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.AlertFormConditionsBinding;
import com.caltemex.features.base.BaseDialogFragment;

import net.cyritro.libuniversiacore.OnSafeClickListener;

public class FormConditionsFragment extends BaseDialogFragment {

    public static String TAG = "FormConditionsFragment";

    /**
     * Shown as plain text; it is not parsed as HTML.
     */
    private String content;
    private AlertFormConditionsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.alert_form_conditions, container, false);

        // Binds content and listeners each time the view is created, using the value of content at
        // that moment.
        setupViews();

        return binding.getRoot();
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dlg = getDialog();
        if (dlg != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dlg.getWindow().setLayout(width, height);
        }
    }

    private OnSafeClickListener safeClickListener = new OnSafeClickListener() {
        @Override
        public void onSafeClick(View v) {

            // Only the close button id is handled; other views sent here are ignored.
            if (v.getId() == R.id.btnCloseCond) {
                dismissAllowingStateLoss();
            }
        }
    };

    private void setupViews() {

        // Back presses and outside touches cannot dismiss the dialog, so only btnCloseCond can
        // close it.
        setCancelable(false);

        if (getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // The window animations take the DialogTheme style, and the transparent background
            // lets the layout's own background show around the content.
            params.windowAnimations = R.style.DialogTheme;
            getDialog().getWindow().setAttributes(params);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        binding.btnCloseCond.setOnClickListener(safeClickListener);

        // From API 23 on, close stays disabled until the scroll reaches exactly the bottom. A
        // layout check enables it when the text is too short to scroll.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.scrollLogDisc.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Pixels of the last child below the visible bottom. For example, bottom 1200
                    // − (height 900 + scrollY 300) = 0 enables close; any other value leaves it
                    // unchanged.
                    int diff = (binding.scrollLogDisc.getChildAt(binding.scrollLogDisc.getChildCount() - 1).getBottom()
                            - (binding.scrollLogDisc.getHeight() + binding.scrollLogDisc.getScrollY()));

                    Log.i(this.getClass().getSimpleName(), "DIFF. " + diff);
                    if (diff == 0) {
                        binding.btnCloseCond.setEnabled(true);
                    }
                }
            });
            // Runs after every layout pass; once the text can no longer scroll down, close is
            // enabled.
            binding.scrollLogDisc.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Text that fits without scrolling never fires a scroll change.
                    if (!binding.scrollLogDisc.canScrollVertically(1)) {
                        binding.btnCloseCond.setEnabled(true);
                    }
                }
            });
        } else {
            binding.btnCloseCond.setEnabled(true);
        }

        // Set after the listeners, so the text reflects whatever setContent stored before
        // creation; a later call does not update the view.
        binding.disclaimerContent.setText(this.content);
    }
}
