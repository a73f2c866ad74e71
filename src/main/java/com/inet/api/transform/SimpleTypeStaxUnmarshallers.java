/*
 * Turns the text of the element the StAX context stands on into a String, Integer, Boolean or
 * Date, each through one shared stateless instance from getInstance. Every unmarshall goes through
 * readText, which consumes events up to and including the element's end. The caller must call it
 * while that element is the current one, and the reader is left past it afterwards. The number,
 * boolean and date readers trim the text and return null when nothing is left, while the string
 * reader returns the text untrimmed.
 */
package com.inet.api.transform;

import java.util.Date;

import javax.xml.datatype.DatatypeFactory;

/**
 * Unmarshallers that read the text of the current element as a simple value. An empty element
 * gives null for every type but String.
 */
public final class SimpleTypeStaxUnmarshallers {

    private SimpleTypeStaxUnmarshallers() {
    }

    public static class StringStaxUnmarshaller implements Unmarshaller<String, StaxUnmarshallerContext> {

        private static final StringStaxUnmarshaller INSTANCE = new StringStaxUnmarshaller();

        public static StringStaxUnmarshaller getInstance() {
            return INSTANCE;
        }

        @Override
        public String unmarshall(StaxUnmarshallerContext context) throws Exception {
            return context.readText();
        }
    }

    public static class IntegerStaxUnmarshaller implements Unmarshaller<Integer, StaxUnmarshallerContext> {

        private static final IntegerStaxUnmarshaller INSTANCE = new IntegerStaxUnmarshaller();

        public static IntegerStaxUnmarshaller getInstance() {
            return INSTANCE;
        }

        @Override
        public Integer unmarshall(StaxUnmarshallerContext context) throws Exception {
            String text = context.readText().trim();
            // Integer.valueOf throws NumberFormatException on text such as 12a or a value outside
            // the int range. An element holding " 42 " gives 42 after the trim.
            return text.isEmpty() ? null : Integer.valueOf(text);
        }
    }

    public static class BooleanStaxUnmarshaller implements Unmarshaller<Boolean, StaxUnmarshallerContext> {

        private static final BooleanStaxUnmarshaller INSTANCE = new BooleanStaxUnmarshaller();

        public static BooleanStaxUnmarshaller getInstance() {
            return INSTANCE;
        }

        @Override
        public Boolean unmarshall(StaxUnmarshallerContext context) throws Exception {
            String text = context.readText().trim();
            // Boolean.valueOf never throws. Text equal to true in any letter case gives true, and
            // any other text, such as yes or 1, gives false.
            return text.isEmpty() ? null : Boolean.valueOf(text);
        }
    }

    /**
     * Reads an ISO 8601 date, such as 2016-08-01T10:00:00.000Z.
     */
    public static class DateStaxUnmarshaller implements Unmarshaller<Date, StaxUnmarshallerContext> {

        private static final DateStaxUnmarshaller INSTANCE = new DateStaxUnmarshaller();

        public static DateStaxUnmarshaller getInstance() {
            return INSTANCE;
        }

        @Override
        public Date unmarshall(StaxUnmarshallerContext context) throws Exception {
            String text = context.readText().trim();
            if (text.isEmpty()) {
                return null;
            }
            // A new DatatypeFactory is made on each call. Text the factory rejects throws
            // IllegalArgumentException, and a value without a time zone is placed in the default
            // zone by toGregorianCalendar.
            return DatatypeFactory.newInstance().newXMLGregorianCalendar(text).toGregorianCalendar().getTime();
        }
    }
}
