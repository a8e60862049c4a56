package org.dratalia.mobile.sigmacore.viewcontroller;

import android.content.Context;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.NoSubscriberEvent;
import org.greenrobot.eventbus.Subscribe;
import org.dratalia.mobile.sigmacore.integration.BuildHelper;

public abstract class BaseViewController<E extends BaseView> implements ViewController<E> {

    protected static final int STATUS_READY = 0;
    protected static final int STATUS_SERVER_WAITING = 100;
    protected static final int STATUS_SERVER_SUCCESS = 200;
    protected static final int STATUS_SERVER_ERROR = 300;
    /**
     * Read once per instance; when false, the trace logging below is skipped.
     */
    protected final boolean TRACE = BuildHelper.get().DEBUG;
    protected E view;
    protected int status;
    private Context appContext;
    private Context viewContext;
    private boolean valid;

    public BaseViewController() {
        super();
        // Registration happens in the constructor, so every instance receives bus events until
        // release unregisters it.
        EventBus.getDefault().register(this);
        status = STATUS_READY;
        valid = true;
    }

    public BaseViewController(Context context) {
        this();
        // Keeping the application context, not the given one, lets getContext fall back to it
        // after the view is unbound.
        appContext = context.getApplicationContext();
    }

    @Override
    public void bind(E view) {
        // After release, bind is ignored so a released controller never gets a view again.
        if (valid) {
            this.view = view;
            viewContext = view != null ? view.getContext() : null;
            onViewAvailable();
        }
    }

    protected final Context getContext() {
        // Prefers the bound view's context; returns null after release, since both fields are
        // cleared.
        return viewContext != null ? viewContext : appContext;
    }

    public boolean isValid() {
        return valid;
    }

    protected final boolean mayCallServer() {
        return mayCallServer(status);
    }  // No estar ocupado con el servicio.

    protected final boolean mayCallServer(int status) {
        // Any status except waiting allows a call, including success and error.
        return status != STATUS_SERVER_WAITING;
    }  // No estar ocupado con el servicio.

    protected final boolean needsServerCall() {
        // A successful result does not need reloading; only ready or error do.
        return status == STATUS_READY || status == STATUS_SERVER_ERROR;
    }

    @Subscribe
    public void onNoSubscriberEvent(NoSubscriberEvent event) {
        if (TRACE) {
            Log.v("BaseViewController", "onNoSubscriberEvent: " + event.getClass().getSimpleName());
        }
    }

    /**
     * Podemos ser notificados cuando perdemos la visibilidad de la vista, y
     * liberar elementos que ocupen memoria.
     */
    protected void onViewUnavailable() {
        // Podemos sobreescribir.
    }

    /**
     * Podemos ser notificados cuando se aplica un controlador a una vista, y
     * realizar la configuración necesaria. No incluir en el constructor.
     */
    protected abstract void onViewAvailable();

    /**
     * Se anuncia la liberación de toda la memoria usada por este controller.
     */
    protected abstract void onRelease();

    /**
     * Obtenemos la seguridad de ser notificados justo antes de la liberación
     * de la vista. Solamente es válida para liberar recursos, no para anular
     * asignaciones.
     */
    protected void onViewWillBeUnavailable() {
        // Podemos sobreescribir.
    }

    @Override
    public void release() {
        // Marked invalid first so bind and unbind calls made during onRelease do not run hooks.
        valid = false;
        EventBus.getDefault().unregister(this);
        onRelease();
        appContext = null;
        viewContext = null;
    }

    protected final boolean succeeded(int status) {
        return status == STATUS_SERVER_SUCCESS;
    }  // Operación completada con éxito.

    protected final boolean suceeded() {
        return succeeded(status);
    }  // Confirma que la operación se ha realizado correctamente. Ej. Llamada a servicio.

    @Override
    public void unbind() {
        // The view is cleared even when invalid; only the hooks depend on validity.
        if (valid) {
            onViewWillBeUnavailable();
        }
        view = null;
        viewContext = null;
        if (valid) {
            onViewUnavailable();
        }
    }
}
