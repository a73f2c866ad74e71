/*
 * Turns a GetFullUnitRequest into a POST to the get-full-unit resource. The request asks for an
 * XML reply and carries the action, a version, a fresh nonce, the service name and the unit code
 * as parameters.
 */
package com.inet.api.iws.services.unit.model.transform;

import com.inet.api.AuthClientException;
import com.inet.api.Request;
import com.inet.api.http.HttpMethod;
import com.inet.api.internal.util.UniqueKeys;
import com.inet.api.iws.services.unit.model.GetFullUnitRequest;
import com.inet.api.support.RequestSupport;
import com.inet.api.transform.Marshaller;

public class GetFullUnitRequestMarshaller implements Marshaller<Request, GetFullUnitRequest> {

    @Override
    public Request marshall(GetFullUnitRequest getFullUnitRequest) throws Exception {
        // A null request fails with AuthClientException before anything is built.
        if (getFullUnitRequest == null) throw new AuthClientException("Invalid argument passed to marshal(...)");
        Request request = new RequestSupport(getFullUnitRequest, "UnitService");
        request.addParameter("Action", "GetFullUnit");
        // This operation sends its own fixed version string, while the other marshallers use
        // Constant.VERSION.
        request.addParameter("Version", "2016-12-08");
        // A new nonce on each call makes every marshalled request distinct, even for equal inputs.
        request.addParameter("Nonce", UniqueKeys.generateNonce());
        request.addParameter("ServiceName", request.getServiceName());
        request.addParameter("code", getFullUnitRequest.getCode());

        request.setHeader("Accept", "application/xml");
        request.setHttpMethod(HttpMethod.POST);
        request.setResourcePath("/unit-service/get-full-unit.xml");
        return request;
    }
}
