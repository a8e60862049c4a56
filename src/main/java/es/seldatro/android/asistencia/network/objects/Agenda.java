/*
 * Holds a calendar span as start and end date strings plus a list of SucesoNetwork entries, mapped
 * to startDate, endDate and timetables. The copy constructor builds an independent copy of each
 * entry, and equality covers all three fields.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Agenda {

    @JsonProperty ("startDate")
    @SerializedName("startDate")
    private String mFechaInicio;

    @JsonProperty ("endDate")
    @SerializedName("endDate")
    private String mFechaFin;

    @JsonProperty ("timetables")
    @SerializedName("timetables")
    private List<SucesoNetwork> mSucesos;

    public Agenda() {
    }

    public Agenda(String fechaInicio, String fechaFin, List<SucesoNetwork> sucesos) {
        mFechaInicio = fechaInicio;
        mFechaFin = fechaFin;
        mSucesos = sucesos;
    }

    /**
     * Each entry is copied with its own copy constructor, so edits to the copy don't reach otro. A
     * null list in otro becomes an empty list, which is then not equal to the original under
     * equals.
     */
    public Agenda(Agenda otro) {
        this.mFechaInicio = otro.mFechaInicio;
        this.mFechaFin = otro.mFechaFin;
        this.mSucesos = new ArrayList<>();
        if (otro.mSucesos != null) {
            for (SucesoNetwork suceso : otro.mSucesos) {
                this.mSucesos.add(new SucesoNetwork(suceso));
            }
        }
    }

    /**
     * The getters are ignored so that Jackson uses only the annotated fields. Otherwise it could
     * also emit properties named after the getters.
     */
    @JsonIgnore
    public String getFechaInicio() {
        return mFechaInicio;
    }

    @JsonIgnore
    public String getFechaFin() {
        return mFechaFin;
    }

    @JsonIgnore
    public List<SucesoNetwork> getSucesos() {
        return mSucesos;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Agenda agenda = (Agenda) o;
        // List equality compares entries in order using SucesoNetwork's equals.
        return Objects.equals(mFechaInicio, agenda.mFechaInicio) &&
                Objects.equals(mFechaFin, agenda.mFechaFin) &&
                Objects.equals(mSucesos, agenda.mSucesos);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mFechaInicio, mFechaFin, mSucesos);
    }
}
