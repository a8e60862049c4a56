/*
 * Checked exception declared by every ITypeFaceProvider.overrideFonts overload; it carries a
 * message, a cause, or both, and adds no behaviour of its own.
 */
package es.seldatro.android.commons.core.interfaces;

/**
 * This exception is throwed by the {@link ITypeFaceProvider}
 */
public class TypeFaceProviderException extends Exception {

    /**
     * Kept fixed so serialized instances stay compatible while the class shape is unchanged.
     */
    private static final long serialVersionUID = 5546346389062222219L;

    public TypeFaceProviderException(String detailMessage) {
        super(detailMessage);
    }

    public TypeFaceProviderException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public TypeFaceProviderException(Throwable throwable) {
        super(throwable);
    }

}
