/*
 * Shows blocking PIN-entry and confirmation dialogs for a caller running on a background thread.
 * Each request posts the dialog building to the UI thread with runOnUiThread, then waits on this
 * object's monitor. It resumes when a button listener or wakeCallerCancelled calls notifyAll. The
 * dialog, dialogResult and, for PIN entry, a local StringBuilder carry state between the two
 * threads. When caching is enabled, the last non-empty PIN is kept in cachedPassword and reused
 * for first-attempt requests.
 */
package es.gob.torlelor.gui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import es.pelterix.R;
import es.gob.ralmetro.ui.passwordcallback.CancelledOperationException;
import es.gob.ralmetro.ui.passwordcallback.DialogUIHandler;

/**
 *
 * Crea el di&aacute;logo para solicitar el PIN al usuario.
 */
public final class PasswordUI extends BaseDialogUI implements DialogUIHandler {
    final Activity activity;

    /**
     * Created on the UI thread inside the posted Runnable and dismissed by the waiting caller
     * thread once it wakes.
     */
    AlertDialog dialog = null;

    private final boolean cachePassword;
    /**
     * Holds its own clone of the last accepted PIN, so changes to arrays handed to callers do not
     * alter it.
     */
    private char[] cachedPassword = null;
    // 0 si el usuario acepta, 1 si cancela
    int dialogResult = 1;

    /**
     * Crea el di&aacute;logo para solicitar el PIN o el PUK al usuario.
     * @param context Objeto de contexto de la aplicaci&oacute;n Android
     * @param pCachePassword Indica si se debe cachear o no el PIN introducido, siendo {@code true} si se
     *                       desea cachearlo o {@code false} en caso contrario.
     */
    public PasswordUI(final Context context, final boolean pCachePassword) {
        super("PasswordUI");
        // The context must really be an Activity, because runOnUiThread and getLayoutInflater are
        // needed; any other Context type makes this cast throw ClassCastException.
        this.activity = (Activity) context;
        this.cachePassword = pCachePassword;
    }

    /**
     * Returns 0 when the user presses OK and 1 when they cancel or the dialog could not be built.
     */
    @Override
    public int showConfirmDialog(final String msg) {
        return showConfirm(msg);
    }

