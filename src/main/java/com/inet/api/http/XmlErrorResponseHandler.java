package com.inet.api.http;

import com.inet.api.AuthServiceException;
import com.inet.api.transform.Unmarshaller;

import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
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
        AuthServiceException exception = null;
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(response.getContent());
            for (Unmarshaller<AuthServiceException, Node> unmarshaller : exceptionUnmarshallers) {
                exception = unmarshaller.unmarshall(document);
                if (exception != null) {
                    break;
                }
            }
        } catch (Exception e) {
            exception = new AuthServiceException("Unable to read the error response", e);
        }
        return ErrorResponses.complete(exception, response);
    }

    @Override
    public boolean needsConnectionLeftOpen() {
        return false;
    }
}
