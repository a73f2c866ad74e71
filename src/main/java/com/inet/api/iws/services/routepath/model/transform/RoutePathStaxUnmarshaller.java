/*
 * Reads one RoutePath from StAX events, setting the destination, next hop and max hop from child
 * elements matched one level below the entry depth. It returns when an end element drops the depth
 * below the depth recorded on entry, and the caller carries on with the events that follow.
 */
package com.inet.api.iws.services.routepath.model.transform;

import com.inet.api.iws.services.routepath.model.RoutePath;
import com.inet.api.transform.SimpleTypeStaxUnmarshallers;
import com.inet.api.transform.StaxUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import javax.xml.stream.events.XMLEvent;

public class RoutePathStaxUnmarshaller
    implements Unmarshaller<RoutePath, StaxUnmarshallerContext>
{

    private static RoutePathStaxUnmarshaller instance;

    public static RoutePathStaxUnmarshaller getInstance() {
        if (instance == null) {
            instance = new RoutePathStaxUnmarshaller();
        }
        return instance;
    }

    @Override
    public RoutePath unmarshall(StaxUnmarshallerContext input) throws Exception {
        RoutePath result = new RoutePath();
        int originalDepth = input.getCurrentDepth();
        // Every field test passes this depth to testExpression, unlike the depth-free NextHop test
        // in the list unmarshaller.
        int targetDepth = originalDepth + 1;

        while (true) {
            XMLEvent event = input.nextEvent();
            if (event.isEndDocument()) {
                break;
            }

            if (event.isStartElement()) {
                if (input.testExpression("Destination", targetDepth)) {
                    String val = SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance().unmarshall(input);
                    result.setDestination(val);
                    
                } else if (input.testExpression("NextHop", targetDepth)) {
                    String val = SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance().unmarshall(input);
                    result.setNextHop(val);
                } else if (input.testExpression("MaxHop", targetDepth)) {
                    // MaxHop is parsed as an Integer; Destination and NextHop are parsed as
                    // Strings.
                    Integer val = SimpleTypeStaxUnmarshallers.IntegerStaxUnmarshaller.getInstance().unmarshall(input);
                    result.setMaxHop(val);
                }

                continue;
            } else if (event.isEndElement()) {
                // Leaving here hands control back to ListRoutePathResultStaxUnmarshaller, which
                // keeps reading the following events.
                if (input.getCurrentDepth() < originalDepth) {
                    break;
                }
            }
        }
        return result;
    }
}
