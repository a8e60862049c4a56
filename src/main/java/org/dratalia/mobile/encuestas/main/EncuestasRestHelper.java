package org.dratalia.mobile.encuestas.main;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import org.dratalia.mobile.encuestas.model.EncuestaCabecera;
import org.dratalia.mobile.encuestas.model.EncuestaDetalle;
import org.dratalia.mobile.encuestas.model.EncuestaId;
import org.dratalia.mobile.sigmacore.rest.v2.RestBase;

/**
 * REST calls helper
 */
public class EncuestasRestHelper extends RestBase
{
	/**
	 * Service names
	 */
	private static final String SERVICE_SURVEY_LIST = "obtenerListaEncuestasEnwes";
	private static final String SERVICE_SEND_SURVEY = "responderEncuestaEnwes";
	private static final String SERVICE_SURVEY_DETAIL = "obtenerEncuestaCompletaEnwes";
	private static final String SERVICE_WRONG_TEACHER = "grabarProfesorIncorrectoEnwes";
	
	/**
	 * Exclusion set for Rest calls
	 */
	private static final List<String> EXCLUSION = Collections.singletonList("encuesta");
	
	public EncuestasRestHelper (Context context)
	{
		super(context);
	}
	
	public EncuestasRestHelper (Context context, String server, String key)
	{
		super(context);
	}
	
	/**
	 * Enviar una encuesta al servidor
	 *
	 * @param encuesta
	 * 		Datos de la encuesta
	 * @param completada
	 * 		Si se desea "terminar" el proceso de rellenar la encuesta, para que no sea posible
	 * 		modificarla el alumno
	 */
	public void send (final EncuestaDetalle encuesta, final boolean completada)
	{
	}
	
	/**
	 * Pedir al servidor el listado de todas las encuestas
	 */
	void requestSurveyList ()
	{
	}
	
	/**
	 * Request para pedir el detalle de una encuesta
	 *
	 * @param idEncuesta
	 * 		La encuesta
	 * @param idCuestionario
	 * 		El cuestionario de la encuesta (para cuando el request lo pide en vez del encuestaId)
	 * @param idCuest
	 * 		El cuestionario como entero, para cuando el request lo pide por separado
	 */
	void requestDetail (EncuestaId idEncuesta, Integer idCuestionario, Integer idCuest)
	{
	}
	
	/**
	 * Pedir al servidor que borre una evaluación de profesores
	 *
	 * @param cabecera
	 * 		Cabecera a borrar
	 */
	void deleteTeacher (final EncuestaCabecera cabecera)
	{
	}
}
