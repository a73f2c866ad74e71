/*
 * Checks that slot requests return a slot of the requested type in the blocking, by-center, Future
 * and handler forms, and that a type outside the accepted set fails. Each test makes its own
 * client on standIn's sender credentials and shuts it down in finally.
 */
package com.inet.api.iws.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.inet.api.AuthClientException;
import com.inet.api.iws.RecordingHandler;
import com.inet.api.iws.StandIn;
import com.inet.api.iws.services.slot.SlotServiceAsyncClient;
import com.inet.api.iws.services.slot.model.GetSlotRequest;
import com.inet.api.iws.services.slot.model.GetSlotResult;
import com.inet.api.iws.services.slot.model.Slot;

import java.util.concurrent.TimeUnit;

import org.junit.ClassRule;
import org.junit.Test;

public class SlotTest {

    @ClassRule
    public static StandIn standIn = new StandIn();

    @Test
    public void slotsOfTheGivenTypeAreOpened() throws Exception {
        SlotServiceAsyncClient client = new SlotServiceAsyncClient(standIn.sender(), standIn.configuration());
        try {
            Slot slot = client.requestSlot(new GetSlotRequest().withType("edoc")).getSlot();
            assertEquals("edoc", slot.getType());
            Slot byCenter = client.requestSlotByCenter(new GetSlotRequest().withType("task")).getSlot();
            assertEquals("task", byCenter.getType());
            // Both slots were requested by the same caller, so they share an owner.
            assertEquals(slot.getOwnerId(), byCenter.getOwnerId());
            // Even for the same owner, each request gives a slot with its own id.
            assertNotEquals(slot.getId(), byCenter.getId());

            // Each async form asks for a different type, so a reply that comes from the wrong call
            // would fail the type check.
            assertEquals("psp", client.requestSlotAsync(new GetSlotRequest().withType("psp")).get(30, TimeUnit.SECONDS)
                    .getSlot().getType());
            assertEquals("erp", client.requestSlotByCenterAsync(new GetSlotRequest().withType("erp"))
                    .get(30, TimeUnit.SECONDS).getSlot().getType());
            RecordingHandler<GetSlotRequest, GetSlotResult> handler = new RecordingHandler<GetSlotRequest, GetSlotResult>();
            // The returned Future is not kept, so the result is read from the handler, with the
            // same 30-second limit.
            client.requestSlotAsync(new GetSlotRequest().withType("status"), handler);
            assertEquals("status", handler.result.get(30, TimeUnit.SECONDS).getSlot().getType());
        } finally {
            client.shutdown();
        }
    }

    @Test
    public void unknownTypeFailsWithInvalidSlotType() {
        SlotServiceAsyncClient client = new SlotServiceAsyncClient(standIn.sender(), standIn.configuration());
        try {
            // Reaching fail means no exception was raised, and fail's AssertionError is not an
            // AuthClientException, so the catch below does not absorb it.
            client.requestSlot(new GetSlotRequest().withType("parcel"));
            fail("unknown slot type");
        } catch (AuthClientException e) {
            // The service's error code is read through StandIn.serviceError and compared with
            // InvalidSlotType.
            assertEquals("InvalidSlotType", StandIn.serviceError(e).getErrorCode());
        } finally {
            client.shutdown();
        }
    }
}
