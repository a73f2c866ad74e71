/*
 * Builds the POST request that sets a knobstick's status on KnobstickService. The knobstick id
 * goes into the resource path and the status constant's name into a parameter. The id must be
 * non-null and non-empty and the status non-null, checked in that order before any request exists.
 */
package com.inet.api.iws.services.knobstick.model.transform;

import com.inet.api.AuthClientException;
import com.inet.api.Request;
import com.inet.api.http.HttpMethod;
import com.inet.api.internal.util.UniqueKeys;
import com.inet.api.iws.services.Constant;
import com.inet.api.iws.services.knobstick.model.UpdateKnobstickStatusRequest;
import com.inet.api.support.RequestSupport;
import com.inet.api.transform.Marshaller;

public class UpdateKnobstickStatusRequestMarshaller
    implements Marshaller<Request, UpdateKnobstickStatusRequest> {

    /**
     * {@inheritDoc}
     */
    @Override
    public Request marshall(UpdateKnobstickStatusRequest updateKnobstickStatusRequest)
        throws Exception {
        if (updateKnobstickStatusRequest == null) {
            throw new AuthClientException("Invalid argument passed to marshal(...)");
        }

        if (updateKnobstickStatusRequest.getKnobstickId() == null ||
            "".equals(updateKnobstickStatusRequest.getKnobstickId())) {
            throw new AuthClientException("Invalid knobstick argument passed to marshal(...)");
        }

        // Checked before the name() call below, which would otherwise fail on a null status.
        if (updateKnobstickStatusRequest.getStatus() == null) {
            throw new AuthClientException("Invalid status argument passed to marshal(...)");
        }

        Request request = new RequestSupport(updateKnobstickStatusRequest, "KnobstickService");
        request.addParameter("Action", "UpdateKnobstickStatus");
        request.addParameter("Version", Constant.VERSION);
        request.addParameter("Nonce", UniqueKeys.generateNonce());
        request.addParameter("ServiceName", request.getServiceName());
        // Enum.name() gives the exact constant name, the same form KnobstickStatus.valueOf expects
        // when status text is read back in ReceiverAgencyStatusStaxUnmarshaller.
        request.addParameter("status", updateKnobstickStatusRequest.getStatus().name());
        request.setHeader("Accept", "application/xml");
        request.setHttpMethod(HttpMethod.POST);
        // An id of "k9" yields "/knobstick-service/k9/update-knobstick-status.xml".
        request.setResourcePath("/knobstick-service/" + updateKnobstickStatusRequest.getKnobstickId()
            + "/update-knobstick-status.xml");

        return request;
    }
}
