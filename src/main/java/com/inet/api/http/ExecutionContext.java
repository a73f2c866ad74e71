package com.inet.api.http;

import com.inet.api.Credentials;
import com.inet.api.auth.Signer;

/**
 * What one request is executed with: the signer and the credentials to sign with.
 */
public class ExecutionContext {

    /**
     * When null, HttpClientAuthClient sends the request unsigned.
     */
    private Signer signer;
    /**
     * Passed to the signer as is; may be null.
     */
    private Credentials credentials;

    public Signer getSigner() {
        return signer;
    }

    public void setSigner(Signer signer) {
        this.signer = signer;
    }

    public Credentials getCredentials() {
        return credentials;
    }

    public void setCredentials(Credentials credentials) {
        this.credentials = credentials;
    }
}
