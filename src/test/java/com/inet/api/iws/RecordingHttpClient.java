/*
 * Records each request on the library HTTP client before handing it on unchanged, so a test can
 * read the parameters of what was sent. The list is copy-on-write, so the async client's worker
 * threads can add while the test thread reads.
 */
package com.inet.api.iws;

import com.inet.api.ApiServiceResponse;
import com.inet.api.AuthServiceException;
import com.inet.api.ClientConfiguration;
import com.inet.api.Request;
import com.inet.api.http.ExecutionContext;
import com.inet.api.http.HttpResponseHandler;
import com.inet.api.http.httpclient.HttpClientAuthClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The library's HTTP client, keeping each request it sends for a test to look at once it is signed.
 */
public class RecordingHttpClient extends HttpClientAuthClient {

    public final List<Request<?>> sent = new CopyOnWriteArrayList<Request<?>>();

    public RecordingHttpClient(ClientConfiguration configuration) {
        super(configuration);
    }

    @Override
    public <X> X execute(Request<?> request, HttpResponseHandler<ApiServiceResponse<X>> responseHandler,
            HttpResponseHandler<AuthServiceException> errorResponseHandler, ExecutionContext executionContext) {
        // Added before the call, so the request is recorded even when execution then fails.
        sent.add(request);
        return super.execute(request, responseHandler, errorResponseHandler, executionContext);
    }
}
