/*
 * Turns a GetAccountRequest into a GET request for the account-service XML resource, carrying the
 * action, API version, a fresh nonce and the service name as parameters and asking for XML in both
 * directions.
 */
package com.inet.api.iws.services.account.model.transform;

import com.inet.api.AuthClientException;
import com.inet.api.Request;
import com.inet.api.http.HttpMethod;
import com.inet.api.internal.util.UniqueKeys;
import com.inet.api.iws.services.Constant;
import com.inet.api.iws.services.account.model.GetAccountRequest;
import com.inet.api.support.RequestSupport;
import com.inet.api.transform.Marshaller;

/**
 * GetAccountRequest Marshaller
 *
 */
public class GetAccountRequestMarshaller implements Marshaller<Request, GetAccountRequest> {

  @Override
  public Request marshall(GetAccountRequest getAccountRequest) throws Exception {
    if (getAccountRequest == null) {
      throw new AuthClientException("Invalid argument passed to marshal(...)");
    }

    Request request = new RequestSupport(getAccountRequest, "AccountService");
    request.addParameter("Action", "GetAccount");

    request.addParameter("Version", Constant.VERSION);
    // A new nonce is generated on each call, so marshalling the same request object twice yields
    // two different requests.
    request.addParameter("Nonce", UniqueKeys.generateNonce());
    // Read back from the request, so it follows whatever service name the constructor above set.
    request.addParameter("ServiceName", request.getServiceName());

    request.setHeader("Content-Type", "application/xml");
    request.setHeader("Accept", "application/xml");

    request.setHttpMethod(HttpMethod.GET);
    request.setResourcePath("/account-service/get-account.xml");

    return request;
  }

}
