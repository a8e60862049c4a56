package stubs.device;

import android.nfc.TransceiveResult;
import android.nfc.tech.IsoDep;
import android.os.RemoteException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBasicTagTechnology;

import java.io.IOException;

/**
 * Robolectric shadow of IsoDep that hands each command to the card behind the tag (its NFC service, e.g. the
 * DnieCard stand-in), as the platform does; Robolectric's own IsoDep shadow answers preset bytes instead.
 * Use with {@code @Config(shadows = ShadowNfcCardIsoDep.class)}.
 */
@Implements(IsoDep.class)
public class ShadowNfcCardIsoDep extends ShadowBasicTagTechnology {

    @RealObject
    private IsoDep realIsoDep;

    @Implementation
    protected byte[] transceive(byte[] data) throws IOException {
        try {
            // Unlike platform IsoDep, nothing checks the tag is connected, and service handle 0 is
            // always used.
            TransceiveResult result = realIsoDep.getTag().getTagService().transceive(0, data, false);
            return result.getResponseOrThrow();
        } catch (RemoteException e) {
            throw new IOException(e);
        }
    }
}
