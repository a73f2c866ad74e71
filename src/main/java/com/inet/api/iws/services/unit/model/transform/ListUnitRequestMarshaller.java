/*
 * Turns a ListUnitRequest into a GET on the list-units resource that requests XML and carries only
 * the action, the shared version constant, a fresh nonce and the service name.
 */
package com.inet.api.iws.services.unit.model.transform;

import com.inet.api.AuthClientException;
import com.inet.api.Request;
import com.inet.api.http.HttpMethod;
import com.inet.api.internal.util.UniqueKeys;
import com.inet.api.iws.services.Constant;
import com.inet.api.iws.services.unit.model.ListUnitRequest;
import com.inet.api.support.RequestSupport;
import com.inet.api.transform.Marshaller;

public class ListUnitRequestMarshaller implements Marshaller<Request, ListUnitRequest> {

    @Override
    public Request marshall(ListUnitRequest listUnitRequest) throws Exception {
        if (listUnitRequest == null) throw new AuthClientException("Invalid argument passed to marshal(...)");
        Request request = new RequestSupport(listUnitRequest, "UnitService");
        request.addParameter("Action", "ListUnits");
        request.addParameter("Version", Constant.VERSION);
        request.addParameter("Nonce", UniqueKeys.generateNonce());
        // ServiceName is read back from the request, so it always matches the name passed to
        // RequestSupport.
        request.addParameter("ServiceName", request.getServiceName());

        request.setHeader("Accept", "application/xml");
        request.setHttpMethod(HttpMethod.GET);
        request.setResourcePath("/unit-service/list-units.xml");
        return request;
    }
}
