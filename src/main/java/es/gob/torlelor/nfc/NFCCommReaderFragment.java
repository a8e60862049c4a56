/*
 * Puts the device's NFC adapter into reader mode. When a card is tapped, it opens the card's
 * keystore in the background, using the CAN passed in the fragment arguments. The host activity
 * must implement NFCCommReaderFragmentListener, because every progress, result and error step is
 * reported by casting getActivity(). If a final task is set, the activity must also implement
 * FinalTaskListener. A successful read either notifies NFC_TASK_FINISHED or starts
 * FinalTaskExecutor, which runs the activity's final task. The loaded keystore sits in a static
 * field, so getKeyStore exposes it to other code after a read.
 */
package es.gob.torlelor.nfc;

import android.app.Fragment;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.AsyncTask;
import android.os.Bundle;

import de.tsenger.androsmex.data.CANSpecDO;
import de.tsenger.androsmex.data.CANSpecDOStore;

import es.pelterix.R;
import es.gob.torlelor.gui.PasswordUI;
import es.gob.torlelor.gui.SignatureNotification;
import es.gob.torlelor.util.Logger;
import es.gob.ralmetro.card.AuthenticationModeLockedException;
import es.gob.ralmetro.card.CryptoCardException;
import es.gob.ralmetro.jse.provider.DnieKeyStore;
import es.gob.ralmetro.jse.provider.DnieProvider;
import es.gob.ralmetro.jse.provider.MrtdKeyStoreImpl;
import es.gob.ralmetro.ui.passwordcallback.CancelledOperationException;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.Security;
import java.util.Enumeration;

public class NFCCommReaderFragment extends Fragment implements NfcAdapter.ReaderCallback {

	/**
	 * Reset by each NfcTagReadTask in onPreExecute and set true only when doInBackground reaches
	 * its end without an exception; onPostExecute reads it to choose between ERROR and the success
	 * path.
	 */
	private boolean taskSucceeded  = false;
	/**
	 * Keeps onResume from enabling reader mode again on each resume; it stays false if
	 * startReaderMode throws, so the next onResume tries again.
	 */
	private boolean readerStarted = false;

	protected SignatureNotification _notification = null;
	private static Logger logger;
	/**
	 * Only whether this is null is checked; the final task calls themselves go to the host
	 * activity cast to FinalTaskListener.
	 */
	public FinalTaskListener _finalTaskListener = null;

	/**
	 * Null means the provider's default keystore type; it holds a value only when the argument
	 * names a type listed in DnieProvider.KEYSTORE_TYPE_AVAILABLE.
	 */
	private String keystoreType = null;

	public static final String CAN_ARGUMENT_KEY_STRING = "CAN";
	public static final String PRELOADKEYSTORE_ARGUMENT_KEY_STRING = "PRELOADKS";
	public static final String KEYSTORETYPE_ARGUMENT_KEY_STRING = "KSTYPE";
	/**
	 * Sent as the ERROR message in place of localized text, so the listener can recognise a locked
	 * card by comparing strings.
	 */
	public static final String ERROR_PIN_LOCKED = "DNI_PASSWORD_ERROR_PIN_LOCKED";

	private CANSpecDO canSpec = null;

	private CANSpecDOStore canStore;

	/**
	 * doFinalTask runs on the background thread of FinalTaskExecutor; finalTaskDone runs
	 * afterwards on the UI thread.
	 */
	public interface FinalTaskListener{
		abstract void doFinalTask();
		abstract void finalTaskDone();
	}

	public interface NFCCommReaderFragmentListener {
		public enum NFC_callback_notify { ENABLE_NFC_READER, READER_CLOSE, ERROR, NFC_TASK_INIT, NFC_TASK_UPDATE, NFC_TASK_DONE, NFC_TASK_FINISHED, FINAL_TASK_INIT, FINAL_TASK_DONE }
		/**
		 * Called from the background thread right after the keystore is loaded; a non-null result
		 * replaces the stored CAN.
		 */
		abstract CANSpecDO getCanToStore(KeyStore keystore, String can) throws KeyStoreException;
		abstract void doNotify(NFC_callback_notify callback_notify, String message);
	}

