/*
 * Exercises the knobstick clients end to end. The sender requests an edoc slot, sends content into
 * it together with the content's SHA-256, and delivers it to agencies. The receiver lists what it
 * can receive, downloads the content, updates its status and marks it read. The sender then checks
 * the status of each receiving agency. Fresh clients are made before each test and shut down after
 * it, while standIn is shared across the class, so tests look for their own knobstick ids instead
 * of assuming an empty store.
 */
package com.inet.api.iws.services.knobstick;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.common.hash.Hashing;
import com.google.common.io.ByteStreams;
import com.inet.api.AuthClientException;
import com.inet.api.ClientConfiguration;
import com.inet.api.http.HttpAuthClient;
import com.inet.api.http.HttpResponse;
import com.inet.api.iws.RecordingHandler;
import com.inet.api.iws.RecordingHttpClient;
import com.inet.api.iws.StandIn;
import com.inet.api.iws.auth.http.StreamResponseHandler;
import com.inet.api.iws.services.knobstick.model.CheckSendKnobstickStatusRequest;
import com.inet.api.iws.services.knobstick.model.CheckSendKnobstickStatusResult;
import com.inet.api.iws.services.knobstick.model.DeliverKnobstickRequest;
import com.inet.api.iws.services.knobstick.model.GetKnobstickRequest;
import com.inet.api.iws.services.knobstick.model.GetKnobstickResult;
import com.inet.api.iws.services.knobstick.model.Knobstick;
import com.inet.api.iws.services.knobstick.model.KnobstickStatus;
import com.inet.api.iws.services.knobstick.model.MarkKnobstickReadRequest;
import com.inet.api.iws.services.knobstick.model.ReceiveKnobstickRequest;
import com.inet.api.iws.services.knobstick.model.ReceiveKnobstickResult;
import com.inet.api.iws.services.knobstick.model.ReceiverAgencyStatus;
import com.inet.api.iws.services.knobstick.model.SendKnobstickRequest;
import com.inet.api.iws.services.knobstick.model.SendKnobstickResult;
import com.inet.api.iws.services.knobstick.model.UpdateKnobstickStatusRequest;
import com.inet.api.iws.services.slot.SlotServiceClient;
import com.inet.api.iws.services.slot.model.GetSlotRequest;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;

/**
 * The sending agency A001 sends knobsticks that the receiving agency A002 receives.
 */
public class KnobstickTest {

    @ClassRule
    public static StandIn standIn = new StandIn();

    /**
     * The é makes the UTF-8 bytes outnumber the characters: the text has 38 characters but encodes
     * to 39 bytes, and 39 is the content length the tests expect.
     */
    private static final byte[] CONTENT = "<Document>Budget 2016 \u00e9tude</Document>".getBytes(StandardCharsets.UTF_8);
    /**
     * Guava's HashCode.toString gives lowercase hex, so this is the 64-character digest of the
     * exact bytes in CONTENT.
     */
    private static final String SHA256 = Hashing.sha256().hashBytes(CONTENT).toString();

    private SlotServiceClient slots;
    private KnobstickServiceAsyncClient sender;
    private KnobstickServiceAsyncClient receiver;

    /**
     * JUnit runs this before each test, so every test starts with new clients. slots and sender
     * use the sender credentials, receiver the receiver credentials.
     */
    @Before
    public void clients() {
        slots = new SlotServiceClient(standIn.sender(), standIn.configuration());
        sender = new KnobstickServiceAsyncClient(standIn.sender(), standIn.configuration());
        receiver = new KnobstickServiceAsyncClient(standIn.receiver(), standIn.configuration());
    }

    /**
     * JUnit runs this after each test even when the test fails, so all three clients are always
     * shut down.
     */
    @After
    public void shutdown() {
        slots.shutdown();
        sender.shutdown();
        receiver.shutdown();
    }

    /**
     * Every call requests a new edoc slot, so each send goes into a slot of its own. The digest is
     * a parameter, so a test can claim a wrong one. A new ByteArrayInputStream is made each time
     * because a stream can be read only once.
     */
    private SendKnobstickRequest send(String sha256) {
        String slot = slots.requestSlot(new GetSlotRequest().withType("edoc")).getSlot().getId();
        return new SendKnobstickRequest().withSlot(slot).withKey("Budget 2016").withContentSha256(sha256)
                .withContent(new ByteArrayInputStream(CONTENT));
    }

    /**
     * Sends with the correct digest and delivers only to A002, so the receiver credentials can
     * then see the knobstick.
     */
    private Knobstick sendAndDeliverToReceiver() {
        Knobstick knobstick = sender.sendKnobstick(send(SHA256)).getKnobstick();
        sender.deliverKnobstick(new DeliverKnobstickRequest().withKnobstickId(knobstick.getId())
                .withAgencies(Collections.singletonList("A002")));
        return knobstick;
    }

