package com.inet.api;

import com.inet.api.http.ExecutionContext;
import com.inet.api.http.HttpAuthClient;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Base of the service clients: their configuration, endpoint, time offset and HTTP client.
 */
public abstract class ApiWebServiceClient<T> {

    /**
     * Handed to createHttpAuthClient, which the constructor calls before any subclass field is
     * set.
     */
    protected ClientConfiguration configuration;

    protected URI endpoint;

    /**
     * Seconds the client's clock is ahead of the service's; signatures are dated that much back.
     */
    protected int timeOffset;

    protected HttpAuthClient client;

    /**
     * Sets the configuration before it creates the HTTP client, so that subclasses may read the
     * field in {@link #createHttpAuthClient(ClientConfiguration)}.
     */
    protected ApiWebServiceClient(ClientConfiguration configuration) {
        this.configuration = configuration;
        this.client = createHttpAuthClient(configuration);
    }

    /**
     * Sets the endpoint that requests go to; one with no scheme gets "http://" in front.
     *
     * @throws IllegalArgumentException when the endpoint is empty or is not a URI with a host
     */
    public void setEndpoint(String endpoint) throws IllegalArgumentException {
        if (endpoint == null || endpoint.trim().isEmpty()) {
            throw new IllegalArgumentException("The endpoint is empty");
        }
        // Surrounding spaces are dropped before the scheme check and before parsing.
        String value = endpoint.trim();
        // Without the scheme, "example.com:8080" would parse with "example.com" as the scheme and
        // no host; with it, the host is "example.com" and the port 8080.
        if (!value.contains("://")) {
            value = "http://" + value;
        }
        URI uri;
        try {
            uri = new URI(value);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException("Invalid endpoint: " + endpoint, e);
        }
        if (uri.getHost() == null) {
            throw new IllegalArgumentException("Invalid endpoint: " + endpoint);
        }
        this.endpoint = uri;
    }

    protected ExecutionContext createExecutionContext() {
        return new ExecutionContext();
    }

    protected abstract HttpAuthClient createHttpAuthClient(ClientConfiguration configuration);

    /**
     * Releases the HTTP client; the client makes no more requests after this.
     */
    public void shutdown() {
        client.shutdown();
    }
}
