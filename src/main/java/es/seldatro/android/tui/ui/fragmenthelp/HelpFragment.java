/*
 * Shows a help form filled from a HelpRequest passed in the arguments, lets the user edit it and
 * sends it through a HelpViewModel shared with the host activity. onActivityCreated copies the
 * arguments into the view model, builds rows for the additional fields, fills the form, registers
 * observers on both status LiveData and then asks the view model to load the config with the user
 * data and reasons. Config results refill the user fields and the reason spinner, and send results
 * show modal messages. On each send, updateModel writes the form back into the request before the
 * view model starts the task. The force-delivery switch starts hidden and is revealed by a send
 * result that does not close the form; checking it asks for confirmation and changes the button
 * text.
 */
package es.seldatro.android.tui.ui.fragmenthelp;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.commons.utils.view.DrawableUtils;
import es.seldatro.android.commons.utils.view.MensajeModal;
import es.seldatro.android.tui.R;
import es.seldatro.android.tui.network.objects.requests.HelpRequest;
import es.seldatro.android.tui.network.objects.response.ConfigHelpResponse;
import es.seldatro.android.tui.network.objects.response.HelpResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class HelpFragment extends Fragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Argument keys: HELP holds the serialized HelpRequest and FORM the form type string, both
     * read in onActivityCreated.
     */
    public static final String HELP = "HELP";
    public static final String FORM = "FORM";
    /*
    Conjunto de llaves de campos adicionales que no se muestran en el formulario. Cuando se
    quiera excluir una nueva llave del form se añade en esta lista.
    */

    public static final List<String> HIDDEN_ADDITIONAL_FIELDS = Arrays.asList(
            "module"
    );

    /**
     * Obtained from the activity scope, so the request and task statuses are shared with the host
     * activity and outlive this fragment's view.
     */
    private HelpViewModel mViewModel;
    private Spinner mSpinnerReason;
    private ArrayAdapter<String> mReasonAdapter;
    private TextView mTextViewFullName;
    private TextView mTextViewDocument;
    private EditText mEditTextEmailAddress;
    private EditText mEditTextPhone;
    private EditText mEditTextComment;
    private LinearLayout mAdditionalFieldsContainer;

    private Switch mSwitchForceDelivery;
    private Button mButtonSend;
    /**
     * Single modal slot reused by every message; each new message replaces it, and START statuses
     * hide whichever one is current.
     */
    private MensajeModal mMensajeModal;
    /**
     * Made visible again when the user accepts either error modal.
     */
    private ConstraintLayout mFrameHelp;

    public static HelpFragment newInstance() {
        return new HelpFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_help, container, false);
        initComponents(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // ViewModel compartido con la actividad que aloja este fragment
        mViewModel = new ViewModelProvider(requireActivity()).get(HelpViewModel.class);
        // Obtener la solicitud de ayuda de los argumentos de este fragment
        mViewModel.setHelp((HelpRequest)getArguments().getSerializable(HELP));
        // The form type must be set before readConfigHelp and sendMail, because the view model
        // passes it to both network tasks.
        mViewModel.setTipoFormulario(Objects.requireNonNull(getArguments()).getString(FORM));
        // Must run after setHelp and before applyHelp: it reads the request from the view model,
        // and applyHelp fills values by finding the views this call tags.
        applyAdditionalFieldsKeys();
        applyHelp();
        // Both observers are registered before readConfigHelp starts the first task.
        observeSendMailStatus();
        observeGetUserInfoStatus();
        mViewModel.readConfigHelp();
    }

    private void observeGetUserInfoStatus() {
        mViewModel.getConfigStatusAndResponseObservable().observe(getViewLifecycleOwner(),
                response -> {
                    // START hides the current modal, DOWNLOADING replaces it with a progress
                    // modal, SUCCESS hides it and applies the user data, and ERROR shows the
                    // user-data error modal.
                    if (response!= null) {
                        switch (response.getStatus()) {
                            case START:
                                mMensajeModal.ocultarMensaje();
                                break;
                            case DOWNLOADING:
                                mMensajeModal = new MensajeModal.Builder(requireView())
                                        .setMessage(R.string.obteniendo_datos_usuario)
                                        .setShowProgress(true).build();
                                mMensajeModal.mostrarMensaje();
                                break;
                            case SUCCESS:
                                mMensajeModal.ocultarMensaje();
                                applyUserInfo(response.getResponse());
                                break;
                            case ERROR:
                                mostrarMensajeErrorDatosUsuario();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }


    private void observeSendMailStatus() {
        mViewModel.getMailStatusAndResponseObservable().observe(getViewLifecycleOwner(),
                response -> {
                    // Mail-status updates are only acted on while the config status is START,
                    // which doHelpAsync sets before each send (the config task is then held).
                    if (response!= null && mViewModel.getConfigStatusAndResponse() != null &&
                            mViewModel.getConfigStatusAndResponse().getStatus() ==
                                    HelpViewModel.GetConfigHelpStatus.START) {
                        // START hides the modal, SENDING shows progress, and SUCCESS or ERROR show
                        // the result modals built below.
                        switch (response.getStatus()) {
                            case START:
                                mMensajeModal.ocultarMensaje();
                                break;
                            case SENDING:
                                mMensajeModal = new MensajeModal.Builder(requireView())
                                        .setMessage(R.string.enviando_mensaje_ayuda)
                                        .setShowProgress(true).build();
                                mMensajeModal.mostrarMensaje();
                                break;
                            case SUCCESS:
                                mostrarMensajeEnvioCorrecto(response.getHelpResponse());
                                break;
                            case ERROR:
                                mostrarMensajeErrorEnvio(response.getErrorResponse());
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Error modal for a failed send; accepting it makes the help frame visible again.
     */
    private void mostrarMensajeErrorEnvio(ErrorResponse response) {
        MensajeModal.Builder builder = new MensajeModal.Builder(requireView())
                .setInfoLevel(MensajeModal.INFO_LEVEL.INFO_ERROR)
                .setAcceptOnClickListener(view -> mFrameHelp.setVisibility(View.VISIBLE));
        // The server message is shown only when it is non-null and non-empty; otherwise the fixed
        // send-error string is used, as in the exception path where the view model publishes ERROR
        // with no ErrorResponse.
        if (response != null && response.getMensaje() != null
                && !response.getMensaje().isEmpty()) {
            builder.setMessage(response.getMensaje());
        } else {
            builder.setMessage(R.string.error_envio_mensaje_ayuda);
        }
        mMensajeModal = builder.build();
        mMensajeModal.mostrarMensaje();
    }

    /**
     * With no response, a fixed success message is shown and accepting it finishes the activity.
     * With a response, its title and message are shown, and getCloseForm decides whether accepting
     * finishes the activity or reveals the force-delivery switch so the user can send again.
     */
    private void mostrarMensajeEnvioCorrecto(HelpResponse response) {
        if (response == null) {
            mMensajeModal = new MensajeModal.Builder(requireView())
                    .setTitle(R.string.envio_mensaje_ayuda_correcto_title)
                    .setMessage(R.string.envio_mensaje_ayuda_correcto_message)
                    .setAcceptOnClickListener(view -> Objects.requireNonNull(getActivity()).finish())
                    .build();
            mMensajeModal.mostrarMensaje();
        } else {
            mMensajeModal = new MensajeModal.Builder(requireView())
                    .setTitle(response.getTitle())
                    .setMessage(response.getMessage())
                    .setAcceptOnClickListener(response.getCloseForm()
                            ? view -> Objects.requireNonNull(getActivity()).finish()
                            : view -> mSwitchForceDelivery.setVisibility(View.VISIBLE))
                    .build();
            mMensajeModal.mostrarMensaje();
        }
    }

    /**
     * Shown when the force-delivery switch is checked. Accepting turns the button into the send
     * label; cancelling unchecks the switch and restores the query label.
     */
    private void mostrarMensajeConfirmarEnvio() {
        mMensajeModal = new MensajeModal.Builder(requireView())
                .setTitle(R.string.confirmar_envio_mensaje_ayuda_title)
                .setMessage(R.string.confirmar_envio_mensaje_ayuda_message)
                .setAcceptOnClickListener(view -> mButtonSend.setText(R.string.buttonTextEnviar))
                .setCancelOnClickListener(view -> {
                    // Unchecking also fires onCheckedChanged with false, which sets the same query
                    // label again.
                    mSwitchForceDelivery.setChecked(false);
                    mButtonSend.setText(R.string.buttonTextConsultar);
                })
                .build();
        mMensajeModal.mostrarMensaje();
    }

    private void mostrarMensajeErrorDatosUsuario() {
        mMensajeModal = new MensajeModal.Builder(requireView())
                .setMessage(R.string.error_datos_usuario)
                .setInfoLevel(MensajeModal.INFO_LEVEL.INFO_ERROR)
                .setAcceptOnClickListener(view -> mFrameHelp.setVisibility(View.VISIBLE))
                .build();
        mMensajeModal.mostrarMensaje();
    }

    private void initComponents(View view) {
        mFrameHelp = view.findViewById(R.id.frame_help);
        // A modal is created and hidden at once so that mMensajeModal is never null when an
        // observer's START case calls ocultarMensaje.
        mMensajeModal = new MensajeModal.Builder(view)
                .build();
        mMensajeModal.ocultarMensaje();
        mSpinnerReason = view.findViewById(R.id.spinnerReason);
        // Creación del adaptador vacio
        mReasonAdapter = new ArrayAdapter<>(
                Objects.requireNonNull(getActivity()).getApplicationContext(),
                android.R.layout.simple_spinner_dropdown_item, new ArrayList<>());
        mSpinnerReason.setAdapter(mReasonAdapter);
        mTextViewFullName = view.findViewById(R.id.textViewFullName);
        mTextViewDocument = view.findViewById(R.id.textViewDocument);
        mEditTextEmailAddress = view.findViewById(R.id.editTextEmailAddress);
        mEditTextPhone = view.findViewById(R.id.editTextPhone);
        mEditTextComment = view.findViewById(R.id.editTextComment);
        mAdditionalFieldsContainer = view.findViewById(R.id.additionalFieldsContainer);
        mButtonSend = view.findViewById(R.id.buttonSend);
        mButtonSend.setOnClickListener(this);
        mButtonSend.setTextColor(Color.WHITE);
        mButtonSend.setBackground(DrawableUtils.getDrawableRoundedButton(view.getContext()));
        mSwitchForceDelivery = view.findViewById(R.id.switchForceDelivery);
        mSwitchForceDelivery.setOnCheckedChangeListener(this);

    }

    /**
     * Replaces the spinner items with the given reasons. A null list leaves the spinner empty, and
     * updateModel then keeps the request's previous reason.
     */
    private void applyReasons(List<String> stringList) {
        mReasonAdapter.clear();
        if (stringList != null) {
            mReasonAdapter.addAll(stringList);
        }
        mReasonAdapter.notifyDataSetChanged();
    }

    /**
     * For each additional key not in HIDDEN_ADDITIONAL_FIELDS, adds a bold label followed by a
     * value TextView that is tagged with the key. Later lookups use findViewWithTag(key). Example:
     * {"module":"x","office":"12"} yields only the label "office" and the value "12". Rows follow
     * HashMap iteration order, and rebuilding clears the container first.
     */
    private void applyAdditionalFieldsKeys() {
        HelpRequest help = mViewModel.getHelp();
        mAdditionalFieldsContainer.removeAllViews();
        HashMap<String, String> additional = help.getAdditional();

        if (additional != null) {
            Set<String> keySet = additional.keySet();
            if (keySet != null) {
                for (String key : keySet) {
                    if (!HIDDEN_ADDITIONAL_FIELDS.contains(key)) {
                        String value = additional.get(key);
                        // The generated id links the label to its value view through setLabelFor.
                        int id = View.generateViewId();
                        TextView textView = new TextView(getActivity());
                        textView.setText(key != null ? key : "");
                        textView.setLabelFor(id);
                        textView.setTypeface(null, Typeface.BOLD);
                        setLayoutParams(textView);
                        TextView valueView = new TextView(getActivity());
                        valueView.setId(id);
                        valueView.setHint(key);
                        valueView.setTag(key);
                        valueView.setText(value != null ? value : "");
                        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        setLayoutParams(valueView);
                        mAdditionalFieldsContainer.addView(textView);
                        mAdditionalFieldsContainer.addView(valueView);
                    }
                }
            }
        }
    }

    /**
     * Uses full width and copies the margins of the comment field so the added rows line up with
     * it. This needs mEditTextComment to be bound and its layout params to be MarginLayoutParams.
     */
    private void setLayoutParams(View view) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)
                mEditTextComment.getLayoutParams();
        params.setMargins(marginParams.leftMargin, marginParams.topMargin, marginParams.rightMargin,
                marginParams.bottomMargin);
        view.setLayoutParams(params);
    }

    /**
     * Copies the request into the form. At this point the reason list is usually still empty, so
     * the reason selection is redone in applyUserInfo.
     */
    private void applyHelp() {
        HelpRequest help = mViewModel.getHelp();
        if (help != null) {
            // ArrayAdapter.getPosition returns -1 when the reason is absent or null, and Math.max
            // clamps that to the first item.
            int selection = mReasonAdapter.getPosition(help.getReason());
            mSpinnerReason.setSelection(Math.max(selection, 0));
            mTextViewFullName.setText(help.getFullname());
            mTextViewDocument.setText(help.getDocument());
            mEditTextEmailAddress.setText(help.getEmail());
            mEditTextPhone.setText(help.getPhone());
            mEditTextComment.setText(help.getComment());
            // Each load hides the switch and shows the query label, so force delivery is only
            // offered after a send result reveals it.
            mSwitchForceDelivery.setVisibility(View.GONE);
            mButtonSend.setText(R.string.buttonTextConsultar);
            applyAdditionaFieldsValues(help);
        }
    }

    /**
     * Server data overwrites the name, document, email and phone taken from the request, but the
     * comment and additional fields are kept.
     */
    private void applyUserInfo(ConfigHelpResponse userInfo) {
        if (userInfo!= null) {
            mTextViewFullName.setText(userInfo.getFullname());
            mTextViewDocument.setText(userInfo.getDocument());
            mEditTextEmailAddress.setText(userInfo.getEmail());
            mEditTextPhone.setText(userInfo.getPhone());
            applyReasons(userInfo.getReasons());
            HelpRequest help = mViewModel.getHelp();
            if (help != null) {
                // The reason is looked up again now that the list is filled. Example: reasons [A,
                // B, C] and request reason "B" select position 1, while an unknown "Z" gives -1
                // and selects 0.
                int selection = mReasonAdapter.getPosition(help.getReason());
                mSpinnerReason.setSelection(Math.max(selection, 0));
            }
        }
    }

    /**
     * Keys listed in HIDDEN_ADDITIONAL_FIELDS have no tagged view, so findViewWithTag returns null
     * and they are skipped.
     */
    private void applyAdditionaFieldsValues(HelpRequest help) {
        HashMap<String, String> additional = help.getAdditional();
        if (additional != null) {
            Set<String> keySet = additional.keySet();
            if (keySet != null) {
                for (String key : keySet) {
                    String value = additional.get(key);
                    TextView valueView = mAdditionalFieldsContainer.findViewWithTag(key);
                    if (valueView != null) {
                        valueView.setText(value);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonSend) {
            sendMail();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking opens the confirmation modal; unchecking restores the query label.
        if (buttonView.getId() == R.id.switchForceDelivery) {
            if (isChecked) {
                mostrarMensajeConfirmarEnvio();
            } else {
                mButtonSend.setText(R.string.buttonTextConsultar);
            }
        }
    }

    /**
     * Writes the form back into the same HelpRequest instance held by the view model, which
     * doHelpAsync then sends.
     */
    private void updateModel() {
        HelpRequest help = mViewModel.getHelp();
        // With an empty adapter the request keeps its previous reason; otherwise a spinner with no
        // selection falls back to item 0.
        if (mSpinnerReason.getAdapter().getCount() != 0) {
            int selection = mSpinnerReason.getSelectedItemPosition();
            if (selection == Spinner.INVALID_POSITION) {
                selection = 0;
            }
            help.setReason(mSpinnerReason.getItemAtPosition(selection).toString());
        }
        help.setFullname(mTextViewFullName.getText().toString());
        help.setDocument(mTextViewDocument.getText().toString());
        help.setEmail(mEditTextEmailAddress.getText().toString());
        help.setPhone(mEditTextPhone.getText().toString());
        help.setComment(mEditTextComment.getText().toString());
        help.setForceDelivery(isForceDeliveryChecked());
        // Only values of keys that have a tagged view are overwritten, so hidden keys such as
        // "module" keep their original values. Replacing values of existing keys does not change
        // the key set being iterated.
        HashMap<String, String> additional = help.getAdditional();
        if (additional != null) {
            Set<String> keySet = additional.keySet();
            if (keySet != null) {
                for (String key : keySet) {
                    TextView valueView = mAdditionalFieldsContainer.findViewWithTag(key);
                    if (valueView != null) {
                        additional.put(key, valueView.getText().toString());
                    }
                }
            }
        }
        mViewModel.setHelp(help);
    }

    /**
     * A checked but hidden switch counts as false, so force delivery is sent only after a send
     * result has revealed the switch.
     */
    private boolean isForceDeliveryChecked() {
        return isSwitchForceDeliveryVisible() && mSwitchForceDelivery.isChecked();
    }

    private boolean isSwitchForceDeliveryVisible() {
        return mSwitchForceDelivery.getVisibility() == View.VISIBLE;
    }

    /**
     * The form must be copied into the request before the send starts, because the view model
     * sends its current HelpRequest.
     */
    private void sendMail() {
        hideSoftKeyboard(Objects.requireNonNull(getActivity()));
        updateModel();
        mViewModel.sendMail();
    }

    /**
     * Hides the soft keyboard using the window token of the focused view; it does nothing when no
     * view has focus.
     */
    public static void hideSoftKeyboard(Activity activity) {
        //Si no hay ningún elemento enfocado, retornamos sin  hacer nada.
        if (activity.getCurrentFocus() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        Objects.requireNonNull(imm);
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }
}
