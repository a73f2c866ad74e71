/*
 * Copies an HTTP response body into a temporary file and gives the unmarshaller a stream over that
 * file, then returns the parsed result together with a request id taken from the response headers.
 * The constructor makes sure an unmarshaller always exists; if none is given, it substitutes one
 * that closes the stream and returns null. In handle, the output stream is closed before the input
 * stream is opened, and closing that input stream deletes the file. When there is no body, the
 * file is deleted at once and the result is null.
 */
package com.inet.api.iws.auth.http;

import com.google.common.io.ByteStreams;
import com.inet.api.ApiServiceResponse;
import com.inet.api.ResponseMetadata;
import com.inet.api.http.HttpResponse;
import com.inet.api.http.HttpResponseHandler;
import com.inet.api.internal.util.UniqueKeys;
import com.inet.api.transform.Unmarshaller;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StreamResponseHandler<T> implements HttpResponseHandler<ApiServiceResponse<T>> {
    private static final Logger LOG = LoggerFactory.getLogger(StreamResponseHandler.class);

    private Unmarshaller<T, InputStream> responseUnmarshaller;

    public StreamResponseHandler(Unmarshaller<T, InputStream> responseUnmarshaller) {
        this.responseUnmarshaller = responseUnmarshaller;
        if (responseUnmarshaller == null) {
            // With no unmarshaller, results are always null but the body is still copied and the
            // metadata still set; the copy is closed, and so deleted, unread.
            this.responseUnmarshaller = new Unmarshaller<T, InputStream>() {
                @Override
                public T unmarshall(InputStream content) throws Exception {
                    content.close();
                    return null;
                }
            };
        }
    }

    @Override
    public ApiServiceResponse<T> handle(HttpResponse<?> response) throws Exception {
        if (LOG.isTraceEnabled()) {
            LOG.trace("Handle the service response.");
        }
        InputStream responseContent = response.getContent();
        // The nonce prefix gives each call its own file name. The file is created before the
        // null-content check, so the empty branch has to delete it.
        File tmpFile = File.createTempFile(UniqueKeys.generateNonce(), ".stream");
        FileOutputStream streamTobeCopied = new FileOutputStream(tmpFile);
        try {
            ApiServiceResponse<T> awsResponse = new ApiServiceResponse<T>();
            if (responseContent != null) {
                ByteStreams.copy(responseContent, streamTobeCopied);
                // Closing here flushes the copied bytes before the file is read back. Setting the
                // variable to null stops the finally block from closing it a second time.
                streamTobeCopied.close();
                streamTobeCopied = null;
                // The FileInputStream is left for the unmarshaller to consume; closing it, there or
                // wherever the unmarshaller hands it, deletes the temp file.
                awsResponse.setResult(responseUnmarshaller.unmarshall(new FileInputStream(tmpFile) {
                    @Override
                    public void close() throws IOException {
                        super.close();
                        tmpFile.delete();
                    }
                }));
            } else {
                tmpFile.delete();
                awsResponse.setResult(null);
            }

            Map<String, String> responseMetadata = new HashMap<String, String>();
            responseMetadata.put("RequestId", response.getHeaders().getFirst("x-horae-request-id"));
            awsResponse.setMetadata(new ResponseMetadata(responseMetadata));

            return awsResponse;
        } finally {
            // Closes the output stream when there was no body or when the copy threw. Errors from
            // close are ignored so they cannot replace the method's result or exception.
            try {
                if (streamTobeCopied != null) streamTobeCopied.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * The whole body is read into the temp file inside handle, so nothing needs the connection
     * afterwards.
     */
    public boolean needsConnectionLeftOpen() {
        return false;
    }

}
