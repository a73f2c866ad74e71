/*
 * Turns a GetSessionTokenRequest into a POST to the session-token JSON path, carrying action, API
 * version, a fresh nonce, service name and, when set, the duration.
 */
package com.inet.api.iws.services.sts.model.transform;

import com.inet.api.AuthClientException;
import com.inet.api.Request;
import com.inet.api.http.HttpMethod;
import com.inet.api.internal.util.UniqueKeys;
import com.inet.api.iws.services.Constant;
import com.inet.api.iws.services.sts.model.GetSessionTokenRequest;
import com.inet.api.support.RequestSupport;
import com.inet.api.transform.Marshaller;

/**
 * GetSessionTokenRequest Marshaller
 */
public class
        GetSessionTokenRequestMarshaller
        implements
        Marshaller<Request, GetSessionTokenRequest> {

    private static final String PATH = "/security-token-service/session-token.json";

    @Override
    public Request marshall(GetSessionTokenRequest in) throws Exception {
        // A null request is rejected up front instead of producing an empty call.
        if (in == null) {
            throw new AuthClientException(
                    "Invalid argument passed to marshall(...)");
        }
        Request request = new RequestSupport(in, "SecurityTokenService");
        request.setHttpMethod(HttpMethod.POST);

        request.setResourcePath(PATH);

        request.addParameter("Action", "GetSessionToken");
        request.addParameter("Version", Constant.VERSION);
        // A new nonce is made on each marshall call, so two calls for the same request object
        // still differ.
        request.addParameter("Nonce", UniqueKeys.generateNonce());
        request.addParameter("ServiceName", request.getServiceName());

        // Duration is sent only when set, e.g. 3600 becomes the string "3600"; when null the
        // parameter is left out.
        if (in.getDurationSeconds() != null) {
            request.addParameter("Duration", in.getDurationSeconds().toString());
        }

        return request;
    }
}
