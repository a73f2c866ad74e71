/*
 * Sends unit-service operations to the Horae IWS endpoint and blocks until each reply is parsed.
 * Each public operation turns its request model into a Request with an operation-specific
 * marshaller. It then passes that Request and a matching result unmarshaller to invoke, which adds
 * the endpoint, time offset, application header and private parameters, chooses credentials and
 * runs the inherited HTTP client with the signer and an XML error handler. The constructors
 * normalise credentials into an StsSessionCredentialsProvider and then call init, which sets the
 * endpoint, application name, error unmarshaller and signer that invoke relies on. Failures reach
 * callers as AuthClientException.
 */
package com.inet.api.iws.services.unit;

import com.google.common.base.Throwables;
import com.inet.api.ApiServiceRequest;
import com.inet.api.AuthClientException;
import com.inet.api.AuthServiceException;
import com.inet.api.ClientConfiguration;
import com.inet.api.Request;
import com.inet.api.auth.Signer;
import com.inet.api.http.ExecutionContext;
import com.inet.api.http.HttpAuthClient;
import com.inet.api.http.HttpResponseHandler;
import com.inet.api.http.StaxResponseHandler;
import com.inet.api.http.XmlErrorResponseHandler;
import com.inet.api.http.httpclient.HttpClientAuthClient;
import com.inet.api.iws.auth.horae.DefaultHoraeCredentialsProviderChain;
import com.inet.api.iws.auth.horae.Horae1Signer;
import com.inet.api.iws.auth.horae.HoraeCredentials;
import com.inet.api.iws.auth.horae.HoraeCredentialsProvider;
import com.inet.api.iws.auth.horae.StsSessionCredentialsProvider;
import com.inet.api.iws.services.IwsApiWebServiceClient;
import com.inet.api.iws.services.unit.model.GetFullUnitRequest;
import com.inet.api.iws.services.unit.model.GetFullUnitResult;
import com.inet.api.iws.services.unit.model.ListUnitRequest;
import com.inet.api.iws.services.unit.model.ListUnitResult;
import com.inet.api.iws.services.unit.model.RegisterAgencyRequest;
import com.inet.api.iws.services.unit.model.RegisterAgencyResult;
import com.inet.api.iws.services.unit.model.UnsubscribeAgencyRequest;
import com.inet.api.iws.services.unit.model.UnsubscribeAgencyResult;
import com.inet.api.iws.services.unit.model.transform.GetFullUnitRequestMarshaller;
import com.inet.api.iws.services.unit.model.transform.GetFullUnitResultStaxUnmarshaller;
import com.inet.api.iws.services.unit.model.transform.ListUnitRequestMarshaller;
import com.inet.api.iws.services.unit.model.transform.ListUnitResultStaxUnmarshaller;
import com.inet.api.iws.services.unit.model.transform.RegistAgencyRequestMarshller;
import com.inet.api.iws.services.unit.model.transform.RegistAgencyResultStaxUnmarshaller;
import com.inet.api.iws.services.unit.model.transform.UnsubscribeAgencyRequestMarshller;
import com.inet.api.iws.services.unit.model.transform.UnsubscribeAgencyResultStaxUnmarshaller;
import com.inet.api.transform.StandardErrorUnmarshaller;
import com.inet.api.transform.StaxUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Client for accessing Horae IWS. All service calls made
 * using this client are blocking, and will not return until the service call
 * completes.
 */
