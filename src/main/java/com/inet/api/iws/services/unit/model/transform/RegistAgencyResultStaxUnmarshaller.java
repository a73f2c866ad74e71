/*
 * Reads a register-agency response from a StAX event stream into a RegisterAgencyResult, filling
 * only its message. A shared instance comes from getInstance, and its unmarshall method consumes
 * events until the enclosing element or the document ends.
 */
package com.inet.api.iws.services.unit.model.transform;

import com.google.common.base.Strings;
import com.inet.api.iws.services.unit.model.RegisterAgencyResult;
import com.inet.api.transform.SimpleTypeStaxUnmarshallers;
import com.inet.api.transform.StaxUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import javax.xml.stream.events.XMLEvent;

public class RegistAgencyResultStaxUnmarshaller implements Unmarshaller<RegisterAgencyResult, StaxUnmarshallerContext> {

    private static RegistAgencyResultStaxUnmarshaller instance;

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static RegistAgencyResultStaxUnmarshaller getInstance() {
        if (instance == null)
            instance = new RegistAgencyResultStaxUnmarshaller();
        return instance;
    }

    @Override
    public RegisterAgencyResult unmarshall(StaxUnmarshallerContext _context) throws Exception {
        RegisterAgencyResult unit = new RegisterAgencyResult();


        // The depth at entry marks the element being read; an end event that drops below this
        // depth means that element has closed.
        int originalDepth = _context.getCurrentDepth();


        while (true) {
            XMLEvent event = _context.nextEvent();

            if (event.isEndDocument())
                return unit;

            if (event.isStartElement()) {

                if (_context.testExpression("Message")) {// 判断结果信息
                    String message = SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance().unmarshall(_context);
                    // An empty or absent Message falls back to CODE_EXIST. Any other text must
                    // exactly match a constant name, because Enum.valueOf throws
                    // IllegalArgumentException for anything else.
                    unit.setMessage(!Strings.isNullOrEmpty(message)?
                            RegisterAgencyResult.Message.valueOf(message):
                            RegisterAgencyResult.Message.CODE_EXIST);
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
