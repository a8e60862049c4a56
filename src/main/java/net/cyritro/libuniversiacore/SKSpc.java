/*
 * SecretKeySpec subclass whose constructors pass the key bytes, or len bytes starting at offset,
 * with the algorithm name to the parent.
 */
package net.cyritro.libuniversiacore;

import javax.crypto.spec.SecretKeySpec;

public class SKSpc extends SecretKeySpec {

    public SKSpc(byte[] key, String algorithm) {
        super(key, algorithm);
    }

    public SKSpc(byte[] key, int offset, int len, String algorithm) {
        super(key, offset, len, algorithm);
    }
}
