package com.inet.api.iws.auth.horae;

/**
 * Credential provider which will follow a chain of default sources to search for Horae credentials.
 * 
 * This provider tries every source and could be relatively expensive if credentials cannot be found.
 * 
 * This credential provider uses:
 * 1) {@link EnvironmentVariableCredentialsProvider}
 *         - Loads credentials from the environment variables: HORAE_KEY_ID and HORAE_SECRET
 * 2) {@link SystemPropertiesCredentialsProvider}
 *         - Loads credentials from system properties
 * 3) {@link ClasspathPropertiesCredentialsProvider}
 *         - Loads properties based credentials found in your classpath.
 */
public class DefaultHoraeCredentialsProviderChain extends HoraeCredentialsProviderChain {

    /**
     * The order matters: environment variables take precedence over system properties, and system
     * properties over the classpath file.
     */
    public DefaultHoraeCredentialsProviderChain() {
        super( new EnvironmentVariableCredentialsProvider(), new SystemPropertiesCredentialsProvider(),
            new ClasspathPropertiesCredentialsProvider() );
    }
}
