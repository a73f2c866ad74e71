package com.inet.api.iws.services.sts;

import com.google.common.base.Throwables;
import com.inet.api.ApiServiceRequest;
import com.inet.api.AuthClientException;
import com.inet.api.AuthServiceException;
import com.inet.api.ClientConfiguration;
import com.inet.api.Request;
import com.inet.api.auth.Signer;
import com.inet.api.http.ExecutionContext;
import com.inet.api.http.HttpAuthClient;
import com.inet.api.http.JsonErrorResponseHandler;
import com.inet.api.http.JsonResponseHandler;
import com.inet.api.http.httpclient.HttpClientAuthClient;
import com.inet.api.internal.util.json.JSONObject;
import com.inet.api.iws.auth.horae.DefaultHoraeCredentialsProviderChain;
import com.inet.api.iws.auth.horae.Horae1Signer;
import com.inet.api.iws.auth.horae.HoraeCredentials;
import com.inet.api.iws.auth.horae.HoraeCredentialsProvider;
import com.inet.api.iws.auth.horae.StatisCredentialProvider;
import com.inet.api.iws.services.IwsApiWebServiceClient;
import com.inet.api.iws.services.sts.model.GetSessionTokenRequest;
import com.inet.api.iws.services.sts.model.GetSessionTokenResult;
import com.inet.api.iws.services.sts.model.transform.GetSessionTokenRequestMarshaller;
import com.inet.api.iws.services.sts.model.transform.GetSessionTokenResultJsonUnmarshaller;
import com.inet.api.transform.JsonErrorUnmarshaller;
import com.inet.api.transform.JsonUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * IWS Security Token Service is a web service that enables iWS to issue
 * temporary and service appropriate credentials for iWS methods.
 * </p>
 * <p>
 * This guide provides descriptions of the IWS SecurityTokenService API.
 * </p>
 */
