/*
 * Reads one Slot from a StAX stream. Id, Type and OwnerId child elements at the target depth are
 * read as strings into the slot, and the events of any other element are passed over unread.
 */
package com.inet.api.iws.services.slot.model.transform;

import com.inet.api.iws.services.slot.model.Slot;
import com.inet.api.transform.SimpleTypeStaxUnmarshallers;
import com.inet.api.transform.StaxUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import javax.xml.stream.events.XMLEvent;

public class SlotStaxUnmarshaller
    implements Unmarshaller<Slot, StaxUnmarshallerContext> {
    private static SlotStaxUnmarshaller instance;

    /**
     * Lazily creates one shared instance, which GetSlotResultStaxUnmarshaller also uses for each
     * Slot element.
     */
    public static SlotStaxUnmarshaller getInstance() {
        if (instance == null) {
            instance = new SlotStaxUnmarshaller();
        }
        return instance;
    }

    @Override
    public Slot unmarshall(StaxUnmarshallerContext context) throws Exception {
        Slot slot = new Slot();
        int originalDepth = context.getCurrentDepth();

        // When called from GetSlotResultStaxUnmarshaller, the context is mid-stream, so no extra
        // levels are added and fields are matched one level below the starting depth.
        int targetDepth = originalDepth + 1;
        if (context.isStartOfDocument()) {
            targetDepth += 2;
        }

        // Returns at document end or when an end tag drops below the starting depth. A repeated
        // field overwrites the earlier value, and a missing one leaves its setter uncalled.
        while (true) {
            XMLEvent event = context.nextEvent();
            if (event.isEndDocument()) return slot;

            if (event.isStartElement()) {
                if (context.testExpression("Id", targetDepth)) {
                    slot.setId(
                        SimpleTypeStaxUnmarshallers
                            .StringStaxUnmarshaller.getInstance()
                            .unmarshall(context));
                } else if (context.testExpression("Type", targetDepth)) {
                    slot.setType(
                        SimpleTypeStaxUnmarshallers
                            .StringStaxUnmarshaller.getInstance()
                            .unmarshall(context));
                } else if (context.testExpression("OwnerId", targetDepth)) {
                    slot.setOwnerId(
                        SimpleTypeStaxUnmarshallers
                            .StringStaxUnmarshaller.getInstance()
                            .unmarshall(context));
                }
            } else if (event.isEndElement() && context.getCurrentDepth() < originalDepth) {
                return slot;
            }
        }
    }
}
