package com.inet.api.iws.auth.horae;

import com.inet.api.auth.SigningAlgorithm;
import com.inet.api.internal.util.HmacShas;

import javax.crypto.SecretKey;

/**
 * A Basic implementation of the HoraeSessionCredentials interface that allows callers to pass in the Horae access
 * key, secret accessKey, and session token in the constructor.
 */
public class BasicHoraeSessionCredentials implements HoraeSessionCredentials {

    private final String key;
    private final String secret;
    private final String sessionToken;
    private final SigningAlgorithm algorithm;

    /**
     * Works the same way as BasicHoraeCredentials: an encoded HMAC secret is normalised and its
     * algorithm is taken from it. Otherwise the raw secret is kept with HmacSHA256.
     */
    public BasicHoraeSessionCredentials( String key, String secret, String sessionToken ) {
        SigningAlgorithm signingAlgorithm = SigningAlgorithm.HmacSHA256;
        String secretKeyEncoded = secret;
        try {
            SecretKey secretKey = HmacShas.generateHmacFromEncodedKey( secretKeyEncoded );
            secretKeyEncoded = HmacShas.toString( secretKey );
            // An algorithm name with no matching SigningAlgorithm constant also falls back to the
            // given secret and HmacSHA256.
            signingAlgorithm = SigningAlgorithm.valueOf( secretKey.getAlgorithm() );
        } catch( IllegalArgumentException e ) {
            // not an encoded HMAC key: keep the secret as given with the default algorithm
        }
        this.secret = secretKeyEncoded;
        this.algorithm = signingAlgorithm;
        this.key = key;
        this.sessionToken = sessionToken;
    }

    /**
     * Stores the secret and algorithm exactly as given, with no parsing or normalisation.
     */
    public BasicHoraeSessionCredentials( String key, String secret, SigningAlgorithm algorithm, String sessionToken ) {
        this.secret = secret;
        this.algorithm = algorithm;
        this.key = key;
        this.sessionToken = sessionToken;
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
    public String getSessionToken() {
        return sessionToken;
    }

    @Override
    public SigningAlgorithm getAlgorithm() {
        return algorithm;
    }
}
