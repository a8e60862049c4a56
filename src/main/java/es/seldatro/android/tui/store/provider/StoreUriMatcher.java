/*
 * Registers each store entity class against its collection path and its single-row path (the path
 * plus "/#") for cards, hces, renders, barcodes and qrcodes. This lets a content URI be mapped to
 * the ORMLite entity it addresses.
 */
package es.seldatro.android.tui.store.provider;

import es.seldatro.android.tui.store.model.BarCode;
import es.seldatro.android.tui.store.model.Card;
import es.seldatro.android.tui.store.model.CardHce;
import es.seldatro.android.tui.store.model.CardRender;
import es.seldatro.android.tui.store.model.QrCode;
import es.seldatro.android.tui.store.provider.ormlite.OrmLiteUriMatcher;

public class StoreUriMatcher extends OrmLiteUriMatcher {
    public StoreUriMatcher(final String authority) {
        super(authority);
    }

    @Override
    public void instantiate() {
        // Both the collection form and the id form map to the same class; for example, cards and
        // cards/# both resolve to Card.
        addClass(StoreContract.PATH_CARDS, Card.class);
        addClass(StoreContract.PATH_CARD, Card.class);

        addClass(StoreContract.PATH_CARD_HCES, CardHce.class);
        addClass(StoreContract.PATH_CARD_HCE, CardHce.class);

        addClass(StoreContract.PATH_CARD_RENDERS, CardRender.class);
        addClass(StoreContract.PATH_CARD_RENDER, CardRender.class);

        addClass(StoreContract.PATH_CARD_BARCODES, BarCode.class);
        addClass(StoreContract.PATH_CARD_BARCODE, BarCode.class);

        addClass(StoreContract.PATH_CARD_QRCODES, QrCode.class);
        addClass(StoreContract.PATH_CARD_QRCODE, QrCode.class);
    }
}
