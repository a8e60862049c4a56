package org.dratalia.mobile.encuestas;

import android.content.Context;

import androidx.annotation.StringRes;

import org.dratalia.mobile.encuestas.R;
import org.dratalia.mobile.encuestas.model.Escala;
import org.dratalia.mobile.encuestas.model.PreguntaTest;
import org.dratalia.mobile.encuestas.model.RespuestaTest;

public class UtilEncuestas {

	/**
	 * Obtiene un nombre legible por el usuario para el tipo de la encuesta.
	 *
	 * @param tipo tipo interno de la encuesta (asignatura|profesor|plan)
	 * @param context contexto para obtener las cadenas de texto
	 * @return nombre legible del tipo de encuesta
	 */
	public static String nameForType(String tipo, Context context) {

		@StringRes
		int string_id;

		// Esta comprobación depende del formato que devuelva el
		// servidor
		switch (tipo) {
			case "profesor":
				string_id = R.string.encuestas_tipo_encuesta_profesor;
				break;
			case "asignatura":
				string_id = R.string.encuestas_tipo_encuesta_asignatura;
				break;
			case "plan":
				string_id = R.string.encuestas_tipo_encuesta_plan;
				break;
			default:
				// Any other value, including a differently cased one, falls back to the "unknown"
				// label. A null tipo throws NullPointerException in the switch.
				string_id = R.string.encuestas_tipo_desconocido;
		}

		return context.getString(string_id);
	}

	/**
	 * Comprueba que una escala es válida para la pregunta. Esta debe tener la misma
	 * dimensión que la pregunta y todas sus respuestas deben estar contenidas en la
	 * escala.
	 *
	 * @param escala escala
	 * @param pregunta pregunta
	 *
	 * @return true si la escala es válida para la pregunta
	 */
	public static boolean checkEscala(Escala escala, PreguntaTest pregunta) {

		// Only a missing escala, dimension or answer list yields false here; pregunta itself must
		// not be null.
		if (escala == null || escala.getDim_orden() == null || pregunta.getRespuestas() == null) {
			return false;
		}

		if (escala.getDim_orden() != pregunta.getId_dimension())
			return false;

		// An empty answer list passes, so matching dimensions alone are enough for true.
		for (RespuestaTest respuesta : pregunta.getRespuestas()) {
			if (!escala.getDescripciones().containsKey(respuesta.getValor())) {
				return false;
			}
		}

		return true;
	}
}
