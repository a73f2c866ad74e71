/*
 * Reads a ListAgencyResult from the StAX context. Each Agency element at the expected depth is
 * parsed by AgencyStaxUnmarshaller and appended, so the list keeps document order. A response
 * without matching elements yields an empty list.
 */
package com.inet.api.iws.services.agency.model.transform;

import com.inet.api.iws.services.agency.model.ListAgencyResult;
import com.inet.api.transform.StaxUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import javax.xml.stream.events.XMLEvent;

/**
 * ListAgencyResult Stax Unmarshaller
 */
public class ListAgencyResultStaxUnmarshaller implements Unmarshaller<ListAgencyResult, StaxUnmarshallerContext> {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static ListAgencyResultStaxUnmarshaller instance;

    public static ListAgencyResultStaxUnmarshaller getInstance() {
        if (instance == null) instance = new ListAgencyResultStaxUnmarshaller();
        return instance;
    }

    @Override
    public ListAgencyResult unmarshall(StaxUnmarshallerContext context) throws Exception {
        ListAgencyResult listAgencyResult = new ListAgencyResult();
        int originalDepth = context.getCurrentDepth();
        int targetDepth = originalDepth + 1;

        // At the start of a document, the Agency elements are expected two levels further down.
        // With originalDepth d, the target becomes d + 3 instead of d + 1.
        if (context.isStartOfDocument()) targetDepth += 2;
        while (true) {
            XMLEvent xmlEvent = context.nextEvent();
            if (xmlEvent.isEndDocument()) return listAgencyResult;
            if (xmlEvent.isStartElement()) {
                if (context.testExpression("Agency", targetDepth)) {
                    // Appending rather than replacing is what lets repeated Agency elements each
                    // add a list entry.
                    listAgencyResult.add(AgencyStaxUnmarshaller.getInstance().unmarshall(context));
                    continue;
                }
                continue;
            }
            // The depth falling below originalDepth means the enclosing element has closed, so the
            // list is complete.
            if (xmlEvent.isEndElement()) if (context.getCurrentDepth() < originalDepth) return listAgencyResult;
        }
    }
}
