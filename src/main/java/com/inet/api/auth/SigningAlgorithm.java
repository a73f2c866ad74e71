package com.inet.api.auth;

/**
 * The MAC algorithms a request may be signed with; each name is the JCE Mac name.
 */
public enum SigningAlgorithm {
    /**
     * name() is passed to SecretKeySpec as the JCE algorithm, so a constant must not be renamed.
     */
    HmacSHA1, HmacSHA256
}
