/*
 * Executes one request from start to end. It signs the request and builds an Apache GET or POST
 * from the endpoint, the joined resource path, the parameters, the headers and any content. It
 * sends that request and wraps the status, body and headers in an HttpResponse. A 2xx answer goes
 * to the success handler, any other to the error handler. The response is closed afterwards unless
 * the success handler asked for it to stay open. One pooled client serves every call until
 * shutdown.
 */
package com.inet.api.http.httpclient;

import com.inet.api.ApiServiceResponse;
import com.inet.api.AuthClientException;
import com.inet.api.AuthServiceException;
import com.inet.api.ClientConfiguration;
import com.inet.api.Request;
import com.inet.api.http.ExecutionContext;
import com.inet.api.http.HttpAuthClient;
import com.inet.api.http.HttpMethod;
import com.inet.api.http.HttpResponse;
import com.inet.api.http.HttpResponseHandler;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * {@link HttpAuthClient} on Apache HttpClient. Every parameter travels in the query string; the
 * request's content, when there is any, is the body.
 */
public class HttpClientAuthClient implements HttpAuthClient {

    private final CloseableHttpClient httpClient;

    public HttpClientAuthClient(ClientConfiguration configuration) {
        // The connection pool holds at most 20 connections per host route and 50 in all.
        this.httpClient = HttpClients.custom().setMaxConnPerRoute(20).setMaxConnTotal(50).build();
    }

    @Override
    public <X> X execute(Request<?> request, HttpResponseHandler<ApiServiceResponse<X>> responseHandler,
            HttpResponseHandler<AuthServiceException> errorResponseHandler, ExecutionContext executionContext) {
        // Signed last, once the client has added everything the signature covers.
        if (executionContext.getSigner() != null) {
            executionContext.getSigner().sign(request, executionContext.getCredentials());
        }
        // Built after signing, so anything the signer put on the request's parameters or headers
        // is copied into the HTTP request.
        HttpRequestBase httpRequest = createHttpRequest(request);
        CloseableHttpResponse httpResponse;
        try {
            httpResponse = httpClient.execute(httpRequest);
        } catch (IOException e) {
            // No response exists yet here, so nothing needs closing; the I/O failure becomes a
            // client-side exception.
            throw new AuthClientException("Unable to execute HTTP request: " + e.getMessage(), e);
        }
        boolean leaveOpen = false;
        try {
            HttpEntity entity = httpResponse.getEntity();
            // A response with no entity gives null content, which the success handlers treat as
            // "no result".
            HttpResponse<Object> response = new HttpResponse<Object>(httpResponse.getStatusLine().getStatusCode(),
                    entity == null ? null : entity.getContent());
            for (Header header : httpResponse.getAllHeaders()) {
                response.getHeaders().add(header.getName(), header.getValue());
            }
            // Integer division selects the success path for 200 to 299: 204 / 100 = 2, while 302 /
            // 100 = 3 and 404 / 100 = 4.
            if (response.getStatusCode() / 100 == 2) {
                leaveOpen = responseHandler.needsConnectionLeftOpen();
                return responseHandler.handle(response).getResult();
            }
            // The error handler returns the exception rather than throwing it, so it is thrown
            // here.
            throw errorResponseHandler.handle(response);
        } catch (AuthServiceException e) {
            // A service exception passes through unwrapped, so its status, error code and request
            // id stay visible. Any other failure while reading becomes an AuthClientException.
            throw e;
        } catch (Exception e) {
            throw new AuthClientException("Unable to read the response: " + e.getMessage(), e);
        } finally {
            // Closing the response returns its connection to the pool.
            if (!leaveOpen) {
                try {
                    httpResponse.close();
                } catch (IOException e) {
                    // the answer has been read; a failure to release the connection changes nothing
                }
            }
        }
    }

    private HttpRequestBase createHttpRequest(Request<?> request) {
        URI endpoint = request.getEndpoint();
        // Scheme, host and port come from the endpoint. A port of -1, meaning the URI names none,
        // leaves the port out of the built URI.
        URIBuilder builder = new URIBuilder().setScheme(endpoint.getScheme()).setHost(endpoint.getHost())
                .setPort(endpoint.getPort()).setPath(resourcePath(request));
        for (Map.Entry<String, String> parameter : request.getParameters().entrySet()) {
            // A null value is sent as an empty one, so parameter "a" with value null becomes "a=".
            builder.addParameter(parameter.getKey(), parameter.getValue() == null ? "" : parameter.getValue());
        }
        URI uri;
        try {
            uri = builder.build();
        } catch (Exception e) {
            throw new AuthClientException("Invalid request URI: " + e.getMessage(), e);
        }
        HttpRequestBase httpRequest;
        // Any method other than GET is sent as a POST, and only a POST carries the content.
        if (request.getHttpMethod() == HttpMethod.GET) {
            httpRequest = new HttpGet(uri);
        } else {
            HttpPost post = new HttpPost(uri);
            if (request.getContent() != null) {
                // The entity is built from the stream with no known length.
                post.setEntity(new InputStreamEntity(request.getContent()));
            }
            httpRequest = post;
        }
        // Headers are copied last; setHeader replaces any earlier header of the same name.
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            httpRequest.setHeader(header.getKey(), header.getValue());
        }
        return httpRequest;
    }

    /**
     * The endpoint's path and the resource path joined by one slash, as the signer's canonical
     * resource path.
     */
    private static String resourcePath(Request<?> request) {
        // Example: endpoint path "/api/" and resource "knobstick/send" become "/api", then
        // "/api/", then "/api/knobstick/send". An empty endpoint path with resource "knobstick"
        // gives "knobstick", then "/knobstick".
        String path = request.getEndpoint().getPath() == null ? "" : request.getEndpoint().getPath();
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        String resourcePath = request.getResourcePath();
        if (resourcePath != null) {
            if (path.length() > 0 && !resourcePath.startsWith("/")) {
                path += "/";
            }
            path += resourcePath;
        }
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        // Drops one slash from a doubled start. For example, endpoint path "//" trims to "/";
        // resource "/x" is then appended to give "//x", which becomes "/x".
        return path.startsWith("//") ? path.substring(1) : path;
    }

    @Override
    public void shutdown() {
        try {
            // An I/O failure on close is reported as a client exception rather than ignored.
            httpClient.close();
        } catch (IOException e) {
            throw new AuthClientException("Unable to shut down the HTTP client", e);
        }
    }
}
