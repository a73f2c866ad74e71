package com.inet.api;

import com.inet.api.http.HttpMethod;

import java.io.InputStream;
import java.net.URI;
import java.util.Map;

/**
 * A request on its way to a service: built by a marshaller, completed by the client, signed by a
 * signer and sent by the HTTP client.
 *
 * @param <T> the type of the original request model
 */
public interface Request<T> {

    void addParameter(String name, String value);

    /**
     * What the signer's canonical query string and the HTTP client's query string are both built
     * from.
     */
    Map<String, String> getParameters();

    /**
     * Replaces any earlier value of the header.
     */
    void setHeader(String name, String value);

    Map<String, String> getHeaders();

    void setEndpoint(URI endpoint);

    URI getEndpoint();

    void setResourcePath(String resourcePath);

    String getResourcePath();

    void setHttpMethod(HttpMethod httpMethod);

    HttpMethod getHttpMethod();

    void setContent(InputStream content);

    InputStream getContent();

    String getServiceName();

    ApiServiceRequest getOriginalRequest();

    /**
     * Seconds, as in ApiWebServiceClient.timeOffset.
     */
    void setTimeOffset(int timeOffset);

    int getTimeOffset();
}
