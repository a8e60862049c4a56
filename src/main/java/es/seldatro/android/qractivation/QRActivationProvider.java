package es.seldatro.android.qractivation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import es.seldatro.android.commons.core.interfaces.IModuleProvider;

import java.util.Map;

/**
 * Clase que se utilizará para lanzar el módulo de Activación de QRs.
 */

public class QRActivationProvider implements IModuleProvider {

	/**
	 * Comienza la actividad identificada por {@link QRActivationActivity}.
	 *
	 * @param context El contexto del programa llamador.
	 * @param data Mapa con los datos; puede contener el título ("title") de la barra superior.
	 */
	@Override
	public void show(Context context, Map<String, String> data) {
		// With a null map nothing is launched at all; a map without "title" still opens the
		// screen, with the default title.
		if (data != null) {
			String titulo = data.get("title");
			final Intent intent = new Intent(context, QRActivationActivity.class);
			// para la personalización del título
			intent.putExtra(QRActivationActivity.TITLE, titulo);
			// A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK.
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		}
	}

}
