/*
 * Reads a send-knobstick XML response into a SendKnobstickResult, delegating the Knobstick element
 * at the target depth to KnobstickStaxUnmarshaller on the shared context.
 */
package com.inet.api.iws.services.knobstick.model.transform;

import com.inet.api.iws.services.knobstick.model.SendKnobstickResult;
import com.inet.api.transform.StaxUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import javax.xml.stream.events.XMLEvent;

public class SendKnobstickResultStaxUnmarshaller
    implements Unmarshaller<SendKnobstickResult, StaxUnmarshallerContext> {

    private static SendKnobstickResultStaxUnmarshaller instance;

    public static SendKnobstickResultStaxUnmarshaller getInstance() {
        if (instance == null)
            instance = new SendKnobstickResultStaxUnmarshaller();
        return instance;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SendKnobstickResult unmarshall(StaxUnmarshallerContext context) throws Exception {
        SendKnobstickResult sendKnobstickResult = new SendKnobstickResult();

        int depth = context.getCurrentDepth();
        int targetDepth = depth + 1;

        // When starting from the document rather than an element, the target is two levels deeper:
        // depth 0 gives 3.
        if (context.isStartOfDocument()) {
            targetDepth += 2;
        }

        while (true) {
            XMLEvent event = context.nextEvent();

            if (event.isEndDocument()) {
                return sendKnobstickResult;
            }

            if (event.isStartElement()) {
                if (context.testExpression("Knobstick", targetDepth)) {
                    // The result holds a single knobstick, so if several elements match, the last
                    // one read replaces the earlier ones.
                    sendKnobstickResult.setKnobstick(KnobstickStaxUnmarshaller.getInstance()
                        .unmarshall(context));
                }
                continue;
            } else if (event.isEndElement()) {
                // Returns once an end element takes the depth below where this parse began; nested
                // end elements are passed over.
                if (context.getCurrentDepth() < depth) {
                    return sendKnobstickResult;
                }
            }
        }
    }
}
