/*
 * IvParameterSpec subclass whose constructors pass the IV bytes, or len bytes starting at offset,
 * straight to the parent.
 */
package net.cyritro.libuniversiacore;

import javax.crypto.spec.IvParameterSpec;

public class Params extends IvParameterSpec {

    public Params(byte[] iv) {
        super(iv);
    }

    public Params(byte[] iv, int offset, int len) {
        super(iv, offset, len);
    }

}
