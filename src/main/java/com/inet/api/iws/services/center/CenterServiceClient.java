/*
 * Calls the center service's register operation over HTTP. Each constructor ends with a
 * credentials provider of type StsSessionCredentialsProvider and then runs init. init registers
 * the standard error unmarshaller, sets the endpoint and optional application name from
 * configuration, and creates the signer. register marshals the request; invoke then stamps it with
 * the inherited endpoint, time offset and application header, copies its private parameters, picks
 * credentials and passes it to the inherited HTTP client. The client uses a StAX response handler
 * and an XML error handler.
 */
package com.inet.api.iws.services.center;

import com.google.common.base.Throwables;
import com.inet.api.ApiServiceRequest;
import com.inet.api.AuthClientException;
import com.inet.api.AuthServiceException;
import com.inet.api.ClientConfiguration;
import com.inet.api.Request;
import com.inet.api.auth.Signer;
import com.inet.api.http.ExecutionContext;
import com.inet.api.http.HttpAuthClient;
import com.inet.api.http.StaxResponseHandler;
import com.inet.api.http.XmlErrorResponseHandler;
import com.inet.api.http.httpclient.HttpClientAuthClient;
import com.inet.api.iws.auth.horae.DefaultHoraeCredentialsProviderChain;
import com.inet.api.iws.auth.horae.Horae1Signer;
import com.inet.api.iws.auth.horae.HoraeCredentials;
import com.inet.api.iws.auth.horae.HoraeCredentialsProvider;
import com.inet.api.iws.auth.horae.StsSessionCredentialsProvider;
import com.inet.api.iws.services.IwsApiWebServiceClient;
import com.inet.api.iws.services.center.model.RegisterCenterRequest;
import com.inet.api.iws.services.center.model.RegisterCenterResult;
import com.inet.api.iws.services.center.model.transform.RegisterCenterRequestMarshaller;
import com.inet.api.iws.services.center.model.transform.RegisterCenterResultStaxUnmarshaller;
import com.inet.api.transform.StandardErrorUnmarshaller;
import com.inet.api.transform.StaxUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CenterServiceClient extends IwsApiWebServiceClient<CenterServiceClient> implements CenterService {
    private HoraeCredentialsProvider credentialsProvider;

    /**
     * Passed to the XmlErrorResponseHandler on every call. init adds the standard error
     * unmarshaller first.
     */
    protected final List exceptionUnmarshallers = new ArrayList();

    /**
     * Set once in init and attached to every execution context.
     */
    private Signer signer;

    public CenterServiceClient() {
        this(new DefaultHoraeCredentialsProviderChain(), new ClientConfiguration());
    }

    public CenterServiceClient(ClientConfiguration clientConfiguration) {
        this(new DefaultHoraeCredentialsProviderChain(), clientConfiguration);
    }

    public CenterServiceClient(HoraeCredentials credentials, ClientConfiguration clientConfiguration) {
        super(clientConfiguration);
        // Plain credentials are always wrapped in a session provider.
        this.credentialsProvider = new StsSessionCredentialsProvider(credentials, clientConfiguration);
        init();
    }

    public CenterServiceClient(HoraeCredentialsProvider credentialsProvider) {
        this(credentialsProvider, new ClientConfiguration());
    }

    public CenterServiceClient(HoraeCredentialsProvider credentialsProvider, ClientConfiguration clientConfiguration) {
        super(clientConfiguration);
        // A provider that is already an StsSessionCredentialsProvider is kept as it is, so it is
        // not wrapped twice. Any other provider is wrapped.
        if (!(credentialsProvider instanceof StsSessionCredentialsProvider)) {
            this.credentialsProvider = new StsSessionCredentialsProvider(credentialsProvider, clientConfiguration);
        } else {
            this.credentialsProvider = credentialsProvider;
        }
        init();
    }

    @Override
    public RegisterCenterResult register(RegisterCenterRequest centerRequest) throws AuthServiceException {
        try {
            // A new marshaller is made per call. Its exceptions, including the one for a null
            // request, are handled by the catch below.
            Request request = new RegisterCenterRequestMarshaller().marshall(centerRequest);
            return invoke(request, RegisterCenterResultStaxUnmarshaller.getInstance());
        } catch (Exception e) {
            // An AuthClientException is rethrown unchanged. Every other exception, checked or
            // unchecked, is wrapped below with the original as its cause.
            Throwables.propagateIfInstanceOf(e, AuthClientException.class);

            // Anything else is not really expected so we'll just throw
            // a generic client exception.
            throw new AuthClientException("Unknown error occurs during execute request", e);
        }
    }

    protected HttpAuthClient createHttpAuthClient(ClientConfiguration clientConfiguration) {
        return new HttpClientAuthClient(configuration);
    }

    private void init() {
        exceptionUnmarshallers.add(new StandardErrorUnmarshaller());

        // A null or blank service.endpoint property falls back to the built-in host. For example,
        // "   " trims to empty and uses the default.
        String endpoint = (String) configuration.getProperty("service.endpoint");
        if (endpoint == null || "".equals(endpoint.trim())) {
            endpoint = "api.service.example";
        }
        setEndpoint(endpoint);

        String appName = (String) configuration.getProperty("client.application");
        // The application name is stored trimmed. A null or blank value leaves the application
        // unset.
        if (appName != null && !"".equals(appName.trim())) {
            setApplication(appName.trim());
        }
        signer = new Horae1Signer();
    }

    private <X> X invoke(Request request, Unmarshaller<X, StaxUnmarshallerContext> unmarshaller) {
        // Endpoint and time offset are read on each call, so a later setEndpoint affects the
        // requests that follow.
        request.setEndpoint(endpoint);
        request.setTimeOffset(timeOffset);

        // The app-name header is sent only when an application name is set.
        if (application != null && !"".equals(application)) {
            request.setHeader("x-horae-app-name", application);
        }

        for (Map.Entry<String, String> entry : request.getOriginalRequest().copyPrivateRequestParameters()
                .entrySet()) {
            request.addParameter(entry.getKey(), entry.getValue());
        }

        HoraeCredentials credentials = credentialsProvider.getCredentials();
        ApiServiceRequest originalRequest = request.getOriginalRequest();
        // Credentials attached to the request itself take precedence over the provider's, although
        // the provider is still asked first. A non-Horae credentials object fails the cast, and
        // register wraps that failure.
        if (originalRequest != null && originalRequest.getCredentials() != null) {
            credentials = (HoraeCredentials) originalRequest.getCredentials();
        }

        ExecutionContext executionContext = createExecutionContext();
        executionContext.setSigner(signer);
        executionContext.setCredentials(credentials);

        // Success bodies go to the given unmarshaller, and error bodies go to the handler built
        // from exceptionUnmarshallers.
        StaxResponseHandler<X> responseHandler = new StaxResponseHandler<X>(unmarshaller);

        XmlErrorResponseHandler errorResponseHandler = new XmlErrorResponseHandler(exceptionUnmarshallers);
        return client.execute(request, responseHandler, errorResponseHandler, executionContext);
    }
}
