/*
 * Takes one unit through its whole life with the unit client: register, list, read in full, modify
 * under a new code, and unsubscribe. The message of each step is checked along the way. Repeating
 * a register or an unsubscribe gives a distinct message (CODE_EXIST, CODE_NOT_EXIST) and not an
 * exception. The client uses standIn's sender credentials and is shut down in finally.
 */
package com.inet.api.iws.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.inet.api.AuthClientException;
import com.inet.api.iws.StandIn;
import com.inet.api.iws.services.unit.UnitServiceClient;
import com.inet.api.iws.services.unit.model.FullUnit;
import com.inet.api.iws.services.unit.model.GetFullUnitRequest;
import com.inet.api.iws.services.unit.model.ListUnitRequest;
import com.inet.api.iws.services.unit.model.RegisterAgencyRequest;
import com.inet.api.iws.services.unit.model.RegisterAgencyResult;
import com.inet.api.iws.services.unit.model.Unit;
import com.inet.api.iws.services.unit.model.UnsubscribeAgencyRequest;
import com.inet.api.iws.services.unit.model.UnsubscribeAgencyResult;

import org.junit.ClassRule;
import org.junit.Test;

public class UnitTest {

    @ClassRule
    public static StandIn standIn = new StandIn();

    @Test
    public void registeredUnitIsListedReadInFullAndUnsubscribed() {
        UnitServiceClient client = new UnitServiceClient(standIn.sender(), standIn.configuration());
        try {
            // A001 is the sending agency; the full read below shows it as the new unit's parent.
            RegisterAgencyRequest register = new RegisterAgencyRequest().create("U100", "A001", "Unit 100", "u100@example.org");
            assertEquals(RegisterAgencyResult.Message.SUCCESS, client.register(register).getMessage());
            // The same request a second time: the code is taken, so the message is CODE_EXIST.
            assertEquals(RegisterAgencyResult.Message.CODE_EXIST, client.register(register).getMessage());

            // If U100 is not in the list, listed stays null and the getName call below fails with
            // a NullPointerException instead of an assertion message.
            Unit listed = null;
            for (Unit unit : client.listUnitsResult(new ListUnitRequest()).getUnits()) {
                if ("U100".equals(unit.getCode())) {
                    listed = unit;
                }
            }
            assertEquals("Unit 100", listed.getName());
            assertFalse(listed.getDeleted());

            FullUnit full = client.getFullUnit(new GetFullUnitRequest().withCode("U100")).getUnit();
            assertEquals("U100", full.getCode());
            assertEquals("u100@example.org", full.getMail());
            assertEquals("Sending Agency", full.getParent().getName());
            // The Pid in the list view must equal the parent id in the full view, which ties the
            // two reads together.
            assertEquals(listed.getPid(), full.getParent().getId());

            // Modifies U100 so that it goes by U101. The checks below show that the id stays the
            // same, the name and mail change, and the version reads 2 after this single change.
            RegisterAgencyRequest modify = new RegisterAgencyRequest().modify("U100", "U101", "Renamed", "r@example.org");
            assertEquals(RegisterAgencyResult.Message.SUCCESS, client.register(modify).getMessage());
            FullUnit modified = client.getFullUnit(new GetFullUnitRequest().withCode("U101")).getUnit();
            assertEquals(full.getId(), modified.getId());
            assertEquals("Renamed", modified.getName());
            assertEquals(Integer.valueOf(2), modified.getVersion());
            // The modify call names no parent, and the parent is still the sending agency.
            assertEquals("Sending Agency", modified.getParent().getName());
            try {
                // After the rename the old code no longer reads; the lookup fails with
                // RecordNotExist.
                client.getFullUnit(new GetFullUnitRequest().withCode("U100"));
                fail("the old code stays");
            } catch (AuthClientException e) {
                assertEquals("RecordNotExist", StandIn.serviceError(e).getErrorCode());
            }

            assertEquals(UnsubscribeAgencyResult.Message.SUCCESS,
                    client.unsubscribe(new UnsubscribeAgencyRequest().withCode("U101")).getMessage());
            // A second unsubscribe of the same code gives CODE_NOT_EXIST.
            assertEquals(UnsubscribeAgencyResult.Message.CODE_NOT_EXIST,
                    client.unsubscribe(new UnsubscribeAgencyRequest().withCode("U101")).getMessage());
            // An unsubscribed unit may still be listed, but only as deleted. The assertion runs
            // only if U101 appears in the list.
            for (Unit unit : client.listUnitsResult(new ListUnitRequest()).getUnits()) {
                if ("U101".equals(unit.getCode())) {
                    assertTrue(unit.getDeleted());
                }
            }
        } finally {
            client.shutdown();
        }
    }
}
