package com.inet.api.iws.auth.horae;

import com.inet.api.ClientConfiguration;
import com.inet.api.internal.util.Encoders;
import com.inet.api.internal.util.HmacShas;
import com.inet.api.iws.services.sts.SecurityTokenService;
import com.inet.api.iws.services.sts.SecurityTokenServiceClient;
import com.inet.api.iws.services.sts.model.Credentials;
import com.inet.api.iws.services.sts.model.GetSessionTokenRequest;
import com.inet.api.iws.services.sts.model.GetSessionTokenResult;

import java.util.Date;

import javax.crypto.SecretKey;

/**
 * 
 * A {@link HoraeCredentialsProvider} to use for the Session Token feature.
 * 
 */
public class StsSessionCredentialsProvider implements HoraeCredentialsProvider {

    /** The default duration seconds to use for sessions. */
    private static final int DEFAULT_DURATION_SECONDS = 60 * 60;

    /** The STS service used to provide session credentials. */
    private final SecurityTokenService securityTokenService;

    /** The credentials to get the session credentials from. */
    private final HoraeCredentials mainCredentials;

    /** The latest session credentials fetched from STS, or null */
    private HoraeSessionCredentials sessionCredentials;

    /** All session credentials expire. */
    private Date sessionCredentialsExpiration;

    /**
     * Creates this {@link HoraeCredentialsProvider}.
     * 
     * @param credentials credentials to retrieve session credentials from.
     */
    public StsSessionCredentialsProvider(HoraeCredentials credentials) {
        // The STS client signs its requests with these main credentials, which are also kept to
        // derive each session secret.
        securityTokenService = new SecurityTokenServiceClient(credentials);
        mainCredentials = credentials;
    }

    /**
     * Creates this {@link HoraeCredentialsProvider}.
     * 
     * @param credentials credentials to retrieve session credentials from.
     * @param clientConfiguration The client configuration for the STS client.
     */
    public StsSessionCredentialsProvider(HoraeCredentials credentials, ClientConfiguration clientConfiguration) {
        securityTokenService = new SecurityTokenServiceClient(credentials, clientConfiguration);
        mainCredentials = credentials;
    }

    /**
     * Creates a new session credentials provider.
     * 
     * @param provider credentials provider to retrieve session credentials from.
     */
    public StsSessionCredentialsProvider(HoraeCredentialsProvider provider) {
        securityTokenService = new SecurityTokenServiceClient(provider);
        // The provider is read once here, so later refreshes of it are not seen by startSession.
        mainCredentials = provider.getCredentials();
    }

    /**
     * Creates a new session credentials provider.
     * 
     * @param provider credentials provider to retrieve session credentials from.
     * @param clientConfiguration The client configuration for the STS client.
     */
    public StsSessionCredentialsProvider(HoraeCredentialsProvider provider, ClientConfiguration clientConfiguration) {
        securityTokenService = new SecurityTokenServiceClient(provider, clientConfiguration);
        mainCredentials = provider.getCredentials();
    }

    /**
     * Returns the latest set of session credentials. Fetches a new set if there are none, or if the previous one
     * expires within ten seconds.
     */
    @Override
    public synchronized HoraeCredentials getCredentials() {
        // Synchronized with refresh, so a caller never sees a session without its expiration and
        // concurrent callers share one new session.
        if (needsNewSession()) startSession();
        return sessionCredentials;
    }

    /**
     * Always fetches a new session, even if the current one is still valid.
     */
    @Override
    public synchronized void refresh() {
        startSession();
    }

    /**
     * Starts a new session.
     */
    private void startSession() {
        // Each session is requested for DEFAULT_DURATION_SECONDS, 3600 seconds, which is one hour.
        GetSessionTokenResult result = securityTokenService.getSessionToken(new GetSessionTokenRequest().withDurationSeconds(DEFAULT_DURATION_SECONDS));

        Credentials newCredentials = result.getCredentials();
        // The session secret is derived in two steps: an HMAC key built from the main secret with
        // the main algorithm, then combined with the base64-decoded STS secret key.
        SecretKey secretKey = HmacShas.generateHmac(mainCredentials.getAlgorithm().name(),
                mainCredentials.getSecret());

        secretKey = HmacShas.generateKey(secretKey, Encoders.base64DecodeText(newCredentials.getSecretKey()));

        // Session credentials keep the main credentials' algorithm, so the server must verify with
        // the same one.
        sessionCredentials = new BasicHoraeSessionCredentials(newCredentials.getKeyId(), HmacShas.toString(secretKey),
                mainCredentials.getAlgorithm(), newCredentials.getSessionToken());
        // Set only after sessionCredentials, and both are written only if the STS call above
        // succeeded; a failure leaves the previous session in place.
        sessionCredentialsExpiration = newCredentials.getExpiration();
    }

    /**
     * Returns true if the session is over or about to end, or we don't have one yet.
     */
    private boolean needsNewSession() {
        if (sessionCredentials == null) { return true; }
        // Example: with 9,000 ms left, 9000 < 10000 is true, so a new session is fetched ten
        // seconds before expiry to avoid sending credentials that lapse in flight.
        long timeRemaining = sessionCredentialsExpiration.getTime() - System.currentTimeMillis();
        return timeRemaining < 10000;
    }
}
