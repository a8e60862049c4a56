/*
 * Shows a form built from a Content: a toolbar, an optional description, one input view per
 * content field, and a conditions checkbox that gates the send button. Fields report their
 * validity through BaseField.OnFieldChanged, and both the checkbox listener and
 * onFieldStateNotified decide whether the button is enabled. Sending joins the non-empty field
 * texts into one message and posts it through FormDetailFragmentViewModel; when a result arrives,
 * the whole form is locked. The loading and error LiveData drive the activity's loader and a
 * failure toast. The fragment registers itself as the fields' notifier only when the checkbox
 * first changes, so field edits made before that leave the button alone.
 */
package com.caltemex.features.form.fragments.custom.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;

import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentFormCustomBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.disclaimer.fragments.mvvm.view.AlertDisclaimerFragment;
import com.caltemex.features.form.activities.FormActivity;
import com.caltemex.features.form.fragments.custom.view.fields.BaseField;
import com.caltemex.features.form.fragments.custom.view.fields.FormField;
import com.caltemex.features.form.fragments.custom.view.fields.FormFieldArea;
import com.caltemex.features.form.fragments.detail.mvvm.viewmodel.FormDetailFragmentViewModel;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.models.Content;
import com.caltemex.global.models.ContentField;
import com.caltemex.global.models.FieldType;
import com.caltemex.network.requests.PostFormRequest;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;

/**
 * Fragment showing a custom form built from the content's fields.
 */
public class FormCustomFragment extends BaseFragment implements BaseField.OnFieldChanged {

    /**
     * Supplies the toolbar title, the description, the field list and the id the form is posted
     * under.
     */
    private Content content;

    /**
     * Instantiates a new custom form fragment; the content also goes into the arguments, so that
     * the fragment the system recreates reads it back in onCreate.
     *
     * @param content The content
     */
    public FormCustomFragment(final Content content) {
        this.content = content;
        final Bundle args = new Bundle();
        args.putParcelable("content", content);
        setArguments(args);
    }

    /**
     * Leaves content unset; onCreate fills it from the arguments the system restores when it
     * recreates the fragment.
     */
    public FormCustomFragment() {
    }

    /**
     * The constant TAG.
     */
    public static final String TAG = "FormDetailFragment";

    /**
     * Set in onCreateView, and every view helper below reads through it, so none of them may run
     * before the view exists.
     */
    private FragmentFormCustomBinding binding;

    /**
     * Obtained from the application factory in onCreate; it posts the form and exposes the loading
     * and error LiveData.
     */
    private FormDetailFragmentViewModel viewModel;

