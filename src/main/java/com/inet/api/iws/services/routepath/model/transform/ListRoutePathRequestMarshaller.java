/*
 * Builds the HTTP request for ListRoutePath: a GET to the list-route-path path. It has the same
 * Action, Version, Nonce and ServiceName parameters and XML Accept header as the GetVersion
 * request, and differs only in the action and the path.
 */
package com.inet.api.iws.services.routepath.model.transform;

import com.inet.api.AuthClientException;
import com.inet.api.Request;
import com.inet.api.http.HttpMethod;
import com.inet.api.internal.util.UniqueKeys;
import com.inet.api.iws.services.Constant;
import com.inet.api.iws.services.routepath.model.ListRoutePathRequest;
import com.inet.api.support.RequestSupport;
import com.inet.api.transform.Marshaller;

public class ListRoutePathRequestMarshaller
    implements Marshaller<Request, ListRoutePathRequest> 
{
    @Override
    public Request marshall(ListRoutePathRequest listRoutePathRequest) throws Exception {
        // Null input is rejected with AuthClientException, which listRoutePath passes through
        // unchanged.
        if (listRoutePathRequest == null) {
            throw new AuthClientException(
                    "Invalid argument passed to marshal(...)");
        }

        Request request = new RequestSupport(listRoutePathRequest, "RoutePathService");
        request.addParameter("Action", "ListRoutePath");
        request.addParameter("Version", Constant.VERSION);
        request.addParameter("Nonce", UniqueKeys.generateNonce());
        // ServiceName is read back from the request, so it carries the RoutePathService name given
        // to RequestSupport.
        request.addParameter("ServiceName", request.getServiceName());
        
        request.setHeader("Accept", "application/xml");
            
        request.setHttpMethod(HttpMethod.GET);
        request.setResourcePath("/route-path-service/list-route-path.xml");
        
        return request;
    }

}
