/*
 * Builds the POST request that marks one knobstick as read by a given reader. Three checks run
 * before anything is built: the request must be non-null, the identifier non-empty, and the reader
 * non-null. The reader travels as a parameter next to the fixed action, version, nonce and service
 * name. The identifier forms the path ending in mark-knobstick-read.xml.
 */
package com.inet.api.iws.services.knobstick.model.transform;

import com.inet.api.AuthClientException;
import com.inet.api.Request;
import com.inet.api.http.HttpMethod;
import com.inet.api.internal.util.UniqueKeys;
import com.inet.api.iws.services.Constant;
import com.inet.api.iws.services.knobstick.model.MarkKnobstickReadRequest;
import com.inet.api.support.RequestSupport;
import com.inet.api.transform.Marshaller;

public class MarkKnobstickReadRequestMarshaller implements Marshaller<Request, MarkKnobstickReadRequest>
{

    @Override
    public Request marshall( MarkKnobstickReadRequest markKnobstickReadRequest ) throws Exception
    {
        if( markKnobstickReadRequest == null )
        {
            throw new AuthClientException( "Invalid argument passed to marshal(...)" );
        }

        if( markKnobstickReadRequest.getKnobstickId() == null ||
                "".equals( markKnobstickReadRequest.getKnobstickId() ) )
        {
            throw new AuthClientException( "Invalid knobstick argument passed to marshal(...)" );
        }

        // Unlike the identifier, the reader is checked only for null.
        if( markKnobstickReadRequest.getReader() == null )
        {
            throw new AuthClientException( "Invalid reader argument passed to marshal(...)" );
        }

        Request request = new RequestSupport( markKnobstickReadRequest, "KnobstickService" );
        request.addParameter( "Action", "MarkKnobstickRead" );
        request.addParameter( "Version", Constant.VERSION );
        request.addParameter( "Nonce", UniqueKeys.generateNonce() );
        request.addParameter( "ServiceName", request.getServiceName() );
        // The reader goes in the parameters rather than in a body; no content is set, so this POST
        // has no body.
        request.addParameter( "reader", markKnobstickReadRequest.getReader() );

        request.setHeader( "Accept", "application/xml" );
        request.setHttpMethod( HttpMethod.POST );
        request.setResourcePath(
                "/knobstick-service/" + markKnobstickReadRequest.getKnobstickId() + "/mark-knobstick-read.xml" );

        return request;
    }
}
