/*
 * Returns the same credentials object given at construction on every call, null included. Refresh
 * does nothing, so the credentials never change.
 */
package com.inet.api.iws.auth.horae;

public class StatisCredentialProvider implements HoraeCredentialsProvider {

    private final HoraeCredentials credentials;

    public StatisCredentialProvider( HoraeCredentials credentials ) {
        this.credentials = credentials;
    }

    /**
    * {@inheritDoc}
    */
    @Override
    public HoraeCredentials getCredentials() {
        return credentials;
    }

    /**
    * {@inheritDoc}
    */
    @Override
    public void refresh() {
    }

}
