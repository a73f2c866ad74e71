/*
 * Signs requests with Horae credentials: the public sign method checks the credential type, builds
 * a trimmed copy and passes that copy to the subclass's own sign method. Subclasses also get
 * shared helpers. These build a signing key from a version and a Base64 key, encode bytes as
 * URL-safe Base64, and join the endpoint path and resource path into one canonical resource path.
 */
package com.inet.api.iws.auth.horae;

import com.inet.api.AuthClientException;
import com.inet.api.Credentials;
import com.inet.api.Request;
import com.inet.api.auth.AbstractSigner;
import com.inet.api.auth.SigningAlgorithm;
import com.inet.api.internal.util.Encoders;

public abstract class AbstractHoraeSigner extends AbstractSigner {

    @Override
    public final void sign( Request request, Credentials credentials ) {
        // Any credentials that are not HoraeCredentials are rejected here, before any value is
        // read from them.
        if( !( credentials instanceof HoraeCredentials ) ) {
            throw new AuthClientException( "The credentials you provider is invalid" );
        }

        // From here on, only the sanitized copy is used, so the subclass signs with trimmed values
        // and never touches the caller's object.
        credentials = sanitizeCredentials( (HoraeCredentials)credentials );
        sign( request, (HoraeCredentials)credentials );
    }

    protected abstract void sign( Request request, HoraeCredentials credentials );

    protected HoraeCredentials sanitizeCredentials( HoraeCredentials credentials ) {
        String key = null;
        String secret = null;
        String sessionToken = null;
        SigningAlgorithm algorithm = null;

        // All four values are read under the credentials' own lock, so a holder that updates
        // itself while holding that lock is seen in one consistent state.
        synchronized( credentials ) {
            key = credentials.getKey();
            secret = credentials.getSecret();
            algorithm = credentials.getAlgorithm();
            if( credentials instanceof HoraeSessionCredentials ) {
                sessionToken = ( (HoraeSessionCredentials)credentials ).getSessionToken();
            }
        }

        // Only surrounding whitespace is removed, so " abc\n" becomes "abc".
        if( secret != null ) {
            secret = secret.trim();
        }
        if( key != null ) {
            key = key.trim();
        }
        if( sessionToken != null ) {
            sessionToken = sessionToken.trim();
        }
        // The copy keeps the credentials' own algorithm, which a plain secret cannot tell. Null
        // values stay null after trimming.
        if( credentials instanceof HoraeSessionCredentials ) {
            return new BasicHoraeSessionCredentials( key, secret, algorithm, sessionToken );
        }
        return new BasicHoraeCredentials( key, secret, algorithm );
    }

    /**
     * The result is the UTF-8 bytes of the version followed by the Base64-decoded key bytes. For
     * example, a 2-byte version and a key decoding to 32 bytes give a 34-byte array.
     */
    protected byte[] computeKey( String version, String encodedKey ) {
        byte[] versionByte = Encoders.utf8encode( version );
        byte[] keyByte = Encoders.base64DecodeText( encodedKey );
        byte[] signKey = new byte[versionByte.length + keyByte.length];
        System.arraycopy( versionByte, 0, signKey, 0, versionByte.length );
        System.arraycopy( keyByte, 0, signKey, versionByte.length, keyByte.length );
        return signKey;
    }

    protected final String base64( byte[] encodedKey ) {
        return Encoders.base64UrlEncodeText( encodedKey );
    }

    protected abstract void addSessionCredentials( Request request, HoraeSessionCredentials credentials );

    /**
    * Get CanonicalizedResource
    */
    protected String getCanonicalizedResourcePath( Request request ) {
        // Examples: endpoint path "/api/" with resource "users" gives "/api/users". A null
        // endpoint path with resource "/x" gives "/x". Both null gives "/".
        String path = "";

        if( request.getEndpoint().getPath() != null ) {
            path += request.getEndpoint().getPath();
        }

        // One trailing slash is dropped so that joining with a resource path that starts with "/"
        // does not double it.
        if( path.endsWith( "/" ) ) {
            path = path.substring( 0, path.length() - 1 );
        }

        if( request.getResourcePath() != null ) {
            // A separator is added only when neither side already has one.
            if( path.length() > 0 && !path.endsWith( "/" ) && !request.getResourcePath().startsWith( "/" ) ) {
                path += "/";
            }
            path += request.getResourcePath();
        }

        if( !path.startsWith( "/" ) ) {
            path = "/" + path;
        }

        // Only one leading slash is removed, so an empty endpoint path with resource "//a" yields
        // "/a".
        if( path.startsWith( "//" ) ) {
            path = path.substring( 1 );
        }

        return path;
    }
}
