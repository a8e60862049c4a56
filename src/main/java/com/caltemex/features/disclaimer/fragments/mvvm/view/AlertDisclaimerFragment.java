/*
 * Full-screen, non-cancelable dialog showing a disclaimer title and HTML content, plus an optional
 * second titled section. ACCEPT mode shows accept and decline buttons, and INFO mode shows a
 * single close button. Callers configure it through setters before it is shown, because
 * onCreateView reads the fields only once. The accept button is enabled when the scroll reaches
 * the end or the content fits without scrolling, and right away below API 23. Accept and decline
 * taps go to DisclaimerOnClickListener, which decides whether to dismiss; only close dismisses the
 * dialog itself.
 */
package com.caltemex.features.disclaimer.fragments.mvvm.view;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.AlertDisclaimerAppBinding;
import com.caltemex.features.base.BaseDialogFragment;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;
import com.caltemex.utils.texts.HtmlParser;

import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;

public class AlertDisclaimerFragment extends BaseDialogFragment {

    public static String TAG = "AlertDisclaimerFragment";

    private AlertDisclaimerAppBinding binding;
    private String mainTitle;
    private String titleTop = "";
    private String content;
    private String titleBottom = "";
    private String contentBottom = "";

    /**
     * Defaults to ACCEPT, which shows the accept and decline buttons.
     */
    private DisclaimerMode mode = DisclaimerMode.ACCEPT;

    private DisclaimerOnClickListener disclaimerListener;

    private String acceptTextButton;
    private String cancelTextButton;

    /**
     * Accept and decline do nothing here without a listener and never dismiss the dialog; only
     * btnClose dismisses, allowing state loss.
     */
    private OnSafeClickListener safeClickListener = new OnSafeClickListener() {
        @Override
        public void onSafeClick(View v) {

            switch (v.getId()) {
                case R.id.btnDiscAccept:
                    if (disclaimerListener != null) {
                        disclaimerListener.onAcceptDisclaimer();
                    }
                    break;

                case R.id.btnDiscNegate:
                    if (disclaimerListener != null) {
                        disclaimerListener.onCancelDisclaimer();
                    }
                    break;

                case R.id.btnClose:
                    dismissAllowingStateLoss();
                    break;
            }
        }
    };

    /**
     * These setters take effect only if called before onCreateView, which reads the values once.
     */
    public void setMode(DisclaimerMode mode) {
        this.mode = mode;
    }

    public void setDisclaimerListener(DisclaimerOnClickListener disclaimerListener) {
        this.disclaimerListener = disclaimerListener;
    }

    public void setMainTitle(final String _txtTitle) {
        this.mainTitle = _txtTitle;
    }

