package com.inet.api.http;

import com.inet.api.AuthServiceException;

/**
 * What the XML and JSON error handlers share.
 */
final class ErrorResponses {

    private ErrorResponses() {
    }

    /**
     * Sets the HTTP status and, when the body gave none, the request id on the exception read from
     * an error answer; with none read, one that tells the status.
     */
    static AuthServiceException complete(AuthServiceException exception, HttpResponse<?> response) {
        if (exception == null) {
            exception = new AuthServiceException("The service answered HTTP " + response.getStatusCode());
        }
        exception.setStatusCode(response.getStatusCode());
        if (exception.getRequestId() == null) {
            exception.setRequestId(response.getHeaders().getFirst("x-horae-request-id"));
        }
        return exception;
    }
}