public class UnitServiceClient extends IwsApiWebServiceClient<UnitServiceClient>
        implements UnitService {

    /**
     * After construction this is always an StsSessionCredentialsProvider, because both base
     * constructors wrap what they receive, so invoke's default credentials come from that session
     * provider.
     */
    private HoraeCredentialsProvider credentialsProvider;
    /**
     * Created once in init and attached to every execution context, so all requests are signed
     * with Horae1Signer.
     */
    private Signer signer;

    /**
     * Handed to each XmlErrorResponseHandler to turn an error reply into an AuthServiceException;
     * init adds a StandardErrorUnmarshaller, and because the list is protected and mutable, a
     * subclass can append more that then apply to later calls.
     */
    protected final List exceptionUnmarshallers = new ArrayList();

    /**
     * Constructs a new client to invoke service method.
     * Credentials will be loaded from the default HoraeCredentialsProviderChain.
     *
     * @see DefaultHoraeCredentialsProviderChain
     */
    public UnitServiceClient() {
        this(new DefaultHoraeCredentialsProviderChain(),
                new ClientConfiguration());
    }

    /**
     * Constructs a new client to invoke service method.
     * Credentials will be loaded from the default HoraeCredentialsProviderChain.
     *
     * @param clientConfiguration
     *            The client configuration options.
     * @see DefaultHoraeCredentialsProviderChain
     */
    public UnitServiceClient(ClientConfiguration clientConfiguration) {
        this(new DefaultHoraeCredentialsProviderChain(), clientConfiguration);
    }

    /**
     * Constructs a new client to invoke service method on Horae IWS.
     *
     * @param basicCredentials
     *            The Horae credentials to use when making requests
     *            to Horae.
     * @param clientConfiguration
     *            The client configuration options.
     */
    public UnitServiceClient(HoraeCredentials basicCredentials,
                                    ClientConfiguration clientConfiguration) {
        super(clientConfiguration);
        // The static credentials are not used directly; they seed a session provider built with
        // the same configuration, and invoke fetches credentials from that provider on each call.
        this.credentialsProvider = new StsSessionCredentialsProvider(basicCredentials, clientConfiguration);
        init();
    }

    /**
     * Constructs a new client to invoke service method on Horae
     * IWS using the specified credentials provider.
     *
     * @param credentialsProvider
     *            The credentials provider to use
     */
    public UnitServiceClient(HoraeCredentialsProvider credentialsProvider) {
        this(credentialsProvider, new ClientConfiguration());
    }

    /**
     * Constructs a new client to invoke service method on Horae
     * IWS using the specified credentials provider and client configuration
     * options.
     *
     * @param credentialsProvider
     *            The credentials provider to use
     * @param clientConfiguration
     *            The client configuration options.
     */
    public UnitServiceClient(HoraeCredentialsProvider credentialsProvider,
                                    ClientConfiguration clientConfiguration) {
        super(clientConfiguration);
        // Any other provider is wrapped in a session provider, while an existing
        // StsSessionCredentialsProvider is kept as is so it is not wrapped twice.
        if (!(credentialsProvider instanceof StsSessionCredentialsProvider)) {
            this.credentialsProvider = new StsSessionCredentialsProvider(credentialsProvider, clientConfiguration);
        } else {
            this.credentialsProvider = credentialsProvider;
        }
        // init is called only from the two base constructors, so each client holds one
        // StandardErrorUnmarshaller and one signer.
        init();
    }

    /**
     * Supplies the transport as an HttpClientAuthClient built from the given configuration; a
     * subclass can override it to return another HttpAuthClient.
     */
    protected HttpAuthClient createHttpAuthClient(ClientConfiguration clientConfiguration) {
        return new HttpClientAuthClient(clientConfiguration);
    }

    @Override
    public ListUnitResult listUnitsResult(ListUnitRequest listRequest) throws AuthServiceException {
        // All four operations follow this pattern: marshal, invoke with the operation's
        // unmarshaller, then rethrow an AuthClientException unchanged and wrap any other
        // exception, including checked ones, in a new AuthClientException with the original as
        // cause.
        try {
            Request request = new ListUnitRequestMarshaller().marshall(listRequest);
            return invoke(request, ListUnitResultStaxUnmarshaller.getInstance());
        } catch (Exception ex) {
            Throwables.propagateIfInstanceOf(ex, AuthClientException.class);
            throw new AuthClientException("Unknown error occurs during execute request", ex);
        }
    }

    @Override
    public RegisterAgencyResult register(RegisterAgencyRequest agencyRequest)
            throws AuthServiceException {
        try {
            // The marshaller throws AuthClientException for a null request, and the catch block
            // passes it through unwrapped.
            Request request = new RegistAgencyRequestMarshller().marshall(agencyRequest);
            return invoke(request, RegistAgencyResultStaxUnmarshaller.getInstance());
        } catch (Exception ex) {
            Throwables.propagateIfInstanceOf(ex, AuthClientException.class);
            throw new AuthClientException("Unknown error occurs during execute request", ex);
        }
    }

    @Override
    public UnsubscribeAgencyResult unsubscribe(UnsubscribeAgencyRequest agencyRequest)
            throws AuthServiceException {
        try {
            Request request = new UnsubscribeAgencyRequestMarshller().marshall(agencyRequest);
            return invoke(request, UnsubscribeAgencyResultStaxUnmarshaller.getInstance());
        } catch (Exception ex) {
            Throwables.propagateIfInstanceOf(ex, AuthClientException.class);
            throw new AuthClientException("Unknown error occurs during execute request", ex);
        }
    }

    @Override
    public GetFullUnitResult getFullUnit(GetFullUnitRequest getFullUnitRequest) throws AuthServiceException {
        try {
            Request request = new GetFullUnitRequestMarshaller().marshall(getFullUnitRequest);
            // The unit in the result stays null when the reply has no Unit element at the depth
            // the unmarshaller looks for.
            return invoke(request, GetFullUnitResultStaxUnmarshaller.getInstance());
        } catch (Exception ex) {
            Throwables.propagateIfInstanceOf(ex, AuthClientException.class);
            throw new AuthClientException("Unknown error occurs during execute request", ex);
        }
    }

    /**
     * A missing or whitespace-only service.endpoint falls back to the built-in default, while
     * client.application is trimmed and applied only when non-blank, so " app " becomes "app" and
     * " " leaves the application unset.
     */
    private void init() {
        exceptionUnmarshallers.add(new StandardErrorUnmarshaller());
        String endpoint = (String) configuration.getProperty("service.endpoint");
        if (endpoint == null || "".equals(endpoint.trim())) {
            endpoint = "unit.service.example";
        }
        setEndpoint(endpoint);

        String appName = (String) configuration.getProperty("client.application");
        if (appName != null && !"".equals(appName.trim())) {
            setApplication(appName.trim());
        }

        signer = new Horae1Signer();
    }

    /**
     * Endpoint and time offset are read from the client's current state on every call, so a later
     * setEndpoint affects all following requests; the x-horae-app-name header is added only for a
     * non-empty application.
     */
    private <X> X invoke(Request request, Unmarshaller<X, StaxUnmarshallerContext> unmarshaller) {
        request.setEndpoint(endpoint);
        request.setTimeOffset(timeOffset);
        if (application != null && !"".equals(application)) {
            request.setHeader("x-horae-app-name", application);
        }
        // Private parameters of the request model become ordinary request parameters, added after
        // those the marshaller already set.
        for (Map.Entry<String, String> entry : request.getOriginalRequest().copyPrivateRequestParameters().entrySet()) {
            request.addParameter(entry.getKey(), entry.getValue());
        }
        // The provider is always asked first, but credentials set on the request model take
        // precedence for this call only.
        HoraeCredentials credentials = credentialsProvider.getCredentials();
        ApiServiceRequest originalRequest = request.getOriginalRequest();
        if (originalRequest != null && originalRequest.getCredentials() != null) {
            credentials = (HoraeCredentials) originalRequest.getCredentials();
        }

        // A fresh execution context per call keeps the signer and the credentials chosen here from
        // carrying over to other calls.
        ExecutionContext executionContext = createExecutionContext();
        executionContext.setSigner(signer);
        executionContext.setCredentials(credentials);

        // Successful replies go through the operation's unmarshaller, and error replies go through
        // the shared exception unmarshallers.
        StaxResponseHandler<X> responseHandler = new StaxResponseHandler<X>(unmarshaller);
        HttpResponseHandler<AuthServiceException> errorResponseHandler = new XmlErrorResponseHandler(exceptionUnmarshallers);

        return client.execute(request, responseHandler, errorResponseHandler, executionContext);
    }
}