    /**
     * Lists the edoc knobsticks this client can receive. It also asserts that the reported total
     * equals the number listed, so every caller checks that as well.
     */
    private List<String> received(KnobstickServiceClient client) {
        List<String> ids = new ArrayList<String>();
        ReceiveKnobstickResult result = client.receiveKnobsticks(new ReceiveKnobstickRequest().withType("edoc"));
        for (Knobstick knobstick : result.getKnobsticks()) {
            ids.add(knobstick.getId());
        }
        assertEquals(Integer.valueOf(ids.size()), result.getTotal());
        return ids;
    }

    /**
     * Returns the first status whose code matches, or null when the knobstick has no receiver with
     * that code; deliveryWithoutAgencies relies on that null for A001.
     */
    private ReceiverAgencyStatus status(String knobstickId, String code) {
        CheckSendKnobstickStatusResult result = sender.checkSendKnobstickStatus(
                new CheckSendKnobstickStatusRequest().withKnobstickId(knobstickId));
        for (ReceiverAgencyStatus status : result.getReceiverAgenciesStatus()) {
            if (status.getCode().equals(code)) {
                return status;
            }
        }
        return null;
    }


    /**
     * Counts the files ending in .stream in the JVM's temporary folder. File.list returns null if
     * the folder cannot be read, and length then throws a NullPointerException.
     */
    private static int temporaryStreamFiles() {
        return new File(System.getProperty("java.io.tmpdir")).list((folder, name) -> name.endsWith(".stream")).length;
    }

    @Test
    public void sentKnobstickCarriesTheContentsDigestAndLength() {
        // Keeps the requests passed through it in sent, so the test can inspect the path the
        // by-center call used.
        final RecordingHttpClient http = new RecordingHttpClient(standIn.configuration());
        // The anonymous subclass replaces the client's HTTP client with the recording one created
        // above.
        KnobstickServiceClient byCenter = new KnobstickServiceClient(standIn.sender(), standIn.configuration()) {
            @Override
            protected HttpAuthClient createHttpAuthClient(ClientConfiguration configuration) {
                return http;
            }
        };
        // The recorded request stays in http.sent after shutdown, so the client can be shut down
        // right after its only call.
        SendKnobstickResult sentByCenter = byCenter.sendKnobstickByCenter(send(SHA256));
        byCenter.shutdown();
        // The by-center send must use its own resource path and not the plain send path.
        assertTrue(http.sent.get(0).getResourcePath().endsWith("/send-knobstick-by-center.xml"));
        // The same checks apply to a plain send and to the by-center send made above.
        for (SendKnobstickResult result : new SendKnobstickResult[] {sender.sendKnobstick(send(SHA256)),
                sentByCenter}) {
            Knobstick knobstick = result.getKnobstick();
            assertNotNull(knobstick.getId());
            assertEquals("edoc", knobstick.getType());
            assertEquals(SHA256, knobstick.getContentSha256());
            // For CONTENT this is 39, the byte count, not the character count.
            assertEquals(Integer.valueOf(CONTENT.length), knobstick.getContentLength());
            assertNotNull(knobstick.getCreateAt());
            assertEquals("3.0.201608", knobstick.getVersionSdk());
        }
    }

    @Test
    public void digestThatDisagreesWithTheContentIsRefused() {
        try {
            // The digest of the single byte 1 does not match CONTENT, so the send is refused with
            // the error code InvalidCode.
            sender.sendKnobstick(send(Hashing.sha256().hashBytes(new byte[] {1}).toString()));
            fail("wrong SHA-256");
        } catch (AuthClientException e) {
            assertEquals("InvalidCode", StandIn.serviceError(e).getErrorCode());
        }
    }

    @Test
    public void deliveredKnobstickIsReceivedAndReadBackByteForByte() throws Exception {
        Knobstick knobstick = sendAndDeliverToReceiver();
        // The count is taken before the download, so the comparison at the end shows that no
        // temporary copy is left behind.
        int streamFiles = temporaryStreamFiles();
        assertTrue(received(receiver).contains(knobstick.getId()));
        // The sender credentials see nothing, because the delivery went only to A002.
        assertFalse(received(sender).contains(knobstick.getId()));
        assertTrue(receiver.receiveKnobsticksByCenter(new ReceiveKnobstickRequest().withType("edoc")).getKnobsticks()
                .size() > 0);
        // Listing is by type, so asking for task does not return the edoc knobstick.
        assertTrue(receiver.receiveKnobsticks(new ReceiveKnobstickRequest().withType("task")).getKnobsticks().isEmpty());

        // try-with-resources closes the content stream when the block ends, even if the comparison
        // fails.
        try (InputStream content = receiver.getKnobstick(new GetKnobstickRequest().withKnobstickId(knobstick.getId()))
                .getInputStream()) {
            assertArrayEquals(CONTENT, ByteStreams.toByteArray(content));
        }
        // Closing the content, or a handler with no unmarshaller, deletes the response's temporary copy.
        new StreamResponseHandler<Object>(null)
                .handle(new HttpResponse<Object>(200, new ByteArrayInputStream(CONTENT)));
        assertEquals(streamFiles, temporaryStreamFiles());
    }

