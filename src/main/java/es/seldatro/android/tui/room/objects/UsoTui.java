/*
 * Room entity for one tile, which Jackson or Gson also read directly from the app config JSON. The
 * id is local only: it has no JSON mapping, and Room generates it on insert when it is null. The
 * type enum is stored as its position through the nested Converters, so the same class serves both
 * the database and the JSON parser.
 */
package es.seldatro.android.tui.room.objects;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import es.seldatro.android.tui.store.provider.StoreContract;

/**
 * A service tile of the card ("uso"): its icon type, text, description and action, as the app config sends
 * them; kept in the usostui table.
 */
@Entity(tableName = StoreContract.UsoTui.TABLE)
@TypeConverters(UsoTui.Converters.class)
@JsonIgnoreProperties(ignoreUnknown = true)
public class UsoTui {

    /**
     * Order matters: the database keeps each constant's ordinal, so inserting or reordering
     * constants makes rows already stored read back as another type; new constants belong at the
     * end.
     */
    public enum Type {
        IC_ACCESS, IC_ATTENDANCE, IC_BIKE_RENTING, IC_DINING_ROOM, IC_ELATEC_BLE, IC_IDENTIFICATION, IC_LIBRARY,
        IC_PARKING, IC_PAYMENTS, IC_PRINTING, IC_QR_ACTIVATION, IC_TRANSPORT, IC_VENDING
    }

    /**
     * Integer rather than int, so an unsaved tile has a null id, which Room binds as NULL to get a
     * generated key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = StoreContract.UsoTui._ID)
    private Integer id;

    @ColumnInfo(name = StoreContract.UsoTui.TYPE)
    @JsonProperty("type")
    @SerializedName("type")
    private Type type;

    @ColumnInfo(name = StoreContract.UsoTui.VALUE)
    @JsonProperty("value")
    @SerializedName("value")
    private String value;

    @ColumnInfo(name = StoreContract.UsoTui.DESCRIPTION)
    @JsonProperty("descripcion")
    @SerializedName("descripcion")
    private String descripcion;

    /**
     * The column default is NULL, so rows written without an action read back as null.
     */
    @ColumnInfo(name = StoreContract.UsoTui.ACTION, defaultValue = "NULL")
    @JsonProperty("action")
    @SerializedName("action")
    private String action;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * The type column holds the position of the type in {@link Type}.
     */
    public static class Converters {
        @TypeConverter
        public static Integer fromType(Type type) {
            return type == null ? null : type.ordinal();
        }

        @TypeConverter
        public static Type toType(Integer value) {
            // For example, 0 gives IC_ACCESS and 12 gives IC_VENDING; values() builds a new array
            // on every call.
            return value == null ? null : Type.values()[value];
        }
    }
}
