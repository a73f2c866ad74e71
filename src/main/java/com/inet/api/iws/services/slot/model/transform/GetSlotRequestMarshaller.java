/*
 * Turns a GetSlotRequest into a POST Request on the request-slot path that asks for an XML reply.
 * SlotServiceClient.invoke then adds endpoint, credentials and headers before sending it.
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

public class GetSlotRequestMarshaller implements Marshaller<Request, GetSlotRequest> {

    @Override
    public Request marshall(GetSlotRequest getSlotRequest) throws Exception {
        // Null fails fast with AuthClientException, which requestSlot rethrows unchanged.
        if (getSlotRequest == null) {
            throw new AuthClientException("Invalid argument passed to marshal(...)");
        }

        // The service name given here is read back by getServiceName for the ServiceName
        // parameter, so both carry the same value.
        Request request = new RequestSupport(getSlotRequest, "SlotService");
        request.addParameter("Action", "RequestSlot");
        request.addParameter("Version", Constant.VERSION);
        request.addParameter("Nonce", UniqueKeys.generateNonce());
        request.addParameter("ServiceName", request.getServiceName());
        request.addParameter("type", getSlotRequest.getType());

        request.setHeader("Accept", "application/xml");
        request.setHttpMethod(HttpMethod.POST);

        request.setResourcePath("/slot-service/request-slot.xml");
        return request;
    }
}
