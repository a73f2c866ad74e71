package com.inet.api.internal.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Text and byte encodings used by the signers and marshallers.
 */
public final class Encoders {

    private Encoders() {
    }

    public static byte[] utf8encode(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Decodes base64 text in either the standard or the URL-safe alphabet, padded or not.
     *
     * @throws IllegalArgumentException when the text is not base64
     */
    public static byte[] base64DecodeText(String text) {
        // Maps the URL-safe alphabet onto the standard one; the decoder takes text with or without
        // '=' padding.
        return Base64.getDecoder().decode(text.replace('-', '+').replace('_', '/'));
    }

    /**
     * Encodes bytes as URL-safe base64 text, unpadded.
     */
    public static String base64UrlEncodeText(byte[] bytes) {
        // No '=' padding, so the result can go into a URL as is.
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
