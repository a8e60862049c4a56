/*
 * Shows one form's detail screen, collects a name, email and message, and posts them through the
 * view model. onCreate restores the Content from the arguments and gets the view model.
 * onCreateView then inflates the binding and sets up the toolbar, description, click listeners,
 * per-field text watchers, prefilled user data and the terms checkbox, and afterwards observes
 * loading and error state. The send button starts disabled and is enabled only while all three
 * fields are valid and the checkbox is ticked, a rule applied both by the watchers and by the
 * checkbox listener. A result from the post locks the form into its sent state, and an error shows
 * a toast.
 */
package com.caltemex.features.form.fragments.detail.mvvm.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;

import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentFormDetailBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.disclaimer.fragments.mvvm.view.AlertDisclaimerFragment;
import com.caltemex.features.form.activities.FormActivity;
import com.caltemex.features.form.fragments.detail.FormDetailTextWatcher;
import com.caltemex.features.form.fragments.detail.mvvm.viewmodel.FormDetailFragmentViewModel;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.global.models.Content;
import com.caltemex.network.requests.PostFormRequest;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.util.Objects;

import net.cyritro.libuniversiaconnect.UserInfoResponse;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;

public class FormDetailFragment extends BaseFragment {

    public static final String TAG = "FormDetailFragment";
    private FragmentFormDetailBinding binding;
    private Content content;
    private FormDetailFragmentViewModel viewModel;

    /**
     * Content also goes into the arguments, so that the fragment the system recreates from saved
     * state reads it back in onCreate.
     */
    public FormDetailFragment(Content content) {
        this.content = content;
        Bundle args = new Bundle();
        args.putParcelable("content", content);
        setArguments(args);
    }

