package com.inet.api.iws.auth.horae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.inet.api.AuthClientException;
import com.inet.api.AuthServiceException;
import com.inet.api.iws.StandIn;
import com.inet.api.iws.services.account.AccountServiceClient;
import com.inet.api.iws.services.account.model.GetAccountRequest;
import com.inet.api.iws.services.sts.SecurityTokenServiceClient;
import com.inet.api.iws.services.sts.model.GetSessionTokenRequest;
import com.inet.api.iws.services.unit.UnitServiceClient;
import com.inet.api.iws.services.unit.model.GetFullUnitRequest;

import org.junit.ClassRule;
import org.junit.Test;

public class SigningTest {

    @ClassRule
    public static StandIn standIn = new StandIn();

    @Test
    public void wrongSecretFailsWithInvalidSecurity() {
        AccountServiceClient client = new AccountServiceClient(
                new BasicHoraeCredentials(standIn.sender().getKey(), "not-the-secret"), standIn.configuration());
        try {
            client.getAccount(new GetAccountRequest());
            fail("signed with a wrong secret");
        } catch (AuthClientException e) {
            AuthServiceException cause = StandIn.serviceError(e);
            assertEquals("InvalidSecurity", cause.getErrorCode());
            assertEquals(403, cause.getStatusCode());
            assertTrue(cause.getRequestId() != null);
        } finally {
            client.shutdown();
        }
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
            assertEquals("The credentials you provider is invalid", e.getMessage());
        } finally {
            client.shutdown();
        }
    }

    @Test
    public void serviceErrorReachesTheCallerWithItsCode() {
        UnitServiceClient client = new UnitServiceClient(standIn.sender(), standIn.configuration());
        try {
            client.getFullUnit(new GetFullUnitRequest().withCode("NO-SUCH-UNIT"));
            fail("unknown unit");
        } catch (AuthClientException e) {
            assertEquals("RecordNotExist", StandIn.serviceError(e).getErrorCode());
        } finally {
            client.shutdown();
        }
    }
}
