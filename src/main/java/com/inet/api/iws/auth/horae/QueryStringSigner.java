/*
 * Signs a request by adding query parameters: the key id, signature version "QS", a UTC timestamp
 * and the algorithm name, plus a security token for session credentials. It then adds a Signature
 * computed over the HTTP method, canonical endpoint, canonical resource path and canonical query
 * string. The signature parameter is added only after the string to sign is built.
 */
package com.inet.api.iws.auth.horae;

import com.inet.api.AuthClientException;
import com.inet.api.Request;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QueryStringSigner extends AbstractHoraeSigner {

    private static final Logger LOG = LoggerFactory.getLogger( QueryStringSigner.class );

    /**
    * {@inheritDoc}
    */
    @Override
    protected void sign( Request request, HoraeCredentials credentials ) {
        request.addParameter( "AccessKeyId", credentials.getKey() );
        request.addParameter( "SignatureVersion", "QS" );
        // The timestamp comes from getSignatureDate adjusted by the request's time offset.
        request.addParameter( "Timestamp", formatDateTime( request.getTimeOffset() ) );
        // The enum constant's name, such as HmacSHA256, is sent as the SignatureMethod value.
        request.addParameter( "SignatureMethod", credentials.getAlgorithm().name() );

        // The token parameter is added before the string to sign is built.
        if( credentials instanceof HoraeSessionCredentials ) {
            addSessionCredentials( request, (HoraeSessionCredentials)credentials );
        }

        String stringToSign = getStringToSign( request );

        String signature = signAndBase64( stringToSign, credentials.getSecret(), credentials.getAlgorithm() );
        request.addParameter( "Signature", signature );
    }

    /**
     * Get StringToSign
     */
    private String getStringToSign( Request request ) throws AuthClientException {
        URI sourceUrl = request.getEndpoint();

        StringBuilder data = new StringBuilder();
        // The four parts are joined by "\n", with no trailing newline.
        data.append( request.getHttpMethod().name() ).append( "\n" ).append( getCanonicalizedEndPoint( sourceUrl ) ).append(
            "\n" ).append( getCanonicalizedResourcePath( request ) ).append( "\n" ).append(
                getCanonicalizedQueryString( request ) );

        if( LOG.isDebugEnabled() ) {
            LOG.debug( "QS string to sign: \"{}\"", data.toString() );
        }
        return data.toString();
    }

    private String formatDateTime( int offset ) {
        // SimpleDateFormat is not thread-safe, so a new one is made on each call. With the UTC
        // zone, the Z pattern prints "+0000".
        SimpleDateFormat df = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss.SSSZ" );
        df.setTimeZone( TimeZone.getTimeZone( "UTC" ) );
        return df.format( getSignatureDate( offset ) );
    }

    /**
     * Adds the SecurityToken parameter using query string auth.
     */
    @Override
    protected void addSessionCredentials( Request request, HoraeSessionCredentials credentials ) {
        request.addParameter( "SecurityToken", credentials.getSessionToken() );
    }
}
