package org.dratalia.mobile.encuestas.detail;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.dratalia.mobile.encuestas.model.EncuestaCabecera;
import org.dratalia.mobile.encuestas.model.EncuestaDetalle;
import org.dratalia.mobile.encuestas.model.Escala;
import org.dratalia.mobile.encuestas.model.Pregunta;
import org.dratalia.mobile.encuestas.model.PreguntaLibre;
import org.dratalia.mobile.encuestas.model.PreguntaTest;
import org.dratalia.mobile.encuestas.rest.EncuestasClient;
import org.dratalia.mobile.encuestas.rest.ServerEvents;
import org.dratalia.mobile.encuestas.sql.EncuestasDataController;
import org.dratalia.mobile.sigmacore.viewcontroller.BaseViewController;

/**
 * Keeps the survey's questions and scales across view recreation and runs the save-then-send flow.
 */
public class EncuestaDetalleViewController extends BaseViewController<ResponderEncuestaView> {

	private final EncuestasDataController dataController;
	private final EncuestasClient restHelper;

	private static final String TAG = "EncuestaDetalleViewCont";

	private boolean doneWithSuccess;

	private EncuestaCabecera cabecera;
	private List<Pregunta> preguntas;

	private Map<Integer, Escala> escalas;

	/**
	 * 0 means idle; any other value means a send is in progress and blocks further sends.
	 */
	private int statusSend;

	EncuestaDetalleViewController(Context context) {
		super(context);

		dataController = new EncuestasDataController(context);
		restHelper = new EncuestasClient(context);
		statusSend = STATUS_READY;
	}

	@Override
	protected void onRelease() {
		dataController.dispose();
	}

	@Override
	protected void onViewAvailable() {

		// Restores the busy state, or a success that arrived while no view was attached; after an
		// error that arrived meanwhile, the loading dialog left from the send is closed.
		if (statusSend != STATUS_READY) {
			view.setBusy(true);
		}
		else if (doneWithSuccess) {
			view.doneWithSuccess();
		}
		else {
			view.setBusy(false);
		}
	}

	int getPageCount() {
		return preguntas != null ? preguntas.size() : 0;
	}

	Pregunta getPregunta(int position) {
		// Throws if init has not loaded the questions or position is out of range.
		return preguntas.get(position);
	}

	/**
	 * Carga las preguntas y las escalas de una encuesta desde la base de datos.
	 * La encuesta solo se carga la primera vez.
	 *
	 * @param encuesta encuesta
	 */
	void init(EncuestaCabecera encuesta) {

		// La encuesta ya estaba cargada
		if (this.cabecera != null)
			return;

		this.cabecera = encuesta;
		this.preguntas = dataController.getPreguntas(encuesta);

		// Cargar las escalas
		this.escalas = dataController.getEscala(encuesta.getIdEncuesta());
	}

	private Escala getEscala(Integer idDimension) {

		if (idDimension == null || escalas == null)
			return null;

		return escalas.get(idDimension);
	}

	/**
	 * Construye el fragment para una pregunta.
	 *
	 * @param position posición de la pregunta
	 * @return el fragmento
	 */
	Fragment buildFragment(int position) {

		Pregunta pregunta = preguntas.get(position);

		if (pregunta instanceof PreguntaLibre) {
			return PreguntaLibreFragment.getInstance(position, preguntas.size());
		}

		else if(pregunta instanceof PreguntaTest) {
			// A null dimension or a missing scale gives the fragment a null escala.
			Escala escala = getEscala(pregunta.getId_dimension());

			return PreguntaTestFragment.getInstance(position, preguntas.size(), escala);
		}

		else {
			throw new IllegalArgumentException("unknown type: " + pregunta);
		}
	}

	/**
	 * Intenta enviar la encuesta al servidor.
	 *
	 * @param finish marca para terminar la encuesta
	 */
	void send(boolean finish) {

		if (statusSend != STATUS_READY)
			return;
		// Set before the checks so repeated taps while sending are ignored.
		statusSend = STATUS_SERVER_WAITING;

		if (finish && !comprobarPreguntas()) {

			statusSend = STATUS_READY;
			view.preguntasSinContestar();

		} else {
			view.setBusy(true);

			sendOnBg(finish);
		}
	}

	// Tarea estática
	private static class SendTask extends AsyncTask<Void, Void, EncuestaDetalle> {

		Context mContext;
		EncuestasClient restController;

		private final EncuestaCabecera cabecera;
		private final List<Pregunta> preguntas;
		private final boolean finalizar;

		private SendTask(Context context, EncuestaCabecera cabecera, List<Pregunta> preguntas,
				EncuestasClient restController, boolean finalizar) {
			this.mContext = context.getApplicationContext();
			this.cabecera = cabecera;
			this.preguntas = preguntas;
			this.restController = restController;
			this.finalizar = finalizar;
		}

		@Override
		protected EncuestaDetalle doInBackground(Void... voids) {

			EncuestasDataController dataController = new EncuestasDataController(mContext);

			// Answers are stored locally first, then the complete survey is read back and that
			// copy is sent.
			dataController.insertarRespuestas(cabecera, preguntas);

			EncuestaDetalle result = dataController.recuperarEncuestaCompleta(cabecera.getPrimaryKey());
			dataController.dispose();

			return result;
		}

		@Override
		protected void onPostExecute(EncuestaDetalle fullEncuesta) {
			// Runs on the main thread; the outcome arrives later as a ServerEvents event.
			restController.send(fullEncuesta, finalizar);

			// Evitar que las posibles referencias al mContext traigan problemas
			this.restController = null;
			this.mContext = null;
		}
	}

	private void sendOnBg(boolean finish) {
		new SendTask(getContext(), cabecera, preguntas, restHelper, finish).execute();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSendSuccess(ServerEvents.EncuestaSendSuccessEvent event) {

		// Solo se termina la encuesta en local si el envío se realizó con éxito.
		// Se da por hecho que si el usuario seleccionó la opción de finalizar
		// la misma ya no va a ser modificada
		if (event.finish) {
			// The local copy is removed only when the send was a finishing one.
			dataController.deleteEncuesta(event.encuesta);
		}

		statusSend = STATUS_READY;

		if (view != null) {
			view.setBusy(false);
			view.doneWithSuccess();
		} else {
			// Remembered so onViewAvailable can report the success once a view attaches.
			doneWithSuccess = true;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSendError(ServerEvents.EncuestaSendErrorEvent event) {

		statusSend = STATUS_READY;

		if (view != null) {
			view.setBusy(false);

			view.showErrorWithRetry(event.getErrorMessage());
		}

		Log.d(TAG, "onSendError: " + event.getErrorMessage());
	}

	/**
	 * Comprueba si todas las preguntas obligatorias de una encuesta han sido respondidas.
	 * 
	 * @return true si todas las preguntas obligatorias han sido respondidas.
	 */
	private boolean comprobarPreguntas() {

		if (preguntas != null) {
			for (Pregunta pregunta : preguntas) {
				if (pregunta.isObligatoria() && !pregunta.checkIsAnswered()) {
					return false;
				}
			}
		}

		return true;
	}

	List<Pregunta> getPreguntasList() {
		return preguntas;
	}

	/**
	 * Same rule as comprobarPreguntas, but preguntas must not be null here.
	 */
	boolean canFinish() {
		for (Pregunta pregunta : preguntas) {
			if (pregunta.isObligatoria() && !pregunta.checkIsAnswered())
				return false;
		}
		return true;
	}
}
