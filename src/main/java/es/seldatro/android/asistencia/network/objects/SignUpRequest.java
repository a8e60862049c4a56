/*
 * Sign payload for a single topic: it adds a topic id, sent as "topicId", to the fields inherited
 * from SignBaseNetwork. equals first runs the base comparison, which already rejects other
 * classes, and then compares the topic id. hashCode combines the base hash with the topic id, so
 * equal requests hash equally.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Datos de entrada para un evento de record
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SignUpRequest extends SignBaseNetwork {

    //region Atributos
    @JsonProperty("topicId")
    @SerializedName("topicId")
    private String mTopicId;
    //endregion

    @JsonIgnore
    public String getTopicId() {
        return mTopicId;
    }

    @JsonIgnore
    public void setTopicId(String topicId) {
        this.mTopicId = topicId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        SignUpRequest that = (SignUpRequest) o;
        return Objects.equals(mTopicId, that.mTopicId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), mTopicId);
    }
}
