/*
 * Drives the message wizard on a non-swipeable four-page pager shown over a three-step indicator.
 * onCreate wires the toolbar and buttons and asks the view model for the groups; onTargetsLoaded
 * then builds the pages and shows the first. The activity owns the chosen groups, title and body,
 * which the pages reach through its public methods. showPage is the single place that moves the
 * pager and updates the buttons.
 */
package com.caltemex.features.messages.activities.mvvm.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.ActivityMessageDiffusionBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.messages.NotificationTargetsResponse;
import com.caltemex.features.messages.activities.mvvm.viewmodel.MessageDiffusionViewModel;
import com.caltemex.features.messages.fragments.ITargetSelectionClickListener;
import com.caltemex.features.messages.fragments.mvvm.view.MessageCreationFragment;
import com.caltemex.features.messages.fragments.mvvm.view.MessageResumeFragment;
import com.caltemex.features.messages.fragments.mvvm.view.MessageSelectionFragment;
import com.caltemex.features.messages.fragments.mvvm.view.MessageSendedFragment;
import com.caltemex.global.models.FieldType;
import com.caltemex.utils.navigation.NavigationManager;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sends a push message to groups (destiny "messages"), in steps: pick the groups, write the title
 * and text, review, send. The pages move only with the buttons; the last page confirms the sending.
 */
public class MessageDiffusionActivity extends BaseActivity implements ITargetSelectionClickListener {

    /**
     * Pager positions in page order; PAGE_SENT has no step of its own in the indicator.
     */
    private static final int PAGE_SELECTION = 0;
    private static final int PAGE_CREATION = 1;
    private static final int PAGE_RESUME = 2;
    private static final int PAGE_SENT = 3;