    private int showConfirm(final String messageBuilder) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);

        // The monitor is held from posting the Runnable until wait() releases it. The listeners
        // and wakeCallerCancelled must take the same monitor before notifying, so a notification
        // cannot arrive before the caller is waiting and be lost.
        synchronized (this) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        builder.setTitle(activity.getString(R.string.lib_psswd_dialog_signature_title));
                        builder.setMessage(messageBuilder);
                        builder.setPositiveButton(R.string.lib_dialog_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                // notifyAll may only be called while holding the monitor it
                                // signals, hence the synchronized block on the outer instance.
                                synchronized (PasswordUI.this) {
                                    dialogResult = 0;
                                    PasswordUI.this.notifyAll();
                                }
                            }
                        });
                        builder.setNegativeButton(R.string.lib_dialog_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                synchronized (PasswordUI.this) {
                                    dialogResult = 1;
                                    PasswordUI.this.notifyAll();
                                }
                            }
                        });
                        // With cancelling disabled, the back key or an outside tap cannot close
                        // the dialog without a button listener running, and only those listeners
                        // wake the caller.
                        builder.setCancelable(false);

                        dialog = builder.create();
                        dialog.show();
                    }
                    catch (Exception e1) {
                        PasswordUI.logger.error(activity.getString(R.string.lib_psswd_dialog_error_signature_canceled) + e1.getMessage());
                        // Wakes the caller with dialogResult set to 1, so a dialog that failed to
                        // build reads as a cancellation.
                        wakeCallerCancelled();
                    }
                    catch (Error t1) {
                        PasswordUI.logger.error(activity.getString(R.string.lib_psswd_dialog_error_signature_confirm) + t1.getMessage());
                        wakeCallerCancelled();
                    }
                }
            });

            try {
                // Releases the monitor so the UI thread can build the dialog and later notify;
                // execution resumes here after notifyAll.
                wait();
                this.dialog.dismiss();
                return this.dialogResult;
            }
            catch (final InterruptedException e) {
                throw new RuntimeException(e);
            }
            catch (final Exception e2) {
                // Any other failure after waking, such as dismissing a dialog that was never
                // created, is reported to the caller as a cancelled operation.
                throw new CancelledOperationException();
            }
        }
    }

    @Override
    public char[] showPasswordDialog(final int nRetries) {
        char[] password = null;
        // A negative nRetries marks a first request rather than a retry, so the cached PIN is
        // reused only then. After a rejected PIN, the user is always asked again.
        if (nRetries < 0 && this.cachePassword && this.cachedPassword != null && this.cachedPassword.length > 0) {
            // A clone is returned so the caller can wipe its copy without clearing the cache.
            password = this.cachedPassword.clone();
        }
        else {
            password = requestPassword(nRetries);
        }

        // Cancelling leaves the builder empty, so requestPassword returns a zero-length array,
        // which is mapped to null here. An empty PIN is therefore never cached.
        if (password != null && password.length > 0) {
            if (this.cachePassword) {
                this.cachedPassword = password.clone();
            }
            return password;
        }

        return null;
    }

    private char[] requestPassword(final int nRetries) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        final LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        // Carries the typed text from the UI-thread listener back to the waiting caller; the
        // object itself is final so the anonymous classes can capture it.
        final StringBuilder passwordBuilder = new StringBuilder();

        synchronized (this) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Establecemos el mensaje segun el numero de intentos restantes
                        final String message;
                        // Example: nRetries = 3 selects the n-tries text with #NUMBER replaced by
                        // "3"; nRetries = 1 uses the one-left text; -1 uses the plain prompt.
                        if (nRetries < 0) {
                            message =  activity.getString(R.string.lib_dni_password_msg);
                        } else if (nRetries == 1) {
                            message = activity.getString(R.string.lib_dni_password_msg_one_left);
                        } else {
                            message = activity.getString(R.string.lib_dni_password_msg_n_tries).replace("#NUMBER", Integer.toString(nRetries));
                        }
                        builder.setMessage(message);

                        final View view = layoutInflater.inflate(R.layout.lib_password_entry, null);
                        // Colours and typeface come from the BaseDialogUI fields, falling back to
                        // black text, white background and sans-serif.
                        view.setBackgroundColor(_backgroundColor);
                        final TextView tv1 = view.findViewById(R.id.password_view);
                        final EditText edt = view.findViewById(R.id.password_edit);
                        final CheckBox checkBox = view.findViewById(R.id.checkBoxShow);

                        final Typeface tf = getTextTypeFace();
                        tv1.setTypeface(tf);
                        tv1.setTextColor(_textColor);
                        edt.setTypeface(tf);
                        edt.setTextColor(_textColor);
                        checkBox.setTypeface(tf);
                        checkBox.setTextColor(_textColor);

                        builder.setPositiveButton(R.string.lib_dialog_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                synchronized (PasswordUI.this) {
                                    // Clearing first ensures the builder holds only the text of
                                    // this click.
                                    passwordBuilder.delete(0, passwordBuilder.length());
                                    passwordBuilder.append(edt.getText().toString());
                                    PasswordUI.this.notifyAll();
                                }
                            }
                        });
                        builder.setNegativeButton(R.string.lib_dialog_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                synchronized (PasswordUI.this) {
                                    // Leaves the builder empty, which the caller reads as a
                                    // cancellation.
                                    passwordBuilder.delete(0, passwordBuilder.length());
                                    PasswordUI.this.notifyAll();
                                }
                            }
                        });
                        // Checking the box shows the typed characters; unchecking masks them
                        // again, and the label text changes to match.
                        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                                if (isChecked) {
                                    edt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                    checkBox.setText(activity.getString(R.string.lib_psswd_dialog_show));
                                } else {
                                    edt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                    checkBox.setText(activity.getString(R.string.lib_psswd_dialog_hide));
                                }
                            }
                        });

                        builder.setCancelable(false);
                        // The inflated view supplies the password field whose text the OK listener
                        // reads.
                        builder.setView(view);
                        dialog = builder.create();
                        dialog.show();
                    }
                    catch (final Exception e) {
                        // Failures while building the dialog are logged, and the caller is woken
                        // with an empty entry, as if the user had cancelled.
                        PasswordUI.logger.error(activity.getString(R.string.lib_psswd_dialog_error_auth_exception) + e.getMessage());
                        wakeCallerCancelled();
                    }
                    catch (final Error t) {
                        PasswordUI.logger.error(activity.getString(R.string.lib_psswd_dialog_error_auth_error) + t.getMessage());
                        wakeCallerCancelled();
                    }
                }
            });

            try {
                wait();
                // If building failed, dialog may never have been created by this request, so it is
                // only dismissed when non-null.
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Yields an empty array when the user cancelled or the dialog failed.
                return passwordBuilder.toString().toCharArray();
            }
            catch (final InterruptedException e) {
                // Interruption while waiting is rethrown unchecked, because the interface method
                // declares no checked exception.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Synchronized because notifyAll needs the monitor. For confirmations, the 1 means cancel; for
     * PIN entry, the untouched empty builder produces the cancel result.
     */
    private synchronized void wakeCallerCancelled() {
        this.dialogResult = 1;
        notifyAll();
    }

    /**
     * Establece el di&aacute;logo de aplicaci&oacute;n para la solicitud de PIN o el PUK.
     * @param handler Manejador de di&aacute;logos.
     */
    public static void setPasswordDialog(final DialogUIHandler handler) {
        // Registers the handler process-wide through PinDialogHolder rather than on this instance.
        es.gob.ralmetro.ui.passwordcallback.PinDialogHolder.set(handler);
    }

}
