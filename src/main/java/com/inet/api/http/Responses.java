package com.inet.api.http;

import com.inet.api.AuthServiceException;
import com.inet.api.ResponseMetadata;
import com.inet.api.transform.Unmarshaller;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * What the XML and JSON response handlers share.
 */
final class Responses {

    private Responses() {
    }

    /**
     * The metadata of an answer: its RequestId, from the x-horae-request-id header.
     */
    static ResponseMetadata metadata(HttpResponse<?> response) {
        // The value is null when the header is absent.
        return new ResponseMetadata(
                Collections.singletonMap("RequestId", response.getHeaders().getFirst("x-horae-request-id")));
    }

    /**
     * The exception that the first unmarshaller that knows the error body reads from it, with the
     * HTTP status and, when the body gave none, the request id set on it; with none read, one that
     * tells the status.
     */
    static <B> AuthServiceException error(HttpResponse<?> response, Callable<B> body,
            List<Unmarshaller<AuthServiceException, B>> exceptionUnmarshallers) {
        // Stays null when the list is empty or every unmarshaller returns null for the body.
        AuthServiceException exception = null;
        try {
            B content = body.call();
            for (Unmarshaller<AuthServiceException, B> unmarshaller : exceptionUnmarshallers) {
                // The order of the list decides which exception wins; the first non-null result
                // ends the search.
                exception = unmarshaller.unmarshall(content);
                if (exception != null) {
                    break;
                }
            }
        } catch (Exception e) {
            exception = new AuthServiceException("Unable to read the error response", e);
        }
        if (exception == null) {
            exception = new AuthServiceException("The service answered HTTP " + response.getStatusCode());
        }
        // Always overwrites, so the HTTP status wins over any status an unmarshaller set.
        exception.setStatusCode(response.getStatusCode());
        // A request id read from the body is kept; the header fills it only when the body gave
        // none.
        if (exception.getRequestId() == null) {
            exception.setRequestId(response.getHeaders().getFirst("x-horae-request-id"));
        }
        return exception;
    }
}
