package com.caltemex.network.responses;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Sync reply, kept as Serializable rather than Parcelable.
 */
public class SyncTagsResponse implements Serializable {

    @SerializedName("message")
    private String message;

    /**
     * Kept as a raw JsonObject, so its properties are not mapped to a fixed type.
     */
    @SerializedName("twinpushProperties")
    private JsonObject twinpushProperties;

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
