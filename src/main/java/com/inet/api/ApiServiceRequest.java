package com.inet.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of every request model: optional credentials that override the client's, and private
 * parameters that are sent along with the operation's own.
 */
public abstract class ApiServiceRequest {

    /**
     * Null unless set.
     */
    private Credentials credentials;

    private final Map<String, String> privateRequestParameters = new HashMap<String, String>();

    public Credentials getCredentials() {
        return credentials;
    }

    public void setCredentials(Credentials credentials) {
        this.credentials = credentials;
    }

    /**
     * A second value under the same name replaces the first.
     */
    public void putPrivateRequestParameter(String name, String value) {
        privateRequestParameters.put(name, value);
    }

    /**
     * A copy: changes to the returned map do not reach the request.
     */
    public Map<String, String> copyPrivateRequestParameters() {
        return new HashMap<String, String>(privateRequestParameters);
    }
}
