package com.inet.api.internal.util;

import java.util.UUID;

/**
 * Fresh random keys.
 */
public final class UniqueKeys {

    private UniqueKeys() {
    }

    /**
     * A fresh random nonce of 32 hexadecimal digits, safe in a file name.
     */
    public static String generateNonce() {
        // A UUID string is 36 characters with four hyphens; dropping them leaves 32.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