    @Test
    public void deliveryWithoutAgenciesGoesToEveryOtherAgency() {
        // This delivery names no agencies, so the status below shows A002 in the initial state and
        // no entry at all for A001, the sender.
        Knobstick knobstick = sender.sendKnobstick(send(SHA256)).getKnobstick();
        sender.deliverKnobstick(new DeliverKnobstickRequest().withKnobstickId(knobstick.getId()));
        assertEquals(KnobstickStatus.initial, status(knobstick.getId(), "A002").getStatus());
        assertNull(status(knobstick.getId(), "A001"));

        Knobstick byCenter = sender.sendKnobstick(send(SHA256)).getKnobstick();
        DeliverKnobstickRequest deliver = new DeliverKnobstickRequest().withKnobstickId(byCenter.getId());
        // A new request's agencies list accepts add, so it is a mutable list and not null;
        // withAgencies then gives back exactly the one code.
        List<String> agencies = deliver.getAgencies();
        agencies.add("A002");
        assertEquals(Collections.singletonList("A002"), deliver.withAgencies(agencies).getAgencies());
        sender.deliverKnobstickByCenter(deliver);
        // The delivery went through the by-center path, and the receiver now lists the knobstick.
        assertTrue(received(receiver).contains(byCenter.getId()));
    }

    @Test
    public void statusAndReadingShowInTheSendersStatus() {
        Knobstick knobstick = sendAndDeliverToReceiver();
        // This status is read before the receiver acts, so the receive time is set and the read
        // time is still null.
        CheckSendKnobstickStatusResult result = sender.checkSendKnobstickStatus(
                new CheckSendKnobstickStatusRequest().withKnobstickId(knobstick.getId()));
        assertEquals(knobstick.getId(), result.getId());
        assertEquals("Budget 2016", result.getTitle());
        // Only A002 was named in the delivery, so exactly one receiver status is expected.
        assertEquals(1, result.getReceiverAgenciesStatus().size());
        ReceiverAgencyStatus before = result.getReceiverAgenciesStatus().get(0);
        assertEquals("Receiving Agency", before.getName());
        assertNotNull(before.getReceiveAt());
        assertNull(before.getReadAt());

        // The status is updated first and the knobstick marked read second; the status read back
        // afterwards reflects both.
        receiver.updateKnobstickStatus(new UpdateKnobstickStatusRequest().withKnobstickId(knobstick.getId())
                .withStatus(KnobstickStatus.done));
        receiver.markKnobstickRead(new MarkKnobstickReadRequest().withKnobstickId(knobstick.getId())
                .withReader("clerk"));
        ReceiverAgencyStatus after = status(knobstick.getId(), "A002");
        assertEquals(KnobstickStatus.done, after.getStatus());
        assertEquals("clerk", after.getReader());
        assertNotNull(after.getReadAt());
        // Once read, the knobstick no longer appears among the receiver's edoc knobsticks.
        assertFalse(received(receiver).contains(knobstick.getId()));
    }

    @Test
    public void unknownKnobstickFailsWithRecordNotExist() {
        try {
            // An id that was never issued, so the lookup fails with RecordNotExist.
            sender.checkSendKnobstickStatus(new CheckSendKnobstickStatusRequest().withKnobstickId("no-such-id"));
            fail("unknown knobstick");
        } catch (AuthClientException e) {
            assertEquals("RecordNotExist", StandIn.serviceError(e).getErrorCode());
        }
    }

