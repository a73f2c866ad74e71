package com.inet.api.iws.auth.horae;

import com.inet.api.AuthClientException;

/**
 * Credentials provider implementation that loads security credentials from the
 * environment variables HORAE_KEY_ID and HORAE_SECRET
 */
public class EnvironmentVariableCredentialsProvider implements HoraeCredentialsProvider {

    /** The environment variable for the horae secret. */
    private static final String SECRET_ENV_VAR = "HORAE_SECRET";
    /** The environment variable for the horae key. */
    private static final String KEY_ENV_VAR = "HORAE_KEY_ID";

    /**
     * Returns the Horae security credentials by checking for the following
     * environment variables: HORAE_KEY_ID & HORAE_SECRET
     * 
     * @throws AuthClientException if credentials could not be loaded.
     * @see com.inet.api.iws.auth.horae.HoraeCredentialsProvider#getCredentials()
     */
    public HoraeCredentials getCredentials() {
        // Both variables must be set. An empty value counts as set, and the secret is then handled
        // as a plain, non-HMAC secret.
        if( System.getenv( KEY_ENV_VAR ) != null && System.getenv( SECRET_ENV_VAR ) != null ) {
            return new BasicHoraeCredentials( System.getenv( KEY_ENV_VAR ), System.getenv( SECRET_ENV_VAR ) );
        }
        // This exception lets the chain move on to its next provider.
        throw new AuthClientException( "Unable to load Horae credentials from the environment variables ("
                        + KEY_ENV_VAR + " and " + SECRET_ENV_VAR + ")" );

    }

    /**
     * No-op for this class, since we won't get refreshed credentials from our Horae credentials.
     * 
     * @see com.inet.api.iws.auth.horae.HoraeCredentialsProvider#refresh()
     */
    public void refresh() {}
}
