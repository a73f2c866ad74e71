package com.inet.api.http;

/**
 * Turns an HTTP answer into a result or an exception.
 */
public interface HttpResponseHandler<T> {

    /**
     * Both kinds of handler run only once the client has read the status and headers.
     */
    T handle(HttpResponse<?> response) throws Exception;

    /**
     * True when the handler reads the content after {@link #handle} returns, so the connection
     * must stay open.
     */
    boolean needsConnectionLeftOpen();
}
