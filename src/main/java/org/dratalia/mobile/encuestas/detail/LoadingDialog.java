/*
 * Modal progress dialog shown while a survey is being sent: an AlertDialog holding the progress
 * layout with the sending title.
 */
package org.dratalia.mobile.encuestas.detail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import org.dratalia.mobile.encuestas.R;

/**
 * Dialogo opaco que muestra la animación de progreso.
 */
public class LoadingDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		View view = LayoutInflater.from(getContext()).inflate(R.layout.progress_dialog, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setView(view)
				.setTitle(R.string.enviando_encuesta);

		// The back button and taps outside cannot dismiss it, so it stays until its owner
		// dismisses it.
		setCancelable(false);

		return builder.create();
	}
}
