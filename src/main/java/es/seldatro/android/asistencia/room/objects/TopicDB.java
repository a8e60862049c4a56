/*
 * Room entity for the topics table, a plain bean whose getters and setters Room uses to read and
 * write each private column. A row carries two identifiers, the generated numeric id and the
 * separate string idTopic, and nothing here links one to the other.
 */
package es.seldatro.android.asistencia.room.objects;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Topic (activity) row. Dates and the edit time are epoch milliseconds; -1L means not set.
 */
@Entity(tableName = "topics")
public class TopicDB {
    /**
     * Boxed Long, so a new row can leave it null and let Room assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;
    @ColumnInfo(name = "id_topic")
    private String idTopic;
    private String nombre;
    private String info;
    @ColumnInfo(name = "tipo_origen")
    private int tipoOrigen;
    /**
     * Starts at -1L so a topic built without dates is stored as not set instead of as the epoch
     * start, 0.
     */
    @ColumnInfo(name = "fecha_inicio")
    private long fechaInicio = -1L;
    @ColumnInfo(name = "fecha_fin")
    private long fechaFin = -1L;
    /**
     * Defaults to false, so a new topic counts as not synchronized until set.
     */
    private boolean sincronizado;
    @ColumnInfo(name = "edit_time")
    private long editTime = -1L;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIdTopic() {
        return idTopic;
    }

    public void setIdTopic(String idTopic) {
        this.idTopic = idTopic;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getTipoOrigen() {
        return tipoOrigen;
    }

    public void setTipoOrigen(int tipoOrigen) {
        this.tipoOrigen = tipoOrigen;
    }

    public long getFechaInicio() {
        return fechaInicio;
    }

    public void setFechaInicio(long fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public long getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(long fechaFin) {
        this.fechaFin = fechaFin;
    }

    public boolean getSincronizado() {
        return sincronizado;
    }

    public void setSincronizado(boolean sincronizado) {
        this.sincronizado = sincronizado;
    }

    public long getEditTime() {
        return editTime;
    }

    public void setEditTime(long editTime) {
        this.editTime = editTime;
    }
}
