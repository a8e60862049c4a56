package org.dratalia.mobile.moodle_resources;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.DialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.dratalia.mobile.moodle_resources.mvp.ServerEvents;

/**
 * Diálogo que muestra el progreso de descarga de un recurso.
 *
 * @see DownloadDialog#getInstance(String, long)
 */
public class DownloadDialog extends DialogFragment {

	private ContentLoadingProgressBar progressBar;
	private long size;

	/**
	 * Genera una nueva instancia del progreso de descarga.
	 *
	 * @param fileName Nombre del archivo a descargar
	 * @param size     Tamaño del archivo a descargar
	 * @return Una nueva instancia del diálogo configurado
	 */
	public static DownloadDialog getInstance(String fileName, long size) {
		DownloadDialog dialog = new DownloadDialog();
		Bundle bundle = new Bundle();
		bundle.putString("filename",fileName);
		bundle.putLong("size",size);
		dialog.setArguments(bundle);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		//Retrieve the arguments
		size = getArguments().getLong("size");
		//Inflate view
		View view = LayoutInflater.from(getContext()).inflate(R.layout.moodle_download_dialog,null);
		progressBar = view.findViewById(R.id.moodle_resources_dialog_progress);
		// The cast truncates sizes above Integer.MAX_VALUE, so the bar maximum is only exact for
		// files under about 2 GB.
		progressBar.setMax((int) size);
		//Update dialog fields
		builder.setView(view);
		builder.setTitle(R.string.moodle_resources_download_title);
		builder.setMessage(getArguments().getString("filename"));
		builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				//Status: cancel download
				EventBus.getDefault().post(new ServerEvents.CancelDownloadEvent());
			}
		});
		// Not cancelable, so back or an outside touch cannot hide it; the cancel button is the
		// only way out and it always posts a CancelDownloadEvent.
		setCancelable(false);
		return builder.create();
	}

	/**
	 * Sticky delivery hands over the latest progress posted before registration, so the bar is
	 * current as soon as it starts.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onProgress(ServerEvents.ResourceDownloadEvent event) {
		// Removing the sticky event stops a stale progress value reaching the next dialog that
		// registers.
		EventBus.getDefault().removeStickyEvent(event);
		//Status: Downloading or updating
		progressBar.setProgress((int) event.bytesRead);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registration is tied to onStart/onStop, so progress is only applied while the dialog is
		// visible and progressBar has been created.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

}
