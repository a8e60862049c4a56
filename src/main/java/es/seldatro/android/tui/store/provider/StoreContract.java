package es.seldatro.android.tui.store.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Names of tables, columns and content URIs shared by the ORM models, the URI matcher and the
 * content provider; renaming a value changes the schema or a URI.
 */
public final class StoreContract {
    /**
     * Content URIs built from this authority only resolve to a provider registered with the same
     * authority string.
     */
    public static final String CONTENT_AUTHORITY = "es.seldatro.tui.store.authority";
    public static final Uri BASE_CONTENT_URI = new Uri.Builder()
            .scheme(ContentResolver.SCHEME_CONTENT).authority(CONTENT_AUTHORITY).build();

    public static final String PATH_CARDS = "cards";
    /**
     * "#" is the UriMatcher wildcard for a numeric segment, so this path matches a single row by
     * id, such as cards/5.
     */
    public static final String PATH_CARD = PATH_CARDS + "/#";

    public static final String PATH_CARD_HCES = "hces";
    public static final String PATH_CARD_HCE = PATH_CARD_HCES + "/#";

    public static final String PATH_CARD_RENDERS = "renders";
    public static final String PATH_CARD_RENDER = PATH_CARD_RENDERS + "/#";

    public static final String PATH_CARD_BARCODES = "barcodes";
    public static final String PATH_CARD_BARCODE = PATH_CARD_BARCODES + "/#";

    public static final String PATH_CARD_QRCODES = "qrcodes";
    public static final String PATH_CARD_QRCODE = PATH_CARD_QRCODES + "/#";

    /**
     * Listed in the contract but not registered in StoreUriMatcher.instantiate, so no model class
     * is mapped to these paths.
     */
    public static final String PATH_USOS_TUI = "usostui";
    public static final String PATH_USO_TUI = PATH_USOS_TUI + "/#";

    private StoreContract() {}

    /**
     * Usos Tui database contract.
     */
    public static class UsoTui implements BaseColumns {
        /**
         * Table used to represent this class.
         */
        public static final String TABLE = PATH_USOS_TUI;

        /**
         * Base Uri of this table.
         */
        public static final Uri URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_USOS_TUI).build();

        /**
         * Column for accessing our database and getting type.
         */
        public static final String TYPE = "type";

        /**
         * Column for accessing our database and getting action.
         */
        public static final String ACTION = "action";

        /**
         * Column for accessing our database and getting decription.
         */
        public static final String DESCRIPTION = "descripcion";

        /**
         * Column for accessing our database and getting value.
         */
        public static final String VALUE = "value";
    }

    /**
     * BarCode database contract. It will contain everything related to barcodes, duh.
     */
    public static class BarCode implements BaseColumns {
        /**
         * Table used to represent this class.
         */
        public static final String TABLE = PATH_CARD_BARCODES;

        /**
         * Base Uri of barcodes.
         */
        public static final Uri URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_CARD_BARCODES).build();

        /**
         * Column for accessing our database and getting barcode's type.
         */
        public static final String TYPE = "type";

        /**
         * Column for accessing our database and getting barcode's value.
         */
        public static final String VALUE = "value";
    }

    /**
     * Qr code database contract. It will contain everything related to QrCodes.
     */
    public static class QrCode implements BaseColumns {
        /**
         * Table used to represent this class.
         */
        public static final String TABLE = PATH_CARD_QRCODES;

        /**
         * Base Uri of qr codes.
         */
        public static final Uri URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_CARD_QRCODES).build();

        /**
         * Column for accessing our database and getting qr code's type.
         */
        public static final String TYPE = "type";

        /**
         * Column for accessing our database and getting qr code's value.
         */
        public static final String VALUE = "value";
    }

    /**
     * CardHce database contract. It will contain everything related to hces, duh.
     */
    public static class CardHce implements BaseColumns {
        /**
         * Table used to represent this class.
         */
        public static final String TABLE = PATH_CARD_HCES;

        /**
         * Base Uri of hces.
         */
        public static final Uri URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_CARD_HCES).build();

        /**
         * Column for accessing our database and getting value of hce.
         */
        public static final String VALUE = "value";
    }

    /**
     * CardRender database contract. It will contain everything related to render.
     */
    public static class CardRender implements BaseColumns {
        /**
         * Table used to represent this class.
         */
        public static final String TABLE = PATH_CARD_RENDERS;

        /**
         * Base Uri of renders.
         */
        public static final Uri URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_CARD_RENDERS).build();

        /**
         * Column for accessing our database and getting the photo.
         */
        public static final String PHOTO = "photo";

        /**
         * Column for accessing our database and getting the front of the card.
         */
        public static final String FRONT = "front";

        /**
         * Column for accessing our database and getting the back of the card.
         */
        public static final String BACK = "back";

        /**
         * Column for accessing our database and getting the first line of the card.
         */
        public static final String LINE1 = "line1";

        /**
         * Column for accessing our database and getting the second line of the card.
         */
        public static final String LINE2 = "line2";

        /**
         * Column for accessing our database and getting the third line of the card.
         */
        public static final String LINE3 = "line3";

        /**
         * Column for accessing our database and getting the pan.
         */
        public static final String PAN = "pan";

        /**
         * Column for accessing our database and getting the qr code.
         */
        public static final String QRCODE = "qrcode";

        /**
         * Column for accessing our database and getting the bar code.
         */
        public static final String BARCODE = "barcode";

        /**
         * Column for accessing our database and getting the fullname.
         */
        public static final String FULLNAME = "fullname";
    }

    /**
     * Card database contract. It will contain everything related to the main card. In this table is
     * where we manage all global data about a card.
     */
    public static class Card implements BaseColumns {
        /**
         * Table used to represent this class.
         */
        public static final String TABLE = PATH_CARDS;

        /**
         * Base Uri of cards.
         */
        public static final Uri URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_CARDS).build();

        /**
         * Column used to find the hce of the card.
         */
        public static final String ISO7816 = "iso7816";

        /**
         * Column for accessing our database and getting status
         */
        public static final String STATUS = "status";

        /**
         * Column for accessing our database and getting role
         */
        public static final String ROLE = "role";

        /**
         * Column for accessing our database and getting facility.
         */
        public static final String FACILITY = "facility";

        /**
         * Column for accessing our database and getting expiration.
         */
        public static final String EXPIRATION = "expiration";

        /**
         * Column for accessing our database and getting renewal.
         */
        public static final String RENEWAL = "renewal";

        /**
         * Column for accessing our database and getting data version.
         */
        public static final String DATA_VERSION = "data_version";

        /**
         * Column for accessing our database and getting json version.
         */
        public static final String JSON_VERSION = "json_version";

        /**
         * Column indicating what kind of code should be generated for the Card. Used for
         * either barcode or qrcode generation.
         */
        public static final String CODE_TYPE = "code_type";

        /**
         * Column used to find the render of the card.
         */
        public static final String RENDER = "render";
    }
}
