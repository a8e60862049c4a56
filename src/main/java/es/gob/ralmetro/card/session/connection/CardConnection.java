package es.gob.ralmetro.card.session.connection;

/**
 * A card reached through its own connection (the NFC link, a remote socket).
 */
public interface CardConnection {
}
