package com.inet.api.iws.auth.horae;

import com.inet.api.AuthClientException;

/**
 * {@link HoraeCredentialsProvider} implementation that provides
 * Horae credentials using the system properties
 * horae.key and horae.secret.
 * 
 */
public class SystemPropertiesCredentialsProvider implements HoraeCredentialsProvider {

    private static final String KEY_PROPERTY = "horae.key";

    private static final String SECRET_PROPERTY = "horae.secret";

    /**
     * Creates the Horae credentials from system properties
     * horae.key
     * horae.secret
     */
    @Override
    public HoraeCredentials getCredentials() {
        // Both properties must be present; an empty string passes this check.
        if (System.getProperty(KEY_PROPERTY) == null || System.getProperty(SECRET_PROPERTY) == null) {
            throw new AuthClientException("Unable to load Horae credentials from Java system " + "properties (" + KEY_PROPERTY
                    + " and " + SECRET_PROPERTY + ")");
        }
        // Properties are read again rather than cached, so changes made at runtime are seen on the
        // next call.
        return new BasicHoraeCredentials(System.getProperty(KEY_PROPERTY),
                System.getProperty(SECRET_PROPERTY));
    }

    /**
     * Nothing is cached, so there is nothing to refresh.
     */
    @Override
    public void refresh() {}

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

}
