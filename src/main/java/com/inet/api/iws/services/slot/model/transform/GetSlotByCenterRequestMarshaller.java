/*
 * Turns a GetSlotRequest into a POST Request for the by-center slot path. It matches
 * GetSlotRequestMarshaller in every step except the resource path, including the Action value
 * RequestSlot.
 */
package com.inet.api.iws.services.slot.model.transform;

import com.inet.api.AuthClientException;
import com.inet.api.Request;
import com.inet.api.http.HttpMethod;
import com.inet.api.internal.util.UniqueKeys;
import com.inet.api.iws.services.Constant;
import com.inet.api.iws.services.slot.model.GetSlotRequest;
import com.inet.api.support.RequestSupport;
import com.inet.api.transform.Marshaller;

public class GetSlotByCenterRequestMarshaller implements Marshaller<Request, GetSlotRequest> {

    @Override
    public Request marshall(GetSlotRequest getSlotRequest) throws Exception {
        // A null request fails here with AuthClientException, which requestSlotByCenter rethrows
        // without wrapping.
        if (getSlotRequest == null) {
            throw new AuthClientException("Invalid argument passed to marshal(...)");
        }

        Request request = new RequestSupport(getSlotRequest, "SlotService");
        request.addParameter("Action", "RequestSlot");
        request.addParameter("Version", Constant.VERSION);
        // A new nonce on each call means that marshalling the same request twice gives two
        // requests that differ in this parameter.
        request.addParameter("Nonce", UniqueKeys.generateNonce());
        request.addParameter("ServiceName", request.getServiceName());
        request.addParameter("type", getSlotRequest.getType());

        request.setHeader("Accept", "application/xml");
        request.setHttpMethod(HttpMethod.POST);

        request.setResourcePath("/slot-service/request-slot-by-center.xml");
        return request;
    }
}
