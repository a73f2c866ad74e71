/*
 * Feeds short XML documents to StatusResponseStaxUnmarshaller through a StAX event reader and
 * checks the status it reads back, for a document that has a Status element and for one that has
 * none.
 */
package com.inet.api.iws.services.model.transform;

import static org.junit.Assert.assertEquals;

import com.inet.api.transform.StaxUnmarshallerContext;

import java.io.StringReader;

import javax.xml.stream.XMLInputFactory;

import org.junit.Test;

public class StatusResponseStaxUnmarshallerTest {

    /**
     * Wraps an XMLEventReader from the default XMLInputFactory in a StaxUnmarshallerContext and
     * returns only the status of the unmarshalled result.
     */
    private static String status(String xml) throws Exception {
        return StatusResponseStaxUnmarshaller.getInstance().unmarshall(new StaxUnmarshallerContext(
                XMLInputFactory.newInstance().createXMLEventReader(new StringReader(xml)))).getStatus();
    }

    @Test
    public void readsTheStatusOfAStatusDocument() throws Exception {
        // The status sits two elements deep, under UpdateResponse and UpdateResult, and is read as
        // the text FAIL.
        assertEquals("FAIL", status("<?xml version=\"1.0\"?><UpdateResponse><UpdateResult><Status>FAIL</Status>"
                + "</UpdateResult></UpdateResponse>"));
        // With no Status element the response reads as successful.
        assertEquals("SUCCESS", status("<UpdateResponse><UpdateResult/></UpdateResponse>"));
    }
}
