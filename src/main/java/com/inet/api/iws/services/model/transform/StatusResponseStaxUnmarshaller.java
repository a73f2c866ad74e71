/*
 * Parses a StatusResponse from a StAX event stream. It reads events until the document ends or an
 * end element drops the reader below the depth it had on entry, and copies the text of a matched
 * Status element into the result. Other elements are passed over, and a reply with no Status keeps
 * the result's default status value.
 */
package com.inet.api.iws.services.model.transform;

import com.inet.api.iws.services.model.StatusResponse;
import com.inet.api.transform.SimpleTypeStaxUnmarshallers;
import com.inet.api.transform.StaxUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import javax.xml.stream.events.XMLEvent;

public class StatusResponseStaxUnmarshaller implements Unmarshaller<StatusResponse, StaxUnmarshallerContext>{

    private static StatusResponseStaxUnmarshaller instance;
    
    /**
     * Creates the shared instance on the first call; later calls return that same instance.
     */
    public static StatusResponseStaxUnmarshaller getInstance() {
        if (instance == null) {
            instance = new StatusResponseStaxUnmarshaller();
        }
        return instance;
    }
    
    @Override
    public StatusResponse unmarshall(StaxUnmarshallerContext input) throws Exception{
        StatusResponse result = new StatusResponse();
        
        // Depth at entry; the loop stops once an end element brings the current depth below it.
        int originalDepth = input.getCurrentDepth();

        while (true) {
            XMLEvent event = input.nextEvent();
            if (event.isEndDocument()) {
                break;
            }
            if (event.isStartElement()) {
                if (input.testExpression("Status")) {
                    String status = SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance().unmarshall(input);
                    result.setStatus(status);
                }
                continue;
            }
            if (event.isEndElement()) {
                if (input.getCurrentDepth() < originalDepth) {
                    break;
                }
            }
        }
        return result;
    }
}
