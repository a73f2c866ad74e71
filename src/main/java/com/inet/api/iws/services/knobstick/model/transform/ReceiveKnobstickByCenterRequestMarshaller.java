/*
 * Builds the GET request that fetches received knobsticks from the by-center XML resource of
 * KnobstickService. The input is checked for null and then for a blank type. Only after both
 * checks pass is a new RequestSupport filled with the query parameters, Accept header, method and
 * path.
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

public class ReceiveKnobstickByCenterRequestMarshaller
    implements Marshaller<Request, ReceiveKnobstickRequest> {

    @Override
    public Request marshall(ReceiveKnobstickRequest receiveKnobstickRequest) throws Exception {
        if (receiveKnobstickRequest == null) {
            throw new AuthClientException("Invalid argument passed to marshal(...)");
        }

        // An empty string counts as missing, so the type parameter set below is never blank.
        if (receiveKnobstickRequest.getType() == null || "".equals(receiveKnobstickRequest.getType())) {
            throw new AuthClientException("Invalid type argument passed to marshal(...)");
        }

        // Action and parameters match the plain receive marshaller; only the resource path set at
        // the end tells the two calls apart.
        Request request = new RequestSupport(receiveKnobstickRequest, "KnobstickService");
        request.addParameter("Action", "ReceiveKnobsticks");
        request.addParameter("Version", Constant.VERSION);
        request.addParameter("Nonce", UniqueKeys.generateNonce());
        request.addParameter("ServiceName", request.getServiceName());
        request.addParameter("type", receiveKnobstickRequest.getType());
        request.setHeader("Accept", "application/xml");
        request.setHttpMethod(HttpMethod.GET);
        request.setResourcePath("/knobstick-service/receive-knobsticks-by-center.xml");

        return request;
    }
}