    private final OnSafeClickListener safeClickListener = new OnSafeClickListener() {
        @Override
        public void onSafeClick(final View v) {
            // Posts only for the send button and only while it is enabled, so a click on a button
            // disabled by the checkbox, by validation or by successPost sends nothing.
            if (v.getId() == R.id.rlBtnSendForm && binding.rlBtnSendForm.isEnabled()) {
                sendForm();
            }
        }
    };

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present and hold the "content" parcelable; this replaces any value the
        // constructor set, so both construction paths end with the same content.
        content = getArguments().getParcelable("content");
        viewModel = AppcrueApplication.getAppViewModelFactory().getViewModel(FormDetailFragmentViewModel.class);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_form_custom, container, false);
        initViews();

        Bundle params = new Bundle();
        params.putString("screenName", "formsDetail");
        logAnalytics(params, "openScreen");

        // Observers are attached after the views are built, so a loading or error value delivered
        // at once finds the layout ready.
        observeViewModel();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setupToolbar() {
        getCompatActivity().setSupportActionBar(binding.tbToolbar);
        ActionBar actionBar = getCompatActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(content.title);
            // The AppCompat back arrow is tinted with the primary colour using SRC_ATOP, which
            // keeps the arrow's shape and replaces its colour.
            Drawable drawable = ResourcesCompat.getDrawable(
                    getResources(), R.drawable.abc_ic_ab_back_material, getFormActivity().getTheme());
            assert drawable != null;
            drawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getResources().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            getCompatActivity().getSupportActionBar().
                    setHomeAsUpIndicator(drawable);
        }
        // The title is white in dark mode and black otherwise.
        if (Global.isDarkModeEnabled(getFormActivity())) {
            binding.tbToolbar.setTitleTextColor(Color.WHITE);
        } else {
            binding.tbToolbar.setTitleTextColor(Color.BLACK);
        }
        binding.tbToolbar.setNavigationOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(final View v) {
                // Up navigation pops the activity's fragment back stack rather than finishing the
                // activity.
                getFormActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    private void initViews() {
        // Order matters: the toolbar comes first, then the description step, which also binds the
        // send click, and last the fields, which disable the button and wire the checkbox.
        setupToolbar();
        showDescription();
        renderFields();
    }

    private void showDescription() {
        if (content.description != null && !content.description.isEmpty()) {
            binding.txtFormCustom.setVisibility(View.VISIBLE);
            binding.txtFormCustom.setText(content.description);
        }
        // The send click listener is bound whether or not a description exists.
        bindSendButton();
    }

    private void bindSendButton() {
        binding.rlBtnSendForm.setOnClickListener(safeClickListener);
    }

    private void sendForm() {
        final PostFormRequest request = buildRequest();
        // Observed with the fragment as owner, so the result is delivered only while the fragment
        // is at least started.
        viewModel.postFormItem(content.id, request).observe(this, this::onPostResult);
    }

    private void onPostResult(final String stringResultData) {
        // The string is not inspected; each value the post LiveData emits marks the form as sent.
        successPost();
    }

    private PostFormRequest buildRequest() {
        final String text = collectFormText();
        final PostFormRequest.Message message = new PostFormRequest.Message(text, "-", "-");
        final PostFormRequest request = new PostFormRequest(message);

        final String oldToken = AppCrueCryptedPrefs.getInstance().getLastStoredToken();
        // A stored token is attached only when non-empty; otherwise the request carries no access
        // token.
        if (oldToken != null && !oldToken.isEmpty()) {
            request.setmAccessToken(oldToken);
        }
        return request;
    }

    private void observeViewModel() {
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::updateLoading);
        viewModel.getError().observe(getViewLifecycleOwner(), this::handleError);
    }

    private void updateLoading(final Boolean bLoading) {
        // Null values are ignored, as are updates that arrive while no activity is attached.
        if (bLoading != null) {
            if (getFormActivity() != null) {
                getFormActivity().showLoader(bLoading);
            }
        }
    }

    private void handleError(final String error) {
        // Any non-null error, whatever its text, shows the same send-failed toast; null is the
        // cleared state that showNoInternetError sets.
        if (error != null) {
            showNoInternetError();
        }
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void renderFields() {
        BaseField baseField;

        // The button starts disabled; only onCheckChanged or onFieldStateNotified can enable it.
        binding.rlBtnSendForm.setEnabled(false);

        // Type names equal to AREA's value, ignoring case, get a multi-line FormFieldArea; every
        // other type gets a FormField.
        for (ContentField field : content.fields) {
            //Here we need to check field type
            if (FieldType.AREA.getValue().equalsIgnoreCase(field.type)) {
                baseField = new FormFieldArea(getContext(), field);
            } else {
                baseField = new FormField(getContext(), field);
            }
            // Resolves the type string to a FieldType, which the field's validate step reads on
            // each text change.
            baseField.setFieldType(field.type);
            // An optional field left empty is valid; a required one is not until it is filled.
            baseField.mIsValid = !field.isRequired();
            // The fields share their views' ids, so saved states would overwrite one another; a
            // recreated form starts its fields empty.
            baseField.setSaveFromParentEnabled(false);
            // Fields are added in content order, which is also the order of the lines in the sent
            // text.
            binding.lyFields.addView(baseField);
        }

        setupCheckBoxText();
    }

    /**
     * Marks the form as sent and disables further input.
     */
    public void successPost() {
        ((TransitionDrawable) binding.rlBtnSendForm.getBackground()).startTransition(300);
        // This runs alongside the 300 ms background transition, which needs the button's
        // background to be a TransitionDrawable; the check icon and the sent label are shown here.
        binding.imgCheck.setVisibility(View.VISIBLE);
        binding.txtSendForm.setText(getResources().getString(R.string.BTN_SENDED));
        // The button, every field and the checkbox are all disabled, so no later edit or check
        // change can enable sending again.
        binding.rlBtnSendForm.setEnabled(false);
        disableFields();
    }

    /**
     * Show error in screen
     */
    public void showNoInternetError() {
        NavigationManager.showCustomToast(getActivity(), getString(R.string.HELP_FORM_SEND_FAILED), Toast.LENGTH_LONG);
        // Clearing the error LiveData stops a view recreated later from replaying the old failure;
        // handleError ignores the null this delivers.
        viewModel.getError().setValue(null);
    }

    //region CHECKBOX STUFF

    private void setupCheckBoxText() {
        // Highlights the first occurrence of the HELP_CHECKBOX_2 text inside the label; if it
        // starts at index 13 and is 10 characters long, the span covers 13 up to an exclusive 23.
        int startIndexRed = binding.checkBoxTv.getText().toString().indexOf(getString(R.string.HELP_CHECKBOX_2));
        int lastIndexRed = startIndexRed + getString(R.string.HELP_CHECKBOX_2).length();

        Spannable spannable = new SpannableString(binding.checkBoxTv.getText().toString());
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading onto text inserted at either
        // edge.
        spannable.setSpan(new ForegroundColorSpan(Color.BLUE), startIndexRed, lastIndexRed, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.checkBoxTv.setText(spannable);
        // Tapping the label text opens the conditions dialog.
        binding.checkBoxTv.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(final View v) {
                showConditionsDialog();
            }
        });

        setupCheckBoxListener();
    }

    private void setupCheckBoxListener() {
        binding.checkBoxForm.setOnCheckedChangeListener(this::onCheckChanged);
    }

    private void onCheckChanged(final CompoundButton buttonView, final boolean isChecked) {
        binding.rlBtnSendForm.setEnabled(isFormValid() && isChecked);
    }

    private boolean isFormValid() {
        BaseField field;
        boolean allValid = true;
        // Every field is checked, and each is also registered as the notifier here. With no
        // fields the form counts as valid.
        for (int i = 0; i < binding.lyFields.getChildCount(); i++) {
            field = (BaseField) binding.lyFields.getChildAt(i);
            field.setNotifier(this);
            // A field passes only if its required content is present and its last validation left
            // mIsValid true; an optional field that was never validated keeps the true seeded in
            // renderFields.
            allValid = allValid && field.isRequiredPopulated() && field.mIsValid;
        }
        return allValid;
    }

    private void disableFields() {
        for (int i = 0; i < binding.lyFields.getChildCount(); i++) {
            ((BaseField) binding.lyFields.getChildAt(i)).toggleEnabled(false);
        }
        // The checkbox is disabled as well, so onCheckChanged cannot fire again after sending.
        binding.checkBoxForm.setEnabled(false);
    }

    private String collectFormText() {
        StringBuilder formText = new StringBuilder();

        for (int i = 0; i < binding.lyFields.getChildCount(); i++) {
            final BaseField field = (BaseField) binding.lyFields.getChildAt(i);
            // Empty or null texts are skipped, so optional blanks add no line; "Subject" holding
            // "hello" plus an empty "Phone" gives "Subject: hello\n".
            if (!StringUtils.isEmptyOrNull(field.getText())) {
                formText.append(field.getField().title + ": " + field.getText() + "\n");
            }
        }

        return formText.toString();
    }

    /**
     * Shows the conditions disclaimer dialog.
     */
    public void showConditionsDialog() {
        // If the app config or its help text is missing, the dialog shows empty content.
        final AppInfoResponse specs = AppInfoDataModel.getInstance().getAppConfig();
        final AlertDisclaimerFragment alertFragment = new AlertDisclaimerFragment();
        alertFragment.setMode(AlertDisclaimerFragment.DisclaimerMode.INFO);
        alertFragment.setMainTitle(getString(R.string.HELP_CHECKBOX_DISCLAIMER_TITLE));
        alertFragment.setTitleTop(null);
        alertFragment.setContent((specs != null && specs.getNeedHelpText() != null) ? specs.getNeedHelpText() : "");
        alertFragment.showAllowingStateLoss(getFormActivity().getSupportFragmentManager(), AlertDisclaimerFragment.TAG);
    }

    //endregion

    private FormActivity getFormActivity() {
        // Returns null while detached, and the host activity must be a FormActivity for the cast
        // to hold.
        return (FormActivity) getActivity();
    }

    @Override
    public void onFieldStateNotified() {
        boolean state = true;

        // As in isFormValid, every field decides; with no fields the state stays true.
        for (int i = 0; i < binding.lyFields.getChildCount(); i++) {
            state = state && ((BaseField) binding.lyFields.getChildAt(i)).mIsValid;
        }
        // Unlike isFormValid, this reads only mIsValid, and it changes the button only while the
        // box is checked; while unchecked, the button stays as onCheckChanged left it, disabled.
        if (binding.checkBoxForm.isChecked()) {
            binding.rlBtnSendForm.setEnabled(state);
        }
    }

    @Override
    public void onRequiredFieldContentChanged(final boolean bContent) {

    }
}
