/*
 * Sends the transport module's traffic to the card backend. Both calls build a task with the
 * application context and the untrusted-server flag from CommonsBase. enviarEvento does not wait
 * for a result and only logs a failure. enviarDatosTarjeta packs the card number, date and user id
 * into a TUSCardDTO, returns the outcome through the caller's listener and lets failures
 * propagate.
 */
package es.seldatro.android.didtransporte;

import android.app.Application;
import android.util.Log;

import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException;
import es.seldatro.android.didtransporte.modelo.TransporteDatosUsuario;
import es.seldatro.android.didtransporte.network.dto.TUSCardDTO;
import es.seldatro.android.didtransporte.network.dto.TUSSessionDTO;
import es.seldatro.android.didtransporte.network.task.SendCardTask;
import es.seldatro.android.tui.network.objects.requests.EventRequest;
import es.seldatro.android.tui.network.task.EventTask;

import java.util.Date;

/**
 * Cliente del backend de la tarjeta para el módulo de transporte: registro de eventos y envío de los datos de
 * una tarjeta de transporte nueva.
 */
public class ClienteBackend {

    private static final String TAG = "ClienteBackend";
    /**
     * Module name attached to every event request.
     */
    private static final String MODULO = "DIDTransporte";

    /**
     * Application context, held for as long as this client lives, so the tasks it starts do not
     * depend on an activity.
     */
    private final Application mApplication;

    public ClienteBackend(Application application) {
        mApplication = application;
    }

    /**
     * Registra un evento del módulo en el backend; un fallo solo se anota en el log.
     */
    public void enviarEvento(EventRequest.EventTypeEnum nivel, String mensaje, String parametros) {
        // Only NetworkTaskException is caught, and it is logged at warning level without telling
        // the caller. Any other exception from building or running the task propagates.
        try {
            new EventTask.Builder()
                    .context(mApplication)
                    .allowUntrustedServer(CommonsBase.isAllowUntrustedServerEnabled())
                    .request(new EventRequest(MODULO, mensaje, parametros, nivel))
                    .build()
                    .execute();
        } catch (NetworkTaskException e) {
            Log.w(TAG, "No se ha podido enviar el evento: " + mensaje, e);
        }
    }

    /**
     * Envía al backend los datos de la tarjeta de transporte creada.
     */
    public void enviarDatosTarjeta(String pan, Date fechaCreacion, TransporteDatosUsuario datosUsuario,
                                   SendCardTask.Listener listener) throws NetworkTaskException {
        // Only the serial, the request date and the user id reach the DTO. The password, phone and
        // email of datosUsuario are not sent. A null datosUsuario throws NullPointerException
        // before any task is built.
        TUSCardDTO tarjeta = new TUSCardDTO();
        tarjeta.setTusCardSerial(pan);
        tarjeta.setTusCardRequestdate(fechaCreacion);
        tarjeta.setSession(new TUSSessionDTO(datosUsuario.getUserId()));
        // A NetworkTaskException from execute goes to the caller through the throws clause, and
        // the backend's answer arrives through the listener.
        new SendCardTask.Builder()
                .context(mApplication)
                .allowUntrustedServer(CommonsBase.isAllowUntrustedServerEnabled())
                .request(tarjeta)
                .listener(listener)
                .build()
                .execute();
    }
}
