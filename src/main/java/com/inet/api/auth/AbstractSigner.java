package com.inet.api.auth;

import com.inet.api.AuthClientException;
import com.inet.api.Request;
import com.inet.api.internal.util.Encoders;
import com.inet.api.internal.util.HmacShas;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.spec.SecretKeySpec;

/**
 * What signers share: the MAC of a string to sign, the signature date and the canonical forms of
 * the endpoint and the query string.
 */
public abstract class AbstractSigner implements Signer {

    /**
     * The MAC of the data, in URL-safe base64. An encoded key keys the MAC with its decoded bytes,
     * any other secret with its UTF-8 bytes.
     */
    protected String signAndBase64(String data, String key, SigningAlgorithm algorithm) {
        try {
            // An IllegalArgumentException from reading the key or building the MAC becomes an
            // AuthClientException.
            byte[] signature = HmacShas.mac(new SecretKeySpec(HmacShas.keyBytes(key), algorithm.name()),
                    Encoders.utf8encode(data));
            // HmacSHA256 gives 32 bytes, 43 unpadded characters; HmacSHA1 gives 20 bytes, 27
            // characters.
            return Encoders.base64UrlEncodeText(signature);
        } catch (IllegalArgumentException e) {
            throw new AuthClientException("Unable to calculate a request signature: " + e.getMessage(), e);
        }
    }

    /**
     * The time to sign with: now, less the client's time offset in seconds.
     */
    protected Date getSignatureDate(int offset) {
        // The long multiplier keeps a large offset from overflowing int; an offset of 30 dates the
        // signature 30000 ms back.
        return new Date(System.currentTimeMillis() - offset * 1000L);
    }

    /**
     * The endpoint's host in lower case, with the port when the URI names one.
     */
    protected String getCanonicalizedEndPoint(URI endpoint) {
        String host = endpoint.getHost().toLowerCase();
        return endpoint.getPort() == -1 ? host : host + ":" + endpoint.getPort();
    }

    /**
     * The request's parameters sorted by name, each as percent-encoded name=value, joined by '&'.
     */
    protected String getCanonicalizedQueryString(Request<?> request) {
        // Sorted by Java string order, which is case-sensitive: "B" sorts before "a".
        Map<String, String> sorted = new TreeMap<String, String>(request.getParameters());
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> parameter : sorted.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            // {b="x y", a="1"} gives "a=1&b=x%20y".
            builder.append(urlEncode(parameter.getKey())).append('=').append(urlEncode(parameter.getValue()));
        }
        return builder.toString();
    }

    private static String urlEncode(String value) {
        // A null value gives "name=" with nothing after the equals sign.
        if (value == null) {
            return "";
        }
        try {
            // Turns form encoding into percent encoding: a space becomes "%20", '*' becomes "%2A"
            // and '~' stays as is. A literal '+' has already become "%2B", so only spaces are
            // turned into "%20".
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