    private ActivityMessageDiffusionBinding binding;
    private MessageDiffusionViewModel viewModel;
    /**
     * Filled by onSelected with the exact TargetChild instances; TargetChild defines no equals, so
     * contains and remove match by identity.
     */
    private final List<NotificationTargetsResponse.Target.TargetChild> selectedItems = new ArrayList<>();
    private String messageTitle = "";
    private String messageDesc = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message_diffusion);
        viewModel = AppcrueApplication.getAppViewModelFactory().getViewModel(MessageDiffusionViewModel.class);

        setSupportActionBar(binding.toolbarMsgDiffusion);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.MESSAGES_TITLE));
        }
        binding.toolbarMsgDiffusion.setNavigationOnClickListener(v -> onBackPressed());
        // Only three labels are set; the sent page reuses the last step, see showPage.
        binding.stvMessageSteps.getState().steps(Arrays.asList(getString(R.string.MESSAGES_STEP_TARGETS),
                getString(R.string.MESSAGES_STEP_MESSAGE), getString(R.string.MESSAGES_STEP_RESUME))).commit();
        // Swiping is off, so pages change only through showPage, which keeps the buttons in step
        // with the page.
        binding.vpMessageDifusion.setPagingEnabled(false);
        binding.rlNotFoundLayout.setVisibility(View.GONE);
        binding.tvPrevious.setOnClickListener(v -> showPage(binding.vpMessageDifusion.getCurrentItem() - 1));
        binding.tvNext.setOnClickListener(v -> onNextClicked());
        binding.tvProfile.setOnClickListener(v -> finish());

        viewModel.getLoading().observe(this, this::showLoader);
        viewModel.getError().observe(this, this::onError);
        viewModel.getNotificationTargets(this).observe(this, this::onTargetsLoaded);
    }

    private void onTargetsLoaded(NotificationTargetsResponse response) {
        // A null reply or a null list gives the selection page an empty list rather than an error.
        List<NotificationTargetsResponse.Target> targets = response != null ? response.getTargets() : null;
        final List<Fragment> pages = Arrays.asList(
                MessageSelectionFragment.newInstance(targets != null ? targets : new ArrayList<>(), this),
                MessageCreationFragment.newInstance(),
                MessageResumeFragment.newInstance(),
                MessageSendedFragment.newInstance());
        // With this behavior only the shown page reaches the resumed state; the others stop at
        // started.
        binding.vpMessageDifusion.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        showPage(PAGE_SELECTION);
    }

    private void onError(Integer code) {
        if (code == null) {
            return;
        }
        // A 401 logs out and a 409 restarts; anything else, including -1, shows the retry panel.
        if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            launchLogoutEvent(true);
        } else if (code == HttpURLConnection.HTTP_CONFLICT) {
            launchRestartEvent();
        } else {
            binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
            // Retry hides the panel and requests the groups again; a new reply rebuilds the pager
            // from scratch through onTargetsLoaded.
            binding.rlNotFoundLayout.toggleNoConnectionPanel(true, args -> {
                binding.rlNotFoundLayout.setVisibility(View.GONE);
                viewModel.getNotificationTargets(this).observe(this, this::onTargetsLoaded);
            });
        }
    }

    private void onNextClicked() {
        int page = binding.vpMessageDifusion.getCurrentItem();
        if (page < PAGE_RESUME) {
            showPage(page + 1);
        } else if (page == PAGE_RESUME) {
            // Sends with no image. Any result, even null, moves to the sent page; an error only
            // shows a toast and keeps the review page.
            viewModel.sendMessage(messageTitle, messageDesc, null, selectedItems).observe(this, result -> showPage(PAGE_SENT));
            viewModel.getErrorSended().observe(this, code -> {
                if (code != null) {
                    NavigationManager.showCustomToast(this, getString(R.string.OTHER_ERROR), Toast.LENGTH_LONG);
                }
            });
        }
    }

    private void showPage(int page) {
        // Out-of-range pages are ignored, so Previous on page 0 does nothing.
        if (page < PAGE_SELECTION || page > PAGE_SENT) {
            return;
        }
        binding.vpMessageDifusion.setCurrentItem(page, false);
        // The indicator has three steps, so page 3 stays on step 2.
        binding.stvMessageSteps.go(Math.min(page, PAGE_RESUME), true);
        // For example, page 3 hides Previous, removes Next and shows tvProfile, which closes the
        // activity; page 2 shows Previous and labels Next as send.
        binding.tvPrevious.setVisibility(page == PAGE_SELECTION || page == PAGE_SENT ? View.INVISIBLE : View.VISIBLE);
        binding.tvNext.setVisibility(page == PAGE_SENT ? View.GONE : View.VISIBLE);
        binding.tvNext.setText(page == PAGE_RESUME ? R.string.MESSAGES_SEND : R.string.MESSAGES_NEXT);
        binding.tvProfile.setVisibility(page == PAGE_SENT ? View.VISIBLE : View.GONE);
        // The creation page leaves Next as it was; it is enabled there because that page is
        // reached either from an enabled Next or by going back from review.
        if (page == PAGE_SELECTION) {
            enableDisableNextButton(!selectedItems.isEmpty());
        } else if (page == PAGE_RESUME) {
            enableDisableNextButton(true);
        }
    }

    public void enableDisableNextButton(boolean enabled) {
        binding.tvNext.setEnabled(enabled);
        binding.tvNext.setAlpha(enabled ? 1f : 0.4f);
    }

    @Override
    public void onSelected(String title, NotificationTargetsResponse.Target.TargetChild item) {
        // Reads the flag already set on the item, and the group title is not used; duplicates are
        // skipped, so repeated checks keep one entry.
        if (item.isChecked()) {
            if (!selectedItems.contains(item)) {
                selectedItems.add(item);
            }
        } else {
            selectedItems.remove(item);
        }
        enableDisableNextButton(!selectedItems.isEmpty());
    }

    /**
     * Returns the live list, not a copy, so the caller sees later changes.
     */
    public List<NotificationTargetsResponse.Target.TargetChild> getSelectedItems() {
        return selectedItems;
    }

    /**
     * The creation page reports each field: the text field is the title, the area the body.
     */
    public void updateMessageContent(FieldType fieldType, String text) {
        // Other field types are ignored; each call overwrites the previous text.
        if (fieldType == FieldType.TEXT) {
            messageTitle = text;
        } else if (fieldType == FieldType.AREA) {
            messageDesc = text;
        }
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageDesc() {
        return messageDesc;
    }

    @Override
    public void onBackPressed() {
        int page = binding.vpMessageDifusion.getCurrentItem();
        // Back steps through the creation and review pages; on the first and the sent page it
        // leaves the screen as usual.
        if (page > PAGE_SELECTION && page < PAGE_SENT) {
            showPage(page - 1);
        } else {
            super.onBackPressed();
        }
    }
}
