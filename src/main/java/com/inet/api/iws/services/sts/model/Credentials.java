/*
 * Holds a key id, a secret key, a session token and an expiration date as given. The secret is
 * neither checked nor decoded here.
 */
package com.inet.api.iws.services.sts.model;

import java.util.Date;

/**
 * Session credentials issued by the security token service; the secret key is base64.
 */
public class Credentials {

    private String keyId;
    private String secretKey;
    private String sessionToken;
    /**
     * Stores the Date passed in, so changing that Date afterwards changes this expiration. Null
     * means no expiration was set.
     */
    private Date expiration;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public Date getExpiration() {
        return expiration;
    }

    public void setExpiration(Date expiration) {
        this.expiration = expiration;
    }

    /**
     * Prints keyId, sessionToken and expiration but leaves out secretKey, so the secret never
     * appears in this text.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Credentials{");
        sb.append("keyId='").append(keyId).append('\'');
        sb.append(", sessionToken='").append(sessionToken).append('\'');
        sb.append(", expiration=").append(expiration);
        sb.append('}');
        return sb.toString();
    }
}
