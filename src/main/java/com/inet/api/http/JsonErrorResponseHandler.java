package com.inet.api.http;

import com.inet.api.AuthServiceException;
import com.inet.api.internal.util.json.JSONObject;
import com.inet.api.transform.Unmarshaller;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads a JSON error answer into the exception of the first unmarshaller that knows it, with the
 * HTTP status set on it.
 */
public class JsonErrorResponseHandler implements HttpResponseHandler<AuthServiceException> {

    private final List<Unmarshaller<AuthServiceException, JSONObject>> exceptionUnmarshallers;

    public JsonErrorResponseHandler(List<Unmarshaller<AuthServiceException, JSONObject>> exceptionUnmarshallers) {
        this.exceptionUnmarshallers = exceptionUnmarshallers;
    }

    @Override
    public AuthServiceException handle(HttpResponse<?> response) throws Exception {
        // The body is read inside Responses.error, so an unreadable or non-JSON body yields an
        // AuthServiceException with the status set instead of a raw parse failure.
        return Responses.error(response, new Callable<JSONObject>() {
            @Override
            public JSONObject call() throws Exception {
                return JsonResponseHandler.readJson(response);
            }
        }, exceptionUnmarshallers);
    }

    @Override
    public boolean needsConnectionLeftOpen() {
        return false;
    }
}
