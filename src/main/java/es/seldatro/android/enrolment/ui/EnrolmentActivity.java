/*
 * Drives card enrolment as a loop: each service task returns the current TuiEnrolment to
 * onEnrolment, which picks the one step still missing and starts a dialog or the photo picker for
 * it. onActivityResult writes the answer into the held enrolment and sends it, and the reply goes
 * back to onEnrolment. Terms are always handled before the status. A cancelled dialog, a closed
 * confirmation or an error with its accept button ends the activity. No enrolment means the user
 * already has a card, and the card selector opens instead. Only one task is held at a time, and it
 * is cancelled with the activity.
 */
package es.seldatro.android.enrolment.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.commons.utils.view.MensajeModal;
import es.seldatro.android.enrolment.R;
import es.seldatro.android.enrolment.network.objects.TermsConditionsRequest;
import es.seldatro.android.enrolment.network.objects.TuiEnrolment;
import es.seldatro.android.enrolment.network.task.GetEnrollmentTask;
import es.seldatro.android.enrolment.network.task.ISetEnrolmentListener;
import es.seldatro.android.enrolment.network.task.SaveTermsConditionsTask;
import es.seldatro.android.enrolment.network.task.SetEnrolmentBirthdayTask;
import es.seldatro.android.enrolment.network.task.SetEnrolmentDataTask;
import es.seldatro.android.enrolment.network.task.SetEnrolmentPhoneTask;
import es.seldatro.android.enrolment.network.task.SetEnrolmentTimeSlotTask;
import es.seldatro.android.enrolment.network.task.TuiEnrolmentBaseTask;
import es.seldatro.android.enrolment.utils.ImagePicker;
import es.seldatro.android.tui.network.task.LoggedTask;
import es.seldatro.android.tui.store.helpers.BitmapHelper;
import es.seldatro.android.tui.ui.TuiCondensedSelectorActivity;

import java.util.List;

/**
 * The card enrolment: asks the service where the user's enrolment stands and walks them through the step it
 * needs (terms, phone, birth date, photo, contact time slot) with {@link EnrolmentDialogActivity} and the photo
 * picker, sending each answer; without an enrolment in progress the user has a card, which is shown.
 */
public class EnrolmentActivity extends AppCompatActivity {

    private static final String TAG = "EnrolmentActivity";

    /**
     * Request codes tell onActivityResult which dialog answered. REQUEST_PHOTO is sent to onPhoto
     * before any other check, and REQUEST_INFO only closes the activity.
     */
    static final int REQUEST_TERMS = 1;
    static final int REQUEST_PHONE = 2;
    static final int REQUEST_BIRTHDATE = 3;
    static final int REQUEST_PHOTO = 4;
    static final int REQUEST_TIME_SLOT = 5;
    static final int REQUEST_INFO = 6;

