/*
 * Implements the route-path calls by turning each request into a signed HTTP request. A marshaller
 * builds the Request, and invoke adds the endpoint, time offset, application header, extra
 * parameters and credentials. The HTTP client then executes it: a StAX unmarshaller parses the XML
 * reply, and the registered error unmarshallers parse error replies. Every constructor ends in
 * init, which reads the endpoint and application name from the configuration and creates the
 * signer, so these are ready before any call.
 */
package com.inet.api.iws.services.routepath;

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
import com.inet.api.iws.services.routepath.model.GetVersionRequest;
import com.inet.api.iws.services.routepath.model.GetVersionResult;
import com.inet.api.iws.services.routepath.model.ListRoutePathRequest;
import com.inet.api.iws.services.routepath.model.ListRoutePathResult;
import com.inet.api.iws.services.routepath.model.transform.GetVersionRequestMarshaller;
import com.inet.api.iws.services.routepath.model.transform.GetVersionResultStaxUnMarshaller;
import com.inet.api.iws.services.routepath.model.transform.ListRoutePathRequestMarshaller;
import com.inet.api.iws.services.routepath.model.transform.ListRoutePathResultStaxUnmarshaller;
import com.inet.api.transform.StandardErrorUnmarshaller;
import com.inet.api.transform.StaxUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Node;

