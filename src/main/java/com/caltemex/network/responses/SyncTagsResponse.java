/*
 * Holds a message string and a JSON object of properties from a tag sync; Gson binds both, and a
 * custom field layout makes the class Java-serializable. serialPersistentFields declares two
 * String fields. writeObject turns the JsonObject into its JSON text and readObject parses it
 * back, so the serialized form holds only Strings.
 */
package com.caltemex.network.responses;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;

public class SyncTagsResponse implements Serializable {

    @SerializedName("message")
    private String message;

    @SerializedName("twinpushProperties")
    private JsonObject twinpushProperties;

    /**
     * These names must match the ones passed to put and get below. A name missing from this array
     * makes PutField.put throw IllegalArgumentException.
     */
    private static final ObjectStreamField[] serialPersistentFields = {
            new ObjectStreamField("message", String.class),
            new ObjectStreamField("twinpushPropertiesJson", String.class)
    };

    private void writeObject(ObjectOutputStream out) throws IOException {
        ObjectOutputStream.PutField fields = out.putFields();
        fields.put("message", message);
        fields.put("twinpushPropertiesJson", twinpushProperties == null ? null : twinpushProperties.toString());
        out.writeFields();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        ObjectInputStream.GetField fields = in.readFields();
        message = (String) fields.get("message", null);
        String json = (String) fields.get("twinpushPropertiesJson", null);
        // A null string restores a null object. Text that parses to anything other than a JSON
        // object makes getAsJsonObject throw.
        twinpushProperties = json == null ? null : new JsonParser().parse(json).getAsJsonObject();
    }

    public SyncTagsResponse() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public JsonObject getTwinpushProperties() {
        return twinpushProperties;
    }

    public void setTwinpushProperties(JsonObject twinpushProperties) {
        this.twinpushProperties = twinpushProperties;
    }

    @Override
    public String toString() {
        return "SyncTagsResponse{" +
                "message=" + message +
                ", twinpushProperties=" + twinpushProperties +
                '}';
    }
}
