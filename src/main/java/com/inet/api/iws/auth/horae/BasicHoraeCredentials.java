package com.inet.api.iws.auth.horae;

import com.inet.api.auth.SigningAlgorithm;
import com.inet.api.internal.util.HmacShas;

import javax.crypto.SecretKey;

/**
 * A Basic implementation of the HoraeCredentials interface that allows callers to pass in the Horae
 * key and secret in the constructor.
 */
public class BasicHoraeCredentials implements HoraeCredentials {

    private final String key;
    private final String secret;
    private final SigningAlgorithm algorithm;

    /**
     * If the secret parses as an encoded HMAC key, it is stored in its re-encoded form and its own
     * algorithm is used. Otherwise it is kept as given with HmacSHA256.
     */
    public BasicHoraeCredentials( String key, String secret ) {
        SigningAlgorithm signingAlgorithm = SigningAlgorithm.HmacSHA256;
        String secretKeyEncoded = secret;
        try {
            SecretKey secretKey = HmacShas.generateHmacFromEncodedKey( secretKeyEncoded );
            secretKeyEncoded = HmacShas.toString( secretKey );
            // valueOf throws IllegalArgumentException when the key's algorithm name has no
            // SigningAlgorithm constant, which also lands in the fallback below.
            signingAlgorithm = SigningAlgorithm.valueOf( secretKey.getAlgorithm() );
        } catch( IllegalArgumentException e ) {
            // not an encoded HMAC key: keep the secret as given with the default algorithm
        }
        this.secret = secretKeyEncoded;
        this.algorithm = signingAlgorithm;
        this.key = key;
    }

    /**
     * Stores the secret and algorithm exactly as given, with no parsing or normalisation.
     */
    public BasicHoraeCredentials( String key, String secret, SigningAlgorithm algorithm ) {
        this.secret = secret;
        this.algorithm = algorithm;
        this.key = key;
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