	/**
	 * Static so that the static getKeyStore can return it; each tag read replaces it with a new
	 * keystore.
	 */
	private static NfcAdapter nfcAdapter;
	private static DnieKeyStore keyStore;

	public boolean _preLoadKeyStore = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Password UI needs the application context
		PasswordUI.setAppContext(getActivity());

		logger = new Logger(NFCCommReaderFragment.class.getSimpleName());
		logger.debug("onCreate");

		nfcAdapter = NfcAdapter.getDefaultAdapter(getActivity());
		// disable Android Beam nfc
		nfcAdapter.setNdefPushMessage(null, getActivity());
		nfcAdapter.setNdefPushMessageCallback(null, getActivity());

		// Each argument is optional: a missing CAN only logs a warning here, and a missing preload
		// flag or keystore type keeps the field's default.
		Bundle bundle = getArguments();
		if (bundle!=null && bundle.get(CAN_ARGUMENT_KEY_STRING) != null) {
			canSpec = (CANSpecDO)bundle.get(CAN_ARGUMENT_KEY_STRING);
		} else {
			logger.warn("--> CAN is null!");
		}

		canStore = new CANSpecDOStore(getActivity());

		if (bundle!=null && bundle.get(PRELOADKEYSTORE_ARGUMENT_KEY_STRING) != null) {
			// The stored Boolean is unboxed into the primitive field.
			_preLoadKeyStore = (Boolean) bundle.get(PRELOADKEYSTORE_ARGUMENT_KEY_STRING);
		} else {
			logger.debug("--> preloading keystore is not requested");
		}

