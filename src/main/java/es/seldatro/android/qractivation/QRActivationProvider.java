package es.seldatro.android.qractivation;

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
			// The activity is started from the caller's context as given, with no extra flags
			// added.
			context.startActivity(intent);
		}
	}

}
