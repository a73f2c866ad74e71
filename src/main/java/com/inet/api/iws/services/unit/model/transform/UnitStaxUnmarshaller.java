/*
 * Turns one unit element in a StAX event stream into a Unit, mapping its direct child elements to
 * fields by name and type. getInstance hands out one shared converter, and unmarshall walks events
 * until the unit element closes or the document ends. Children with other names, or matching names
 * at deeper levels, are passed over without effect.
 */
package com.inet.api.iws.services.unit.model.transform;

import com.inet.api.iws.services.unit.model.Unit;
import com.inet.api.transform.SimpleTypeStaxUnmarshallers;
import com.inet.api.transform.StaxUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import javax.xml.stream.events.XMLEvent;

/**
 * Xml转换Unit的转换器
 **/
public class UnitStaxUnmarshaller implements Unmarshaller<Unit, StaxUnmarshallerContext> {

    private static UnitStaxUnmarshaller instance;

    public static UnitStaxUnmarshaller getInstance() {
        if (instance == null)
            instance = new UnitStaxUnmarshaller();
        return instance;
    }

    @Override
    public Unit unmarshall(StaxUnmarshallerContext _context)
            throws Exception {
        Unit unit = new Unit();
        int originalDepth = _context.getCurrentDepth();
        // Children sit one level below the unit: if the unit starts at depth 2, fields are read
        // only from elements at depth 3.
        int targetDepth = originalDepth + 1;

        while (true) {
            XMLEvent event = _context.nextEvent();

            if (event.isEndDocument())
                return unit;

            // Each matching start element is handed to a simple-type reader for its text, and
            // continue then moves on to the next event.
            if (event.isStartElement()) {

                if (_context.testExpression("Id", targetDepth)) {// 这里重要的是targetDepth,保证是家人关系，而不是Node和子树间的距离
                    unit.setId(SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance().unmarshall(_context));
                    continue;
                }

                if (_context.testExpression("Pid", targetDepth)) {
                    unit.setPid(SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance().unmarshall(_context));
                    continue;
                }

                if (_context.testExpression("Code", targetDepth)) {
                    unit.setCode(SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance().unmarshall(_context));
                    continue;
                }

                if (_context.testExpression("Name", targetDepth)) {
                    unit.setName(SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance().unmarshall(_context));
                    continue;
                }
                if (_context.testExpression("CenterCode", targetDepth)) {
                    unit.setCenterCode(SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance().unmarshall(_context));
                    continue;
                }
                if (_context.testExpression("Version", targetDepth)) {
                    // Version is read as an Integer and Deleted below as a Boolean; the other
                    // fields stay plain strings.
                    unit.setVersion(SimpleTypeStaxUnmarshallers.IntegerStaxUnmarshaller.getInstance().unmarshall(_context));
                    continue;
                }
                if (_context.testExpression("Mail", targetDepth)) {
                    unit.setMail(SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance().unmarshall(_context));
                    continue;
                }
                if (_context.testExpression("Deleted", targetDepth)) {
                    unit.setDeleted(SimpleTypeStaxUnmarshallers.BooleanStaxUnmarshaller.getInstance().unmarshall(_context));
                    continue;
                }
            } else if (event.isEndElement()) {
                // Returns once the unit's own closing tag takes the depth below the entry depth;
                // the children's end tags stay at or above it.
                if (_context.getCurrentDepth() < originalDepth) {
                    return unit;
                }
            }
        }
    }
}
