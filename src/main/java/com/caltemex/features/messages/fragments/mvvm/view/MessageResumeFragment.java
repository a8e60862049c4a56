/*
 * Summary step of the wizard that lists the selected target children as bullets and shows the
 * message title and body read from MessageDiffusionActivity. The target list is built once, when
 * the view is created. The title and body are rebound each time the page becomes visible, so edits
 * made on the creation step appear when the user returns here. A clickable row toggles an
 * expandable panel that holds the message content.
 */
package com.caltemex.features.messages.fragments.mvvm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.FragmentMessageResumeBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.messages.NotificationTargetsResponse;
import com.caltemex.features.messages.activities.mvvm.view.MessageDiffusionActivity;
import com.caltemex.utils.texts.HtmlParser;

import java.util.List;

public class MessageResumeFragment extends BaseFragment {

    public static final String TAG = "MessageResumeFragment";
    private FragmentMessageResumeBinding binding;

    public MessageResumeFragment() {
    }

    public static MessageResumeFragment newInstance() {
        return new MessageResumeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message_resume, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bullets reflect the activity's selection at view-creation time; they are rebuilt
        // only when the view is recreated.
        showSelectedTargets(getDiffusionActivity().getSelectedItems());
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            bindMessageInfo();
        }
    }

    /**
     * Each child becomes an HTML fragment of a bullet character, its name and a line break, which
     * HtmlParser converts and appends to the same TextView. Two selected children therefore
     * produce two bullet lines in selection order.
     */
    private void showSelectedTargets(List<NotificationTargetsResponse.Target.TargetChild> items) {
        HtmlParser.TextViewParams tvParams;
        for (int i = 0; i < items.size(); i++) {
            tvParams = new HtmlParser.TextViewParams(
                    "notification",
                    String.valueOf(items.get(i).getName()),
                    items.get(i).getName(),
                    "\u2022 " + items.get(i).getName() +"<br>"
            );
            binding.tvSelectTargets.append(HtmlParser.setTextViewHTML(tvParams, getContext(), null, "Produccion",  false, false));
        }
    }

    private void bindMessageInfo() {
        binding.tvMessageTitle.setText(getDiffusionActivity().getMessageTitle());
        binding.tvMessageBody.setText(getDiffusionActivity().getMessageDesc());
        //Panel mas informacion
        binding.lyMorePanel.setVisibility(View.VISIBLE);

        // Set again on every visibility change; setOnClickListener replaces the earlier listener
        // rather than adding a second one.
        binding.rlShowMessage.setOnClickListener(v -> toggleMoreContent(v));
    }

    /**
     * Uses rlMoreContent's visibility as the toggle state. From GONE it shows the content, turns
     * the arrow 180 degrees and switches the label to the hide text; otherwise it reverses all
     * three.
     */
    private void toggleMoreContent(View view) {
        if (binding.rlMoreContent.getVisibility() == View.GONE) {
            binding.ivArrow.setRotation(180f);
            binding.rlMoreContent.setVisibility(View.VISIBLE);
            binding.tvShowMessage.setText(getResources().getString(R.string.HIDE_MESSAGE_RESUME));
        } else {
            binding.ivArrow.setRotation(0f);
            binding.rlMoreContent.setVisibility(View.GONE);
            binding.tvShowMessage.setText(getResources().getString(R.string.SHOW_MESSAGE_RESUME));
        }
    }

    private MessageDiffusionActivity getDiffusionActivity() {
        return (MessageDiffusionActivity) getCompatActivity();
    }
}
