/*
 * Builds the POST request that uploads knobstick content as a raw octet-stream body to a
 * slot-specific path of KnobstickService. A null request or blank slot is rejected first. The key
 * goes in as a parameter, and a SHA-256 header is added only when the request carries one.
 */
package com.inet.api.iws.services.knobstick.model.transform;

import com.inet.api.AuthClientException;
import com.inet.api.Request;
import com.inet.api.http.HttpMethod;
import com.inet.api.internal.util.UniqueKeys;
import com.inet.api.iws.services.Constant;
import com.inet.api.iws.services.knobstick.model.SendKnobstickRequest;
import com.inet.api.support.RequestSupport;
import com.inet.api.transform.Marshaller;

public class SendKnobstickRequestMarshaller
    implements Marshaller<Request, SendKnobstickRequest> {

    /**
     * {@inheritDoc}
     */
    @Override
    public Request marshall(SendKnobstickRequest sendKnobstickRequest) throws Exception {
        if (sendKnobstickRequest == null) {
            throw new AuthClientException("Invalid argument passed to marshal(...)");
        }

        // The slot becomes part of the resource path, so a null or empty slot is refused before
        // anything is built.
        if (sendKnobstickRequest.getSlot() == null || "".equals(sendKnobstickRequest.getSlot())) {
            throw new AuthClientException("Invalid argument passed to marshal(...)");
        }

        Request request = new RequestSupport(sendKnobstickRequest, "KnobstickService");
        request.addParameter("Action", "SendKnobstick");
        request.addParameter("Version", Constant.VERSION);
        request.addParameter("Nonce", UniqueKeys.generateNonce());
        request.addParameter("ServiceName", request.getServiceName());
        request.addParameter("key", sendKnobstickRequest.getKey());

        // With no content hash set, the header is left off rather than sent empty.
        if (sendKnobstickRequest.getContentSha256() != null) {
            request.setHeader("x-horae-content-sha256", sendKnobstickRequest.getContentSha256());
        }
        request.setHeader("Content-Type", "application/octet-stream");
        request.setContent(sendKnobstickRequest.getContent());
        request.setHeader("Accept", "application/xml");
        request.setHttpMethod(HttpMethod.POST);
        // For a slot of "a1" this yields "/knobstick-service/a1/send-knobstick.xml".
        request.setResourcePath("/knobstick-service/" + sendKnobstickRequest.getSlot() +
            "/send-knobstick.xml");

        return request;
    }
}
