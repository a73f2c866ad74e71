/*
 * Parses a GetFullUnit reply into a GetFullUnitResult by finding the Unit element at the expected
 * depth and handing it to FullUnitSaxUnmarshaller.
 */
package com.inet.api.iws.services.unit.model.transform;

import com.inet.api.iws.services.unit.model.GetFullUnitResult;
import com.inet.api.transform.StaxUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import javax.xml.stream.events.XMLEvent;

public class GetFullUnitResultStaxUnmarshaller implements
                                           Unmarshaller<GetFullUnitResult, StaxUnmarshallerContext> {
    private static GetFullUnitResultStaxUnmarshaller instance;

    public static GetFullUnitResultStaxUnmarshaller getInstance() {
        if (instance == null) instance = new GetFullUnitResultStaxUnmarshaller();
        return instance;
    }

    @Override
    public GetFullUnitResult unmarshall(StaxUnmarshallerContext context) throws Exception {
        GetFullUnitResult unitResult = new GetFullUnitResult();
        int originalDepth = context.getCurrentDepth();
        int targetDepth = originalDepth + 1;
        // At document start, Unit is expected two wrapper levels further down, so an entry depth
        // of 0 gives a target of 3 instead of 1.
        if (context.isStartOfDocument()) targetDepth += 2;

        while (true) {
            XMLEvent event = context.nextEvent();
            if (event.isEndDocument()) return unitResult;

            if (event.isStartElement()) {
                if (context.testExpression("Unit", targetDepth)) {
                    // If several Unit elements match, each one overwrites the previous, so the
                    // last one wins.
                    unitResult.setUnit(FullUnitSaxUnmarshaller.getInstance().unmarshall(context));
                }
            } else if (event.isEndElement() && context.getCurrentDepth() < originalDepth) {
                return unitResult;
            }
        }
    }
}
