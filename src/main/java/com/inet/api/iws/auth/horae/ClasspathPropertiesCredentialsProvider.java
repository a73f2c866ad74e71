package com.inet.api.iws.auth.horae;

import com.inet.api.AuthClientException;

import java.io.IOException;
import java.io.InputStream;

/**
 * {@link HoraeCredentialsProvider} that reads the properties <code>key</code> and
 * <code>secret</code> from the resource HoraeCredentials.properties on the classpath of the
 * thread's context class loader.
 */
public class ClasspathPropertiesCredentialsProvider implements HoraeCredentialsProvider {

    private static final String RESOURCE = "HoraeCredentials.properties";

    /**
     * Reads the resource anew on each call, so a changed file is picked up without refresh.
     */
    @Override
    public HoraeCredentials getCredentials() {
        InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream( RESOURCE );
        // getResourceAsStream gives null for a missing resource, which gets its own message here.
        if( inputStream == null ) {
            throw new AuthClientException( "Unable to load " + RESOURCE + " from the classpath" );
        }
        try {
            return new PropertiesCredentials( inputStream );
        } catch( IOException e ) {
            throw new AuthClientException( "Unable to load Horae credentials from " + RESOURCE, e );
        }
    }

    /**
     * Nothing is cached, so there is nothing to refresh.
     */
    @Override
    public void refresh() {}

    @Override
    public String toString() {
        // Only the class name, so no key or secret reaches a log.
        return getClass().getSimpleName();
    }
}
