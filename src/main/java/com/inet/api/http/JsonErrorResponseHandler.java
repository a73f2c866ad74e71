package com.inet.api.http;

import com.inet.api.AuthServiceException;
import com.inet.api.internal.util.json.JSONObject;
import com.inet.api.transform.Unmarshaller;

import java.util.List;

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
        AuthServiceException exception = null;
        try {
            JSONObject body = JsonResponseHandler.readJson(response);
            for (Unmarshaller<AuthServiceException, JSONObject> unmarshaller : exceptionUnmarshallers) {
                exception = unmarshaller.unmarshall(body);
                if (exception != null) {
                    break;
                }
            }
        } catch (Exception e) {
            exception = new AuthServiceException("Unable to read the error response", e);
        }
        return ErrorResponses.complete(exception, response);
    }

    @Override
    public boolean needsConnectionLeftOpen() {
        return false;
    }
}
