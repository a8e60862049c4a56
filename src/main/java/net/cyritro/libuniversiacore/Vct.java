/*
 * Cipher subclass whose only member is a protected constructor that passes the SPI, provider and
 * transformation name to Cipher.
 */
package net.cyritro.libuniversiacore;

import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.CipherSpi;

public class Vct extends Cipher {

    protected Vct(CipherSpi spi, Provider provider, String transformation) {
        super(spi, provider, transformation);
    }
}
