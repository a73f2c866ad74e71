/*
 * Turns a GetAgencyRequest into a POST to the agency service's get-agency resource. The request
 * holds no fields of its own, so only fixed parameters are added: action, version, a nonce and the
 * service name. It also asks for an XML reply.
 */
package com.inet.api.iws.services.agency.model.transform;

import com.inet.api.AuthClientException;
import com.inet.api.Request;
import com.inet.api.http.HttpMethod;
import com.inet.api.internal.util.UniqueKeys;
import com.inet.api.iws.services.Constant;
import com.inet.api.iws.services.agency.model.GetAgencyRequest;
import com.inet.api.support.RequestSupport;
import com.inet.api.transform.Marshaller;

/**
 * GetAgencyRequest Marshaller
 */
public class GetAgencyRequestMarshaller implements Marshaller<Request, GetAgencyRequest> {

    @Override
    public Request marshall(GetAgencyRequest getAgencyRequest) throws Exception {
        // A null request is rejected with a client exception before any Request is built.
        if (getAgencyRequest == null) {
            throw new AuthClientException("Invalid argument passed to marshal(...)");
        }

        final Request request = new RequestSupport(getAgencyRequest, "AgencyService");
        request.addParameter("Action", "GetAgency");
        request.addParameter("Version", Constant.VERSION);
        // A new nonce is generated on every marshall call, so two requests built from the same
        // object carry different values.
        request.addParameter("Nonce", UniqueKeys.generateNonce());
        // The value is read back from the Request rather than repeated as a literal.
        request.addParameter("ServiceName", request.getServiceName());

        request.setHeader("Accept", "application/xml");
        request.setHttpMethod(HttpMethod.POST);
        request.setResourcePath("/agency-service/get-agency.xml");

        return request;
    }

}
