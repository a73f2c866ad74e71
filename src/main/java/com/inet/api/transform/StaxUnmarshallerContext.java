package com.inet.api.transform;

import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

/**
 * Walks an XML document event by event for the StAX unmarshallers, keeping the names of the
 * elements that are open: the depth is their count, the current element the innermost.
 */
public class StaxUnmarshallerContext {

    private final XMLEventReader eventReader;
    private final Deque<String> openElements = new ArrayDeque<String>();
    private boolean startOfDocument = true;

    public StaxUnmarshallerContext(XMLEventReader eventReader) {
        this.eventReader = eventReader;
    }

    /**
     * The next event of the document; a start element opens a level, an end element closes one.
     */
    public XMLEvent nextEvent() throws XMLStreamException {
        XMLEvent event = eventReader.nextEvent();
        if (event.isStartElement()) {
            startOfDocument = false;
            // Only the local name is kept, so namespace prefixes play no part when names are
            // tested.
            openElements.push(event.asStartElement().getName().getLocalPart());
        } else if (event.isEndElement()) {
            // A well-formed reader gives an end for every start, so the stack is never popped
            // empty.
            openElements.pop();
        }
        return event;
    }

    /**
     * The number of elements open.
     */
    public int getCurrentDepth() {
        return openElements.size();
    }

    /**
     * True until the first element of the document has been read.
     */
    public boolean isStartOfDocument() {
        return startOfDocument;
    }

    /**
     * True when the current element has the given name.
     */
    public boolean testExpression(String expression) {
        // peek gives null when no element is open, so the test is then false. The expression must
        // not be null.
        return expression.equals(openElements.peek());
    }

    /**
     * True when the current element has the given name and stands at the given depth.
     */
    public boolean testExpression(String expression, int depth) {
        return depth == getCurrentDepth() && testExpression(expression);
    }

    /**
     * The text of the current element, read up to and including its end.
     */
    public String readText() throws XMLStreamException {
        // Only text directly inside the current element is kept. For <a>x<b>y</b>z</a>, with a
        // just opened, the result is xz.
        int depth = getCurrentDepth();
        StringBuilder text = new StringBuilder();
        while (true) {
            XMLEvent event = nextEvent();
            if (event.isCharacters() && getCurrentDepth() == depth) {
                text.append(event.asCharacters().getData());
            } else if (event.isEndDocument() || getCurrentDepth() < depth) {
                return text.toString();
            }
        }
    }
}
