/*
 * Builds the POST request that delivers one knobstick to a list of agencies, sending the agencies
 * as a small XML document. The request and its identifier are validated first. Action, version,
 * nonce and service name are added next. Finally the body and headers are attached and the path
 * ending in deliver-knobstick.xml is set.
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

public class DeliverKnobstickRequestMarshaller implements Marshaller<Request, DeliverKnobstickRequest>
{

    @Override
    public Request marshall( DeliverKnobstickRequest deliverKnobstickRequest ) throws Exception
    {
        if( deliverKnobstickRequest == null )
        {
            throw new AuthClientException( "Invalid argument passed to marshal(...)" );
        }

        // Null and empty identifiers both fail here, before the RequestSupport is created.
        if( deliverKnobstickRequest.getKnobstickId() == null || "".equals( deliverKnobstickRequest.getKnobstickId() ) )
        {
            throw new AuthClientException( "Invalid argument passed to marshal(...)" );
        }

        Request request = new RequestSupport( deliverKnobstickRequest, "KnobstickService" );
        request.addParameter( "Action", "DeliverKnobstick" );
        request.addParameter( "Version", Constant.VERSION );
        request.addParameter( "Nonce", UniqueKeys.generateNonce() );
        request.addParameter( "ServiceName", request.getServiceName() );

        // The body is built from the request's agency list: agencies x and y yield
        // <Agencies><Agency>x</Agency><Agency>y</Agency></Agencies> after the XML prolog.
        request.setContent( getAgenciesStream( deliverKnobstickRequest.getAgencies() ) );

        request.setHeader( "Accept", "application/xml" );
        // With no agencies there is no body, so no Content-Type is declared; Accept still asks for
        // XML.
        if( !deliverKnobstickRequest.getAgencies().isEmpty() )
        {
            request.setHeader( "Content-Type", "application/xml" );
        }
        request.setHttpMethod( HttpMethod.POST );
        request.setResourcePath(
                "/knobstick-service/" + deliverKnobstickRequest.getKnobstickId() + "/deliver-knobstick.xml" );

        return request;
    }

    /**
     * Renders the agencies as a UTF-8 XML document, one Agency element per entry, or returns null
     * when the list is null or empty, which leaves the request without content.
     */
    public InputStream getAgenciesStream( List<String> agencies )
    {
        if( agencies != null && !agencies.isEmpty() )
        {
            StringBuilder builder = new StringBuilder();
            builder.append( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" );
            builder.append( "<Agencies>" );
            for( String agency : agencies )
            {
                // Each value is escaped so a character such as < inside an agency name becomes
                // text rather than markup.
                builder.append( "<Agency>" ).append( escapeXml( agency ) ).append( "</Agency>" );
            }
            builder.append( "</Agencies>" );

            return new ByteArrayInputStream( Encoders.utf8encode( builder.toString() ) );
        }
        return null;
    }

    /**
     * Escapes markup characters so an agency value cannot alter the XML structure.
     */
    private static String escapeXml( String value )
    {
        // A null agency stays null rather than becoming an empty string.
        if( value == null )
        {
            return null;
        }
        // Replacing & first keeps the &lt; and &gt; produced after it intact.
        return value.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" );
    }

}
