/*
 * Reads a GetAccountResult from a StAX stream with the same depth scheme as the account
 * unmarshaller: an Account element at the target depth is handed to AccountStaxUnmarshaller with
 * the shared context, and every other element is passed over.
 */
package com.inet.api.iws.services.account.model.transform;

import com.inet.api.iws.services.account.model.GetAccountResult;
import com.inet.api.transform.StaxUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import javax.xml.stream.events.XMLEvent;

/**
 * StAX Unmarshaller for GetAccountResult XML document.
 */
public class GetAccountResultStaxUnmarshaller implements Unmarshaller<GetAccountResult, StaxUnmarshallerContext> {

  private static GetAccountResultStaxUnmarshaller instance;

  public static GetAccountResultStaxUnmarshaller getInstance() {
    if (instance == null) {
      instance = new GetAccountResultStaxUnmarshaller();
    }
    return instance;
  }

  @Override
  public GetAccountResult unmarshall(StaxUnmarshallerContext context) throws Exception {
    GetAccountResult getAccountResult = new GetAccountResult();

    int originalDepth = context.getCurrentDepth();
    int targetDepth = originalDepth + 1;

    if (context.isStartOfDocument())
      targetDepth += 2;

    while (true) {
      XMLEvent event = context.nextEvent();
      if (event.isEndDocument())
        return getAccountResult;

      if (event.isStartElement()) {
        if (context.testExpression("Account", targetDepth)) {
          // The nested call reads events until the depth falls below where it began, then this
          // loop continues with the events that follow; a second Account element would replace the
          // first.
          getAccountResult.setAccount(AccountStaxUnmarshaller.getInstance().unmarshall(context));
          continue;
        }
      } else if (event.isEndElement()) {
        if (context.getCurrentDepth() < originalDepth) {
          return getAccountResult;
        }
      }
    }
  }

}
