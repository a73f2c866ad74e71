/*
 * Turns a CheckSendKnobstickStatusRequest into a GET request for the status document of one
 * knobstick. The request and its identifier are checked first. Then the action, version, a fresh
 * nonce and the service name are added as parameters, and the identifier is placed in the resource
 * path.
 */
package com.inet.api.iws.services.knobstick.model.transform;

import com.inet.api.AuthClientException;
import com.inet.api.Request;
import com.inet.api.http.HttpMethod;
import com.inet.api.internal.util.UniqueKeys;
import com.inet.api.iws.services.Constant;
import com.inet.api.iws.services.knobstick.model.CheckSendKnobstickStatusRequest;
import com.inet.api.support.RequestSupport;
import com.inet.api.transform.Marshaller;

public class CheckSendKnobstickStatusRequestMarshaller
        implements Marshaller<Request, CheckSendKnobstickStatusRequest>
{

    @Override
    public Request marshall( CheckSendKnobstickStatusRequest sendKnobstickStatusRequest ) throws Exception
    {
        // A null request, or a null or empty identifier, fails here before any Request object
        // exists, so no half-built request is returned.
        if( sendKnobstickStatusRequest == null )
        {
            throw new AuthClientException( "Invalid argument passed to marshal(...)" );
        }

        if( sendKnobstickStatusRequest.getKnobstickId() == null || "".equals(
                sendKnobstickStatusRequest.getKnobstickId() ) )
        {
            throw new AuthClientException( "Invalid knobstick argument passed to marshal(...)" );
        }

        // The ServiceName parameter below is read back from this request rather than repeated as a
        // literal, so the constructor must run first.
        Request request = new RequestSupport( sendKnobstickStatusRequest, "KnobstickService" );
        request.addParameter( "Action", "CheckSendKnobstickStatus" );
        request.addParameter( "Version", Constant.VERSION );
        // A new nonce is generated on every marshall call, so two requests built from the same
        // object differ in this parameter.
        request.addParameter( "Nonce", UniqueKeys.generateNonce() );
        request.addParameter( "ServiceName", request.getServiceName() );

        request.setHeader( "Accept", "application/xml" );
        request.setHttpMethod( HttpMethod.GET );
        // The identifier is concatenated as it is; for id abc the path is
        // /knobstick-service/abc/status.xml.
        request.setResourcePath(
                "/knobstick-service/" + sendKnobstickStatusRequest.getKnobstickId() + "/status.xml" );

        return request;
    }
}
