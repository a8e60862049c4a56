/*
 * Adapts a socket-backed card to the CryptoCard and CardConnection contracts. The constructor runs
 * the connection handshake first, and later calls depend on it having succeeded. Alias listing,
 * certificate fetching and signing are then delegated to SocketConnection, and its I/O failures
 * become CryptoCardException, or a null result for aliases. The file and data-group accessors read
 * nothing remotely.
 */
package es.gob.ralmetro.card.remote;

import de.tsenger.androsmex.mrtd.DG11;
import de.tsenger.androsmex.mrtd.DG13;
import de.tsenger.androsmex.mrtd.DG1_Dnie;
import de.tsenger.androsmex.mrtd.DG2;
import de.tsenger.androsmex.mrtd.DG7;
import de.tsenger.androsmex.mrtd.EF_COM;

import es.gob.torlelor.util.Logger;
import es.gob.ralmetro.card.CryptoCard;
import es.gob.ralmetro.card.CryptoCardException;
import es.gob.ralmetro.card.session.CardSession;
import es.gob.ralmetro.card.session.connection.CardConnection;

import java.io.IOException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

public final class RemoteCryptoCard implements CardConnection, CryptoCard {

	/**
	 * Static but reassigned by every constructor, so all instances share the logger of the most
	 * recently built one.
	 */
	private static Logger log;

	private SocketConnection connection = null;

	/**
	 * The connection must be non-null; the handshake sends one byte and fails unless the server
	 * answers 0.
	 */
	public RemoteCryptoCard(final SocketConnection connection) {
		log = new Logger(this.getClass().getSimpleName());
		this.connection = connection;
		try {
			// A failed handshake is logged and stops the object from being built.
			this.connection.connect();
		} catch(final IOException ex) {
			log.debug(ex.getMessage());
			throw new IllegalStateException(ex.getMessage(), ex);
		}
	}

	@Override
	public String[] getAliases() {
		String[] aliases = null;
		try {
			aliases = this.connection.getAliases();
		} catch (final IOException ex) {
			// Null signals a failed exchange, while an empty array means the server reported zero
			// aliases.
			aliases = null;
		}

		return aliases;
	}

	@Override
	public X509Certificate getCertificate(final String alias) throws CryptoCardException {
		try {
			return this.connection.getCertificate(alias);
		} catch (IOException | CertificateException ex) {
			// Only the message is kept; the original exception is not attached as a cause.
			throw new CryptoCardException(ex.getMessage());
		}
	}

	@Override
	public CardSession getSession(final String pin) throws CryptoCardException {
		return new CardSession(this, pin, null, pin);
	}

	@Override
	public byte[] sign(final byte[] dataToSign, final String signAlgorithm, final CardSession session) throws CryptoCardException {

		try {
			// The session must be non-null.
			return this.connection.sign(session.getAlias(), signAlgorithm, dataToSign);
		} catch (IOException e) {
			throw new CryptoCardException(e.getMessage());
		}
	}

	@Override
	public byte[] getData(String fileId) throws CryptoCardException {
		// Every fileId yields an empty array.
		return new byte[0];
	}

	@Override
	public EF_COM getEFCOM() throws CryptoCardException{
		return null;
	}

	@Override
	public DG1_Dnie getDG1() throws CryptoCardException {
		return null;
	}

	@Override
	public DG2 getDG2() throws CryptoCardException {
		return null;
	}

	@Override
	public DG7 getDG7() throws CryptoCardException {
		return null;
	}

	@Override
	public DG11 getDG11() throws CryptoCardException{
		return null;
	}

	@Override
	public DG13 getDG13() throws CryptoCardException{
		return null;
	}
}
