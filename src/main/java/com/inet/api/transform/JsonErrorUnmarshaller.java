package com.inet.api.transform;

import com.inet.api.AuthServiceException;
import com.inet.api.internal.util.json.JSONObject;

/**
 * Reads the services' JSON error, {@code {"Code": …, "Message": …, "RequestId": …}}; null when it
 * carries no Code.
 */
public class JsonErrorUnmarshaller implements Unmarshaller<AuthServiceException, JSONObject> {

    @Override
    public AuthServiceException unmarshall(JSONObject in) throws Exception {
        // A body without Code is not taken as an error, and the caller gets null instead of an
        // exception.
        if (!in.has("Code")) {
            return null;
        }
        // Message and RequestId may be absent. optString with a null default then leaves them
        // null.
        AuthServiceException exception = new AuthServiceException(in.optString("Message", null));
        exception.setErrorCode(in.getString("Code"));
        exception.setRequestId(in.optString("RequestId", null));
        return exception;
    }
}
