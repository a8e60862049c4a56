package org.dratalia.mobile.moodle_resources;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.dratalia.mobile.moodle_resources.model.ResourceFile;

/**
 * A message dialog to confirm the deletion of a resource.
 *
 * @see DeleteDialog#getInstance(ResourceFile)
 */
public class DeleteDialog extends DialogFragment {

	private DeleteCallback callback; //Quién será llamado al borrado

	/**
	 * Genera una nueva instancia de la clase para borrar el recurso provisto.
	 *
	 * @param resource El archivo a borrar
	 * @return Una nueva instancia del diálogo
	 */
	public static DeleteDialog getInstance(ResourceFile resource){
		Bundle bundle = new Bundle();
		// The UUID is what deleteConfirmed receives; the name is only shown in the message.
		bundle.putString("file.target",resource.getUUID());
		bundle.putString("file.name",resource.getName());
		DeleteDialog dialog = new DeleteDialog();
		dialog.setArguments(bundle);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		Bundle b = getArguments();
		// A dialog built without getInstance has no target, so it fails at creation instead of
		// confirming a delete with a null id.
		if(b == null || !b.containsKey("file.target")) throw new RuntimeException("No file provided");
		// Final so the click listener can capture it; it is read once here, not when the button is
		// pressed.
		final String target = b.getString("file.target");
		builder.setTitle(R.string.delete_file)
			.setIcon(R.drawable.ic_delete_forever_black_24dp)
			.setMessage(getString(R.string.delete_body,b.get("file.name")))
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// No callback registered means the confirmation is silently dropped.
					if(callback != null) callback.deleteConfirmed(target);
				}
			})
			.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {}
			});
		return builder.create();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Dropping the callback on dismiss keeps the dialog from holding the receiver, so it must
		// be set again for every showing.
		this.callback = null;
	}

	/**
	 * Establece un nuevo destinatario de este diálogo.
	 *
	 * @param callback El destinatario a registrar
	 */
	public void setCallback(DeleteCallback callback) {
		this.callback = callback;
	}


	/**
	 * Destinatario para recibir el evento de borrado.
	 */
	public interface DeleteCallback{

		/**
		 * El usuario ha confirmado el borrado, y se ha llamado a este método.
		 *
		 * @param fileUuid El identificador del recurso a borrar
		 */
		void deleteConfirmed(String fileUuid);

	}

}
