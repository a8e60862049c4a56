/*
 * Error payload read from JSON by Jackson or Gson through the keys type, message and params, or
 * built locally from a Throwable or from two strings. getMensajeCompleto turns it into one display
 * string and prefers the first notification in params over the plain message.
 */
package es.seldatro.android.commons.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorResponse implements Serializable {

	private static final long serialVersionUID = -805505714942526471L;

	@JsonProperty("type")
	@SerializedName("type")
	private String mTipo;

	@JsonProperty("message")
	@SerializedName("message")
	private String mMessage;

	@JsonProperty("params")
	@SerializedName("params")
	private ArrayList<Notificacion> mParams;

	public ErrorResponse() {
	}

	public ErrorResponse(Throwable e) {
		this.mTipo = e.getClass().getSimpleName();
		this.mMessage = e.getMessage();
	}

	public ErrorResponse(Throwable e, String error) {
		this.mTipo = e.getClass().getSimpleName();
		this.mMessage = error;
	}

	/**
	 * tagName is accepted but never stored; only the exception class name and details are kept.
	 */
	public ErrorResponse(Throwable e, String tagName, String details) {
		this.mTipo = e.getClass().getSimpleName();
		this.mMessage = details;
	}

	public ErrorResponse(String service, String error) {
		this.mTipo = service;
		this.mMessage = error;
	}

	public String getMensaje() {
		return mMessage;
	}

	public void setMessage(String message) {
		this.mMessage = message;
	}

	public String getTipo() {
		return mTipo;
	}

	public void setTipo(String tipo) {
		this.mTipo = tipo;
	}

	/**
	 * Example: a first notification with message "A" and content "B" gives "A\nB". An empty params
	 * list, or a first entry without a message, gives the fixed fallback text. Null params falls
	 * back to getMensaje(), which may itself be null.
	 */
	public String getMensajeCompleto() {
		String message;
		if (this.getParams() != null) {
			ArrayList<Notificacion> notifications = getParams();
			if (!notifications.isEmpty() && notifications.get(0).getMessage() != null) {
				message = notifications.get(0).getMessage();
				if (notifications.get(0).getContent() != null) {
					message += "\n" + notifications.get(0).getContent();
				}
			} else {
				message = "Error no esperado";
			}
		} else {
			message = this.getMensaje();
		}
		return message;
	}

	public ArrayList<Notificacion> getParams() {
		// Returns a shallow copy, so callers cannot change this object's list, although the
		// Notificacion elements are shared. It returns null when params were never set.
		return mParams == null ? null : (ArrayList) mParams.clone();
	}

}
