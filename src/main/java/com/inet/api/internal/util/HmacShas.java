package com.inet.api.internal.util;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC keys and their text form. The encoded text of a key is its algorithm name, a colon and the
 * base64 key bytes, so the algorithm travels with the key; a plain secret is not an encoded key.
 */
public final class HmacShas {

    /**
     * The reader splits at the first colon, so an algorithm name that holds a colon does not come
     * back whole.
     */
    private static final char SEPARATOR = ':';

    private HmacShas() {
    }

    /**
     * Reads a key back from its encoded text.
     *
     * @throws IllegalArgumentException when the text is not an encoded HMAC key
     */
    public static SecretKey generateHmacFromEncodedKey(String encodedKey) {
        // A null text gives -1 here, so the check below rejects it before length() is reached.
        int separator = encodedKey == null ? -1 : encodedKey.indexOf(SEPARATOR);
        // Below 1 means no colon or an empty algorithm name; a colon as the last character leaves
        // no key bytes.
        if (separator < 1 || separator == encodedKey.length() - 1) {
            throw new IllegalArgumentException("Not an encoded HMAC key");
        }
        String algorithm = encodedKey.substring(0, separator);
        try {
            // Only checks that a provider offers this MAC; the instance is dropped.
            Mac.getInstance(algorithm);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("Not an HMAC algorithm: " + algorithm, e);
        }
        return new SecretKeySpec(Encoders.base64DecodeText(encodedKey.substring(separator + 1)), algorithm);
    }

    /**
     * The encoded text of a key, which {@link #generateHmacFromEncodedKey(String)} reads back.
     */
    public static String toString(SecretKey key) {
        return key.getAlgorithm() + SEPARATOR + Encoders.base64UrlEncodeText(key.getEncoded());
    }

    /**
     * A key for the algorithm made of a secret: the decoded bytes of an encoded key, else the
     * UTF-8 bytes of the text.
     */
    public static SecretKey generateHmac(String algorithm, String secret) {
        return new SecretKeySpec(keyBytes(secret), algorithm);
    }

    /**
     * Derives a new key of the same algorithm: the MAC of the data under the given key.
     */
    public static SecretKey generateKey(SecretKey key, byte[] data) {
        // The new key is as long as the MAC output, for example 32 bytes for HmacSHA256.
        return new SecretKeySpec(mac(key, data), key.getAlgorithm());
    }

    /**
     * The MAC of the data under the key.
     */
    public static byte[] mac(SecretKey key, byte[] data) {
        try {
            // A fresh Mac on each call, since a Mac instance keeps state between init and doFinal.
            Mac mac = Mac.getInstance(key.getAlgorithm());
            mac.init(key);
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            // Also reached when init refuses the key, not only for an unknown algorithm.
            throw new IllegalArgumentException("Unable to compute " + key.getAlgorithm(), e);
        }
    }

    /**
     * The bytes a secret keys a MAC with: the decoded bytes of an encoded key, else its UTF-8
     * bytes.
     */
    public static byte[] keyBytes(String secret) {
        try {
            // A secret of the form name:text whose name is an available MAC is read as an encoded
            // key.
            return generateHmacFromEncodedKey(secret).getEncoded();
        } catch (IllegalArgumentException e) {
            return Encoders.utf8encode(secret);
        }
    }
}
