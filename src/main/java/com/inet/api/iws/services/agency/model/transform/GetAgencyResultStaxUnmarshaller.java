/*
 * Reads a GetAgencyResult from the StAX context. It scans forward until the starting element
 * closes or the document ends. Each Agency element found at the expected depth is handed to
 * AgencyStaxUnmarshaller and stored with setAgency.
 */
package com.inet.api.iws.services.agency.model.transform;

import com.inet.api.iws.services.agency.model.GetAgencyResult;
import com.inet.api.transform.StaxUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import javax.xml.stream.events.XMLEvent;

/**
 * GetAgencyResult Stax Unmarshaller
 */
public class GetAgencyResultStaxUnmarshaller implements Unmarshaller<GetAgencyResult, StaxUnmarshallerContext> {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static GetAgencyResultStaxUnmarshaller instance;

    public static GetAgencyResultStaxUnmarshaller getInstance() {
        if (instance == null) instance = new GetAgencyResultStaxUnmarshaller();
        return instance;
    }

    @Override
    public GetAgencyResult unmarshall(StaxUnmarshallerContext context) throws Exception {
        GetAgencyResult getAgencyResult = new GetAgencyResult();
        int originalDepth = context.getCurrentDepth();
        int targetDepth = originalDepth + 1;

        // At the start of a document, Agency is expected beneath two wrapper elements. With
        // originalDepth d, the target becomes d + 3 instead of d + 1.
        if (context.isStartOfDocument()) targetDepth += 2;
        while (true) {
            XMLEvent xmlEvent = context.nextEvent();
            // If the document ends before the starting element closes, the result built so far is
            // returned instead of an error being raised.
            if (xmlEvent.isEndDocument()) return getAgencyResult;
            if (xmlEvent.isStartElement()) {
                if (context.testExpression("Agency", targetDepth)) {
                    getAgencyResult.setAgency(AgencyStaxUnmarshaller.getInstance().unmarshall(context));
                    continue;
                }
                continue;
            }
            // The depth falling below originalDepth means the element this call started in has
            // closed.
            if (xmlEvent.isEndElement()) if (context.getCurrentDepth() < originalDepth) return getAgencyResult;
        }
    }
}
