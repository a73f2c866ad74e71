/*
 * Builds a RegisterCenterResult from a StAX event stream, reading the text of Message elements and
 * ignoring everything else. Parsing stops at the end of the document or when the element that was
 * open on entry closes.
 */
package com.inet.api.iws.services.center.model.transform;

import com.inet.api.iws.services.center.model.RegisterCenterResult;
import com.inet.api.transform.SimpleTypeStaxUnmarshallers;
import com.inet.api.transform.StaxUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import javax.xml.stream.events.XMLEvent;

/**
 * RegisterCenterResult StAX Unmarshaller.
 */

public class RegisterCenterResultStaxUnmarshaller implements
    Unmarshaller<RegisterCenterResult, StaxUnmarshallerContext> {

  /**
   * Created on the first getInstance call and reused after that.
   */
  private static RegisterCenterResultStaxUnmarshaller instance;

  /**
   * Gets the singleton instance of this class for use globally.
   */
  public static RegisterCenterResultStaxUnmarshaller getInstance() {

    if (instance == null) {
      instance = new RegisterCenterResultStaxUnmarshaller();
    }
    return instance;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public RegisterCenterResult unmarshall(StaxUnmarshallerContext context) throws Exception {


    RegisterCenterResult result = new RegisterCenterResult();
    // Depth on entry marks the enclosing element, so the loop knows when that element has closed.
    int originalDepth = context.getCurrentDepth();

    // Begin document..
    while (true) {
      XMLEvent event = context.nextEvent();

      // Document Ends..
      if (event.isEndDocument()) {
        return result;
      }

      // Start Element....
      if (event.isStartElement()) {

        if (context.testExpression("Message")) {
          result.setMessage(SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller
              .getInstance().unmarshall(context));
        }

      }
      // End Element...
      else if (event.isEndElement()) {
        // If parsing starts at depth 2, the end element of the enclosing parent drops the depth to
        // 1 and parsing returns. Nested end tags deeper than 2 are skipped.
        if (context.getCurrentDepth() < originalDepth) {
          return result;
        }
      }

    }
  }

}
