/*
 * Wraps the Credentials a GetSessionToken call yields. They stay null until set, as happens when
 * the answer had no Credentials object, and toString then shows credentials=null.
 */
package com.inet.api.iws.services.sts.model;

/**
 * Result of the GetSessionToken operation.
 */
public class GetSessionTokenResult {

    private Credentials credentials;

    public Credentials getCredentials() {
        return credentials;
    }

    public void setCredentials(Credentials credentials) {
        this.credentials = credentials;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetSessionTokenResult{");
        sb.append("credentials=").append(credentials);
        sb.append('}');
        return sb.toString();
    }
}
