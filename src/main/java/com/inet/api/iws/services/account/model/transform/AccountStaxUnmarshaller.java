/*
 * Builds an Account from a StAX event stream by reading child elements one level below the
 * starting element (three further levels when starting at the document start) and copying each
 * one's text into the matching setter. Parsing stops when the enclosing element closes or the
 * document ends, so it can run on its own or nested inside another unmarshaller that hands over
 * the shared context.
 */
package com.inet.api.iws.services.account.model.transform;

import com.inet.api.iws.services.account.model.Account;
import com.inet.api.transform.SimpleTypeStaxUnmarshallers;
import com.inet.api.transform.StaxUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import javax.xml.stream.events.XMLEvent;

/**
 * StAX Unmarshaller for Account XML document.
 */
public class AccountStaxUnmarshaller implements Unmarshaller<Account, StaxUnmarshallerContext> {

  private static AccountStaxUnmarshaller instance;

  /**
   * Created on the first call and reused afterwards; the unmarshaller keeps no parse state of its
   * own, since all of it lives in the context.
   */
  public static AccountStaxUnmarshaller getInstance() {
    if (instance == null) {
      instance = new AccountStaxUnmarshaller();
    }
    return instance;
  }

  @Override
  public Account unmarshall(StaxUnmarshallerContext context) throws Exception {
    Account account = new Account();

    int originalDepth = context.getCurrentDepth();
    // Fields are expected as direct children: entered at depth 2, names are matched at depth 3,
    // while at document start depth 0 gives 0 + 1 + 2 = 3.
    int targetDepth = originalDepth + 1;

    if (context.isStartOfDocument())
      targetDepth += 2;

    while (true) {
      XMLEvent event = context.nextEvent();
      if (event.isEndDocument())
        return account;

      if (event.isStartElement()) {
        if (context.testExpression("Id", targetDepth)) {
          account.setId(SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance().unmarshall(context));
          continue;
        }
        if (context.testExpression("CanonicalId", targetDepth)) {
          account.setCanonicalId(SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance().unmarshall(context));
          continue;
        }
        if (context.testExpression("Username", targetDepth)) {
          account.setUsername(SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance().unmarshall(context));
          continue;
        }

        if (context.testExpression("DisplayName", targetDepth)) {
          account.setDispayName(SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance().unmarshall(context));
          continue;
        }

        if (context.testExpression("Mail", targetDepth)) {
          account.setMail(SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance().unmarshall(context));
          continue;
        }
      } else if (event.isEndElement()) {
        // Unknown elements are passed over by the loop, and only an end event that drops below the
        // starting depth ends the object.
        if (context.getCurrentDepth() < originalDepth) {
          return account;
        }
      }
    }
  }

}