public class SecurityTokenServiceClient extends
                                        IwsApiWebServiceClient<SecurityTokenServiceClient> implements SecurityTokenService {


    /**
     * Consulted on every request unless the request itself carries credentials.
     */
    private HoraeCredentialsProvider credentialsProvider;

    private Signer signer;

    /**
     * List of exception unmarshaller for un marshalling error response back to a {@link AuthServiceException}
     */
    protected final List<Unmarshaller<AuthServiceException, JSONObject>> exceptionUnmarshallers = new ArrayList<Unmarshaller<AuthServiceException, JSONObject>>();


    public SecurityTokenServiceClient() {
        this(new DefaultHoraeCredentialsProviderChain(), new ClientConfiguration());
    }

    public SecurityTokenServiceClient(ClientConfiguration clientConfiguration) {
        this(new DefaultHoraeCredentialsProviderChain(), clientConfiguration);
    }

    /**
     * Creates a new StsClient to be used to make service requests
     * with the given credentials to authorize all requests. This constructor uses
     * a default client configuration.
     *
     * @param credentials The inet account access key used to authorize
     *                    service requests.
     */
    public SecurityTokenServiceClient(HoraeCredentials credentials) {
        this(credentials, new ClientConfiguration());
    }

    /**
     * Creates a new StsClient to be used to make service requests
     * with the given credentials and client configuration to authorize all
     * requests.
     *
     * @param credentials         The iws credentials used to authorize service requests.
     * @param clientConfiguration The client configuration.
     */
    public SecurityTokenServiceClient(HoraeCredentials credentials, ClientConfiguration clientConfiguration) {
        super(clientConfiguration);
        this.credentialsProvider = new StatisCredentialProvider(credentials);
        init();
    }

    /**
     * Creates a new StsClient to be used to make service requests
     * with the given credentials provider.
     *
     * @param credentialsProvider The credentials provider that used to provide
     *                            iws credentials used to authorize service requests.
     */
    public SecurityTokenServiceClient(HoraeCredentialsProvider credentialsProvider) {
        this(credentialsProvider, new ClientConfiguration());
    }

    /**
     * Creates a new StsClient to be used to make service requests
     * with the given credentials provider and client configuration to authorize
     * all requests.
     *
     * @param credentialsProvider The credentials provider that used to provide
     *                            iws credentials used to authorize service requests.
     * @param clientConfiguration The client configuration.
     */
    public SecurityTokenServiceClient(HoraeCredentialsProvider credentialsProvider,
                                      ClientConfiguration clientConfiguration) {
        super(clientConfiguration);
        this.credentialsProvider = credentialsProvider;
        init();
    }

    /**
     * Runs after super(clientConfiguration), so the inherited configuration is already set when
     * its properties are read.
     */
    private void init() {
        // The only error unmarshaller, so every service error response is turned into an
        // AuthServiceException by JsonErrorUnmarshaller.
        exceptionUnmarshallers.add(new JsonErrorUnmarshaller());

        String endpoint = (String) configuration.getProperty("service.endpoint");
        // A missing or blank service.endpoint property falls back to the default endpoint; a
        // non-blank one is passed on untrimmed.
        if (endpoint == null || "".equals(endpoint.trim())) {
            endpoint = "sts.example";
        }

        this.setEndpoint(endpoint);

        String appName = (String) configuration.getProperty("client.application");
        // Blank application names are ignored, leaving no application set; otherwise the name is
        // trimmed before use.
        if (appName != null && !"".equals(appName.trim())) {
            this.setApplication(appName.trim());
        }

        this.signer = new Horae1Signer();
    }

    @Override
    public GetSessionTokenResult getSessionToken(
            GetSessionTokenRequest getSessionTokenRequest) throws AuthServiceException,
                                                                  AuthClientException {
        try {
            Request request = new GetSessionTokenRequestMarshaller().marshall(getSessionTokenRequest);
            return invoke(request, GetSessionTokenResultJsonUnmarshaller.getInstance());

        } catch (Exception ex) {
            // AuthClientException passes through unchanged; any other failure, including an
            // AuthServiceException from the service, is wrapped in a new AuthClientException.
            Throwables.propagateIfInstanceOf(ex, AuthClientException.class);
            throw new AuthClientException("Unknown error occurs during execute request", ex);
        }
    }

    /**
     * Builds the full request state, then delegates to the HTTP client; endpoint and time offset
     * are read from the client at call time, so later setEndpoint calls affect following requests.
     */
    private <X> X invoke(Request request, Unmarshaller<X, JsonUnmarshallerContext> unmarshaller) {

        request.setEndpoint(this.endpoint);
        request.setTimeOffset(this.timeOffset);

        // The header is sent only for a non-empty application name.
        if (application != null && !"".equals(application)) {
            request.setHeader("x-horae-app-name", application);
        }


        // Private parameters from the original request are added after the marshaller's own, so
        // the request carries both sets.
        for (Map.Entry<String, String> entry : request.getOriginalRequest().copyPrivateRequestParameters().entrySet()) {
            request.addParameter(entry.getKey(), entry.getValue());
        }

        // Provider credentials are fetched even when the request overrides them below.
        HoraeCredentials credentials = credentialsProvider.getCredentials();
        ApiServiceRequest originalRequest = request.getOriginalRequest();

        // credentials attached to the request take precedence over the provider's
        if (originalRequest != null && originalRequest.getCredentials() != null) {
            // The cast fails with ClassCastException if the request carries credentials of another
            // type; getSessionToken then wraps it as AuthClientException.
            credentials = (HoraeCredentials) originalRequest.getCredentials();
        }

        ExecutionContext executionContext = createExecutionContext();

        // Every request is signed with the same Horae1Signer created in init.
        executionContext.setSigner(this.signer);

        executionContext.setCredentials(credentials);

        JsonResponseHandler<X> responseHandler = new JsonResponseHandler<X>(unmarshaller);
        JsonErrorResponseHandler errorResponseHandler = new JsonErrorResponseHandler(exceptionUnmarshallers);

        return client.execute(request, responseHandler, errorResponseHandler, executionContext);

    }

    /**
     * Subclasses may override this to supply a different HttpAuthClient.
     */
    protected HttpAuthClient createHttpAuthClient(ClientConfiguration configuration) {
        return new HttpClientAuthClient(configuration);
    }

}
