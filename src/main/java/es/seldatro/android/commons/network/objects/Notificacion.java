/*
 * Read-only notification record filled from JSON by Jackson or Gson. It exposes an id, a type, a
 * message, an image, a title, content and a map of extras. There are no setters, so the fields are
 * filled only by deserialization. ErrorResponse reads the message and content of the first
 * notification to build its display text.
 */
package es.seldatro.android.commons.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Class to represent a Notification
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Notificacion implements Serializable {

	private static final long serialVersionUID = -8904294259386935035L;

	@JsonProperty("id")
	@SerializedName("id")
	private String mId;

	@JsonProperty("type")
	@SerializedName("type")
	private NotificationType mType;

	@JsonProperty("message")
	@SerializedName("message")
	private String mMessage;

	@JsonProperty("image")
	@SerializedName("image")
	private String mImage;

	@JsonProperty("title")
	@SerializedName("title")
	private String mTitle;

	@JsonProperty("content")
	@SerializedName("content")
	private String mContent;

	/**
	 * Final and initialized to null, so only reflection-based deserialization can fill it; for an
	 * instance built any other way, getExtras() returns null.
	 */
	@JsonProperty("extra")
	@SerializedName("extra")
	private final HashMap<String, String> mExtrasByName = null;

	public String getId() {
		return mId;
	}

	public enum NotificationType {
		INFO,
		WARNING,
		ERROR,
	}

	public NotificationType getType() {
		return mType;
	}

	public String getMessage() {
		return mMessage;
	}

	public String getImage() {
		return mImage;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getContent() {
		return mContent;
	}

	public HashMap<String, String> getExtras() {
		return mExtrasByName;
	}

}
