/*
 * Builds a POST request that asks the knobstick service to deliver one knobstick by center, with
 * the target agencies sent as an XML body. After the request and its identifier are checked, fixed
 * parameters and a fresh nonce are added. getAgenciesStream renders the agency list, and the
 * resource path ends in deliver-knobstick-by-center.xml. Both the body and the Content-Type header
 * depend on whether the agency list is empty.
 */
package com.inet.api.iws.services.knobstick.model.transform;

import com.inet.api.AuthClientException;
import com.inet.api.Request;
import com.inet.api.http.HttpMethod;
import com.inet.api.internal.util.Encoders;
import com.inet.api.internal.util.UniqueKeys;
import com.inet.api.iws.services.Constant;
import com.inet.api.iws.services.knobstick.model.DeliverKnobstickRequest;
import com.inet.api.support.RequestSupport;
import com.inet.api.transform.Marshaller;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;

public class DeliverKnobstickByCenterRequestMarshaller
        implements Marshaller<Request, DeliverKnobstickRequest>
{

    @Override
    public Request marshall( DeliverKnobstickRequest deliverKnobstickRequest ) throws Exception
    {
        if( deliverKnobstickRequest == null )
        {
            throw new AuthClientException( "Invalid argument passed to marshal(...)" );
        }

        // An empty identifier is rejected as well as null, because it would give the path
        // /knobstick-service//deliver-knobstick-by-center.xml.
        if( deliverKnobstickRequest.getKnobstickId() == null || "".equals( deliverKnobstickRequest.getKnobstickId() ) )
        {
            throw new AuthClientException( "Invalid argument passed to marshal(...)" );
        }

        Request request = new RequestSupport( deliverKnobstickRequest, "KnobstickService" );
        request.addParameter( "Action", "DeliverKnobstick" );
        request.addParameter( "Version", Constant.VERSION );
        request.addParameter( "Nonce", UniqueKeys.generateNonce() );
        request.addParameter( "ServiceName", request.getServiceName() );

        // For an empty agency list getAgenciesStream returns null, so the POST carries no content.
        request.setContent( getAgenciesStream( deliverKnobstickRequest.getAgencies() ) );

        request.setHeader( "Accept", "application/xml" );
        // Content-Type is declared only when a body exists; this emptiness test matches the one in
        // getAgenciesStream, so the header and the body stay in step.
        if( !deliverKnobstickRequest.getAgencies().isEmpty() )
        {
            request.setHeader( "Content-Type", "application/xml" );
        }
        request.setHttpMethod( HttpMethod.POST );
        request.setResourcePath(
                "/knobstick-service/" + deliverKnobstickRequest.getKnobstickId() + "/deliver-knobstick-by-center.xml" );

        return request;
    }

    /**
     * Returns UTF-8 bytes of an Agencies document, one Agency element per entry in list order, or
     * null for a null or empty list. Example: ["a&b"] gives
     * <Agencies><Agency>a&amp;b</Agency></Agencies> after the prolog.
     */
    public InputStream getAgenciesStream( List<String> agencies )
    {
        if( agencies != null && !agencies.isEmpty() )
        {
            StringBuilder builder = new StringBuilder();
            builder.append( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" );
            builder.append( "<Agencies>" );
            // Agencies are written in list order; a null entry comes back from escapeXml as null,
            // and StringBuilder appends it as the text null.
            for( String agency : agencies )
            {
                builder.append( "<Agency>" ).append( escapeXml( agency ) ).append( "</Agency>" );
            }
            builder.append( "</Agencies>" );

            // Encoded as UTF-8 to match the encoding declared in the prolog.
            return new ByteArrayInputStream( Encoders.utf8encode( builder.toString() ) );
        }
        return null;
    }

    /**
     * Escapes markup characters so an agency value cannot alter the XML structure.
     */
    private static String escapeXml( String value )
    {
        if( value == null )
        {
            return null;
        }
        // The ampersand is replaced first so the ampersands inside &lt; and &gt; are not escaped
        // again; quotes are left alone, since element text does not need them escaped.
        return value.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" );
    }

}
