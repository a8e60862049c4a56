/*
 * Abstracts a signing card: callers list aliases, fetch certificates, open a PIN session and pass
 * it to sign, and may read raw files or identity data groups.
 */
package es.gob.ralmetro.card;

import de.tsenger.androsmex.mrtd.DG11;
import de.tsenger.androsmex.mrtd.DG13;
import de.tsenger.androsmex.mrtd.DG1_Dnie;
import de.tsenger.androsmex.mrtd.DG2;
import de.tsenger.androsmex.mrtd.DG7;
import de.tsenger.androsmex.mrtd.EF_COM;

import es.gob.ralmetro.card.session.CardSession;

import java.security.cert.X509Certificate;

/**
 * A card holding certificates with their private keys, which signs with them.
 */
public interface CryptoCard {

    /** Aliases of the certificates on the card. */
    String[] getAliases();

    /**
     * Dnie answers null for an unknown alias and reads each certificate from the card only once.
     */
    X509Certificate getCertificate(String alias) throws CryptoCardException;

    /** Opens a session with the PIN (null: the PIN is asked through the password dialog). */
    CardSession getSession(String pin) throws CryptoCardException;

    /** Signs the data with the key of the session's alias, hashing it as the algorithm (e.g. SHA256withRSA) says. */
    byte[] sign(byte[] dataToSign, String signAlgorithm, CardSession session) throws CryptoCardException;

    /** Content of a card file (file id in hex, e.g. "7001"). */
    byte[] getData(String fileId) throws CryptoCardException;

    /**
     * Dnie returns null from all six data-group getters.
     */
    EF_COM getEFCOM() throws CryptoCardException;

    DG1_Dnie getDG1() throws CryptoCardException;

    DG2 getDG2() throws CryptoCardException;

    DG7 getDG7() throws CryptoCardException;

    DG11 getDG11() throws CryptoCardException;

    DG13 getDG13() throws CryptoCardException;
}
