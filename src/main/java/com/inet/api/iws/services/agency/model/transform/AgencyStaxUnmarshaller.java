/*
 * Builds an Agency from the StAX events in the context, starting on the element the caller has
 * just entered. Each child element one level deeper whose name is Id, Pid, Code or Name is read as
 * text by the shared string unmarshaller and stored in the matching field. The two result
 * unmarshallers in this package call it once for each Agency element they find.
 */
package com.inet.api.iws.services.agency.model.transform;

import com.inet.api.iws.services.agency.model.Agency;
import com.inet.api.transform.SimpleTypeStaxUnmarshallers;
import com.inet.api.transform.StaxUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import javax.xml.stream.events.XMLEvent;

/**
 * Domain object unmarshaller for response parsing using Stax
 */
public class AgencyStaxUnmarshaller implements Unmarshaller<Agency, StaxUnmarshallerContext> {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AgencyStaxUnmarshaller instance;

    public static AgencyStaxUnmarshaller getInstance() {
        if (instance == null) instance = new AgencyStaxUnmarshaller();
        return instance;
    }

    @Override
    public Agency unmarshall(StaxUnmarshallerContext context) throws Exception {
        Agency agency = new Agency();
        int originalDepth = context.getCurrentDepth();
        // Only direct children match. If the Agency element sits at depth 3, an Id at depth 4 is
        // read, but an Id nested at depth 5 is not.
        int targetDepth = originalDepth + 1;
        while (true) {
            XMLEvent xmlEvent = context.nextEvent();
            if (xmlEvent.isEndDocument()) return agency;
            if (xmlEvent.isStartElement()) {
                if (context.testExpression("Id", targetDepth)) {
                    agency.setId(SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance().unmarshall(context));
                    continue;
                }
                if (context.testExpression("Pid", targetDepth)) {
                    agency.setPid(SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance().unmarshall(context));
                    continue;
                }
                if (context.testExpression("Code", targetDepth)) {
                    agency.setCode(SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance().unmarshall(context));
                    continue;
                }
                if (context.testExpression("Name", targetDepth)) {
                    agency.setName(SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance().unmarshall(context));
                    continue;
                }
                // Other start elements are passed over without reading their content. Their own
                // children are still scanned, but they sit deeper than targetDepth, so they never
                // match.
                continue;
            }
            // When the depth falls below originalDepth, the enclosing element's end tag has been
            // consumed, so the agency is complete.
            if (xmlEvent.isEndElement()) if (context.getCurrentDepth() < originalDepth) return agency;
        }
    }
}
