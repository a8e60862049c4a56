/*
 * Confirmation step shown after sending, which lists the targets the message went to. When the
 * view is created it reads the selected children from MessageDiffusionActivity and appends one
 * HTML bullet line per child to tvResumeTargets, in selection order. It keeps no selection state
 * of its own.
 */
package com.caltemex.features.messages.fragments.mvvm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.FragmentMessageSendedBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.messages.NotificationTargetsResponse;
import com.caltemex.features.messages.activities.mvvm.view.MessageDiffusionActivity;
import com.caltemex.utils.texts.HtmlParser;

import java.util.List;

public class MessageSendedFragment extends BaseFragment {

    public static final String TAG = "MessageResumeFragment";
    private FragmentMessageSendedBinding binding;

    public MessageSendedFragment() {
    }

    public static MessageSendedFragment newInstance() {
        return new MessageSendedFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message_sended, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the activity's selection at view-creation time, so the host must still hold the
        // sent selection at that point, and the list must be non-null for the loop.
        showSentTargets(getDiffusionActivity().getSelectedItems());
    }

    /**
     * Builds the same bullet markup as the summary step: a bullet, the name and a line break,
     * converted through HtmlParser and appended. An empty selection leaves the text view as it was
     * inflated.
     */
    private void showSentTargets(List<NotificationTargetsResponse.Target.TargetChild> items) {
        HtmlParser.TextViewParams tvParams;
        for (int i = 0; i < items.size(); i++) {
            tvParams = new HtmlParser.TextViewParams(
                    "notification",
                    String.valueOf(items.get(i).getName()),
                    items.get(i).getName(),
                    "\u2022 " + items.get(i).getName() +"<br>"
            );
            binding.tvResumeTargets.append(HtmlParser.setTextViewHTML(tvParams, getContext(), null, "Produccion",  false, false));
        }
    }

    private MessageDiffusionActivity getDiffusionActivity() {
        return (MessageDiffusionActivity) getCompatActivity();
    }
}
