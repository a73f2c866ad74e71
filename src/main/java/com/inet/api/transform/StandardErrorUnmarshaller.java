/*
 * Builds an AuthServiceException from an XML error document. The message, error code and request
 * id each come from the first element of that name anywhere in the document, whatever node is
 * passed in.
 */
package com.inet.api.transform;

import com.inet.api.AuthServiceException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the services' XML error document, {@code <Error><Code/><Message/><RequestId/></Error>};
 * null when the document carries no Code.
 */
public class StandardErrorUnmarshaller implements Unmarshaller<AuthServiceException, Node> {

    @Override
    public AuthServiceException unmarshall(Node in) throws Exception {
        // A Document has no owner document, hence the test. Any other node is widened to its whole
        // document, so the search covers the full tree and not only that node's subtree.
        Document document = in instanceof Document ? (Document) in : in.getOwnerDocument();
        String code = text(document, "Code");
        if (code == null) {
            return null;
        }
        AuthServiceException exception = new AuthServiceException(text(document, "Message"));
        exception.setErrorCode(code);
        exception.setRequestId(text(document, "RequestId"));
        return exception;
    }

    private static String text(Document document, String name) {
        NodeList nodes = document.getElementsByTagName(name);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
    }
}
