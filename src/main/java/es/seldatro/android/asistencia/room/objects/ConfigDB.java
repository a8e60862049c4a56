/*
 * Room entity for the config table, where each row maps one string key to one string value;
 * setClaveValor fills both columns at once before the row is written.
 */
package es.seldatro.android.asistencia.room.objects;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One general parameter of the attendance service stored as a key/value row.
 */
@Entity(tableName = "config")
public class ConfigDB {
    @PrimaryKey
    @NonNull
    public String clave = "";

    public String valor;

    public void setClaveValor(@NonNull String clave, String valor) {
        this.clave = clave;
        this.valor = valor;
    }

    @NonNull
    public String getClave() {
        return clave;
    }

    public String getValor() {
        return valor;
    }
}