    /**
     * Used when the system recreates the fragment; content then comes only from the arguments
     * saved by the other constructor.
     */
    public FormDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reassigned even on first creation, so both construction paths read content from the same
        // source.
        content = getArguments().getParcelable("content");
        viewModel = AppcrueApplication.getAppViewModelFactory().getViewModel(FormDetailFragmentViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before setupViews, which works on its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_form_detail, container, false);
        setupViews();
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "formsDetail");
        logAnalytics(bundle, "openScreen");
        // Both observers use the view lifecycle, so they stop delivering once the view is
        // destroyed.
        observeViewModel();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setupToolbar() {
        getCompatActivity().setSupportActionBar(binding.tbToolbar);
        ActionBar supportActionBar = getCompatActivity().getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setTitle(content.title);

            final Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getFormActivity().getTheme());
            // SRC_ATOP tints the drawable's opaque pixels with the primary color, recoloring the
            // back arrow without changing its shape.
            upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getResources().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            getCompatActivity().getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }

        // The title color follows the dark-mode setting: white on dark, black otherwise.
        if (Global.isDarkModeEnabled(getActivity())) {
            binding.tbToolbar.setTitleTextColor(Color.WHITE);
        } else {
            binding.tbToolbar.setTitleTextColor(Color.BLACK);
        }
        binding.tbToolbar.setNavigationOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Back navigation pops the activity's back stack rather than finishing the
                // activity.
                getFormActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    private void setupViews() {
        setupToolbar();
        setupDescription();
        setupTextWatchers();

    }

    private void setupDescription() {
        // When the description is null or empty, the view keeps the visibility set in the layout.
        if (content.description != null && !content.description.isEmpty()) {
            binding.txtFormDetail.setVisibility(View.VISIBLE);
            binding.txtFormDetail.setText(content.description);
        }
        bindClickListeners();
    }

    private void bindClickListeners() {
        binding.rlBtnSendForm.setOnClickListener(safeClickListener);
        binding.imgClearInputName.setOnClickListener(safeClickListener);
        binding.imgClearInputEdtEmail.setOnClickListener(safeClickListener);
        binding.imgClearInputEdtMsg.setOnClickListener(safeClickListener);
    }

    /**
     * One listener is shared by the send button and the three clear icons, and it dispatches on
     * the clicked view's id.
     */
    private final OnSafeClickListener safeClickListener = new OnSafeClickListener() {
        @Override
        public void onSafeClick(View view) {
            switch (view.getId()) {
                case R.id.rlBtnSendForm:
                    // The enabled check keeps a click from sending while the form is incomplete or
                    // already sent.
                    if (binding.rlBtnSendForm.isEnabled()) sendForm();

                    break;
                case R.id.imgClearInputEdtEmail:
                    // Clearing the text fires that field's watcher, which shows the empty-field
                    // error and disables the send button.
                    binding.txtInputEdtEmail.setText("");
                    break;
                case R.id.imgClearInputEdtMsg:
                    binding.txtInputEdtMsg.setText("");
                    break;
                case R.id.imgClearInputName:
                    binding.txtInputEdtName.setText("");
                    break;
            }
        }
    };

    private void sendForm() {
        PostFormRequest request = buildPostRequest();
        // The fragment itself is the lifecycle owner here, unlike the loading and error observers,
        // which use the view lifecycle.
        viewModel.postFormItem(content.id, request).observe(this, this::onSendResult);
    }

    private void onSendResult(String result) {
        // Any emitted value counts as success; the result string is not read.
        successPost();
    }

    private void observeViewModel() {
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::showLoading);
        viewModel.getError().observe(getViewLifecycleOwner(), this::handleError);
    }

    private void showLoading(Boolean isLoading) {
        // Null values are ignored, and so are calls made while no activity is attached.
        if (isLoading != null && getFormActivity() != null) {
            getFormActivity().showLoader(isLoading);
        }
    }

    private void handleError(String error) {
        // Any non-null error, whatever its text, shows the same send-failed toast.
        if (error != null) {
            showNoInternetError();
        }
    }

    private PostFormRequest buildPostRequest() {
        // Message takes the message, email and name in that order. requireNonNull throws if an
        // input has no Editable.
        PostFormRequest.Message localMessage = new PostFormRequest.Message(
                Objects.requireNonNull(binding.txtInputEdtMsg.getText()).toString(),
                Objects.requireNonNull(binding.txtInputEdtEmail.getText()).toString(),
                Objects.requireNonNull(binding.txtInputEdtName.getText()).toString());
        PostFormRequest localRequest = new PostFormRequest(localMessage);

        String token = AppCrueCryptedPrefs.getInstance().getLastStoredToken();

        // The access token is attached only when a non-empty one is stored; otherwise the request
        // goes without it.
        if (token != null && !token.isEmpty()) {
            localRequest.setmAccessToken(token);
        }


        return localRequest;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void setupTextWatchers() {

        // Disabled before the watchers are attached, so the screen starts with the button off
        // until validation turns it on.
        binding.rlBtnSendForm.setEnabled(false);

        if (binding.txtInputName.getEditText() != null) {
            // Each watcher gets its own field first and the other two after it, so whichever field
            // changes, the completeness check covers all three.
            binding.txtInputName.getEditText().addTextChangedListener(new FormDetailTextWatcher(binding, binding.txtInputName, binding.txtInputEmail, binding.txtInputMsg));

        }

        if (binding.txtInputEmail.getEditText() != null) {
            binding.txtInputEmail.getEditText().addTextChangedListener(new FormDetailTextWatcher(binding, binding.txtInputEmail, binding.txtInputName, binding.txtInputMsg));

        }

        if (binding.txtInputMsg.getEditText() != null) {
            binding.txtInputMsg.getEditText().addTextChangedListener(new FormDetailTextWatcher(binding, binding.txtInputMsg, binding.txtInputName, binding.txtInputEmail));
        }
        // Prefill runs after the watchers are attached, so its setText calls validate the
        // prefilled name and email straight away.
        prefillUserInfo();
        setupConditionsCheckBox();
    }

    private void prefillUserInfo() {
        UserInfoResponse userInfo = UserInfoDataModel.getInstance().getUserInfo();
        String token = AppCrueCryptedPrefs.getInstance().getLastStoredToken();
        // Prefill happens only when both user info and a stored token exist.
        if (userInfo != null && !StringUtils.isEmptyOrNull(token)) {
            binding.txtInputEdtName.setText(userInfo.firstName);
            binding.txtInputEdtEmail.setText(userInfo.email);
        }
    }

    public void successPost() {
        ((TransitionDrawable) binding.rlBtnSendForm.getBackground()).startTransition(300);
        binding.txtInputMsg.setEnabled(false);
        binding.txtInputEmail.setEnabled(false);
        binding.txtInputName.setEnabled(false);
        binding.imgClearInputName.setEnabled(false);
        binding.imgClearInputEdtEmail.setEnabled(false);
        binding.imgClearInputEdtMsg.setEnabled(false);
        binding.imgCheck.setVisibility(View.VISIBLE);
        binding.txtSendForm.setText(getResources().getString(R.string.BTN_SENDED));
        // With the button disabled, later clicks do nothing because of the enabled check in the
        // click listener.
        binding.rlBtnSendForm.setEnabled(false);
    }

    public void showNoInternetError() {
        String message = getString(R.string.HELP_FORM_SEND_FAILED);
        NavigationManager.showCustomToast(getActivity(), message, Toast.LENGTH_LONG);
        // Resetting the error to null stops the same error from showing again when an observer is
        // attached later. handleError ignores the null this delivers.
        viewModel.getError().setValue(null);
    }

    private void setupConditionsCheckBox() {
        int startNeedHelp = binding.checkBoxTv.getText().toString().indexOf(getString(R.string.HELP_CHECKBOX_2));
        int endNeedHelp = startNeedHelp + getString(R.string.HELP_CHECKBOX_2).length();
        Spannable spannable = new SpannableString(binding.checkBoxTv.getText().toString());
        spannable.setSpan(new ForegroundColorSpan(Color.BLUE), startNeedHelp, endNeedHelp, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.checkBoxTv.setText(spannable);

        // A checkbox listener is needed because ticking or unticking the box fires no text
        // watcher.
        binding.checkBoxForm.setOnCheckedChangeListener(this::onTermsCheckedChanged);
        binding.checkBoxTv.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                showConditionsDialog();
            }
        });
    }

    private void onTermsCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This applies the same rule as the watcher's completeness check: every field error-free
        // and non-empty, and the box ticked.
        if (isChecked && (
                (binding.txtInputEmail.getError() == null &&
                binding.txtInputEmail.getEditText().getText().length() > 0) &&
                binding.txtInputMsg.getError() == null &&
                binding.txtInputMsg.getEditText().getText().length() > 0 &&
                binding.txtInputName.getError() == null &&
                binding.txtInputName.getEditText().getText().length() > 0)
        ) {
            binding.rlBtnSendForm.setEnabled(true);
        } else {
            binding.rlBtnSendForm.setEnabled(false);
        }
    }

    public void showConditionsDialog() {
        AppInfoResponse config = AppInfoDataModel.getInstance().getAppConfig();
        AlertDisclaimerFragment conditionsFragment = new AlertDisclaimerFragment();
        conditionsFragment.setMode(AlertDisclaimerFragment.DisclaimerMode.INFO);
        conditionsFragment.setMainTitle(getString(R.string.HELP_CHECKBOX_DISCLAIMER_TITLE));
        conditionsFragment.setTitleTop(null);
        // Falls back to an empty body when no app config or need-help text is loaded.
        conditionsFragment.setContent(config != null && config.getNeedHelpText() != null ? config.getNeedHelpText() : "");
        // showAllowingStateLoss lets the dialog be shown even after the activity has saved its
        // state.
        conditionsFragment.showAllowingStateLoss(getFormActivity().getSupportFragmentManager(), AlertDisclaimerFragment.TAG);
    }

    private FormActivity getFormActivity() {
        // Assumes the host activity is a FormActivity. It returns null once the fragment is
        // detached, which showLoading checks for.
        return (FormActivity) getActivity();
    }
}
