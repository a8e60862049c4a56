/*
 * Runs fingerprint authentication and passes its outcome to a listener. startAuth starts a scan
 * with the given crypto object, but only if the fingerprint permission is granted. The platform
 * then calls this object's overrides, and each one passes the result to the registered
 * AuthenticationResultListener, if one is set, and logs it. stopAuth cancels the scan through the
 * shared cancellation signal. cancelOperationAuth only drops the listener, so a running scan goes
 * on but its results reach no one.
 */
package com.caltemex.utils.fingerprint.encryption

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
import android.hardware.fingerprint.FingerprintManager.AuthenticationResult
import android.hardware.fingerprint.FingerprintManager.CryptoObject
import android.os.CancellationSignal
import android.util.Log
import androidx.core.app.ActivityCompat
import com.caltemex.utils.fingerprint.encryption.FingerPrintEncryptionManager.AuthenticationResultListener

class FingerPrintReadListener(private val context: Context): AuthenticationCallback() {

    var TAG: String = "FingerPrintReadListener";
    /**
     * Created per instance; after stopAuth cancels it, a later startAuth replaces it with a
     * fresh signal.
     */
    var cancellationSignal: CancellationSignal
    var notifier: AuthenticationResultListener? = null

    init {
        this.cancellationSignal = CancellationSignal();
    }


    fun  startAuth(fingerprintManager: FingerprintManager, cryptoObject: CryptoObject) {

        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.USE_FINGERPRINT
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // A canceled signal stays canceled, so it is replaced before the next scan.
            if (cancellationSignal.isCanceled) {
                cancellationSignal = CancellationSignal()
            }
            fingerprintManager.authenticate(
                cryptoObject,
                cancellationSignal, 0, this, null
            )
        }
        else{
            // Without the permission no scan starts and no callback fires, so the listener hears
            // nothing.
            return;
        }

    }

    fun cancelOperationAuth(){
        notifier = null;
    }

    fun stopAuth() {
        cancellationSignal.cancel()
    }

    fun setAuthenticationCallback(pCallback: AuthenticationResultListener) {
        notifier = pCallback
    }

    override fun onAuthenticationError(
        errorCode: Int,
        errString: CharSequence?
    ) {
        // A null errString becomes the text "null" here, because Kotlin's toString is called on a
        // nullable value.
        notifier?.onError(errorCode, errString.toString())
        informationMessage("Error $errString")
    }


    override fun onAuthenticationHelp(
        helpCode: Int,
        helpString: CharSequence?
    ) {
        // Help hints share onFailed with rejected fingers and are told apart only by their code
        // and text.
        notifier?.onFailed(helpCode, helpString.toString())
        informationMessage("Help $helpString")
    }

    override fun onAuthenticationSucceeded(
        result: AuthenticationResult?
    ) {
        notifier?.onSucceded(result)
        informationMessage("¡Autorizado!")
    }

    override fun onAuthenticationFailed() {
        // A code of -1 with an empty message marks a finger that was read but not matched.
        notifier?.onFailed(-1, "")
        informationMessage("Failed auth")
    }


    private fun informationMessage(message: String) {
        Log.i(TAG, message)
    }
}