    public void setTitleTop(String titleTop) {
        this.titleTop = titleTop;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitleBottom(String titleBottom) {
        this.titleBottom = titleBottom;
    }

    public void setContentBottom(String contentBottom) {
        this.contentBottom = contentBottom;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dlg = getDialog();
        if (dlg != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Done in onStart, once the dialog window exists, so that the window fills the screen
            // in both directions.
            dlg.getWindow().setLayout(width, height);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.alert_disclaimer_app, container, false);

        // Back presses and outside touches cannot dismiss the dialog, so the user must use a
        // button.
        setCancelable(false);

        binding.btnDiscAccept.setOnClickListener(safeClickListener);
        binding.btnDiscNegate.setOnClickListener(safeClickListener);
        binding.btnClose.setOnClickListener(safeClickListener);

        AlertDisclaimerFragment alert = this;

        // Runs on every layout pass at any API level. It enables accept when the content fits
        // entirely, because such content never fires a scroll change.
        binding.scrollLogDisc.getViewTreeObserver().addOnGlobalLayoutListener(() -> alert.enableAcceptOnScrollEnd());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.scrollLogDisc.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Pixels of the last child still below the visible bottom. For example, child
                // bottom 1500 minus (height 800 + scrollY 700) gives 0, which enables accept. Only
                // an exact 0 enables it, and nothing here disables it again.
                int diff = (binding.scrollLogDisc.getChildAt(binding.scrollLogDisc.getChildCount() - 1).getBottom() - (binding.scrollLogDisc.getHeight() +
                        binding.scrollLogDisc.getScrollY()));

                Log.i(this.getClass().getSimpleName(), "DIFF. " + diff);
                if (diff == 0) {
                    binding.btnDiscAccept.setEnabled(true);
                }
                }
            });
        } else {
            // Below API 23 there is no scroll-change listener, so accept is enabled immediately.
            binding.btnDiscAccept.setEnabled(true);
        }

        binding.disclaimerTitle.setText(mainTitle);

        if (titleTop == null || titleTop.isEmpty()) {
            binding.disclaimerTitleTop.setVisibility(View.GONE);

        } else {
            binding.disclaimerTitleTop.setText(titleTop);
        }

        // Renders the content as HTML with links routed to WebViewActivity; LinkMovementMethod is
        // what makes those links respond to taps.
        HtmlParser.TextViewParams textViewParams = new HtmlParser.TextViewParams("Disclaimer TAG", -1, mainTitle, content);
        binding.disclaimerContent.setText(HtmlParser.setTextViewHTML(textViewParams, getActivity(), WebViewActivity.class, "Produccion", false, false));
        binding.disclaimerContent.setMovementMethod(LinkMovementMethod.getInstance());

        // The button texts stay null unless the setters were called.
        binding.btnDiscAccept.setText(acceptTextButton);
        binding.btnDiscNegate.setText(cancelTextButton);

        switch (mode) {

            case ACCEPT:
                binding.frameButtons.setVisibility(View.VISIBLE);
                binding.frameClose.setVisibility(View.GONE);
                break;

            // INFO hides both section titles whatever titleTop holds. The later titleTop text set
            // in the else branch therefore stays hidden in this mode.
            case INFO:
                binding.frameButtons.setVisibility(View.GONE);
                binding.frameClose.setVisibility(View.VISIBLE);
                binding.disclaimerTitleTop.setVisibility(View.GONE);
                binding.disclaimerTitleBottom.setVisibility(View.GONE);
                break;
        }

        // Check if there is necessary to ...
        // ...show or hide the bottom side of the disclaimer
        if (StringUtils.isEmptyOrNull(titleBottom) ||
                StringUtils.isEmptyOrNull(titleTop)) {

            // The bottom section needs both titleTop and titleBottom non-empty; contentBottom
            // alone does not show it.
            binding.rlDisclaimerBottom.setVisibility(View.GONE);

        } else {
            binding.disclaimerTitleTop.setText(titleTop);
            binding.disclaimerTitleBottom.setText(titleBottom);

            // The bottom block's HTML params take titleTop as their title, not titleBottom.
            HtmlParser.TextViewParams textViewParamsBottom = new HtmlParser.TextViewParams("Disclaimer TAG", -1, titleTop, contentBottom);
            binding.disclaimerContentBottom.setText(HtmlParser.setTextViewHTML(textViewParamsBottom, getActivity(), WebViewActivity.class, "Produccion", false, false));
            binding.disclaimerContentBottom.setMovementMethod(LinkMovementMethod.getInstance());
        }

        return binding.getRoot();
    }

    private void enableAcceptOnScrollEnd() {
        // Measured height minus the first child's height. For example, 800 − 600 = 200 ≥ 0 means
        // the content fits without scrolling.
        int offsetDiff = (binding.scrollLogDisc.getMeasuredHeight() - binding.scrollLogDisc.getChildAt(0).getHeight());
        if (offsetDiff >= 0) {
            binding.btnDiscAccept.setEnabled(true);
        }
    }

    public void setAcceptTextButton(String acceptTextButton) {
        this.acceptTextButton = acceptTextButton;
    }

    public void setCancelTextButton(String cancelTextButton) {
        this.cancelTextButton = cancelTextButton;
    }

    /**
     * Receives the accept and decline taps; implementers must dismiss the dialog themselves if
     * needed.
     */
    public interface DisclaimerOnClickListener {
        void onAcceptDisclaimer();

        void onCancelDisclaimer();
    }

    public enum DisclaimerMode {ACCEPT, INFO}
}
