package com.valrabex.lib.crypto;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs request values for the server: a keyed hash of the data, as lowercase hex.
 */
public class CryptoUtils {

    /**
     * The HMAC-SHA1 of data under key, in hex; the same data and key always give the same text.
     */
    public static String encrypt(String data, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        // Key and data are both taken as UTF-8 bytes, so the server must encode them the same way
        // to get a matching signature.
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        byte[] hash = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // & 0xff turns a negative byte into 0..255, so each byte gives exactly two digits: 40
            // characters for SHA-1's 20 bytes.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
