/*
 * Contract for reading and replacing a Salto MobileKey.
 */
package es.seldatro.android.saltolock.domain.lock;

import com.saltosystems.justinmobile.sdk.model.MobileKey;

public interface ILockSaltoKeyProvider {

    MobileKey getKey();

    void updateKey(MobileKey key);
}
