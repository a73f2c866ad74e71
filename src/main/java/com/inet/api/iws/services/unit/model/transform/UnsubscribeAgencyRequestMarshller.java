/*
 * Builds the outgoing HTTP request for unsubscribing an agency. It is a GET to the unit-service
 * unsubscribe path that asks for XML, with the action, version, a nonce and the agency code as
 * parameters.
 */
package com.inet.api.iws.services.unit.model.transform;

import com.inet.api.AuthClientException;
import com.inet.api.Request;
import com.inet.api.http.HttpMethod;
import com.inet.api.internal.util.UniqueKeys;
import com.inet.api.iws.services.Constant;
import com.inet.api.iws.services.unit.model.UnsubscribeAgencyRequest;
import com.inet.api.support.RequestSupport;
import com.inet.api.transform.Marshaller;

public class UnsubscribeAgencyRequestMarshller implements Marshaller<Request, UnsubscribeAgencyRequest> {

    @Override
    public Request marshall(UnsubscribeAgencyRequest _unsubscribeRequest) throws Exception {
        // A null request is rejected before any parameter is read from it.
        if (_unsubscribeRequest == null)
            throw new AuthClientException("Invalid argument passed to marshal(...)");

        Request request = new RequestSupport(_unsubscribeRequest, "UnitService");

        request.addParameter("Action", "UnsubscribeAgency");
        request.addParameter("Version", Constant.VERSION);
        // A fresh nonce is generated on each call.
        request.addParameter("Nonce", UniqueKeys.generateNonce());
        // ServiceName repeats the name the request reports, which here was built from UnitService.
        request.addParameter("ServiceName", request.getServiceName());
        request.addParameter("code", _unsubscribeRequest.getCode());
        request.setHeader("Accept", "application/xml");
        request.setHttpMethod(HttpMethod.GET);
        request.setResourcePath("/unit-service/unsubscribe.xml");
        return request;
    }
}
