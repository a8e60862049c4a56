package org.dratalia.mobile.encuestas.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.dratalia.mobile.encuestas.R;
import org.dratalia.mobile.encuestas.model.EncuestaCabecera;

/**
 * Dialog asking confirmation before deleting a teacher evaluation
 */
public class DeleteDialog extends DialogFragment
{
	/**
	 * Callback
	 */
	private Callback callback;
	
	/**
	 * Get a new instance of the dialog
	 *
	 * @param cabecera
	 * 		The survey to be deleted
	 * @return A new instance
	 */
	public static DeleteDialog getInstance (EncuestaCabecera cabecera)
	{
		Bundle arguments = new Bundle();
		// The survey travels as a serializable argument so it survives fragment recreation. The
		// callback is not saved and must be set again after recreation.
		arguments.putSerializable("cabecera", cabecera);
		DeleteDialog instance = new DeleteDialog();
		instance.setArguments(arguments);
		return instance;
	}
	
	/**
	 * Set callback
	 *
	 * @param callback
	 * 		The callback
	 */
	public void setCallback (Callback callback)
	{
		this.callback = callback;
	}
	
	@Override
	public Dialog onCreateDialog (Bundle savedInstanceState)
	{
		// Obtener la cabecera que se desea eliminar
		final EncuestaCabecera cabecera = (EncuestaCabecera) getArguments().getSerializable("cabecera");
		
		// Builder
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		
		// With no survey in the arguments the dialog has no title, message or buttons.
		if (cabecera != null) {
			// Set the message and it's composers
			builder.setTitle(R.string.encuestas_delete_profesor)
				   .setMessage(
						   getString(R.string.encuestas_delete_message,
									 cabecera.getTitulo(),
									 cabecera.getSubtitulo1(),
									 cabecera.getSubtitulo2())
				   )
				   .setIcon(R.drawable.ic_block_black_36dp)
				   .setPositiveButton(R.string.encuestas_do_delete, new DialogInterface.OnClickListener()
				   {
					   @Override
					   public void onClick (final DialogInterface dialog, final int which)
					   {
						   // Callback
						   if (callback != null) {
							   callback.confirmed(cabecera);
						   }
						   // Called after the callback so the callback is not cleared by onDismiss
						   // before it runs.
						   dismiss();
					   }
				   })
				   .setNegativeButton(R.string.encuestas_cancel, new DialogInterface.OnClickListener()
				   {
					   @Override
					   public void onClick (final DialogInterface dialog, final int which)
					   {
						   dismiss();
					   }
				   });
		}
		
		return builder.create();
	}
	
	@Override
	public void onDismiss (final DialogInterface dialog)
	{
		// Drops the reference to the controller so a dismissed dialog cannot call it.
		// super.onDismiss is called so the fragment is removed.
		this.callback = null;
		super.onDismiss(dialog);
	}
	
	/**
	 * Delete dialog callback
	 */
	public interface Callback
	{
		/**
		 * Callback confirming
		 *
		 * @param cabecera
		 * 		The survey
		 */
		void confirmed (EncuestaCabecera cabecera);
	}
}