public class RoutePathServiceClient
        extends IwsApiWebServiceClient<RoutePathServiceClient> 
        implements RoutePathService 
{
    /**
     * Always an StsSessionCredentialsProvider once construction ends, because both constructors
     * that set it wrap what they are given when it is not one already.
     */
    private HoraeCredentialsProvider credentialsProvider;
    private Signer signer;

    /**
     * Error parsers handed to XmlErrorResponseHandler on every call; init adds
     * StandardErrorUnmarshaller to this list.
     */
    protected final List<Unmarshaller<AuthServiceException, Node>> exceptionUnmarshallers = 
            new ArrayList<Unmarshaller<AuthServiceException, Node>>();

    public RoutePathServiceClient () {
        this(new DefaultHoraeCredentialsProviderChain(), new ClientConfiguration());
    }

    public RoutePathServiceClient (ClientConfiguration clientConfiguration) {
        this(new DefaultHoraeCredentialsProviderChain(), clientConfiguration);
    }
    
    public RoutePathServiceClient (HoraeCredentials horaeCredentials, 
            ClientConfiguration clientConfiguration) {
        super(clientConfiguration);
        
        // Raw credentials are wrapped in an StsSessionCredentialsProvider built with the same
        // configuration.
        this.credentialsProvider = new StsSessionCredentialsProvider(horaeCredentials, clientConfiguration);
        init();
    }

    public RoutePathServiceClient (HoraeCredentialsProvider credentialsProvider) {
        this(credentialsProvider, new ClientConfiguration());
    }

    public RoutePathServiceClient (HoraeCredentialsProvider credentialsProvider, 
            ClientConfiguration clientConfiguration) {
        super(clientConfiguration);

        // A provider that is already an StsSessionCredentialsProvider is used as it is, so it is
        // never wrapped twice.
        if (!(credentialsProvider instanceof StsSessionCredentialsProvider))
        {
            this.credentialsProvider = new StsSessionCredentialsProvider(credentialsProvider, clientConfiguration);
        } else {
            this.credentialsProvider	= credentialsProvider;
        }
        
        // init runs after super because it reads the inherited configuration.
        init();
    }

    protected HttpAuthClient createHttpAuthClient(ClientConfiguration clientConfiguration) {
        return new HttpClientAuthClient(configuration);
    }
    
    
    /**
     * <p>
     * Gets version of current running route-path-service inside
     * service cluster. This is using for developing / debug purpose.
     * </p>
     * @param versionRequest
     * @return 
     */    
    @Override
    public GetVersionResult getVersion (GetVersionRequest versionRequest) {
        try {
            Request request = new GetVersionRequestMarshaller().marshall(versionRequest);
            return invoke(request, GetVersionResultStaxUnMarshaller.getInstance());
        } catch (Exception ex) {
            // An AuthClientException, including the one the marshaller throws for a null request,
            // is rethrown unchanged; any other exception is wrapped in a new AuthClientException
            // with the original as its cause.
            Throwables.propagateIfInstanceOf(ex, AuthClientException.class);
            throw new AuthClientException("Unknown error occurs during execute request", ex);
        }
    }
    
    @Override
    public ListRoutePathResult listRoutePath (ListRoutePathRequest listRoutePathRequest) {
        try {
            Request request = new ListRoutePathRequestMarshaller().marshall(listRoutePathRequest);
            return invoke(request, ListRoutePathResultStaxUnmarshaller.getInstance());
        } catch (Exception ex) {
            // Same rule as getVersion: AuthClientException passes through, and anything else is
            // wrapped.
            Throwables.propagateIfInstanceOf(ex, AuthClientException.class);
            throw new AuthClientException("Unknown error occurs during execute request", ex);
        }
    }


    private void init() {

        exceptionUnmarshallers.add(new StandardErrorUnmarshaller());

        String service_endpoint	= (String) configuration.getProperty("service.endpoint"); 
        // A missing or blank service.endpoint falls back to the built-in default; a non-blank
        // value is passed on without trimming.
        if (service_endpoint == null || "".equals(service_endpoint.trim()))
        {
            service_endpoint = "routing.service.example";
        }
        // setEndpoint is documented to reject an empty or unparsable endpoint with
        // IllegalArgumentException, which would then surface from the constructor.
        this.setEndpoint(service_endpoint);
        
        String app_name	= (String) configuration.getProperty("client.application");
        // The application name is set only when present and non-blank, and then it is trimmed;
        // otherwise setApplication is not called.
        if (app_name != null && !"".equals(app_name.trim()))
        {
            this.setApplication(app_name.trim());
        }
        
        signer = new Horae1Signer();
    }

    private <X> X invoke(Request request, Unmarshaller<X, StaxUnmarshallerContext> unmarshaller) {

        request.setEndpoint(this.endpoint);
        request.setTimeOffset(this.timeOffset);

        // The x-horae-app-name header is sent only for a non-empty application.
        if (this.application != null && !"".equals(application))
        {
            request.setHeader("x-horae-app-name", application);
        }

        // attach api-custom private request-parameters from original-request
        for (Map.Entry<String, String> entry : request.getOriginalRequest().copyPrivateRequestParameters().entrySet()) {
            // Each private parameter of the original request is added as a request parameter, next
            // to Action, Version, Nonce and ServiceName.
            request.addParameter(entry.getKey(), entry.getValue());
        }

        // The provider's credentials are the default. Credentials set on the original request
        // replace them, and these must be HoraeCredentials or the cast fails with
        // ClassCastException.
        HoraeCredentials credentials	= credentialsProvider.getCredentials();
        ApiServiceRequest originalRequest	= request.getOriginalRequest();
        if (originalRequest != null)
        {
            if (originalRequest.getCredentials() != null)
            {
                credentials	= (HoraeCredentials) originalRequest.getCredentials();
            }
        }

        // A new execution context for each call carries the signer and the chosen credentials to
        // the HTTP client.
        ExecutionContext executionContext	= createExecutionContext();
        executionContext.setSigner(signer);
        executionContext.setCredentials(credentials);
        
        // Successful XML replies go through the given unmarshaller; error replies go through
        // exceptionUnmarshallers.
        StaxResponseHandler<X> responseHandler = new StaxResponseHandler<X>(unmarshaller);
        XmlErrorResponseHandler errorResponseHandler = new XmlErrorResponseHandler(exceptionUnmarshallers);
        return client.execute(request, responseHandler, errorResponseHandler, executionContext);
    }
    
}
