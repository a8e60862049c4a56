/*
 * Immutable holder of a status, optional data and, on error, an exception, built only through the
 * three factories. It is the transport module's counterpart of Resource, with an exception where
 * Resource has a message.
 */
package es.seldatro.android.didtransporte.modelo;

import es.seldatro.android.commons.utils.livedata.Status;

/**
 * Valor publicado por los LiveData del módulo con su estado de carga y, en caso de error, la excepción
 * (normalmente un DiuError de la librería de transporte).
 */
public class ResourceDID<T> {

    public final Status status;
    public final T data;
    /**
     * Set only by error(). It is null for success and loading.
     */
    public final Exception diuError;

    private ResourceDID(Status status, T data, Exception diuError) {
        this.status = status;
        this.data = data;
        this.diuError = diuError;
    }

    public static <T> ResourceDID<T> success(T data) {
        return new ResourceDID<>(Status.SUCCESS, data, null);
    }

    /**
     * The caller supplies the exception and any data to keep showing. Observers read getMessage()
     * from it.
     */
    public static <T> ResourceDID<T> error(Exception diuError, T data) {
        return new ResourceDID<>(Status.ERROR, data, diuError);
    }

    public static <T> ResourceDID<T> loading(T data) {
        return new ResourceDID<>(Status.LOADING, data, null);
    }
}
