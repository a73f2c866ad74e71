/*
 * Reads an unsubscribe-agency response from a StAX event stream into an UnsubscribeAgencyResult,
 * filling only its message. getInstance hands out a shared converter, and unmarshall consumes
 * events until the starting element closes or the document ends.
 */
package com.inet.api.iws.services.unit.model.transform;

import com.google.common.base.Strings;
import com.inet.api.iws.services.unit.model.UnsubscribeAgencyResult;
import com.inet.api.transform.SimpleTypeStaxUnmarshallers;
import com.inet.api.transform.StaxUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import javax.xml.stream.events.XMLEvent;

public class UnsubscribeAgencyResultStaxUnmarshaller implements Unmarshaller<UnsubscribeAgencyResult, StaxUnmarshallerContext> {

    private static UnsubscribeAgencyResultStaxUnmarshaller instance;

    public static UnsubscribeAgencyResultStaxUnmarshaller getInstance() {
        if (instance == null)
            instance = new UnsubscribeAgencyResultStaxUnmarshaller();
        return instance;
    }

    @Override
    public UnsubscribeAgencyResult unmarshall(StaxUnmarshallerContext _context) throws Exception {
        UnsubscribeAgencyResult unit = new UnsubscribeAgencyResult();

        // Any end event that takes the depth below this entry value means the response element has
        // closed, and the result is returned.
        int originalDepth = _context.getCurrentDepth();
        while (true) {
            XMLEvent event = _context.nextEvent();
            if (event.isEndDocument())
                return unit;
            if (event.isStartElement()) {
                if (_context.testExpression("Message")) {// 判断结果信息
                    String message = SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance().unmarshall(_context);
                    // A missing or empty Message becomes CODE_NOT_EXIST, unlike the register
                    // reader's CODE_EXIST default. Any other text must equal a constant name, or
                    // Enum.valueOf throws IllegalArgumentException.
                    unit.setMessage(!Strings.isNullOrEmpty(message)
                            ? UnsubscribeAgencyResult.Message.valueOf(message)
                            : UnsubscribeAgencyResult.Message.CODE_NOT_EXIST);
                    continue;
                }
            } else if (event.isEndElement()) {
                if (_context.getCurrentDepth() < originalDepth) {
                    return unit;
                }
            }
        }
    }
}
