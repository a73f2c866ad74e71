package com.inet.api.auth;

import com.inet.api.Credentials;
import com.inet.api.Request;

/**
 * Signs a request, once it is complete, with the given credentials.
 */
public interface Signer {

    /**
     * Changes the request in place, so it must run after every parameter and header the signature
     * covers is set.
     */
    void sign(Request<?> request, Credentials credentials);
}
