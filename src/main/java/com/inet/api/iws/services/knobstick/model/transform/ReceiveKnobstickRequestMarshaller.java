/*
 * Builds the GET request that fetches received knobsticks from the plain receive XML resource of
 * KnobstickService, after rejecting a null request or a null or empty type.
 */
package com.inet.api.iws.services.knobstick.model.transform;

import com.inet.api.AuthClientException;
import com.inet.api.Request;
import com.inet.api.http.HttpMethod;
import com.inet.api.internal.util.UniqueKeys;
import com.inet.api.iws.services.Constant;
import com.inet.api.iws.services.knobstick.model.ReceiveKnobstickRequest;
import com.inet.api.support.RequestSupport;
import com.inet.api.transform.Marshaller;

public class ReceiveKnobstickRequestMarshaller
    implements Marshaller<Request, ReceiveKnobstickRequest> {

    @Override
    public Request marshall(ReceiveKnobstickRequest receiveKnobstickRequest) throws Exception {
        if (receiveKnobstickRequest == null) {
            throw new AuthClientException("Invalid argument passed to marshal(...)");
        }

        if (receiveKnobstickRequest.getType() == null || "".equals(receiveKnobstickRequest.getType())) {
            throw new AuthClientException("Invalid type argument passed to marshal(...)");
        }

        // The same parameters as the by-center marshaller are set here, and each call gets a fresh
        // nonce from UniqueKeys.
        Request request = new RequestSupport(receiveKnobstickRequest, "KnobstickService");
        request.addParameter("Action", "ReceiveKnobsticks");
        request.addParameter("Version", Constant.VERSION);
        request.addParameter("Nonce", UniqueKeys.generateNonce());
        // Read back from the request, so it always equals the service name given to the
        // constructor above.
        request.addParameter("ServiceName", request.getServiceName());
        request.addParameter("type", receiveKnobstickRequest.getType());
        request.setHeader("Accept", "application/xml");
        request.setHttpMethod(HttpMethod.GET);
        // This path is the only difference from the by-center marshaller, which uses the same
        // Action value.
        request.setResourcePath("/knobstick-service/receive-knobsticks.xml");

        return request;
    }
}
