/*
 * Builds one FullUnit from a StAX stream positioned at a unit element. It walks the events and
 * matches start elements one level below the entry depth by name. Each match is read by a
 * simple-type or nested unmarshaller. Child elements with other names are skipped, and the method
 * returns when the unit element closes or the document ends.
 */
package com.inet.api.iws.services.unit.model.transform;

import com.google.common.base.Strings;
import com.inet.api.iws.services.unit.model.FullUnit;
import com.inet.api.transform.SimpleTypeStaxUnmarshallers.IntegerStaxUnmarshaller;
import com.inet.api.transform.SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller;
import com.inet.api.transform.StaxUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import javax.xml.stream.events.XMLEvent;

public class FullUnitSaxUnmarshaller implements
                             Unmarshaller<FullUnit, StaxUnmarshallerContext> {
    private static FullUnitSaxUnmarshaller instance;

    /**
     * Lazily creates one shared instance; the unmarshaller keeps no per-call state in fields.
     */
    public static FullUnitSaxUnmarshaller getInstance() {
        if (instance == null) instance = new FullUnitSaxUnmarshaller();
        return instance;
    }

    @Override
    public FullUnit unmarshall(StaxUnmarshallerContext context) throws Exception {
        FullUnit unit = new FullUnit();
        // With the context at depth 3 on entry, only elements at depth 4 match, so a Name nested
        // inside some other child sits at depth 5 and is ignored.
        int originalDepth = context.getCurrentDepth();
        int targetDepth = originalDepth + 1;
        while (true) {
            XMLEvent event = context.nextEvent();
            if (event.isEndDocument()) return unit;
            if (event.isStartElement()) {
                if (context.testExpression("Id", targetDepth)) {
                    unit.setId(StringStaxUnmarshaller.getInstance().unmarshall(context));
                    continue;
                }

                if (context.testExpression("Code", targetDepth)) {
                    unit.setCode(StringStaxUnmarshaller.getInstance().unmarshall(context));
                    continue;
                }

                if (context.testExpression("Name", targetDepth)) {
                    unit.setName(StringStaxUnmarshaller.getInstance().unmarshall(context));
                    continue;
                }

                if (context.testExpression("CenterCode", targetDepth)) {
                    unit.setCenterCode(StringStaxUnmarshaller.getInstance().unmarshall(context));
                    continue;
                }

                if (context.testExpression("Version", targetDepth)) {
                    // Version is the only field read as an Integer; the others are strings, enums
                    // or the nested parent.
                    unit.setVersion(IntegerStaxUnmarshaller.getInstance().unmarshall(context));
                    continue;
                }

                if (context.testExpression("Mail", targetDepth)) {
                    unit.setMail(StringStaxUnmarshaller.getInstance().unmarshall(context));
                    continue;
                }

                if (context.testExpression("Link", targetDepth)) {
                    // For Link, Valid and PAction, null or empty text leaves the field unset, and
                    // text naming no constant makes valueOf throw; the exception is printed and
                    // swallowed, so the field stays null and parsing continues.
                    String link = StringStaxUnmarshaller.getInstance().unmarshall(context);
                    if (!Strings.isNullOrEmpty(link)) {
                        try {
                            unit.setLink(FullUnit.Link.valueOf(link));
                        } catch (Exception ex) { ex.printStackTrace(); }
                    }
                    continue;
                }

                if (context.testExpression("Valid", targetDepth)) {
                    String valid = StringStaxUnmarshaller.getInstance().unmarshall(context);
                    if (!Strings.isNullOrEmpty(valid)) {
                        try {
                            unit.setValid(FullUnit.Valid.valueOf(valid));
                        } catch (Exception ex) { ex.printStackTrace(); }
                    }
                    continue;
                }

                if (context.testExpression("Parent", targetDepth)) {
                    // The Parent element is read from the same shared context by
                    // SmallUnitStaxUnmarshaller.
                    unit.setParent(SmallUnitStaxUnmarshaller.getInstance().unmarshall(context));
                    continue;
                }

                if (context.testExpression("PAction", targetDepth)) {
                    String pAction = StringStaxUnmarshaller.getInstance().unmarshall(context);
                    if (!Strings.isNullOrEmpty(pAction)) {
                        try {
                            unit.setPAction(FullUnit.PAction.valueOf(pAction));
                        } catch (Exception ex) { ex.printStackTrace(); }
                    }
                }

            } else if (event.isEndElement()) {
                // End elements of children keep the loop going; it returns only once the depth
                // falls below the entry depth, meaning the enclosing element has closed.
                if (context.getCurrentDepth() < originalDepth) return unit;
            }
        }
    }
}
