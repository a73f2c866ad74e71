package com.inet.api.iws.auth.horae;

import com.inet.api.auth.SigningAlgorithm;
import com.inet.api.internal.util.HmacShas;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.crypto.SecretKey;

/**
 * Static implementation of the HoraeCredentials interface that allows callers to pass in the
 * Horae credentials in the constructor via a {@link File} or an {@link InputStream}.
 * Callers should take care to not store the credentials on disk in a insecure manner.
 */
public class PropertiesCredentials implements HoraeCredentials {

    private final String key;
    private final String secret;
    private final SigningAlgorithm algorithm;

    /**
     * Creates a new PropertiesCredentials object from the specified file
     * containing properties data.
     * <p>
     * The properties data should include two non-empty properties: <code>key</code> and <code>secret</code>.
     * 
     * @param file The file containing properties data.
     * @throws FileNotFoundException if no file could be found at the
     *             specified location.
     * @throws IOException If any problems are encountered reading
     *             the key and secret from the specified file.
     */
    public PropertiesCredentials( File file ) throws FileNotFoundException, IOException, IllegalArgumentException {
        // Checking first gives a clearer message than the exception FileInputStream would throw.
        if( !file.exists() ) {
            throw new FileNotFoundException( "File doesn't exist:  " + file.getAbsolutePath() );
        }

        Properties accountProperties = new Properties();
        try( FileInputStream fileInputStream = new FileInputStream( file ) ) {
            accountProperties.load( fileInputStream );
        }

        // Only missing properties are rejected. An empty value passes this check, despite the
        // class comment asking for non-empty values.
        if( accountProperties.getProperty( "key" ) == null || accountProperties.getProperty( "secret" ) == null ) {
            throw new IllegalArgumentException( "The specified properties data"
                            + "doesn't contain the expected properties 'key'" + " and 'secret'." );
        }
        SigningAlgorithm signingAlgorithm = SigningAlgorithm.HmacSHA256;
        // Unlike the Basic credentials, the secret is stored exactly as read, not re-encoded. Only
        // the algorithm is taken from the parsed key.
        this.secret = accountProperties.getProperty( "secret" );
        try {
            // Here secret means the field assigned just above, not the local key variable.
            SecretKey key = HmacShas.generateHmacFromEncodedKey( secret );
            // An unknown algorithm name throws IllegalArgumentException and keeps HmacSHA256.
            signingAlgorithm = SigningAlgorithm.valueOf( key.getAlgorithm() );
        } catch( IllegalArgumentException e ) {
            // not an encoded HMAC key: keep the default algorithm
        }
        this.key = accountProperties.getProperty( "key" );
        this.algorithm = signingAlgorithm;
    }

    /**
     * Creates a new PropertiesCredentials object from the specified InputStream
     * containing properties data.
     * <p>
     * The properties data should include two non-empty properties: <code>key</code> and <code>secret</code>.
     * 
     * @param inputStream The input stream containing the properties data in
     *            plain text.
     * @throws IOException If any problems are encountered reading the
     *             key and secret from the input stream.
     */
    public PropertiesCredentials( InputStream inputStream ) throws IOException {
        // The stream is always closed, even when loading fails, so the caller must not reuse it.
        // Any error while closing is ignored.
        Properties accountProperties = new Properties();
        try {
            accountProperties.load( inputStream );
        } finally {
            try {
                inputStream.close();
            } catch( Exception e ) {
            }
        }

        // Has the same rules as the File constructor: both properties must exist, and empty values
        // are accepted.
        if( accountProperties.getProperty( "key" ) == null || accountProperties.getProperty( "secret" ) == null ) {
            throw new IllegalArgumentException( "The specified properties data"
                            + "doesn't contain the expected properties 'key'" + " and 'secret'." );
        }
        SigningAlgorithm signingAlgorithm = SigningAlgorithm.HmacSHA256;
        // The secret is stored raw. Only the algorithm depends on whether it parses as an encoded
        // HMAC key.
        this.secret = accountProperties.getProperty( "secret" );
        try {
            SecretKey key = HmacShas.generateHmacFromEncodedKey( secret );
            signingAlgorithm = SigningAlgorithm.valueOf( key.getAlgorithm() );
        } catch( IllegalArgumentException e ) {
            // not an encoded HMAC key: keep the default algorithm
        }
        this.key = accountProperties.getProperty( "key" );
        this.algorithm = signingAlgorithm;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getSecret() {
        return secret;
    }

    @Override
    public SigningAlgorithm getAlgorithm() {
        return algorithm;
    }

}
