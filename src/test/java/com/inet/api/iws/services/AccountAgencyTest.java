/*
 * Checks that the account client and the agency client return the calling agency's own data in
 * every call form: blocking, async with a Future, and async with a RecordingHandler that keeps the
 * result. The account test signs in with standIn's receiver credentials and the agency test with
 * its sender credentials, so their expected codes differ (A002 against A001). Each test shuts its
 * client down in a finally block, so this happens even when an assertion fails.
 */
package com.inet.api.iws.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.inet.api.iws.RecordingHandler;
import com.inet.api.iws.StandIn;
import com.inet.api.iws.services.account.AccountServiceAsyncClient;
import com.inet.api.iws.services.account.model.Account;
import com.inet.api.iws.services.account.model.GetAccountRequest;
import com.inet.api.iws.services.account.model.GetAccountResult;
import com.inet.api.iws.services.agency.AgencyServiceAsyncClient;
import com.inet.api.iws.services.agency.model.Agency;
import com.inet.api.iws.services.agency.model.GetAgencyRequest;
import com.inet.api.iws.services.agency.model.ListAgencyRequest;
import com.inet.api.iws.services.agency.model.ListAgencyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.ClassRule;
import org.junit.Test;

public class AccountAgencyTest {

    /**
     * As a JUnit class rule, standIn is applied once around the whole class, so every test here
     * uses the same instance.
     */
    @ClassRule
    public static StandIn standIn = new StandIn();

    @Test
    public void accountIsTheCallers() throws Exception {
        // Receiver credentials, so the account read back belongs to A002, the receiving agency.
        AccountServiceAsyncClient client = new AccountServiceAsyncClient(standIn.receiver(), standIn.configuration());
        try {
            Account account = client.getAccount(new GetAccountRequest()).getAccount();
            assertEquals("AKRECEIVER0000000002", account.getCanonicalId());
            assertEquals("A002", account.getUsername());
            assertEquals("Receiving Agency", account.getDispayName());
            assertEquals("receiver@example.org", account.getMail());

            // Future.get waits at most 30 seconds and throws TimeoutException after that, which
            // fails the test instead of leaving it hanging.
            assertEquals("A002", client.getAccountAsync(new GetAccountRequest()).get(30, TimeUnit.SECONDS)
                    .getAccount().getUsername());
            RecordingHandler<GetAccountRequest, GetAccountResult> handler =
                    new RecordingHandler<GetAccountRequest, GetAccountResult>();
            // Waits on the Future the call returns, then reads the result the handler recorded, so
            // this line covers both paths of the handler form.
            client.getAccountAsync(new GetAccountRequest(), handler).get(30, TimeUnit.SECONDS);
            assertEquals("A002", handler.result.get(30, TimeUnit.SECONDS).getAccount().getUsername());
        } finally {
            client.shutdown();
        }
    }

    @Test
    public void agenciesAreListedAndTheCallersIsRead() throws Exception {
        AgencyServiceAsyncClient client = new AgencyServiceAsyncClient(standIn.sender(), standIn.configuration());
        try {
            // List.equals compares element by element, so the blocking list and the Future list
            // must hold the same codes in the same order.
            assertEquals(codes(client.listAgencies(new ListAgencyRequest())),
                    codes(client.listAgenciesAsync(new ListAgencyRequest()).get(30, TimeUnit.SECONDS)));
            ListAgencyResult listed = client.listAgencies(new ListAgencyRequest());
            // Passes the listed agencies back through the setter, so the check below also covers
            // setAgencies keeping the list as it was.
            listed.setAgencies(listed.getAgencies());
            List<String> codes = codes(listed);
            // The list is the failure message, so a missing code shows every code that was listed.
            assertTrue(codes.toString(), codes.contains("A001") && codes.contains("A002"));

            // Sender credentials, so the agency read back is A001, the sending agency.
            Agency agency = client.getAgency(new GetAgencyRequest()).getAgency();
            assertEquals("A001", agency.getCode());
            assertEquals("Sending Agency", agency.getName());
            RecordingHandler<ListAgencyRequest, ListAgencyResult> handler =
                    new RecordingHandler<ListAgencyRequest, ListAgencyResult>();
            // The returned Future is not kept, so the test waits on the handler's result, then
            // compares it with the codes listed earlier.
            client.listAgenciesAsync(new ListAgencyRequest(), handler);
            assertEquals(codes, codes(handler.result.get(30, TimeUnit.SECONDS)));
            assertEquals("A001", client.getAgencyAsync(new GetAgencyRequest()).get(30, TimeUnit.SECONDS).getAgency()
                    .getCode());
        } finally {
            client.shutdown();
        }
    }

    /**
     * Keeps the codes in the order the result lists its agencies; no agencies gives an empty list.
     */
    private static List<String> codes(ListAgencyResult result) {
        List<String> codes = new ArrayList<String>();
        for (Agency agency : result.getAgencies()) {
            codes.add(agency.getCode());
        }
        return codes;
    }
}
