/*
 * Builds an alert dialog fragment whose title, message, cancelability and button text travel in
 * its arguments bundle, so they are still available when the fragment is recreated. getInstance
 * packs these values and onCreateDialog reads them back to configure an AlertDialog.
 */
package org.dratalia.mobile.sigmacore.tools;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class AlertFragment extends DialogFragment {

    public static AlertFragment getInstance(boolean fullMessage, String title, String message, String okTxt) {
        if (fullMessage && okTxt == null) {
            // A true fullMessage makes the dialog cancelable with a dismiss button, so a label is
            // required; getInstance(true, t, m, null) throws.
            throw new IllegalArgumentException("Cancelable dialogs need a dismiss text");
        }

        Bundle arguments = new Bundle();
        arguments.putBoolean("dismiss", fullMessage);
        arguments.putString("title",title);
        arguments.putString("message",message);
        if (okTxt != null) {
            arguments.putString("dismiss-text",okTxt);
        }

        AlertFragment f = new AlertFragment();
        f.setArguments(arguments);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();

        // The default of true applies only when the key is absent, since getInstance always stores
        // it.
        boolean dismiss = arguments.getBoolean("dismiss", true);
        String okTxt = arguments.getString("dismiss-text");

        // When dismiss is false, the dialog gets no button and cannot be cancelled by the user.
        setCancelable(dismiss);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(arguments.getString("title"));
        builder.setMessage(arguments.getString("message"));

        if (dismiss) {
            builder.setPositiveButton(okTxt,new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }

        return builder.create();
    }
}
