/*
 * Turns a successful JSON answer into an ApiServiceResponse. The whole body is read as UTF-8 text
 * and parsed into a JSONObject, which is handed to the unmarshaller in a JsonUnmarshallerContext.
 * The x-horae-request-id header then becomes the metadata. readJson is package-wide, so
 * JsonErrorResponseHandler parses error bodies the same way.
 */
package com.inet.api.http;

import com.google.common.io.CharStreams;
import com.inet.api.ApiServiceResponse;
import com.inet.api.internal.util.json.JSONObject;
import com.inet.api.transform.JsonUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads a successful JSON answer with a JSON unmarshaller.
 */
public class JsonResponseHandler<T> implements HttpResponseHandler<ApiServiceResponse<T>> {

    private final Unmarshaller<T, JsonUnmarshallerContext> responseUnmarshaller;

    public JsonResponseHandler(Unmarshaller<T, JsonUnmarshallerContext> responseUnmarshaller) {
        this.responseUnmarshaller = responseUnmarshaller;
    }

    @Override
    public ApiServiceResponse<T> handle(HttpResponse<?> response) throws Exception {
        ApiServiceResponse<T> serviceResponse = new ApiServiceResponse<T>();
        // With no unmarshaller or no body, the result stays null, but the metadata is still set.
        if (responseUnmarshaller != null && response.getContent() != null) {
            JSONObject body = readJson(response);
            serviceResponse.setResult(responseUnmarshaller.unmarshall(new JsonUnmarshallerContext(body)));
        }
        serviceResponse.setMetadata(Responses.metadata(response));
        return serviceResponse;
    }

    /**
     * Reads the stream to its end, so a response's content can be parsed this way only once.
     */
    static JSONObject readJson(HttpResponse<?> response) throws Exception {
        return new JSONObject(
                CharStreams.toString(new InputStreamReader(response.getContent(), StandardCharsets.UTF_8)));
    }

    /**
     * False because handle has read all of the body before it returns, so the client may close the
     * connection at once.
     */
    @Override
    public boolean needsConnectionLeftOpen() {
        return false;
    }
}
