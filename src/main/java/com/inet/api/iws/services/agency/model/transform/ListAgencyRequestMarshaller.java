/*
 * Turns a ListAgencyRequest into a GET on the agency service's list-agency resource. It adds only
 * fixed parameters (action, version, a fresh nonce and the service name) and asks for an XML
 * reply.
 */
package com.inet.api.iws.services.agency.model.transform;

import com.inet.api.AuthClientException;
import com.inet.api.Request;
import com.inet.api.http.HttpMethod;
import com.inet.api.internal.util.UniqueKeys;
import com.inet.api.iws.services.Constant;
import com.inet.api.iws.services.agency.model.ListAgencyRequest;
import com.inet.api.support.RequestSupport;
import com.inet.api.transform.Marshaller;

/**
 * ListAgencyRequest marshaller
 */
public class ListAgencyRequestMarshaller implements Marshaller<Request, ListAgencyRequest> {

    @Override
    public Request marshall(ListAgencyRequest listAgencyRequest) throws Exception {
        // A null request is rejected with a client exception before any Request is built.
        if (listAgencyRequest == null) {
            throw new AuthClientException("Invalid argument passed to marshal(...)");
        }
        Request request = new RequestSupport(listAgencyRequest, "AgencyService");
        request.addParameter("Action", "ListAgency");
        request.addParameter("Version", Constant.VERSION);
        // A new nonce is generated on every marshall call.
        request.addParameter("Nonce", UniqueKeys.generateNonce());
        request.addParameter("ServiceName", request.getServiceName());

        request.setHeader("Accept", "application/xml");
        // Unlike the get-agency marshaller, this one uses GET.
        request.setHttpMethod(HttpMethod.GET);
        request.setResourcePath("/agency-service/list-agency.xml");

        return request;
    }
}
