/*
 * ORMLite row of the renders table that keeps the images, printed lines, PAN and full name as
 * plain string columns. The QR code and barcode are foreign objects: the column keeps only their
 * id, ORMLite creates them along with the render when they have no id yet, and it loads them in
 * full whenever a render is read. Being Serializable, a render can travel inside a card between
 * screens.
 */
package es.seldatro.android.tui.store.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import es.seldatro.android.tui.store.provider.StoreContract;

import java.io.Serializable;

/**
 * What is drawn of a card: front, back and photo images (Base64 as received; once stored, the SHA-512 of the
 * file that holds each one), the printed lines and its codes.
 */
@DatabaseTable(tableName = "renders")
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardRender implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Generated by the database when the row is created; it stays 0 on a render not yet saved.
     */
    @DatabaseField(columnName = StoreContract.CardRender._ID, generatedId = true)
    private long id;

    @DatabaseField(columnName = StoreContract.CardRender.PHOTO)
    private String photo;

    @DatabaseField(columnName = StoreContract.CardRender.FRONT)
    private String front;

    @DatabaseField(columnName = StoreContract.CardRender.BACK)
    private String back;

    @DatabaseField(columnName = StoreContract.CardRender.LINE1)
    private String line1;

    @DatabaseField(columnName = StoreContract.CardRender.LINE2)
    private String line2;

    @DatabaseField(columnName = StoreContract.CardRender.LINE3)
    private String line3;

    @DatabaseField(columnName = StoreContract.CardRender.PAN)
    private String pan;

    @DatabaseField(columnName = StoreContract.CardRender.FULLNAME)
    private String fullname;

    /**
     * foreignAutoCreate inserts the QrCode row first when its id is unset, so this column gets a
     * valid id; foreignAutoRefresh loads it again on every query, which costs one extra query per
     * render read.
     */
    @DatabaseField(columnName = StoreContract.CardRender.QRCODE, foreign = true,
            foreignAutoCreate = true, foreignAutoRefresh = true)
    private QrCode qrcode;

    /**
     * Follows the same foreign rules as the QR code; the card screen treats a null barcode as
     * having no printed code.
     */
    @DatabaseField(columnName = StoreContract.CardRender.BARCODE, foreign = true,
            foreignAutoCreate = true, foreignAutoRefresh = true)
    private BarCode barcode;

    public long getId() {
        return id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(final String photo) {
        this.photo = photo;
    }

    public String getFront() {
        return front;
    }

    public void setFront(final String front) {
        this.front = front;
    }

    public String getBack() {
        return back;
    }

    public void setBack(final String back) {
        this.back = back;
    }

    public String getLine1() {
        return line1;
    }

    public void setLine1(final String line1) {
        this.line1 = line1;
    }

    public String getLine2() {
        return line2;
    }

    public void setLine2(final String line2) {
        this.line2 = line2;
    }

    public String getLine3() {
        return line3;
    }

    public void setLine3(final String line3) {
        this.line3 = line3;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(final String pan) {
        this.pan = pan;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(final String fullname) {
        this.fullname = fullname;
    }

    public QrCode getQrcode() {
        return qrcode;
    }

    /**
     * Replacing the object changes the stored id only when the render is created or updated
     * afterwards.
     */
    public void setQrcode(final QrCode qrcode) {
        this.qrcode = qrcode;
    }

    public BarCode getBarcode() {
        return barcode;
    }

    public void setBarcode(final BarCode barcode) {
        this.barcode = barcode;
    }
}
