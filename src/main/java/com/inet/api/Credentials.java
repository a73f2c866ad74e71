package com.inet.api;

/**
 * Marker for whatever a {@link com.inet.api.auth.Signer} signs a request with.
 */
public interface Credentials {
}
