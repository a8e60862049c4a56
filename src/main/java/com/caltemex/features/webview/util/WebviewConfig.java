/*
 * Builds the form fields of a Blackboard sign-on post and computes an HMAC-SHA1 signature; the two
 * helpers do not call each other.
 */
package com.caltemex.features.webview.util;

import com.caltemex.network.responses.items.Param;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Web view helpers: the parameters of a Blackboard sign-on post and their HMAC signature.
 */
public class WebviewConfig {

    /**
     * The fields of the Blackboard post, sent as auth, userId and timestamp.
     */
    public static class BlackboardParams {
        public String auth;
        public String userId;
        public String timeStamp;

        /**
         * The field names are fixed and their order is auth, userId, timestamp; null values are
         * added as they are.
         */
        public List<Param> getParamList() {
            List<Param> params = new ArrayList<>();
            params.add(new Param("auth", auth));
            params.add(new Param("userId", userId));
            params.add(new Param("timestamp", timeStamp));
            return params;
        }
    }

    public static class Hmac {

        /**
         * HMAC-SHA1 of data with key, as lower-case hex; null when the key is missing.
         */
        public static String Sha1(String key, String data) {
            if (key == null || data == null)
                return null;
            try {
                Mac mac = Mac.getInstance("HmacSHA1");
                mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
                StringBuilder hex = new StringBuilder();
                // Each byte is written as two lowercase hex digits, so the 20-byte SHA-1 MAC gives
                // 40 characters. For example, byte -1 becomes "ff" and byte 10 becomes "0a".
                for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8)))
                    hex.append(String.format("%02x", b));
                return hex.toString();
            } catch (GeneralSecurityException e) {
                return null;
            }
        }
    }
}
