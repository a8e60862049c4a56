package es.seldatro.android.qractivation;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.commons.utils.livedata.Resource;
import es.seldatro.android.qractivation.location.Ubicacion;
import es.seldatro.android.qractivation.network.mappers.QRActivationResponseMapper;
import es.seldatro.android.qractivation.network.mappers.UbicacionMapper;
import es.seldatro.android.qractivation.network.objects.QRRequestNetwork;
import es.seldatro.android.qractivation.network.objects.QRResponseNetwork;
import es.seldatro.android.qractivation.network.tasks.QRActivateServiceTask;
import es.seldatro.android.qractivation.result.QRActivationResult;

/**
 * Esta clase está preparada para:
 * - Guardar la lógica de una tarea de activación basada en un código QR leído.
 * - Guardarse el resultado obtenido tras la activación hasta el momento de destrucción.
 * - Compartir los datos con el activity cuando se recreé.
 *
 */
public class QRActivationViewModel extends ViewModel {

	/**
	 * Etiqueta para el logger.
	 */
	private static final String TAG = "QRActivationService";

	/**
	 * Observable que utilizará para mantener los datos.
	 */
	private final MutableLiveData<Resource<QRActivationResult>> qrResultObservable = new MutableLiveData<>();

	/**
	 * Devuelve el Observable.
	 * @return Resultado Observable de la activación.
	 */
	public LiveData<Resource<QRActivationResult>> getResultadoActivacionObservable() {
		return qrResultObservable;
	}

	/**
	 * Si se ha leído el QR satisfactoriamente, ejecutaremos el proceso que hará una petición para que se realice la
	 * activación.
	 *
	 * @param context Contexto para la petición.
	 * @param qr Código QR leido.
	 * @param ubicacion Ubicación actual.
	 */
	public void enviarCodigoQRLeido(Context context, String qr, Ubicacion ubicacion) {
		//Empezamos a mostrar el loading
		qrResultObservable.setValue(Resource.loading(null));

		//Montamos la request
		final QRRequestNetwork qrRequestNetwork = new QRRequestNetwork();
		qrRequestNetwork.setQr(qr);

		//No siempre habrá una ubicación
		if (ubicacion != null) {
			//Convertimos la ubicación al formato de red
			qrRequestNetwork.setLocation(UbicacionMapper.convertirUbicacionANetwork(ubicacion));
		}

		//Creamos la secuencia y pedimos la ejecución
		final QRActivateServiceTask tareaActivacion = new QRActivateServiceTask.Builder()
				.context(context)
				.request(qrRequestNetwork)
				.listener(createQRActivateServiceListener())
				.allowUntrustedServer(false)
				.build();

		// Failures raised by execute() are only printed, and the observable then stays in the
		// loading state with no error published.
		try {
			tareaActivacion.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Definimos el listener que usaremos en el proceso de activación.
	 * @return Listener de la tarea de activación.
	 */
	private QRActivateServiceTask.Listener createQRActivateServiceListener() {

		return new QRActivateServiceTask.Listener() {
			@Override
			public void onActivationCompleted(final QRResponseNetwork response) {

				// The response is dereferenced here, so the task must never deliver a null
				// response.
				Log.d(TAG, "Recibida respuesta" + response.getResponseCode());

				//Pasamos el Response generado a nuestro tipo
				final QRActivationResult activationResult = QRActivationResponseMapper.convertirRespuestaQRActivacion(response);
				// setValue only works on the main thread, so the task's callbacks must run there.
				qrResultObservable.setValue(Resource.success(activationResult));
			}

			@Override
			public void onError(final ErrorResponse error) {

				Log.e(TAG, "Se ha producido un error en la respuesta. Error:" + error.getMensajeCompleto());

				// Only the short message reaches observers; the full message is kept for the log.
				qrResultObservable.setValue(Resource.error(error.getMensaje(), null));
			}
		};
	}
}
