/*
 * Reads one unit element from a StAX event stream into a SmallUnit, keeping only its Id and Name
 * children. getInstance hands out one shared converter, and unmarshall consumes events until the
 * unit element closes or the document ends.
 */
package com.inet.api.iws.services.unit.model.transform;

import com.inet.api.iws.services.unit.model.SmallUnit;
import com.inet.api.transform.SimpleTypeStaxUnmarshallers;
import com.inet.api.transform.StaxUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import javax.xml.stream.events.XMLEvent;

/**
 * Xml转换Unit到SmallUnit的转换器
 **/
public class SmallUnitStaxUnmarshaller implements Unmarshaller<SmallUnit, StaxUnmarshallerContext> {

    private static SmallUnitStaxUnmarshaller instance;

    public static SmallUnitStaxUnmarshaller getInstance() {
        if (instance == null)
            instance = new SmallUnitStaxUnmarshaller();
        return instance;
    }

    @Override
    public SmallUnit unmarshall(StaxUnmarshallerContext _context)
            throws Exception {
        SmallUnit unit = new SmallUnit();
        int originalDepth = _context.getCurrentDepth();
        // Only direct children count: if the unit starts at depth 2, an Id at depth 3 is taken,
        // while an Id nested one level deeper, at depth 4, is skipped.
        int targetDepth = originalDepth + 1;

        while (true) {
            XMLEvent event = _context.nextEvent();

            if (event.isEndDocument())
                return unit;

            if (event.isStartElement()) {

                if (_context.testExpression("Id", targetDepth)) {// 这里重要的是targetDepth,保证是家人关系，而不是Node和子树间的距离
                    unit.setId(SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance().unmarshall(_context));
                    continue;
                }

                if (_context.testExpression("Name", targetDepth)) {
                    unit.setName(SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance().unmarshall(_context));
                    continue;
                }
            } else if (event.isEndElement()) {
                // The loop ends once an end event brings the depth under the starting depth, so
                // the unit's own closing tag finishes the read.
                if (_context.getCurrentDepth() < originalDepth) {
                    return unit;
                }
            }
        }
    }
}
