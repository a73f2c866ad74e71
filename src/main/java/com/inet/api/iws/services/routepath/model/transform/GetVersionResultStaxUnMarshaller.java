/*
 * Reads a GetVersionResult from StAX events, filling the version as an Integer and the next hop as
 * a String from matching elements. It stops at the end of the document, or when an end element
 * drops the depth below the depth recorded on entry; other elements are skipped.
 */
package com.inet.api.iws.services.routepath.model.transform;

import com.inet.api.iws.services.routepath.model.GetVersionResult;
import com.inet.api.transform.SimpleTypeStaxUnmarshallers;
import com.inet.api.transform.StaxUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import javax.xml.stream.events.XMLEvent;

public class GetVersionResultStaxUnMarshaller
    implements Unmarshaller<GetVersionResult, StaxUnmarshallerContext>
{
    private static GetVersionResultStaxUnMarshaller instance;

    /**
     * Creates the shared instance on the first call; later calls return it.
     */
    public static GetVersionResultStaxUnMarshaller getInstance() {
        if (instance == null) {
            instance = new GetVersionResultStaxUnMarshaller();
        }
        return instance;
    }

    @Override
    public GetVersionResult unmarshall(StaxUnmarshallerContext input) throws Exception {
        GetVersionResult result = new GetVersionResult();
        int originalDepth = input.getCurrentDepth();

        while (true) {
            XMLEvent event = input.nextEvent();
            if (event.isEndDocument()) {
                break;
            }

            if (event.isStartElement()) {
                // These tests pass only the element name and no depth, unlike those in
                // RoutePathStaxUnmarshaller.
                if (input.testExpression("Version")) {
                    Integer val = SimpleTypeStaxUnmarshallers.IntegerStaxUnmarshaller.getInstance().unmarshall(input);
                    result.setVersion(val);
                } else if (input.testExpression("NextHop")) {
                    String val = SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance().unmarshall(input);
                    result.setNextHop(val);
                }

                // After a start element the depth check below is skipped, so only end elements can
                // end the loop early.
                continue;
            } else if (event.isEndElement()) {
                if (input.getCurrentDepth() < originalDepth) {
                    break;
                }
            }
        }
        return result;
    }
    
}
