/*
 * Builds a ListRoutePathResult from StAX events. Each RoutePath element found at the target depth
 * is parsed by RoutePathStaxUnmarshaller and added to the result, and a NextHop element sets the
 * result's next hop. The loop ends at the end of the document, or when an end element drops the
 * depth below the depth recorded on entry.
 */
package com.inet.api.iws.services.routepath.model.transform;

import com.inet.api.iws.services.routepath.model.ListRoutePathResult;
import com.inet.api.iws.services.routepath.model.RoutePath;
import com.inet.api.transform.SimpleTypeStaxUnmarshallers;
import com.inet.api.transform.StaxUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import javax.xml.stream.events.XMLEvent;

public class ListRoutePathResultStaxUnmarshaller
    implements Unmarshaller<ListRoutePathResult, StaxUnmarshallerContext>
{

    private static ListRoutePathResultStaxUnmarshaller instance;

    public static ListRoutePathResultStaxUnmarshaller getInstance() {
        if (instance == null) {
            instance = new ListRoutePathResultStaxUnmarshaller();
        }
        return instance;
    }

    @Override
    public ListRoutePathResult unmarshall(StaxUnmarshallerContext input) throws Exception {
        ListRoutePathResult result = new ListRoutePathResult();
        int originalDepth = input.getCurrentDepth();
        // RoutePath entries are looked for one level below the entry depth, or three levels below
        // when parsing begins at the start of the document; for an entry depth of 0 at the
        // document start that gives 0 + 1 + 2 = 3.
        int targetDepth = originalDepth + 1;
        if (input.isStartOfDocument())
        {
            targetDepth += 2;
        }

        while (true) {
            XMLEvent event = input.nextEvent();
            if (event.isEndDocument()) {
                break;
            }

            if (event.isStartElement()) {
                if (input.testExpression("RoutePath", targetDepth)) {
                    // The nested unmarshaller consumes this RoutePath's events until its own depth
                    // check ends it, so its child elements are not seen by this loop.
                    RoutePath obj = RoutePathStaxUnmarshaller.getInstance().unmarshall(input);
                    result.add(obj);
                    
                } else if (input.testExpression("NextHop")) {
                    String val = SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance().unmarshall(input);
                    result.setNextHop(val);
                }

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
