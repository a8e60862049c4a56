/*
 * Keeps the cards in the ORMLite database and keeps the image files and the encrypted card JSON in
 * step with them. writeCards always starts from an empty store, because removeCards first
 * recreates the card, render, barcode and QR tables and deletes the files. Each card is then
 * inserted, CardRenderHelper writes its images to files, and the render row is updated with their
 * hashes. CardHceHelper builds the JSON last. The database helper and DAOs open lazily, and
 * invalidate and removeCards drop them so the next access reopens them.
 */
package es.seldatro.android.tui.store.helpers;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import es.seldatro.android.tui.preferences.TuiSettings;
import es.seldatro.android.tui.store.model.BarCode;
import es.seldatro.android.tui.store.model.Card;
import es.seldatro.android.tui.store.model.CardRender;
import es.seldatro.android.tui.store.model.QrCode;
import es.seldatro.android.tui.store.provider.StoreDatabaseHelper;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

public class CardStoreHelper
{
    private static final String TAG = "CardStoreHelper";

    /**
     * Used both as the stored setting value and as the result when no card applies.
     */
    public static final int INVALID_CARD_ID = -1;

    private Dao<Card, Long> mCardDao;
    private Dao<CardRender, Long> mCardRenderDao;
    private StoreDatabaseHelper mDatabaseHelper;

    private final Context mContext;

    public CardStoreHelper(Context context)
    {
        this.mContext = context;
    }

    private StoreDatabaseHelper getDatabaseHelper()
    {
        if (mDatabaseHelper == null) {
            mDatabaseHelper = StoreDatabaseHelper.getInstance(mContext);
        }
        return mDatabaseHelper;
    }

    private Dao<Card, Long> getCardDao()
    {
        // A null helper means invalidate or removeCards closed the database, so a DAO cached from
        // the old connection is fetched again. If getDao fails, the error is printed and null is
        // returned, and callers then fail inside their own try blocks.
        if (mDatabaseHelper == null || mCardDao == null) {
            try {
                mCardDao = getDatabaseHelper().getDao(Card.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mCardDao;
    }

    private Dao<CardRender, Long> getCardRenderDao()
    {
        if (mDatabaseHelper == null || mCardRenderDao == null) {
            try {
                mCardRenderDao = getDatabaseHelper().getDao(CardRender.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mCardRenderDao;
    }

    /**
     * Cierra el acceso a la base de datos para liberar recursos.
     */
    public void invalidate()
    {
        if (mDatabaseHelper != null) {
            mDatabaseHelper.close();
            mDatabaseHelper = null;
        }
    }

    public void writeCards(List<Card> list) throws CardStoreHelperException
    {
        try {
            removeCards();
            // A null list only clears the tables and files and creates no JSON file.
            if (list != null) {
                for (Card card : list) {
                    writeCard(card);
                }
                // Runs only after every card is stored, so a failure in the loop skips it and
                // surfaces as CardStoreHelperException.
                CardHceHelper.createJsonFile(mContext, list);
            }
        } catch (Exception e) {
            throw new CardStoreHelperException(e);
        }
    }

    private void writeCard(Card card) throws SQLException, IOException
    {
        getCardDao().create(card);
        // computeBlobs writes the render images to files and replaces their Base64 fields with
        // hashes, and the update below saves those hashes in the render row.
        CardRender render = CardRenderHelper.computeBlobs(mContext, card.getRender());
        getCardRenderDao().update(render);
    }

    public void removeCards() throws CardStoreHelperException
    {
        try {
            ConnectionSource conn = getDatabaseHelper().getConnectionSource();
            // Dropping and recreating each table empties it and rebuilds its schema from the
            // current model class.
            recreateTable(conn, Card.class, true);
            recreateTable(conn, CardRender.class, true);
            recreateTable(conn, BarCode.class, true);
            recreateTable(conn, QrCode.class, true);
            // The DAOs are cleared and the helper is closed and cleared, so the next DAO access
            // opens fresh ones against the recreated tables.
            mCardDao = null;
            mCardRenderDao = null;
            if (mDatabaseHelper != null) {
                mDatabaseHelper.close();
            }
            mDatabaseHelper = null;
            // Files are removed only after the tables, so a failure in the database steps leaves
            // them in place.
            CardStoreHelper.cleanAditionalFiles(mContext);
        } catch (Exception e) {
            throw new CardStoreHelperException(e);
        }
    }

    private void recreateTable(ConnectionSource conn, Class clazz, boolean ignoreErrors) throws SQLException
    {
        try {
            // Drop errors are ignored or logged, and createTable runs in either case.
            TableUtils.dropTable(conn, clazz, ignoreErrors);
        } catch (Exception e) {
            Log.w(TAG, "La tabla no existía previamente", e);
        }
        TableUtils.createTable(conn, clazz);
    }

    public static void cleanAditionalFiles(Context context) throws CardStoreHelperException
    {
        try {
            CardRenderHelper.cleanAllBlobs(context);
            CardHceHelper.removeJsonFile(context);
        } catch (Exception e) {
            throw new CardStoreHelperException(e);
        }
    }

    /**
     * With stored id 5 and card 5 present, the result is 5. With stored id 5, no card 5 and a
     * first card 2, the value 2 is written to settings and returned. With no cards at all, the
     * result is INVALID_CARD_ID and settings stay as they are.
     */
    public int getDefaultCardId()
    {
        int defaultCardId = INVALID_CARD_ID;
        try {
            TuiSettings settings = new TuiSettings( mContext );
            int storedCardId = settings.readDefaultCardId();
            Card c = null;
            if (storedCardId != INVALID_CARD_ID) {
                // Comprueba que el id de la tarjeta predeterminada corresponda con una tarjeta existente.
                c = getCardDao().queryForId((long) storedCardId);
            }
            if (c == null) {
                // Si no existe, busca la primera tarjeta para ser la tarjeta predeterminada.
                c = getCardDao().queryForFirst(getCardDao().queryBuilder().prepare());
                if (c != null) {
                    // Card ids are long and are narrowed to int here for TuiSettings and the
                    // caller.
                    int firstCardId = (int) c.getId();
                    settings.writeDefaultCardId( firstCardId );
                    return firstCardId;
                }
            }
            // This is reached with the stored id when it matches a card, and yields
            // INVALID_CARD_ID when there are no cards.
            defaultCardId = (c != null) ? storedCardId : INVALID_CARD_ID;
        } catch (Exception e) {
            // Ante cualquier error se devuelve INVALID_CARD_ID
        }
        return defaultCardId;
    }

    public Card getDefaultCard()
    {
        // Resolving the id may also rewrite the stored default in settings.
        int defaultCardId = getDefaultCardId();
        if (defaultCardId != INVALID_CARD_ID) {
            try {
                // The card is queried again by id, and the result is null if the query fails.
                return getCardDao().queryForId((long) defaultCardId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public Card getCardById(int cardId)
    {
        Card card = null;
        try {
            // Null both when no card has this id and when the query fails.
            card = getCardDao().queryForId((long) cardId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return card;
    }

    public long getTotalTarjetas()
    {
        long total = 0L;
        try {
            // A failed count is printed and reported as zero cards.
            total = getCardDao().countOf();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return total;
    }

    public List<Card> getCards() throws CardStoreHelperException
    {
        try {
            return getCardDao().queryForAll();
        } catch (Exception e) {
            throw new CardStoreHelperException(e);
        }
    }
}
