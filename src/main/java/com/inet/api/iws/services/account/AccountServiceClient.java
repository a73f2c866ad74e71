/*
 * Synchronous client that marshals a GetAccountRequest, sends it over HTTP with a signer, and
 * parses the XML reply into a GetAccountResult. Every constructor ends in init, which registers
 * the standard error unmarshaller, picks the endpoint and application name from the configuration,
 * and creates the Horae1Signer. The credentials provider is always an
 * StsSessionCredentialsProvider, so the signer gets session credentials unless the request carries
 * its own.
 */
package com.inet.api.iws.services.account;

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
import com.inet.api.iws.services.account.model.GetAccountRequest;
import com.inet.api.iws.services.account.model.GetAccountResult;
import com.inet.api.iws.services.account.model.transform.GetAccountRequestMarshaller;
import com.inet.api.iws.services.account.model.transform.GetAccountResultStaxUnmarshaller;
import com.inet.api.transform.StandardErrorUnmarshaller;
import com.inet.api.transform.StaxUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Node;

public class AccountServiceClient extends IwsApiWebServiceClient<AccountServiceClient> implements AccountService {
    /**
     * getCredentials on this provider may call STS when the session is missing or close to expiry.
     */
    private HoraeCredentialsProvider credentialsProvider;
    private Signer signer;

    /**
     * XmlErrorResponseHandler uses this list to turn XML error bodies into AuthServiceException.
     * init adds the standard unmarshaller, and subclasses can add more because the list is
     * protected.
     */
    protected final List<Unmarshaller<AuthServiceException, Node>> exceptionUnmarshallers = new ArrayList<Unmarshaller<AuthServiceException, Node>>();

    public AccountServiceClient() {
        this(new DefaultHoraeCredentialsProviderChain(), new ClientConfiguration());
    }

    public AccountServiceClient(ClientConfiguration clientConfiguration) {
        this(new DefaultHoraeCredentialsProviderChain(), clientConfiguration);
    }

    public AccountServiceClient(HoraeCredentials credentials) {
        this(credentials, new ClientConfiguration());
    }

    public AccountServiceClient(HoraeCredentials credentials, ClientConfiguration clientConfiguration) {
        super(clientConfiguration);
        this.credentialsProvider = new StsSessionCredentialsProvider(credentials, clientConfiguration);
        init();
    }

    public AccountServiceClient(HoraeCredentialsProvider credentialsProvider) {
        this(credentialsProvider, new ClientConfiguration());
    }

    public AccountServiceClient(HoraeCredentialsProvider credentialsProvider, ClientConfiguration clientConfiguration) {
        super(clientConfiguration);
        // A provider that is already a session provider is kept as it is, so it is never wrapped
        // twice.
        if (!(credentialsProvider instanceof StsSessionCredentialsProvider)) {
            this.credentialsProvider = new StsSessionCredentialsProvider(credentialsProvider, clientConfiguration);
        } else {
            this.credentialsProvider = credentialsProvider;
        }
        init();
    }

    private void init() {
        exceptionUnmarshallers.add(new StandardErrorUnmarshaller());
        // A missing or blank service.endpoint falls back to service.example. For example, a value
        // of "  " trims to empty and is replaced.
        String endpointProperty = (String) configuration.getProperty("service.endpoint");
        if (endpointProperty == null || "".equals(endpointProperty.trim())) {
            endpointProperty = "service.example";
        }
        setEndpoint(endpointProperty);
        String application = (String) configuration.getProperty("client.application");
        // The name is stored trimmed and only when it is not blank. Without the property,
        // application stays null and invoke sends no app-name header.
        if (application != null && !"".equals(application.trim())) {
            setApplication(application.trim());
        }
        signer = new Horae1Signer();
    }

    @Override
    public GetAccountResult getAccount(GetAccountRequest getAccountRequest) throws AuthServiceException {
        try {
            Request request = new GetAccountRequestMarshaller().marshall(getAccountRequest);
            return invoke(request, GetAccountResultStaxUnmarshaller.getInstance());
        } catch (Exception e) {
            // AuthClientException and its subclasses are rethrown unchanged. Any other failure is
            // wrapped in a new AuthClientException with the original as its cause.
            Throwables.propagateIfInstanceOf(e, AuthClientException.class);
            throw new AuthClientException("Unknown error occurs during execute request", e);
        }
    }

    private <X> X invoke(Request request, Unmarshaller<X, StaxUnmarshallerContext> unmarshaller) {

        // endpoint and timeOffset are read when each request is sent, so a later setEndpoint call
        // affects the requests that follow.
        request.setEndpoint(endpoint);
        request.setTimeOffset(timeOffset);

        if (application != null && !"".equals(application)) {
            request.setHeader("x-horae-app-name", application);
        }
        for (Map.Entry<String, String> entry : request.getOriginalRequest().copyPrivateRequestParameters().entrySet()) {
            request.addParameter(entry.getKey(), entry.getValue());
        }

        // The provider is always asked first, which may start a new STS session even when the
        // request's own credentials then replace the result.
        HoraeCredentials credentials = credentialsProvider.getCredentials();
        ApiServiceRequest originalRequest = request.getOriginalRequest();
        if (originalRequest != null && originalRequest.getCredentials() != null) {
            // Per-request credentials override the provider's. A credentials object of another
            // type causes a ClassCastException, which getAccount wraps in an AuthClientException.
            credentials = (HoraeCredentials) originalRequest.getCredentials();
        }

        ExecutionContext executionContext = createExecutionContext();
        executionContext.setSigner(signer);
        executionContext.setCredentials(credentials);

        StaxResponseHandler<X> responseHandler = new StaxResponseHandler<X>(unmarshaller);
        XmlErrorResponseHandler errorResponseHandler = new XmlErrorResponseHandler(exceptionUnmarshallers);
        return client.execute(request, responseHandler, errorResponseHandler, executionContext);
    }

    /**
     * Returns an HttpClientAuthClient built from the configuration. The method is protected, so a
     * subclass can override it to supply another transport.
     */
    protected HttpAuthClient createHttpAuthClient(ClientConfiguration configuration) {
        return new HttpClientAuthClient(configuration);
    }

}
