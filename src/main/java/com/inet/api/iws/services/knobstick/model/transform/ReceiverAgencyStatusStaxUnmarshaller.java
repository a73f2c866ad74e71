/*
 * Reads one receiver agency status element from a StAX event stream into a ReceiverAgencyStatus,
 * filling code, name, reader and status from text and the receive and read times as dates. It uses
 * the same depth-tracking loop as the other unmarshallers here. Child elements are matched by name
 * at one target depth, and each match is read by a shared simple-type unmarshaller. The loop
 * returns at the end of the document or once the parse climbs out of its starting element.
 */
package com.inet.api.iws.services.knobstick.model.transform;

import com.inet.api.iws.services.knobstick.model.KnobstickStatus;
import com.inet.api.iws.services.knobstick.model.ReceiverAgencyStatus;
import com.inet.api.transform.SimpleTypeStaxUnmarshallers;
import com.inet.api.transform.StaxUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import javax.xml.stream.events.XMLEvent;

public class ReceiverAgencyStatusStaxUnmarshaller
    implements Unmarshaller<ReceiverAgencyStatus, StaxUnmarshallerContext> {

    private static ReceiverAgencyStatusStaxUnmarshaller instance;

    /**
     * Lazily creates the single shared instance on first call; later calls return the same object.
     */
    public static ReceiverAgencyStatusStaxUnmarshaller getInstance() {
        if (instance == null)
            instance = new ReceiverAgencyStatusStaxUnmarshaller();
        return instance;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ReceiverAgencyStatus unmarshall(StaxUnmarshallerContext context) throws Exception {
        ReceiverAgencyStatus receiverAgencyStatus =
            new ReceiverAgencyStatus();

        int depth = context.getCurrentDepth();
        int targetDepth = depth + 1;

        // At document start the target sits two levels deeper, so depth 0 gives target 3 instead
        // of 1.
        if (context.isStartOfDocument()) {
            targetDepth += 2;
        }

        while (true) {
            XMLEvent event = context.nextEvent();

            if (event.isEndDocument()) {
                return receiverAgencyStatus;
            }

            // Start elements whose name or depth matches none of the cases below are skipped
            // without error, and the loop reads on.
            if (event.isStartElement()) {
                if (context.testExpression("Code", targetDepth)) {
                    receiverAgencyStatus.setCode(SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance()
                        .unmarshall(context));

                    continue;
                } else if (context.testExpression("Name", targetDepth)) {
                    receiverAgencyStatus.setName(SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance()
                        .unmarshall(context));

                    continue;
                } else if (context.testExpression("Status", targetDepth)) {
                    // The text must match a KnobstickStatus constant name exactly, case included;
                    // Enum.valueOf throws IllegalArgumentException on any other value, which ends
                    // the whole parse.
                    receiverAgencyStatus.setStatus(
                        KnobstickStatus.valueOf(SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance()
                            .unmarshall(context))
                    );
                    continue;
                } else if (context.testExpression("ReceiveAt", targetDepth)) {
                    receiverAgencyStatus.setReceiveAt(SimpleTypeStaxUnmarshallers.DateStaxUnmarshaller.getInstance()
                        .unmarshall(context));
                    continue;
                } else if (context.testExpression("Reader", targetDepth)) {
                    receiverAgencyStatus.setReader(SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance()
                        .unmarshall(context));
                    continue;
                } else if (context.testExpression("ReadAt", targetDepth)) {
                    receiverAgencyStatus.setReadAt(SimpleTypeStaxUnmarshallers.DateStaxUnmarshaller.getInstance()
                        .unmarshall(context));
                    continue;
                }
            } else if (event.isEndElement()) {
                // Returns once an end element takes the depth below where this parse began; end
                // elements of the children read above do not stop it.
                if (context.getCurrentDepth() < depth) {
                    return receiverAgencyStatus;
                }
            }
        }
    }
}
