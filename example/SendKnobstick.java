/*
 * README's example: sends a file as a knobstick to an agency and prints its send status.
 *
 *     java -cp <library classpath> example/SendKnobstick.java <endpoint> <agency code> <file>
 *
 * Credentials come from DefaultHoraeCredentialsProviderChain (for example HORAE_KEY_ID and
 * HORAE_SECRET).
 */

import com.inet.api.ClientConfiguration;
import com.inet.api.iws.auth.horae.DefaultHoraeCredentialsProviderChain;
import com.inet.api.iws.services.knobstick.KnobstickServiceClient;
import com.inet.api.iws.services.knobstick.model.CheckSendKnobstickStatusRequest;
import com.inet.api.iws.services.knobstick.model.CheckSendKnobstickStatusResult;
import com.inet.api.iws.services.knobstick.model.DeliverKnobstickRequest;
import com.inet.api.iws.services.knobstick.model.Knobstick;
import com.inet.api.iws.services.knobstick.model.ReceiverAgencyStatus;
import com.inet.api.iws.services.knobstick.model.SendKnobstickRequest;
import com.inet.api.iws.services.slot.SlotServiceClient;
import com.inet.api.iws.services.slot.model.GetSlotRequest;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Collections;

/**
 * Command-line example that runs one knobstick send from end to end; all of its work is in main.
 */
public class SendKnobstick {

    public static void main(String[] args) throws Exception {
        // Needs exactly three arguments, the endpoint, the agency code and the file path; any
        // other count exits with status 2 before any client is built.
        if (args.length != 3) {
            System.err.println("usage: SendKnobstick <endpoint> <agency code> <file>");
            System.exit(2);
        }
        // Both service clients below are built from this one configuration and the same credential
        // chain.
        ClientConfiguration configuration = new ClientConfiguration()
                .withProperty("service.endpoint", args[0])
                .withProperty("client.application", "send-knobstick-example");
        DefaultHoraeCredentialsProviderChain credentials = new DefaultHoraeCredentialsProviderChain();
        SlotServiceClient slots = new SlotServiceClient(credentials, configuration);
        KnobstickServiceClient knobsticks = new KnobstickServiceClient(credentials, configuration);
        try {
            // A slot of type "edoc" is requested first; its id names the slot that the knobstick
            // is sent into.
            String slot = slots.requestSlot(new GetSlotRequest().withType("edoc")).getSlot().getId();

            // The whole file is read into memory because its bytes are used twice, once for the
            // digest and once as the body stream.
            byte[] content = Files.readAllBytes(Paths.get(args[2]));
            StringBuilder sha256 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(content)) {
                // Each digest byte becomes two lowercase hex digits, so the 32-byte SHA-256 gives
                // 64 characters. A negative byte such as -1 prints as "ff" because %x formats a
                // byte unsigned.
                sha256.append(String.format("%02x", b));
            }
            // The key is the file name without its directories, so "/tmp/report.pdf" is sent with
            // key "report.pdf".
            Knobstick knobstick = knobsticks.sendKnobstick(new SendKnobstickRequest().withSlot(slot)
                    .withKey(Paths.get(args[2]).getFileName().toString()).withContentSha256(sha256.toString())
                    .withContent(new ByteArrayInputStream(content))).getKnobstick();
            System.out.println("Sent knobstick " + knobstick.getId() + ": " + knobstick.getContentLength()
                    + " bytes, SHA-256 " + knobstick.getContentSha256());

            // Delivers the knobstick to exactly one agency, the code given on the command line.
            knobsticks.deliverKnobstick(new DeliverKnobstickRequest().withKnobstickId(knobstick.getId())
                    .withAgencies(Collections.singletonList(args[1])));

            // Status is checked straight after delivery, so receivers may not have received it
            // yet.
            CheckSendKnobstickStatusResult status = knobsticks.checkSendKnobstickStatus(
                    new CheckSendKnobstickStatusRequest().withKnobstickId(knobstick.getId()));
            System.out.println("Status of " + status.getId() + " (" + status.getTitle() + "):");
            // Prints one line for each receiving agency in the status result.
            for (ReceiverAgencyStatus receiver : status.getReceiverAgenciesStatus()) {
                System.out.println("  " + receiver.getCode() + " " + receiver.getName() + ": " + receiver.getStatus()
                        + ", received " + receiver.getReceiveAt());
            }
        } finally {
            // Runs even when a call above throws, so both clients are shut down on every path.
            slots.shutdown();
            knobsticks.shutdown();
        }
    }
}
