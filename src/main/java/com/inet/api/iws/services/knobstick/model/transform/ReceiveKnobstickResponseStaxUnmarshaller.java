/*
 * Reads a receive-knobsticks XML response from a StAX event stream into a ReceiveKnobstickResult.
 * It takes the Total count and hands each Knobstick element at the target depth to
 * KnobstickStaxUnmarshaller, which consumes that element's events from the same shared context.
 */
package com.inet.api.iws.services.knobstick.model.transform;

import com.inet.api.iws.services.knobstick.model.ReceiveKnobstickResult;
import com.inet.api.transform.SimpleTypeStaxUnmarshallers;
import com.inet.api.transform.StaxUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import javax.xml.stream.events.XMLEvent;

public class ReceiveKnobstickResponseStaxUnmarshaller
    implements Unmarshaller<ReceiveKnobstickResult, StaxUnmarshallerContext> {

    /**
     * Created lazily by getInstance on first use and reused afterwards; the unmarshaller keeps no
     * per-parse state in fields.
     */
    private static ReceiveKnobstickResponseStaxUnmarshaller instance;

    public static ReceiveKnobstickResponseStaxUnmarshaller getInstance() {
        if (instance == null) {
            instance = new ReceiveKnobstickResponseStaxUnmarshaller();
        }
        return instance;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ReceiveKnobstickResult unmarshall(StaxUnmarshallerContext context) throws Exception {
        ReceiveKnobstickResult receiveKnobstickResult =
            new ReceiveKnobstickResult();

        int depth = context.getCurrentDepth();
        // Matches only elements one level below the starting depth; at document start two more
        // levels are added, so a parse starting at depth 0 looks for Total and Knobstick at depth
        // 3.
        int targetDepth = depth + 1;

        if (context.isStartOfDocument()) {
            targetDepth += 2;
        }

        while (true) {
            XMLEvent event = context.nextEvent();

            if (event.isEndDocument()) {
                return receiveKnobstickResult;
            }

            if (event.isStartElement()) {
                if (context.testExpression("Total", targetDepth)) {
                    receiveKnobstickResult.setTotal(SimpleTypeStaxUnmarshallers.IntegerStaxUnmarshaller.getInstance()
                        .unmarshall(context));

                    continue;
                } else if (context.testExpression("Knobstick", targetDepth)) {
                    // Each match appends, so repeated Knobstick elements build up the list in
                    // document order.
                    receiveKnobstickResult.add(KnobstickStaxUnmarshaller.getInstance()
                        .unmarshall(context));
                    continue;
                }
            } else if (event.isEndElement()) {
                // Leaving the element the parse started in ends it; end elements deeper inside are
                // passed over.
                if (context.getCurrentDepth() < depth) {
                    return receiveKnobstickResult;
                }
            }
        }
    }
}
