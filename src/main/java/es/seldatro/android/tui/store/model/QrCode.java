/*
 * ORMLite entity stored in the qrcodes table with a generated id, a type and a string value.
 * Column names come from StoreContract.QrCode, and unknown JSON keys are skipped when it is read
 * by Jackson.
 */
package es.seldatro.android.tui.store.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import es.seldatro.android.tui.store.provider.StoreContract;

import java.io.Serializable;

@DatabaseTable(tableName = "qrcodes")
@JsonIgnoreProperties(ignoreUnknown = true)
public class QrCode implements Serializable {
    private static final long serialVersionUID = 6536227404164715279L;

    @DatabaseField(columnName = StoreContract.QrCode._ID, generatedId = true)
    private long id;

    /**
     * ENUM_INTEGER stores the enum's ordinal, so reordering QrCodeType or inserting constants into
     * it changes the meaning of rows already saved. New instances default to MODEL2.
     */
    @DatabaseField(columnName = StoreContract.QrCode.TYPE, dataType = DataType.ENUM_INTEGER)
    private QrCodeType type = QrCodeType.MODEL2;

    @DatabaseField(columnName = StoreContract.QrCode.VALUE)
    private String value;

    public long getId() {
        return id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    public QrCodeType getType() {
        return type;
    }

    public void setType(final QrCodeType type) {
        this.type = type;
    }

    /*
        Qr code types
     */
    private enum QrCodeType {
        MODEL1,

        MODEL2,

        MICRO,

        IQR,

        SQRC
    }
}
