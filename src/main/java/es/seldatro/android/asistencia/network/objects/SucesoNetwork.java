/*
 * Schedule entry with a start time, end time, weekday string and info text, all plain strings
 * under the JSON keys startTime, endTime, weekdays and info. The no-argument constructor fills
 * defaults from the device clock: a one-hour slot that begins at the current hour and minute,
 * formatted as HH:mm, with weekdays "L" and empty info. The other constructors take the four
 * values as given or copy them from another instance. All fields are Strings, which are immutable,
 * so a copy shares nothing that can change.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

/**
 * Suceso de los datos de entrada
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SucesoNetwork {

    //region Atributos
    @JsonProperty("startTime")
    @SerializedName(value = "startTime")
    private String mHoraInicio;
    @JsonProperty("endTime")
    @SerializedName(value = "endTime")
    private String mHoraFinal;
    @JsonProperty("weekdays")
    @SerializedName(value = "weekdays")
    private String mDiasSemana;
    @JsonProperty("info")
    @SerializedName(value = "info")
    private String mInfo;
    //endregion

    public SucesoNetwork() {

        // Only the hour of day and the minute are read from the current time; the seconds and the
        // date are dropped.
        Calendar calendar = Calendar.getInstance();
        int hora = calendar.get(Calendar.HOUR_OF_DAY);
        int minutos = calendar.get(Calendar.MINUTE);
        // Resets to local midnight on the epoch date before adding, so the later one-hour step can
        // wrap past midnight. The hour and minute are then added back as offsets from that midnight.
        calendar.clear();
        calendar.add(Calendar.HOUR_OF_DAY, hora);
        calendar.add(Calendar.MINUTE, minutos);

        // Zero-pads both parts to two digits, so 9:05 becomes "09:05".
        mHoraInicio = String.format(Locale.getDefault(), "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        // Adding the hour rolls over midnight when needed. For example, a current time of 23:30
        // gives a start of "23:30" and an end of "00:30", because only the hour and minute are
        // formatted.
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        mHoraFinal = String.format(Locale.getDefault(), "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        mDiasSemana = "L";
        mInfo = "";
    }

    public SucesoNetwork(String horaInicio, String horaFin, String diasSemana, String info) {
        mHoraInicio = horaInicio;
        mHoraFinal = horaFin;
        mDiasSemana = diasSemana;
        mInfo = info;
    }

    public SucesoNetwork(SucesoNetwork src) {
        mHoraInicio = src.mHoraInicio;
        mHoraFinal = src.mHoraFinal;
        mDiasSemana = src.mDiasSemana;
        mInfo = src.mInfo;
    }

    @JsonIgnore
    public String getHoraInicio() {
        return mHoraInicio;
    }

    @JsonIgnore
    public void setHoraInicio(String horaIni) {
        this.mHoraInicio = horaIni;
    }

    @JsonIgnore
    public String getHoraFin() {
        return mHoraFinal;
    }

    @JsonIgnore
    public void setHoraFin(String horaFin) {
        this.mHoraFinal = horaFin;
    }

    @JsonIgnore
    public String getDiasSemana() {
        return mDiasSemana;
    }

    @JsonIgnore
    public void setDiasSemana(String diasSemana) {
        this.mDiasSemana = diasSemana;
    }

    @JsonIgnore
    public String getInfo() {
        return mInfo;
    }

    @JsonIgnore
    public void setInfo(String info) {
        this.mInfo = info;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SucesoNetwork that = (SucesoNetwork) o;
        // Compares all four fields null-safely; hashCode uses the same four fields.
        return Objects.equals(mHoraInicio, that.mHoraInicio) && Objects.equals(mHoraFinal, that.mHoraFinal) && Objects.equals(mDiasSemana, that.mDiasSemana) && Objects.equals(mInfo, that.mInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mHoraInicio, mHoraFinal, mDiasSemana, mInfo);
    }
}
