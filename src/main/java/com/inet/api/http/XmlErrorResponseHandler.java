/*
 * Builds the exception for a non-2xx XML answer. The body is parsed into a DOM node inside a
 * Callable, and Responses.error tries the unmarshallers in list order on it. When parsing fails or
 * no unmarshaller knows the body, a generic exception is used instead.
 */
package com.inet.api.http;

import com.inet.api.AuthServiceException;
import com.inet.api.transform.Unmarshaller;

import java.util.List;
import java.util.concurrent.Callable;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;

/**
 * Reads an XML error answer into the exception of the first unmarshaller that knows it, with the
 * HTTP status set on it.
 */
public class XmlErrorResponseHandler implements HttpResponseHandler<AuthServiceException> {

    private final List<Unmarshaller<AuthServiceException, Node>> exceptionUnmarshallers;

    public XmlErrorResponseHandler(List<Unmarshaller<AuthServiceException, Node>> exceptionUnmarshallers) {
        this.exceptionUnmarshallers = exceptionUnmarshallers;
    }

    @Override
    public AuthServiceException handle(HttpResponse<?> response) throws Exception {
        // Parsing runs inside the Callable, so a body that is not XML is caught in Responses.error
        // and becomes "Unable to read the error response" instead of escaping.
        return Responses.error(response, new Callable<Node>() {
            @Override
            public Node call() throws Exception {
                // The whole parsed Document is what each exception unmarshaller receives.
                return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(response.getContent());
            }
        }, exceptionUnmarshallers);
    }

    @Override
    public boolean needsConnectionLeftOpen() {
        return false;
    }
}
