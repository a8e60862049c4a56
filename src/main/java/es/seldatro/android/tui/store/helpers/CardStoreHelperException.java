/*
 * A checked exception that the card store helpers throw for failed integrity checks, deleted files
 * and wrapped storage errors, carrying a message, a cause or both.
 */
package es.seldatro.android.tui.store.helpers;

public class CardStoreHelperException extends Exception
{
    private static final long serialVersionUID = -9018445835333434034L;

    public CardStoreHelperException(String msg)
    {
        super(msg);
    }
    public CardStoreHelperException(String msg, Throwable tr)
    {
        super(msg, tr);
    }

    public CardStoreHelperException(Throwable tr)
    {
        super(tr);
    }
}
