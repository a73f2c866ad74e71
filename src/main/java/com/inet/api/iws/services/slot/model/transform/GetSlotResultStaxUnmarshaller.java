/*
 * Reads a GetSlotResult from a StAX event stream. Each Slot element at the expected depth goes to
 * SlotStaxUnmarshaller, and other elements are ignored.
 */
package com.inet.api.iws.services.slot.model.transform;

import com.inet.api.iws.services.slot.model.GetSlotResult;
import com.inet.api.transform.StaxUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import javax.xml.stream.events.XMLEvent;

public class GetSlotResultStaxUnmarshaller
    implements Unmarshaller<GetSlotResult, StaxUnmarshallerContext> {
    private static GetSlotResultStaxUnmarshaller instance;

    public static GetSlotResultStaxUnmarshaller getInstance() {
        if (instance == null) {
            instance = new GetSlotResultStaxUnmarshaller();
        }
        return instance;
    }

    @Override
    public GetSlotResult unmarshall(StaxUnmarshallerContext context) throws Exception {
        GetSlotResult result = new GetSlotResult();
        int originalDepth = context.getCurrentDepth();

        // Children sit one level below the starting depth, with two more levels added at document
        // start. A call at depth 0 at document start therefore looks for Slot at depth 3.
        int targetDepth = originalDepth + 1;
        if (context.isStartOfDocument()) {
            targetDepth += 2;
        }

        // The loop ends at document end or when an end tag takes the depth below where it started.
        // A second Slot replaces the first.
        while (true) {
            XMLEvent event = context.nextEvent();
            if (event.isEndDocument()) return result;

            if (event.isStartElement()) {
                if (context.testExpression("Slot", targetDepth)) {
                    result.setSlot(SlotStaxUnmarshaller.getInstance().unmarshall(context));
                }
            } else if (event.isEndElement() && context.getCurrentDepth() < originalDepth) {
                return result;
            }
        }
    }
}
