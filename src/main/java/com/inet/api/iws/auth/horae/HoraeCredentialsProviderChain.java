package com.inet.api.iws.auth.horae;

import com.inet.api.AuthClientException;

import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides an ordered chain of credential providers which will be searched in order
 * for this chain.
 * 
 * This credential provider is customizable and allows users to add their own credential providers.
 */
public class HoraeCredentialsProviderChain implements HoraeCredentialsProvider {
    /**
     * The provider order is fixed at construction, and getCredentials returns the first provider
     * that succeeds.
     */
    private static final Logger LOG = LoggerFactory.getLogger( HoraeCredentialsProviderChain.class );

    /** List of credential providers for this provider chain **/
    private List<HoraeCredentialsProvider> credentialsProviders = new LinkedList<HoraeCredentialsProvider>();

    /**
     * Constructs a new HoraeCredentialsProviderChain with the given providers that make up the chain.
     * 
     * @param credentialsProviders The ordered list of credential providers to include in the chain.
     */
    public HoraeCredentialsProviderChain( HoraeCredentialsProvider... credentialsProviders ) {
        // An empty chain could never return credentials, so it is rejected up front.
        if( credentialsProviders == null || credentialsProviders.length == 0 ) {
            throw new IllegalArgumentException( "No credentials providers specified." );
        }

        for( HoraeCredentialsProvider credentialsProvider : credentialsProviders ) {
            this.credentialsProviders.add( credentialsProvider );
        }
    }

    /**
     * Find the first valid set of credentials from the ordered list of credential providers
     * in this credential chain. If providers return null credentials or exception out,
     * we move to the next provider in the chain.
     * 
     * @return The first set of credentials from this provider chain.
     * @throws AuthClientException if there are no credentials available from any of the providers.
     */
    public HoraeCredentials getCredentials() {
        for( HoraeCredentialsProvider credentialsProvider : this.credentialsProviders ) {
            try {
                // If a provider returns null, the key lookup below throws a NullPointerException,
                // which is caught like any other failure and treated as "try next".
                HoraeCredentials credentials = credentialsProvider.getCredentials();

                // Check to make sure the crendentials we got from the provider our not null
                if( credentials.getKey() != null && credentials.getSecret() != null ) {
                    if( LOG.isDebugEnabled() ) {
                        LOG.debug( "Loading credentials from " + credentialsProvider.toString() );
                    }
                    return credentials;
                }
            } catch( Exception ex ) {
                // Ignore any exceptions and move onto the next provider
                if( LOG.isDebugEnabled() ) {
                    // The failure is written at info level, but only when debug is enabled.
                    LOG.info( "Unable to load credentials from {}: {}", credentialsProvider.toString(), ex.getMessage() );
                }
            }
        }

        // This is reached only after every provider has failed or returned incomplete credentials.
        throw new AuthClientException( "Unable to load Horae credentials from any provider in the chain." );
    }

    /**
     * Call refresh on all the credential providers within this chain.
     */
    public void refresh() {
        // If one provider's refresh throws, the providers after it are not refreshed.
        for( HoraeCredentialsProvider credentialsProvider : this.credentialsProviders ) {
            credentialsProvider.refresh();
        }
    }
}
