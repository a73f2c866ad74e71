/*
 * Runs the session-token service and a session-based provider against the StandIn server, which is
 * started once for the whole class. It checks the lifetime of an issued session. It checks that
 * the asynchronous client answers both through its future and through a handler. It checks that a
 * provider holding a session keeps it until refresh and can sign an account call with it.
 */
package com.inet.api.iws.auth.horae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.inet.api.ClientConfiguration;
import com.inet.api.http.HttpAuthClient;
import com.inet.api.iws.RecordingHandler;
import com.inet.api.iws.RecordingHttpClient;
import com.inet.api.iws.StandIn;
import com.inet.api.iws.services.account.AccountServiceClient;
import com.inet.api.iws.services.account.model.GetAccountRequest;
import com.inet.api.iws.services.sts.SecurityTokenServiceAsyncClient;
import com.inet.api.iws.services.sts.SecurityTokenServiceClient;
import com.inet.api.iws.services.sts.model.Credentials;
import com.inet.api.iws.services.sts.model.GetSessionTokenRequest;
import com.inet.api.iws.services.sts.model.GetSessionTokenResult;

import java.util.concurrent.TimeUnit;

import org.junit.ClassRule;
import org.junit.Test;

public class SessionTest {

    @ClassRule
    public static StandIn standIn = new StandIn();

    @Test
    public void securityTokenServiceIssuesASession() {
        SecurityTokenServiceClient client = new SecurityTokenServiceClient(standIn.sender(), standIn.configuration());
        try {
            long now = System.currentTimeMillis();
            Credentials credentials =
                    client.getSessionToken(new GetSessionTokenRequest().withDurationSeconds(600)).getCredentials();
            assertNotNull(credentials.getKeyId());
            assertNotNull(credentials.getSecretKey());
            assertNotNull(credentials.getSessionToken());
            long lifetime = credentials.getExpiration().getTime() - now;
            // A 600-second session should end 600 000 ms after now. The bounds accept 590 001 to
            // 601 000 ms, so an expiry 599 200 ms after now passes.
            assertTrue("lifetime " + lifetime, lifetime > 590_000 && lifetime <= 601_000);
        } finally {
            // Shut down in finally, so the client's resources are released even when an assertion
            // fails.
            client.shutdown();
        }
    }

    @Test
    public void asyncClientAnswersThroughTheFutureAndTheHandler() throws Exception {
        // Returned from createHttpAuthClient below, so every request the async client sends lands
        // in http.sent.
        final RecordingHttpClient http = new RecordingHttpClient(standIn.configuration());
        SecurityTokenServiceAsyncClient client =
                new SecurityTokenServiceAsyncClient(standIn.sender(), standIn.configuration()) {
                    @Override
                    protected HttpAuthClient createHttpAuthClient(ClientConfiguration configuration) {
                        return http;
                    }
                };
        try {
            GetSessionTokenRequest request = new GetSessionTokenRequest();
            // get with a timeout, so a hung call fails the test after 30 seconds instead of
            // blocking it.
            assertNotNull(client.getSessionTokenAsync(request).get(30, TimeUnit.SECONDS).getCredentials()
                    .getSessionToken());
            // Signed with the given credentials, as the blocking client signs, not with a session.
            assertEquals(standIn.sender().getKey(), http.sent.get(0).getParameters().get("AccessKeyId"));
            assertNull(http.sent.get(0).getParameters().get("SecurityToken"));

            RecordingHandler<GetSessionTokenRequest, GetSessionTokenResult> handler =
                    new RecordingHandler<GetSessionTokenRequest, GetSessionTokenResult>();
            // The handler form also returns a future, and its value must equal the one the handler
            // received through onSuccess.
            GetSessionTokenResult result = client.getSessionTokenAsync(request, handler).get(30, TimeUnit.SECONDS);
            assertEquals(result, handler.result.get(30, TimeUnit.SECONDS));
        } finally {
            client.shutdown();
        }
    }

    @Test
    public void providerSignsWithASessionAndRefreshTakesANewOne() {
        StsSessionCredentialsProvider provider =
                new StsSessionCredentialsProvider(standIn.sender(), standIn.configuration());
        HoraeSessionCredentials first = (HoraeSessionCredentials) provider.getCredentials();
        // getCredentials keeps its session, so a second call returns an equal object.
        assertEquals(first, provider.getCredentials());
        // refresh takes a new session, so both the token and the secret change.
        provider.refresh();
        HoraeSessionCredentials second = (HoraeSessionCredentials) provider.getCredentials();
        assertNotEquals(first.getSessionToken(), second.getSessionToken());
        assertNotEquals(first.getSecret(), second.getSecret());

        AccountServiceClient client = new AccountServiceClient(provider, standIn.configuration());
        try {
            // The account call signed with the refreshed session is answered for A001, the
            // sender's account.
            assertEquals("A001", client.getAccount(new GetAccountRequest()).getAccount().getUsername());
        } finally {
            client.shutdown();
        }
    }
}
