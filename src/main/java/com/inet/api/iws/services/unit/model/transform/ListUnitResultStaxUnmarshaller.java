/*
 * Parses a ListUnits reply into a ListUnitResult, adding one unit per matching Unit element in
 * document order through UnitStaxUnmarshaller.
 */
package com.inet.api.iws.services.unit.model.transform;

import com.inet.api.iws.services.unit.model.ListUnitResult;
import com.inet.api.transform.StaxUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import javax.xml.stream.events.XMLEvent;

public class ListUnitResultStaxUnmarshaller implements
                               Unmarshaller<ListUnitResult, StaxUnmarshallerContext> {
    private static ListUnitResultStaxUnmarshaller instance;

    public static ListUnitResultStaxUnmarshaller getInstance() {
        if (instance == null) instance = new ListUnitResultStaxUnmarshaller();
        return instance;
    }

    @Override
    public ListUnitResult unmarshall(StaxUnmarshallerContext context) throws Exception {
        ListUnitResult unitResult = new ListUnitResult();
        int originalDepth = context.getCurrentDepth();
        int targetDepth = originalDepth + 1;
        // At document start the target depth skips two wrapper levels, so an entry depth of 0
        // looks for Unit at depth 3.
        if (context.isStartOfDocument()) targetDepth += 2;

        while (true) {
            XMLEvent event = context.nextEvent();
            if (event.isEndDocument()) return unitResult;

            if (event.isStartElement()) {
                if (context.testExpression("Unit", targetDepth)) {
                    unitResult.add(UnitStaxUnmarshaller.getInstance().unmarshall(context));
                }
            } else if (event.isEndElement() && context.getCurrentDepth() < originalDepth) {
                return unitResult;
            }
        }
    }
}
