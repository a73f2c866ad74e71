package com.inet.api.http;

import com.inet.api.ApiServiceResponse;
import com.inet.api.AuthServiceException;
import com.inet.api.Request;

/**
 * Sends signed requests to a service and hands the answers to the response handlers.
 */
public interface HttpAuthClient {

    /**
     * Signs and sends the request. A successful answer gives the response handler's result;
     * any other throws the exception that the error handler reads from it.
     */
    <X> X execute(Request<?> request, HttpResponseHandler<ApiServiceResponse<X>> responseHandler,
            HttpResponseHandler<AuthServiceException> errorResponseHandler, ExecutionContext executionContext);

    /**
     * Releases the connections; execute must not be called afterwards.
     */
    void shutdown();
}
