/*
 * Holds everything one outgoing call needs: the caller's request object, service name, endpoint,
 * resource path, HTTP method, headers, parameters, body stream and a time offset. Marshallers and
 * signers fill it through the Request setters, and the HTTP client reads the same object back. The
 * getters return the maps themselves, so every writer and reader shares one state. A later put
 * under the same name replaces the earlier value while keeping its first position.
 */
package com.inet.api.support;

import com.inet.api.ApiServiceRequest;
import com.inet.api.Request;
import com.inet.api.http.HttpMethod;

import java.io.InputStream;
import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The plain {@link Request}: holds what the marshaller and the client put in it.
 */
public class RequestSupport<T extends ApiServiceRequest> implements Request<T> {

    /**
     * LinkedHashMap keeps parameters in the order they were first added. A signer adding
     * SignatureMethod here is seen by every later reader of getParameters.
     */
    private final Map<String, String> parameters = new LinkedHashMap<String, String>();
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private final T originalRequest;
    private final String serviceName;
    private URI endpoint;
    private String resourcePath;
    /**
     * POST unless a marshaller sets another method.
     */
    private HttpMethod httpMethod = HttpMethod.POST;
    private InputStream content;
    private int timeOffset;

    public RequestSupport(T originalRequest, String serviceName) {
        this.originalRequest = originalRequest;
        this.serviceName = serviceName;
    }

    @Override
    public void addParameter(String name, String value) {
        parameters.put(name, value);
    }

    @Override
    public Map<String, String> getParameters() {
        return parameters;
    }

    @Override
    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public void setEndpoint(URI endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public URI getEndpoint() {
        return endpoint;
    }

    @Override
    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    @Override
    public String getResourcePath() {
        return resourcePath;
    }

    @Override
    public void setHttpMethod(HttpMethod httpMethod) {
        this.httpMethod = httpMethod;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return httpMethod;
    }

    @Override
    public void setContent(InputStream content) {
        this.content = content;
    }

    @Override
    public InputStream getContent() {
        return content;
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    /**
     * Returns the typed request widened to ApiServiceRequest, the type that the Request interface
     * declares.
     */
    @Override
    public ApiServiceRequest getOriginalRequest() {
        return originalRequest;
    }

    @Override
    public void setTimeOffset(int timeOffset) {
        this.timeOffset = timeOffset;
    }

    @Override
    public int getTimeOffset() {
        return timeOffset;
    }
}
