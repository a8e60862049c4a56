/*
 * ORMLite row of the hces table that holds one string value, with an id generated by the database.
 * It is Serializable so it can travel inside serialized objects, and unknown JSON properties are
 * skipped.
 */
package es.seldatro.android.tui.store.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import es.seldatro.android.tui.store.provider.StoreContract;

import java.io.Serializable;

/**
 * HCE data of a card.
 */
@DatabaseTable(tableName = "hces")
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardHce implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Set by ORMLite when the row is created; it is 0 on an object not yet saved.
     */
    @DatabaseField(columnName = StoreContract.CardHce._ID, generatedId = true)
    private long id;

    @DatabaseField(columnName = StoreContract.CardHce.VALUE)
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
}
