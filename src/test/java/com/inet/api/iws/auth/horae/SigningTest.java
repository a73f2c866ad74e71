/*
 * Checks request signing from both ends. A wrong secret is turned away by the service, a signer
 * keeps an explicitly given algorithm, and a provider that yields no credentials stops a call
 * before it is sent. A service error code also reaches the caller. Service errors arrive as the
 * cause of an AuthClientException, which StandIn.serviceError unwraps.
 */
package com.inet.api.iws.auth.horae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.inet.api.AuthClientException;
import com.inet.api.AuthServiceException;
import com.inet.api.auth.Signer;
import com.inet.api.auth.SigningAlgorithm;
import com.inet.api.iws.StandIn;
import com.inet.api.iws.services.account.AccountServiceClient;
import com.inet.api.iws.services.account.model.GetAccountRequest;
import com.inet.api.iws.services.sts.SecurityTokenServiceClient;
import com.inet.api.iws.services.sts.model.GetSessionTokenRequest;
import com.inet.api.iws.services.unit.UnitServiceClient;
import com.inet.api.iws.services.unit.model.GetFullUnitRequest;
import com.inet.api.support.RequestSupport;

import java.net.URI;

import org.junit.ClassRule;
import org.junit.Test;

public class SigningTest {

    @ClassRule
    public static StandIn standIn = new StandIn();

    @Test
    public void wrongSecretFailsWithInvalidSecurity() {
        // The sender's real key with a made-up secret, so the key is known to the service but the
        // signature does not match.
        AccountServiceClient client = new AccountServiceClient(
                new BasicHoraeCredentials(standIn.sender().getKey(), "not-the-secret"), standIn.configuration());
        try {
            client.getAccount(new GetAccountRequest());
            fail("signed with a wrong secret");
        } catch (AuthClientException e) {
            AuthServiceException cause = StandIn.serviceError(e);
            assertEquals("InvalidSecurity", cause.getErrorCode());
            // The status code and request id travel on the unwrapped exception along with the
            // error code.
            assertEquals(403, cause.getStatusCode());
            assertTrue(cause.getRequestId() != null);
        } finally {
            client.shutdown();
        }
    }

    @Test
    public void explicitAlgorithmIsKeptWithAPlainSecret() {
        RequestSupport<GetAccountRequest> request = new RequestSupport<GetAccountRequest>(new GetAccountRequest(),
                "AccountService");
        request.setEndpoint(URI.create("http://127.0.0.1:8080"));
        request.setResourcePath("/account-service/get-account.xml");
        // Through Signer, as the HTTP client calls it.
        Signer signer = new Horae1Signer();
        // The credentials name HmacSHA1 with a secret that carries no algorithm prefix, so the
        // given algorithm must survive signing rather than be replaced.
        signer.sign(request,
                new BasicHoraeSessionCredentials("SK1", "plain-secret", SigningAlgorithm.HmacSHA1, "token"));
        // The chosen algorithm is written into the request parameters as SignatureMethod.
        assertEquals("HmacSHA1", request.getParameters().get("SignatureMethod"));
    }

    @Test
    public void providerWithoutCredentialsIsRefusedBeforeSending() {
        SecurityTokenServiceClient client = new SecurityTokenServiceClient(new HoraeCredentialsProvider() {
            @Override
            public HoraeCredentials getCredentials() {
                return null;
            }

            @Override
            public void refresh() {
            }
        }, standIn.configuration());
        try {
            client.getSessionToken(new GetSessionTokenRequest());
            fail("sent without credentials");
        } catch (AuthClientException e) {
            // The exact message is compared, so changing its wording breaks this test.
            assertEquals("The credentials you provider is invalid", e.getMessage());
        } finally {
            client.shutdown();
        }
    }

    @Test
    public void serviceErrorReachesTheCallerWithItsCode() {
        UnitServiceClient client = new UnitServiceClient(standIn.sender(), standIn.configuration());
        try {
            // A code the service does not know gives the RecordNotExist error code, unwrapped from
            // the client's exception.
            client.getFullUnit(new GetFullUnitRequest().withCode("NO-SUCH-UNIT"));
            fail("unknown unit");
        } catch (AuthClientException e) {
            assertEquals("RecordNotExist", StandIn.serviceError(e).getErrorCode());
        } finally {
            client.shutdown();
        }
    }
}
