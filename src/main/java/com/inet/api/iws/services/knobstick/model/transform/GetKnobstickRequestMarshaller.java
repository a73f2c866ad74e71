/*
 * Converts a GetKnobstickRequest into a GET request for the contents of one knobstick, rejecting a
 * missing request or identifier before anything is built. The identifier becomes a path segment
 * ending in get-knobstick.xml. Each call attaches a fresh nonce beside the fixed action, version
 * and service name parameters.
 */
package com.inet.api.iws.services.knobstick.model.transform;

import com.inet.api.AuthClientException;
import com.inet.api.Request;
import com.inet.api.http.HttpMethod;
import com.inet.api.internal.util.UniqueKeys;
import com.inet.api.iws.services.Constant;
import com.inet.api.iws.services.knobstick.model.GetKnobstickRequest;
import com.inet.api.support.RequestSupport;
import com.inet.api.transform.Marshaller;

public class GetKnobstickRequestMarshaller implements Marshaller<Request, GetKnobstickRequest>
{

    @Override
    public Request marshall( GetKnobstickRequest getKnobstickRequest ) throws Exception
    {
        if( getKnobstickRequest == null )
        {
            throw new AuthClientException( "Invalid argument passed to marshal(...)" );
        }

        // Empty is treated like null: for id k1 the path is
        // /knobstick-service/k1/get-knobstick.xml, while an empty id would leave that segment
        // blank.
        if( getKnobstickRequest.getKnobstickId() == null || "".equals( getKnobstickRequest.getKnobstickId() ) )
        {
            throw new AuthClientException( "Invalid argument passed to marshal(...)" );
        }

        Request request = new RequestSupport( getKnobstickRequest, "KnobstickService" );
        request.addParameter( "Action", "GetKnobstick" );
        request.addParameter( "Version", Constant.VERSION );
        request.addParameter( "Nonce", UniqueKeys.generateNonce() );
        request.addParameter( "ServiceName", request.getServiceName() );

        // No content or Content-Type is set; this GET carries only its path and parameters.
        request.setHeader( "Accept", "application/xml" );
        request.setHttpMethod( HttpMethod.GET );
        request.setResourcePath(
                "/knobstick-service/" + getKnobstickRequest.getKnobstickId() + "/get-knobstick.xml" );

        return request;
    }
}