    /**
     * The enrolment from the latest reply. Each step changes it in place and sends the whole
     * object. It is null until the first reply arrives.
     */
    private TuiEnrolment mEnrolment;
    /**
     * Rebuilt by execute and showError, because the progress and error messages have different
     * text, level and buttons.
     */
    private MensajeModal mMensajeModal;
    /**
     * The task currently running. run and the terms branch replace it, and onDestroy cancels
     * whichever one is held last.
     */
    private LoggedTask mTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enrolment);
        // Without initialised commons the screen closes before any task is built. The return stops
        // the rest of onCreate.
        if (CommonsBase.getResourcesManager() == null) {
            Log.e(TAG, "Commons no está inicializado");
            finish();
            return;
        }
        setTitle(R.string.activity_enrolment_title);
        mMensajeModal = new MensajeModal.Builder(findViewById(R.id.frameCardViewMessage)).build();
        // The first request fetches where the enrolment stands, and its reply starts the step
        // loop.
        run(new GetEnrollmentTask.Builder());
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate finished early because commons was missing.
        if (mTask != null) {
            mTask.cancel();
        }
        super.onDestroy();
    }

    /**
     * Every enrolment task goes through here with the same context, server flag and listener, so
     * each reply, whatever the step, returns to onEnrolment or showError. The task is then run at
     * once.
     */
    private void run(TuiEnrolmentBaseTask.TuiEnrolmentBaseBuilder builder) {
        mTask = builder.context(this)
                .allowUntrustedServer(CommonsBase.isAllowUntrustedServerEnabled())
                .listener(new ISetEnrolmentListener() {
                    @Override
                    public void onSetEnrollmentCompleted(@Nullable TuiEnrolment result) {
                        onEnrolment(result);
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        showError(errorResponse);
                    }
                }).build();
        execute();
    }

    /**
     * Requires mTask to be set first. The progress message appears before the call, and any
     * exception thrown while starting the task turns into the generic error.
     */
    private void execute() {
        mMensajeModal = new MensajeModal.Builder(findViewById(R.id.frameCardViewMessage))
                .setMessage(R.string.actualizando_datos).setShowProgress(true).build();
        mMensajeModal.mostrarMensaje();
        try {
            mTask.execute();
        } catch (Exception e) {
            Log.e(TAG, "No se ha podido contactar con el servicio", e);
            showError(null);
        }
    }

    /**
     * Uses the service's message when the response has one. Otherwise, including for a null
     * response, it uses the generic enrolment error. Accepting the error always finishes the
     * activity.
     */
    private void showError(ErrorResponse errorResponse) {
        String message = errorResponse != null && errorResponse.getMensaje() != null
                ? errorResponse.getMensaje() : getString(R.string.unexpected_error_enrolment);
        mMensajeModal = new MensajeModal.Builder(findViewById(R.id.frameCardViewMessage))
                .setMessage(message).setInfoLevel(MensajeModal.INFO_LEVEL.INFO_ERROR)
                .setAcceptOnClickListener(v -> finish()).build();
        mMensajeModal.mostrarMensaje();
    }

    /**
     * The next step of an enrolment, as the service reports it.
     */
    void onEnrolment(TuiEnrolment enrolment) {
        // Removes the progress message of the task that just answered.
        mMensajeModal.ocultarMensaje();
        mEnrolment = enrolment;
        // The enrolment is stored before this check, so mEnrolment becomes null on this path too.
        if (enrolment == null) {
            // no enrolment in progress: the user has a card
            startActivity(new Intent(this, TuiCondensedSelectorActivity.class));
            finish();
            return;
        }
        ((TextView) findViewById(R.id.textViewEstado)).setText(
                getString(R.string.enrolment_estado, String.valueOf(enrolment.getStatus())));
        // Unaccepted terms win over any status: the terms text is shown above the accept and
        // cancel buttons, and nothing else is asked until they are accepted.
        if (!enrolment.getAreTermsConditionsAccepted()) {
            Intent intent = dialog(EnrolmentDialogActivity.DIALOG_ACCEPT_CANCEL, R.string.enrolment_terminos);
            intent.putExtra(EnrolmentDialogActivity.DIALOG_ABOVE_TEXT, enrolment.getTermsAndConditions());
            startActivityForResult(intent, REQUEST_TERMS);
            return;
        }
        // A null status is handled as a new user, so the phone is asked for first. The status
        // label still shows "null" through String.valueOf.
        TuiEnrolment.StatusEnum status = enrolment.getStatus() != null ? enrolment.getStatus()
                : TuiEnrolment.StatusEnum.STATUS_NEW_USER;
        switch (status) {
            case STATUS_NEW_USER:
            case STATUS_PENDING_PHONE: {
                Intent intent = dialog(EnrolmentDialogActivity.DIALOG_INPUT, R.string.enrolment_telefono);
                intent.putExtra(EnrolmentDialogActivity.DIALOG_INPUT_TYPE, InputType.TYPE_CLASS_PHONE);
                // An optional leading plus and then 9 to 15 digits. "123456789" passes, while
                // "12345" and "123 456 789" fail.
                intent.putExtra(EnrolmentDialogActivity.DIALOG_INPUT_PATTERN, "^\\+?[0-9]{9,15}$");
                intent.putExtra(EnrolmentDialogActivity.DIALOG_INPUT_PATTERN_ERROR_MSG,
                        getString(R.string.activity_enrollment_dialog_error_input));
                // Prefills the phone already on file.
                intent.putExtra(EnrolmentDialogActivity.DIALOG_INPUT_DEFAULT_VALUE, enrolment.getPhone());
                startActivityForResult(intent, REQUEST_PHONE);
                break;
            }
            case STATUS_PENDING_BIRTHDATE: {
                Intent intent = dialog(EnrolmentDialogActivity.DIALOG_DATEPICKER, R.string.enrolment_fecha_nacimiento);
                // The bounds of the date picker come from the service.
                intent.putExtra(EnrolmentDialogActivity.DIALOG_DATEPICKER_MIN, enrolment.getMinBirthdate());
                intent.putExtra(EnrolmentDialogActivity.DIALOG_DATEPICKER_MAX, enrolment.getMaxBirthdate());
                startActivityForResult(intent, REQUEST_BIRTHDATE);
                break;
            }
            case STATUS_INCOMPLETE_DATA:
                try {
                    // Both sources are enabled before the intent is built. If building it fails,
                    // the generic error is shown instead of the picker.
                    ImagePicker.setGalleryEnabled(true);
                    ImagePicker.setCameraEnabled(true);
                    startActivityForResult(ImagePicker.getPickImageIntent(this), REQUEST_PHOTO);
                } catch (Exception e) {
                    Log.e(TAG, "No se puede elegir la foto", e);
                    showError(null);
                }
                break;
            case STATUS_PENDING_TIME_SLOT: {
                Intent intent = dialog(EnrolmentDialogActivity.DIALOG_LISTPICKER, R.string.enrolment_franja);
                List<String> slots = enrolment.getTimeSlotList();
                intent.putExtra(EnrolmentDialogActivity.DIALOG_LISTPICKER_ITEMS,
                        slots == null ? "" : String.join(";", slots));
                intent.putExtra(EnrolmentDialogActivity.DIALOG_LISTPICKER_DEFAULT_VALUE, enrolment.getTimeSlot());
                startActivityForResult(intent, REQUEST_TIME_SLOT);
                break;
            }
            // Any other status, with the security code from the enrolment shown.
            default: {
                // the service has the data: the user is contacted or waits for the card
                Intent intent = dialog(EnrolmentDialogActivity.DIALOG_CONFIRM, R.string.enrolment_completado);
                intent.putExtra(EnrolmentDialogActivity.DIALOG_CODE, enrolment.getSecurityCode());
                startActivityForResult(intent, REQUEST_INFO);
                break;
            }
        }
    }

    /**
     * Every dialog gets its mode and its title resolved to text, and callers add the extras for
     * that mode.
     */
    private Intent dialog(int mode, int title) {
        Intent intent = new Intent(this, EnrolmentDialogActivity.class);
        intent.putExtra(EnrolmentDialogActivity.DIALOG_MODE, mode);
        intent.putExtra(EnrolmentDialogActivity.DIALOG_TITLE, getString(title));
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo results come from the picker and not from the dialog, so they skip the RESULT_OK
        // and DIALOG_INPUT_RESULT handling below. A cancelled pick is handled inside onPhoto.
        if (requestCode == REQUEST_PHOTO) {
            onPhoto(resultCode, data);
            return;
        }
        // Cancelling any dialog ends enrolment. The confirmation ends it whatever the answer.
        if (resultCode != RESULT_OK || requestCode == REQUEST_INFO) {
            finish();
            return;
        }
        // The typed, picked or chosen text. It is null when the dialog returned no intent.
        String value = data != null ? data.getStringExtra(EnrolmentDialogActivity.DIALOG_INPUT_RESULT) : null;
        // Terms are let through because their request is built fresh and does not read mEnrolment.
        // Every other step writes into it.
        if (mEnrolment == null && requestCode != REQUEST_TERMS) {
            // the enrolment is still being fetched: it asks for the step again
            return;
        }
        switch (requestCode) {
            case REQUEST_TERMS: {
                // The request carries only the acceptance. Its listener returns no enrolment, so
                // the enrolment is fetched again to learn the next step.
                TermsConditionsRequest request = new TermsConditionsRequest();
                request.setAreTermsAndConditionsAccepted(true);
                mTask = new SaveTermsConditionsTask.Builder().context(this)
                        .allowUntrustedServer(CommonsBase.isAllowUntrustedServerEnabled())
                        .termsConditionsAccepted(request)
                        .listener(new SaveTermsConditionsTask.Listener() {
                            @Override
                            public void onTermsAndConditionsSaved() {
                                run(new GetEnrollmentTask.Builder());
                            }

                            @Override
                            public void onError(ErrorResponse errorResponse) {
                                showError(errorResponse);
                            }
                        }).build();
                // Runs the terms task just stored in mTask, with the same progress message as run.
                execute();
                break;
            }
            case REQUEST_PHONE:
                // The answer goes into the held enrolment, and the whole object is sent. The
                // service's reply decides the next step through onEnrolment.
                mEnrolment.setPhone(value);
                run(new SetEnrolmentPhoneTask.Builder().tuiEnrolment(mEnrolment));
                break;
            case REQUEST_BIRTHDATE:
                mEnrolment.setBirthdate(value);
                run(new SetEnrolmentBirthdayTask.Builder().tuiEnrolment(mEnrolment));
                break;
            case REQUEST_TIME_SLOT:
                mEnrolment.setTimeSlot(value);
                run(new SetEnrolmentTimeSlotTask.Builder().tuiEnrolment(mEnrolment));
                break;
            default:
                break;
        }
    }

    /**
     * A missing result or bitmap, as when the pick is cancelled, closes the activity. Otherwise
     * the bitmap is encoded with BitmapHelper and sent with its origin. Any exception on the way
     * shows the generic error.
     */
    private void onPhoto(int resultCode, Intent data) {
        try {
            ImagePicker.Result result = ImagePicker.getImageFromResult(this, resultCode, data);
            if (result == null || result.getBitmap() == null) {
                finish();
                return;
            }
            Bitmap photo = result.getBitmap();
            mEnrolment.setImage(BitmapHelper.encondeBitmap(photo));
            mEnrolment.setSource(result.getOrigen());
            run(new SetEnrolmentDataTask.Builder().tuiEnrolment(mEnrolment));
        } catch (Exception e) {
            Log.e(TAG, "No se ha podido leer la foto", e);
            showError(null);
        }
    }
}
