/*
 * Immutable holder of a status, optional data and an optional message, built only through the
 * three static factories.
 */
package es.seldatro.android.commons.utils.livedata;

/**
 * Value published by a LiveData together with its loading state and, on error, a message.
 */
public class Resource<T> {

    public final Status status;
    public final T data;
    public final String message;

    /**
     * Private, so a message comes only through error(); success and loading always carry a null
     * message, while loading may carry data from before.
     */
    private Resource(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    /**
     * The message comes first and the data second, the reverse of the field order.
     */
    public static <T> Resource<T> error(String message, T data) {
        return new Resource<>(Status.ERROR, data, message);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, null);
    }
}