    /**
     * Repeats each operation in its Future form and in its handler form. Both forms must give the
     * same outcome as the blocking calls used elsewhere.
     */
    @Test
    public void asyncCallsGiveTheSameResults() throws Exception {
        Knobstick knobstick = sender.sendKnobstickAsync(send(SHA256)).get(30, TimeUnit.SECONDS).getKnobstick();
        RecordingHandler<SendKnobstickRequest, SendKnobstickResult> sent =
                new RecordingHandler<SendKnobstickRequest, SendKnobstickResult>();
        sender.sendKnobstickAsync(send(SHA256), sent);
        assertEquals(SHA256, sent.result.get(30, TimeUnit.SECONDS).getKnobstick().getContentSha256());

        DeliverKnobstickRequest deliver = new DeliverKnobstickRequest().withKnobstickId(knobstick.getId())
                .withAgencies(Collections.singletonList("A002"));
        sender.deliverKnobstickAsync(deliver).get(30, TimeUnit.SECONDS);
        RecordingHandler<DeliverKnobstickRequest, Void> delivered = new RecordingHandler<DeliverKnobstickRequest, Void>();
        // With a Void result only completion can be checked, so after the Future is waited on, the
        // handler's result must be done.
        sender.deliverKnobstickAsync(deliver, delivered).get(30, TimeUnit.SECONDS);
        assertTrue(delivered.result.isDone());

        ReceiveKnobstickRequest receive = new ReceiveKnobstickRequest().withType("edoc");
        // The blocking list is taken first, then the async one; with no send in between, both must
        // have the same size.
        assertEquals(received(receiver).size(), receiver.receiveKnobsticksAsync(receive).get(30, TimeUnit.SECONDS)
                .getKnobsticks().size());
        RecordingHandler<ReceiveKnobstickRequest, ReceiveKnobstickResult> listed =
                new RecordingHandler<ReceiveKnobstickRequest, ReceiveKnobstickResult>();
        receiver.receiveKnobsticksAsync(receive, listed);
        assertEquals(received(receiver).size(), listed.result.get(30, TimeUnit.SECONDS).getKnobsticks().size());

        GetKnobstickRequest get = new GetKnobstickRequest().withKnobstickId(knobstick.getId());
        try (InputStream content = receiver.getKnobstickAsync(get).get(30, TimeUnit.SECONDS).getInputStream()) {
            assertArrayEquals(CONTENT, ByteStreams.toByteArray(content));
        }
        RecordingHandler<GetKnobstickRequest, GetKnobstickResult> got =
                new RecordingHandler<GetKnobstickRequest, GetKnobstickResult>();
        receiver.getKnobstickAsync(get, got);
        try (InputStream content = got.result.get(30, TimeUnit.SECONDS).getInputStream()) {
            assertArrayEquals(CONTENT, ByteStreams.toByteArray(content));
        }

        UpdateKnobstickStatusRequest update = new UpdateKnobstickStatusRequest().withKnobstickId(knobstick.getId())
                .withStatus(KnobstickStatus.processing);
        receiver.updateKnobstickStatusAsync(update).get(30, TimeUnit.SECONDS);
        RecordingHandler<UpdateKnobstickStatusRequest, Void> updated =
                new RecordingHandler<UpdateKnobstickStatusRequest, Void>();
        // The second update sends fail after processing, and the check further down expects fail,
        // so the later update is the one that counts.
        receiver.updateKnobstickStatusAsync(update.withStatus(KnobstickStatus.fail), updated).get(30, TimeUnit.SECONDS);
        assertTrue(updated.result.isDone());

        MarkKnobstickReadRequest read = new MarkKnobstickReadRequest().withKnobstickId(knobstick.getId())
                .withReader("async clerk");
        receiver.markKnobstickReadAsync(read).get(30, TimeUnit.SECONDS);
        RecordingHandler<MarkKnobstickReadRequest, Void> marked = new RecordingHandler<MarkKnobstickReadRequest, Void>();
        receiver.markKnobstickReadAsync(read, marked).get(30, TimeUnit.SECONDS);
        assertTrue(marked.result.isDone());

        CheckSendKnobstickStatusRequest check = new CheckSendKnobstickStatusRequest().withKnobstickId(knobstick.getId());
        // get(0) works because the delivery named only A002, which gives a single receiver status.
        ReceiverAgencyStatus status = sender.checkSendKnobstickStatusAsync(check).get(30, TimeUnit.SECONDS)
                .getReceiverAgenciesStatus().get(0);
        assertEquals(KnobstickStatus.fail, status.getStatus());
        // Both mark-read calls used the same reader, and that name is what the status shows.
        assertEquals("async clerk", status.getReader());
        RecordingHandler<CheckSendKnobstickStatusRequest, CheckSendKnobstickStatusResult> checked =
                new RecordingHandler<CheckSendKnobstickStatusRequest, CheckSendKnobstickStatusResult>();
        sender.checkSendKnobstickStatusAsync(check, checked);
        assertEquals(KnobstickStatus.fail, checked.result.get(30, TimeUnit.SECONDS).getReceiverAgenciesStatus().get(0)
                .getStatus());
    }
}
