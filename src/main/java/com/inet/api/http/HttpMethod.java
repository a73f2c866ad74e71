package com.inet.api.http;

/**
 * The HTTP methods that the services are called with.
 */
public enum HttpMethod {
    /**
     * GET requests carry no body; a POST carries the request's content when it has any.
     */
    GET, POST
}