		if (bundle!=null && bundle.get(KEYSTORETYPE_ARGUMENT_KEY_STRING) != null) {
			keystoreType = (String) bundle.get(KEYSTORETYPE_ARGUMENT_KEY_STRING);
			if (!DnieProvider.KEYSTORE_TYPE_AVAILABLE.contains(keystoreType)) {
				logger.debug("--> keystore type " + keystoreType + " not available, default used");
				keystoreType = null;
			}
		} else {
			logger.debug("--> keystore type is null, default used");
		}
	}

	public void setSignatureNotification(SignatureNotification notification) {
		_notification=notification;
	}

	public void setFinalTask(FinalTaskListener finalTaskListener) {
		this._finalTaskListener=finalTaskListener;
	}

	@Override
	public void onTagDiscovered(Tag tag) {
		new NfcTagReadTask(tag).execute();
	}

	@Override
	public void onResume() {
		super.onResume();

		// A failure to start reader mode is reported as ERROR, and readerStarted stays false.
		try {
			if (!readerStarted) {
				startReaderMode(1000);
				readerStarted = true;
			}
		} catch (Exception ex){
			((NFCCommReaderFragmentListener)getActivity()).doNotify(NFCCommReaderFragmentListener.NFC_callback_notify.ERROR, ex.getMessage());
		}

		// Checked even when reader mode failed to start, so the user can still be asked to turn
		// NFC on.
		if (!nfcAdapter.isEnabled()){
			((NFCCommReaderFragmentListener)getActivity()).doNotify(NFCCommReaderFragmentListener.NFC_callback_notify.ENABLE_NFC_READER, null);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (nfcAdapter.isEnabled()){
			nfcAdapter.disableReaderMode(getActivity());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (nfcAdapter.isEnabled()){
			nfcAdapter.disableReaderMode(getActivity());
		}
	}

	/**
	 * wait is the presence check delay in milliseconds: 1000 on the first resume and 250 when
	 * restarted from onPostExecute.
	 */
	private void startReaderMode(int wait){
		Bundle options = new Bundle();
		// Presence check delay in milliseconds.
		options.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, wait);

		// Enable ReaderMode for NFC-A and NFC-B cards, skipping the NDEF check
		nfcAdapter.enableReaderMode(getActivity(),
				this,
				NfcAdapter.FLAG_READER_NFC_A |
				NfcAdapter.FLAG_READER_NFC_B |
				NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK,
				options);
	}

	/**
	 * Gets a reference to the standard Java keystore to use for certificate
	 * operations.
	 * @return the DNIe keystore
	 * */
	public static KeyStore getKeyStore() {
		return NFCCommReaderFragment.keyStore;
	}

    final class NfcTagReadTask extends AsyncTask<Void, Void, Void> {

		private Logger logger = null;
		private boolean processing;
		private String errorMessage;
		private Tag tag;

		/**
		 * The tag is kept for doInBackground, which gives it to MrtdKeyStoreImpl together with the
		 * padded CAN.
		 */
		public NfcTagReadTask(Tag tag) {
			logger = new Logger(getClass().getSimpleName());
			this.tag = tag;
			if (this.tag!=null) {
				logger.debug("Constructor, tag: " + this.tag.toString());
			}
		}

		@Override
		protected void onPreExecute() {
			logger.debug("onPreExecute");
			processing = true;
			taskSucceeded = false;
			((NFCCommReaderFragmentListener)getActivity()).doNotify(NFCCommReaderFragmentListener.NFC_callback_notify.NFC_TASK_INIT, null);
		}
		@Override
		protected Void doInBackground(Void... params) {
			try {
				logger.debug("doInBackground");
				((NFCCommReaderFragmentListener)getActivity()).doNotify(NFCCommReaderFragmentListener.NFC_callback_notify.NFC_TASK_UPDATE, getString(R.string.lib_nfc_device_access));
				// Set before the provider and keystore are created in the steps below.
				System.setProperty("es.gob.ralmetro.fastmode", "true");
				logger.debug("--> " + (canSpec == null ? "CAN is null!" : "CAN set"));

				// A null canSpec throws here and ends up in the generic catch below as a reading
				// error. The CAN is left-padded with zeros to six digits; for example, "1234"
				// becomes "001234", and longer values pass through unchanged.
				String can = canSpec.getCanNumber();
				while (can.length() < 6){
					can = "0" + can;
				}

				DnieProvider p = new DnieProvider();

				DnieProvider.setNotifyInterface(_notification);
				if (keystoreType != null) {
					DnieProvider.setKeystoreType(keystoreType);
				}

				// Position 1 gives this provider the highest preference for later JCA lookups.
				Security.insertProviderAt(p, 1);

				keyStore = new DnieKeyStore(new MrtdKeyStoreImpl(can, tag), p);
				// The card is accessed here with the padded CAN, so a wrong CAN or a lost tag
				// usually surfaces from this call.
				keyStore.load(null, null);

				// Receives the unpadded CAN number, not the padded value used to open the card.
				CANSpecDO newCanSpec = ((NFCCommReaderFragmentListener)getActivity()).getCanToStore(keyStore, canSpec.getCanNumber());
				if (newCanSpec != null) {
					canStore.delete(canSpec);
					canStore.save(newCanSpec);
					logger.debug("--> new CAN object saved");
				}

				if (_preLoadKeyStore){
					logger.debug("--> preloading keystore");
					((NFCCommReaderFragmentListener)getActivity()).doNotify(NFCCommReaderFragmentListener.NFC_callback_notify.NFC_TASK_UPDATE, getString(R.string.lib_nfc_device_loading));

					// Only the first alias is preloaded; the key and chain are fetched and
					// discarded. An empty enumeration throws NoSuchElementException, which is
					// reported through the generic catch.
					final Enumeration<String> enumAlias = keyStore.aliases();
					final String alias = enumAlias.nextElement();
					keyStore.getKey(alias, null);
					keyStore.getCertificateChain(alias);
				}
				taskSucceeded = true;

				logger.debug("--> end of function");
			} catch (AuthenticationModeLockedException e) {
				logger.error("--> " + getString(R.string.lib_dni_password_error_pin_locked));
				errorMessage = ERROR_PIN_LOCKED;
			} catch (Exception e) {
				logger.error("--> " + e.getMessage());
				errorMessage = getString(R.string.lib_nfc_device_error) + System.lineSeparator();
				if (e instanceof CryptoCardException) {
				    errorMessage += e.getMessage();
				} else if (e instanceof CancelledOperationException) {
					errorMessage += getString(R.string.lib_nfc_device_error_canceled);
				} else {
					if ((e.getMessage() != null) && (e.getMessage().contains("CAN incorrecto"))) {
						errorMessage += getString(R.string.lib_nfc_device_error_pace);
					} else {
						errorMessage = getString(R.string.lib_nfc_device_error_reading) + System.lineSeparator();
						if (e.getMessage() != null) {
							if (e.getMessage().contains("lost")) {
								errorMessage = getString(R.string.lib_nfc_device_error_lost);
							} else {
								errorMessage += e.getMessage();
							}
						}
					}
				}
			} finally {
				processing = false;
			}
			return null;
		}

		@Override
		protected void onPostExecute(final Void result) {
			logger.debug("onPostExecute");
			((NFCCommReaderFragmentListener)getActivity()).doNotify(NFCCommReaderFragmentListener.NFC_callback_notify.NFC_TASK_DONE, null);
			if (processing) {
				((NFCCommReaderFragmentListener)getActivity()).doNotify(NFCCommReaderFragmentListener.NFC_callback_notify.READER_CLOSE, null);
				try {
					startReaderMode(250);
					readerStarted = true;
				} catch (Exception ex) {
					logger.error("--> " + ex.getMessage());
					((NFCCommReaderFragmentListener)getActivity()).doNotify(NFCCommReaderFragmentListener.NFC_callback_notify.ERROR, ex.getMessage());
				}
			} else {
				if (!taskSucceeded){
					((NFCCommReaderFragmentListener)getActivity()).doNotify(NFCCommReaderFragmentListener.NFC_callback_notify.ERROR, errorMessage);
				} else {
					if (_finalTaskListener==null) {
						((NFCCommReaderFragmentListener) getActivity()).doNotify(NFCCommReaderFragmentListener.NFC_callback_notify.NFC_TASK_FINISHED, null);
					} else {
						new FinalTaskExecutor().execute();
					}
				}
			}
		}
	}

	/**
	 * Runs the host activity's final task after a successful read; FINAL_TASK_DONE is sent from
	 * the background thread right after doFinalTask returns.
	 */
	final class FinalTaskExecutor extends AsyncTask<Void, Void, Void> {

		private String errorMessage = null;

		FinalTaskExecutor() {
		}

		@Override
		protected void onPreExecute() {
			((NFCCommReaderFragmentListener)getActivity()).doNotify(NFCCommReaderFragmentListener.NFC_callback_notify.FINAL_TASK_INIT, null);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				((FinalTaskListener)getActivity()).doFinalTask();
				((NFCCommReaderFragmentListener)getActivity()).doNotify(NFCCommReaderFragmentListener.NFC_callback_notify.FINAL_TASK_DONE, null);
			} catch (Exception e) {
				// Uses the fragment's static logger, since this class declares none of its own.
				logger.error(e.getMessage());
				errorMessage = e.getMessage();
			}
			return null;
		}

		@Override
		protected void onPostExecute(final Void result) {
			// A non-null message is reported as ERROR; otherwise finalTaskDone is called on the UI
			// thread.
			if (errorMessage !=null){
				((NFCCommReaderFragmentListener)getActivity()).doNotify(NFCCommReaderFragmentListener.NFC_callback_notify.ERROR, errorMessage);
			} else {
				((FinalTaskListener)getActivity()).finalTaskDone();
			}
		}
	}
}
