/*
 * Performs blocking slot lookups against the web service. Construction stores a credentials
 * provider that is always an StsSessionCredentialsProvider, wrapping it if needed. init then reads
 * the endpoint and application name from the configuration and creates the Horae1Signer. Each
 * lookup marshals its request with its own marshaller. invoke then adds endpoint, time offset, app
 * header, private parameters and credentials before the shared HTTP client sends it. Success
 * bodies are parsed by the StAX result unmarshaller and error bodies by the exception
 * unmarshallers.
 */
package com.inet.api.iws.services.slot;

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
import com.inet.api.iws.services.slot.model.GetSlotRequest;
import com.inet.api.iws.services.slot.model.GetSlotResult;
import com.inet.api.iws.services.slot.model.transform.GetSlotByCenterRequestMarshaller;
import com.inet.api.iws.services.slot.model.transform.GetSlotRequestMarshaller;
import com.inet.api.iws.services.slot.model.transform.GetSlotResultStaxUnmarshaller;
import com.inet.api.transform.StandardErrorUnmarshaller;
import com.inet.api.transform.StaxUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Node;

@SuppressWarnings("WeakerAccess")
public class SlotServiceClient extends IwsApiWebServiceClient<SlotServiceClient>
    implements SlotService {
    private HoraeCredentialsProvider credentialsProvider;
    private Signer signer;

    /**
     * Used by XmlErrorResponseHandler to turn an error body into an exception. init seeds it with
     * StandardErrorUnmarshaller, and because the list is protected, subclasses can add more.
     */
    protected final List<Unmarshaller<AuthServiceException, Node>> exceptionUnmarshallers =
        new ArrayList<Unmarshaller<AuthServiceException, Node>>();

    public SlotServiceClient() {
        this(new DefaultHoraeCredentialsProviderChain(), new ClientConfiguration());
    }

    public SlotServiceClient(ClientConfiguration clientConfiguration) {
        this(new DefaultHoraeCredentialsProviderChain(), clientConfiguration);
    }

    public SlotServiceClient(HoraeCredentials credentials) {
        this(credentials, new ClientConfiguration());
    }

    public SlotServiceClient(
        HoraeCredentials credentials, ClientConfiguration clientConfiguration) {
        super(clientConfiguration);
        this.credentialsProvider =
            new StsSessionCredentialsProvider(credentials, clientConfiguration);
        this.init();
    }

    public SlotServiceClient(HoraeCredentialsProvider credentialsProvider) {
        this(credentialsProvider, new ClientConfiguration());
    }

    public SlotServiceClient(
        HoraeCredentialsProvider credentialsProvider, ClientConfiguration clientConfiguration) {
        super(clientConfiguration);
        // A provider that is already an StsSessionCredentialsProvider is kept, so credentials
        // wrapped by the async client are not wrapped twice. Any other provider, such as the
        // default chain, is wrapped.
        if (!(credentialsProvider instanceof StsSessionCredentialsProvider)) {
            this.credentialsProvider =
                new StsSessionCredentialsProvider(credentialsProvider, clientConfiguration);
        } else {
            this.credentialsProvider = credentialsProvider;
        }
        this.init();
    }

    private void init() {
        this.exceptionUnmarshallers.add(new StandardErrorUnmarshaller());
        // A missing or blank service.endpoint property falls back to the fixed default, so
        // setEndpoint is always called with some value.
        String endpoint = (String) this.configuration.getProperty("service.endpoint");
        if (endpoint == null || "".equals(endpoint.trim())) {
            endpoint = "api.example";
        }
        this.setEndpoint(endpoint);

        // A non-blank client.application is trimmed and applied; otherwise setApplication is not
        // called here.
        String appName = (String) this.configuration.getProperty("client.application");
        if (appName != null && !"".equals(appName.trim())) {
            this.setApplication(appName.trim());
        }

        // invoke passes this signer to every ExecutionContext it creates.
        this.signer = new Horae1Signer();
    }

    @Override
    public GetSlotResult requestSlot(GetSlotRequest getSlotRequest)
        throws AuthServiceException {
        try {
            Request request = new GetSlotRequestMarshaller().marshall(getSlotRequest);
            return this.invoke(request, GetSlotResultStaxUnmarshaller.getInstance());
        } catch (Exception ex) {
            // An AuthClientException, such as the null-request error from the marshaller, is
            // rethrown unchanged. Any other failure, including marshalling or transport errors, is
            // wrapped in a new AuthClientException that keeps the cause.
            Throwables.propagateIfInstanceOf(ex, AuthClientException.class);
            throw new AuthClientException(
                "Unknown error occurs during execute request", ex);
        }
    }

    @Override
    public GetSlotResult requestSlotByCenter(GetSlotRequest getSlotRequest)
        throws AuthServiceException {
        try {
            // Same flow as requestSlot; only the marshaller differs, and it changes the resource
            // path to request-slot-by-center.xml.
            Request request = new GetSlotByCenterRequestMarshaller().marshall(getSlotRequest);
            return this.invoke(request, GetSlotResultStaxUnmarshaller.getInstance());
        } catch (Exception ex) {
            Throwables.propagateIfInstanceOf(ex, AuthClientException.class);
            throw new AuthClientException(
                "Unknown error occurs during execute request", ex);
        }
    }

    /**
     * Completes a marshalled Request and sends it. Both lookups share this path, and X is whatever
     * the given unmarshaller builds from the success body.
     */
    private <X> X invoke(
        Request request, Unmarshaller<X, StaxUnmarshallerContext> unmarshaller) {
        request.setEndpoint(this.endpoint);
        request.setTimeOffset(this.timeOffset);

        if (this.application != null && !"".equals(this.application)) {
            request.setHeader("x-horae-app-name", this.application);
        }

        // Private parameters held on the original request object are copied into the request
        // parameters. They are sent along with the parameters the marshaller added.
        for (Map.Entry<String, String> requestEntry :
            request.getOriginalRequest().copyPrivateRequestParameters().entrySet()) {
            request.addParameter(requestEntry.getKey(), requestEntry.getValue());
        }

        // Provider credentials are the default. Credentials set on the original request override
        // them for this call only, though the provider is still queried first.
        HoraeCredentials credentials = this.credentialsProvider.getCredentials();
        ApiServiceRequest originalRequest = request.getOriginalRequest();
        if (originalRequest != null && originalRequest.getCredentials() != null) {
            credentials = (HoraeCredentials) originalRequest.getCredentials();
        }

        ExecutionContext executionContext = this.createExecutionContext();
        executionContext.setSigner(this.signer);
        executionContext.setCredentials(credentials);

        StaxResponseHandler<X> responseHandler =
            new StaxResponseHandler<X>(unmarshaller);
        XmlErrorResponseHandler errorResponseHandler =
            new XmlErrorResponseHandler(this.exceptionUnmarshallers);
        // Success bodies go to StaxResponseHandler with the given unmarshaller. Error bodies go to
        // XmlErrorResponseHandler, which uses exceptionUnmarshallers.
        return this.client.execute(
            request, responseHandler, errorResponseHandler, executionContext);
    }

    /**
     * Protected hook that supplies an HttpClientAuthClient built from the configuration; a
     * subclass can override it to use another HttpAuthClient.
     */
    protected HttpAuthClient createHttpAuthClient(ClientConfiguration configuration) {
        return new HttpClientAuthClient(configuration);
    }
}
