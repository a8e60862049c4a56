package es.seldatro.android.tui.store.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import es.seldatro.android.tui.store.provider.StoreContract;

import java.io.Serializable;
import java.util.Date;

/**
 * Entity Card, it contains all the information needed to represent a card in the store.
 * Table name is pluralized because it holds multiple cards.
 */
@DatabaseTable(tableName = "cards")
@JsonIgnoreProperties(ignoreUnknown = true)
public class Card implements Serializable {
    private static final long serialVersionUID = -2517496575872494934L;

    /**
     * New cards start at this JSON version; rows read from the database keep the version they were
     * stored with.
     */
    private static final int JSON_CURRENT_VERSION = 2;

    /**
     * Id is used like the primary key of this entity.
     */
    @DatabaseField(columnName = StoreContract.Card._ID, allowGeneratedIdInsert = true, generatedId = true)
    private long id;

    /**
     * Json field: status. One of the possible values, other than actually saving the
     * ordinal number and losing the meaning we use this field to save the value of the enum.
     */
    @DatabaseField(columnName = StoreContract.Card.STATUS)
    private CardStatusEnum status;

    /**
     * Contains the date which the card will be no more valid.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ssZZZZZ")
    @DatabaseField(columnName = StoreContract.Card.EXPIRATION)
    private Date expiration = new Date();

    /**
     * Contains the date when the card can be renewed.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ssZZZZZ")
    @DatabaseField(columnName = StoreContract.Card.RENEWAL)
    private Date renewal = new Date();

    /**
     * Name of the role of the card.
     */
    @DatabaseField(columnName = StoreContract.Card.ROLE)
    private String roleDescription;

    /**
     * Name or location of the customer.
     */
    @DatabaseField(columnName = StoreContract.Card.FACILITY)
    private String facility;

    /**
     * Stored without an explicit data type, unlike the integer-coded enums in BarCode and QrCode.
     */
    @DatabaseField(columnName = StoreContract.Card.CODE_TYPE)
    private CodeOutputType codeType = CodeOutputType.NONE;

    /**
     * Starts at 1 for a new card and is only changed through setDataVersion.
     */
    @DatabaseField(columnName = StoreContract.Card.DATA_VERSION)
    private int dataVersion = 1;

    /**
     * Starts at JSON_CURRENT_VERSION (2) for a new card; rows loaded from the database keep their
     * stored value.
     */
    @DatabaseField(columnName = StoreContract.Card.JSON_VERSION)
    private int jsonVersion = JSON_CURRENT_VERSION;

    /**
     * This class saves render info, which are all the fields about how show the card: front, rear,
     * etc.
     */
    @DatabaseField(columnName = StoreContract.Card.RENDER, foreign = true,
            columnDefinition = "INTEGER REFERENCES renders(_id) ON DELETE CASCADE",
            foreignAutoCreate = true, foreignAutoRefresh = true)
    private CardRender render = new CardRender();

    /**
     * This class saves hce info.
     */
    @DatabaseField(columnName = StoreContract.Card.ISO7816, foreign = true,
            columnDefinition = "INTEGER REFERENCES hces(_id) ON DELETE CASCADE",
            foreignAutoCreate = true, foreignAutoRefresh = true)
    private CardHce cardHce = new CardHce();

    /**
     * Not persisted in the database.
     */
    private Iso7816 iso7816 = new Iso7816();

    /**
     * Date is mutable, so both getter and setter clone it to keep callers from changing the stored
     * instant; null passes through as null.
     */
    public Date getExpiration() {
        return expiration == null ? null : (Date) expiration.clone();
    }

    public void setExpiration(final Date expiration) {
        this.expiration = expiration == null ? null : (Date) expiration.clone();
    }

    public Date getRenewal() {
        return renewal == null ? null : (Date) renewal.clone();
    }

    public void setRenewal(final Date renewal) {
        this.renewal = renewal == null ? null : (Date) renewal.clone();
    }

    public String getRoleDescription() {
        return roleDescription;
    }

    public void setRoleDescription(final String roleDescription) {
        this.roleDescription = roleDescription;
    }

    public String getFacility() {
        return facility;
    }

    public void setFacility(final String facility) {
        this.facility = facility;
    }

    public int getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(final int dataVersion) {
        this.dataVersion = dataVersion;
    }

    public int getJsonVersion() {
        return jsonVersion;
    }

    public void setJsonVersion(final int jsonVersion) {
        this.jsonVersion = jsonVersion;
    }

    public long getId() {
        return id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public CardStatusEnum getStatus() {
        return status;
    }

    public void setStatus(final CardStatusEnum status) {
        this.status = status;
    }

    public CardRender getRender() {
        return render;
    }

    public void setRender(final CardRender render) {
        this.render = render;
    }

    public CardHce getCardHce() {
        return cardHce;
    }

    public void setCardHce(final CardHce cardHce) {
        this.cardHce = cardHce;
    }

    public Iso7816 getIso7816() {
        return iso7816;
    }

    public void setIso7816(final Iso7816 iso7816) {
        this.iso7816 = iso7816;
    }

    public CodeOutputType getCodeType() {
        return codeType;
    }

    public void setCodeType(final CodeOutputType codeType) {
        this.codeType = codeType;
    }

    /**
     * The javadoc on status says this enum is stored by value rather than ordinal, so renaming a
     * constant changes how existing rows match it.
     */
    public enum CardStatusEnum {
        PENDING, ENABLED, DELETE, DISABLED
    }

    /**
     * The trailing comma is allowed by Java and adds no constant.
     */
    public enum CodeOutputType {
        NONE, BARCODE, QRCODE,
    }
}
