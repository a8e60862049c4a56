/*
 * Computes the request hash and builds the HTTP client used by RestController. hashParams orders
 * the values by key, joins them with "~" and returns the lowercase hex MD5 of that chain.
 * getDefaultClientBuilder applies connect, read and write timeouts from integer resources. When a
 * keystore name is configured, installTrustManager loads a BKS keystore from the assets and makes
 * the client trust only what that keystore yields. EmptyParamProvider supplies one shared provider
 * whose defaults are always a fresh empty map.
 */
package org.dratalia.mobile.sigmacore.rest.v2;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import org.dratalia.mobile.sigmacore.R;
import org.dratalia.mobile.sigmacore.integration.BuildHelper;
import org.dratalia.mobile.sigmacore.rest.ParamProvider;

public class UtilRest {

    /**
     * The string is encoded with the platform default charset before hashing, so the digest of
     * non-ASCII values depends on that encoding.
     */
    private static String md5(final String s) {
        final MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        digest.reset();
        digest.update(s.getBytes());
        return toHexString(digest.digest());
    }

    /**
     * Example: {b="2", a="1", metodo="x"} sorts to keys a, b, metodo, giving the chain "1~2~x",
     * whose MD5 is returned. A null value is appended as the text "null", and an empty map hashes
     * the empty string.
     */
    public static String hashParams(Map<String, String> keys) {
        List<String> chain = sortedValues(keys);
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < chain.size(); i++) {
            if (i > 0)
                sb.append("~");
            sb.append(chain.get(i));
        }

        String text = sb.toString();

        // The full chain, including any secret among the values, is logged only in internal
        // builds.
        if (BuildHelper.get().INTERNAL)
            Log.d("UtilRest", "chain: " + text);

        return md5(text);
    }

    private static String toHexString(byte[] bytes) {
        StringBuilder hexString = new StringBuilder(bytes.length * 2);
        for (byte aByte : bytes) {
            // Masking maps signed bytes to 0..255, e.g. -1 becomes 255 and prints "ff". Values
            // below 16 get a leading zero, so every byte takes two characters and an MD5 digest
            // gives 32.
            int value = (int) aByte & 0xff;
            if (value < 0x10) {
                hexString.append('0');
            }
            hexString.append(Integer.toHexString(value));
        }
        return hexString.toString().toLowerCase();
    }

    private static SSLSocketFactory createSslSocketFactory(TrustManager[] trustManagers) {

        SSLContext sslContext;
        try {
            sslContext = SSLContext.getInstance("TLS");
            // Null key managers and a null random source select the defaults, so only the trust
            // side is customized.
            sslContext.init(null, trustManagers, null);
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            throw new RuntimeException(e);
        }

        return sslContext.getSocketFactory();
    }

    private static TrustManager[] loadTrustManagers(InputStream keystore, String password) {
        try {
            KeyStore keyStore = KeyStore.getInstance("BKS");
            keyStore.load(keystore, password.toCharArray());

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // Exactly one X509TrustManager is required because installTrustManager casts the first
            // element to that type for OkHttp.
            if (trustManagers == null || trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            return trustManagers;
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }

    }

    private static List<String> sortedValues(Map<String, String> map) {
        List<String> list = new ArrayList<>();
        List<String> sortedKeys = new ArrayList<>(map.keySet());
        // Natural String order is case-sensitive, so a key "Z" sorts before "a" and its value
        // comes first in the chain.
        Collections.sort(sortedKeys);

        for (int i = 0; i < sortedKeys.size(); i++) {
            list.add(map.get(sortedKeys.get(i)));
        }
        return list;
    }

    public static OkHttpClient.Builder getDefaultClientBuilder(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        String keystoreName = context.getString(R.string.server_keystore_name);
        String keystoreKey = context.getString(R.string.server_keystore_key);

        // An empty keystore name leaves the builder with the platform's default certificate trust.
        if (!keystoreName.isEmpty())
            installTrustManager(context, builder, keystoreName, keystoreKey);

        // Each timeout is read as a whole number of seconds from its integer resource.
        builder.connectTimeout(context.getResources().getInteger(R.integer.core_connect_timeout_seconds), TimeUnit.SECONDS)
                .readTimeout(context.getResources().getInteger(R.integer.core_read_timeout_seconds), TimeUnit.SECONDS)
                .writeTimeout(context.getResources().getInteger(R.integer.core_write_timeout_seconds), TimeUnit.SECONDS);

        return builder;
    }

    public static ParamProvider getEmptyParamProvider() {
        return EmptyParamProvider.EmptyParamProviderHolder.instance;
    }

    /**
     * Any failure, such as a missing asset, is caught and logged only in debug builds. The builder
     * is then returned without the custom socket factory, so default trust stays in effect.
     */
    public static OkHttpClient.Builder installTrustManager(Context context, OkHttpClient.Builder builder, String keystoreName, String keystoreKey) {
        try {
            AssetManager assetManager = context.getAssets();
            TrustManager[] trustManagers = loadTrustManagers(assetManager.open(keystoreName), keystoreKey);
            X509TrustManager x509TrustManager = (X509TrustManager) trustManagers[0];
            SSLSocketFactory sslSocketFactory = createSslSocketFactory(trustManagers);
            builder.sslSocketFactory(sslSocketFactory, x509TrustManager);
        } catch (Throwable throwable) {
            if (BuildHelper.get().DEBUG)
                Log.e("UtilRest", "installTrustManager: ", throwable);
        }
        return builder;
    }

    private static class EmptyParamProvider implements ParamProvider {

        @Override
        public Map<String, String> getDefaults() {
            // Returns a new map each time, so callers may add entries without affecting one
            // another.
            return new HashMap<>();
        }

        private static class EmptyParamProviderHolder {
            /**
             * Class initialization creates this once, on the first getEmptyParamProvider call.
             */
            static final ParamProvider instance = new EmptyParamProvider();
        }
    }
}
