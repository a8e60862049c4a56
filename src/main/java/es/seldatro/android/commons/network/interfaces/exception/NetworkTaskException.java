/*
 * Plain checked exception carrying a message, a cause, or both; it adds no fields or behaviour.
 */
package es.seldatro.android.commons.network.interfaces.exception;

public class NetworkTaskException extends Exception {

	private static final long serialVersionUID = 8384246782277457863L;

	public NetworkTaskException(String detailMessage) {
		super(detailMessage);
	}

	public NetworkTaskException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public NetworkTaskException(Throwable throwable) {
		super(throwable);
	}

}
