/*
 * Turns a RegisterAgencyRequest into a POST to the register resource. It carries the action, the
 * version constant, a fresh nonce, the service name and all five agency fields as parameters.
 */
package com.inet.api.iws.services.unit.model.transform;

import com.google.common.base.Strings;
import com.inet.api.AuthClientException;
import com.inet.api.Request;
import com.inet.api.http.HttpMethod;
import com.inet.api.internal.util.UniqueKeys;
import com.inet.api.iws.services.Constant;
import com.inet.api.iws.services.unit.model.RegisterAgencyRequest;
import com.inet.api.support.RequestSupport;
import com.inet.api.transform.Marshaller;

public class RegistAgencyRequestMarshller implements Marshaller<Request, RegisterAgencyRequest> {
    @Override
    public Request marshall(RegisterAgencyRequest registAgencyRequest) throws Exception {
        // A null request fails with AuthClientException before anything is built.
        if (registAgencyRequest == null) throw new AuthClientException("Invalid argument passed to marshal(...)");
        Request request = new RequestSupport(registAgencyRequest, "UnitService");
        request.addParameter("Action", "RegistAgency");
        request.addParameter("Version", Constant.VERSION);
        request.addParameter("Nonce", UniqueKeys.generateNonce());
        request.addParameter("ServiceName", request.getServiceName());
        // Every field is sent even when unset, because null or empty values become "", so the
        // request always carries all five parameters; for a model built with create(code, name,
        // mail), pcode and regCode go out as empty strings.
        request.addParameter("pcode", !Strings.isNullOrEmpty(registAgencyRequest.getPcode()) ? registAgencyRequest.getPcode() : "");
        request.addParameter("code", !Strings.isNullOrEmpty(registAgencyRequest.getCode()) ? registAgencyRequest.getCode() : "");
        request.addParameter("name", !Strings.isNullOrEmpty(registAgencyRequest.getName()) ? registAgencyRequest.getName() : "");
        request.addParameter("mail", !Strings.isNullOrEmpty(registAgencyRequest.getMail()) ? registAgencyRequest.getMail() : "");
        request.addParameter("regCode", !Strings.isNullOrEmpty(registAgencyRequest.getRegCode()) ? registAgencyRequest.getRegCode() : "");

        request.setHeader("Accept", "application/xml");
        request.setHttpMethod(HttpMethod.POST);
        request.setResourcePath("/unit-service/register.xml");
        return request;
    }
}
