/*
 * Synchronous client for the agency operations: each call marshals its request object into an HTTP
 * Request, fills in endpoint, clock offset, application header, private parameters and
 * credentials, then executes it with a StAX handler for success responses and an XML error handler
 * for failures. Configuration properties choose the endpoint and application name during
 * construction, and a session credentials provider and a Horae1Signer are prepared once and shared
 * by all calls. Any failure that is not already an AuthClientException is wrapped in one.
 */
package com.inet.api.iws.services.agency;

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
import com.inet.api.iws.services.agency.model.GetAgencyRequest;
import com.inet.api.iws.services.agency.model.GetAgencyResult;
import com.inet.api.iws.services.agency.model.ListAgencyRequest;
import com.inet.api.iws.services.agency.model.ListAgencyResult;
import com.inet.api.iws.services.agency.model.transform.GetAgencyRequestMarshaller;
import com.inet.api.iws.services.agency.model.transform.GetAgencyResultStaxUnmarshaller;
import com.inet.api.iws.services.agency.model.transform.ListAgencyRequestMarshaller;
import com.inet.api.iws.services.agency.model.transform.ListAgencyResultStaxUnmarshaller;
import com.inet.api.transform.StandardErrorUnmarshaller;
import com.inet.api.transform.StaxUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Node;

/**
 * Client for accessing AgencyService.
 * <p>
 * AgencyService Provides operations for managing an agency in a cloud account account.
 * </p>
 */
public class AgencyServiceClient extends IwsApiWebServiceClient<AgencyServiceClient> implements AgencyService {

  /**
   * Holds a StsSessionCredentialsProvider after construction, whichever constructor ran.
   */
  private HoraeCredentialsProvider credentialsProvider;
  private Signer signer;
  /**
   * Passed to the error response handler of every call; init adds StandardErrorUnmarshaller, and
   * being protected the list lets subclasses add more.
   */
  protected final List<Unmarshaller<AuthServiceException, Node>> exceptionUnmarshallers = new ArrayList<>();

  public AgencyServiceClient() {
    this(new DefaultHoraeCredentialsProviderChain(), new ClientConfiguration());
  }

  public AgencyServiceClient(ClientConfiguration clientConfiguration) {
    this(new DefaultHoraeCredentialsProviderChain(), clientConfiguration);
  }

  public AgencyServiceClient(HoraeCredentials credentials) {
    this(credentials, new ClientConfiguration());
  }

  public AgencyServiceClient(HoraeCredentials credentials, ClientConfiguration clientConfiguration) {
    super(clientConfiguration);
    this.credentialsProvider = new StsSessionCredentialsProvider(credentials, clientConfiguration);
    init();
  }

  public AgencyServiceClient(HoraeCredentialsProvider credentialsProvider) {
    this(credentialsProvider, new ClientConfiguration());
  }

  public AgencyServiceClient(HoraeCredentialsProvider credentialsProvider, ClientConfiguration clientConfiguration) {
    super(clientConfiguration);
    // Any other provider is wrapped so the client always works through session credentials, while
    // an existing session provider is reused rather than wrapped twice.
    if (!(credentialsProvider instanceof StsSessionCredentialsProvider)) {
      this.credentialsProvider = new StsSessionCredentialsProvider(credentialsProvider, clientConfiguration);
    } else {
      this.credentialsProvider = credentialsProvider;
    }
    init();
  }

  /**
   * Runs after the superclass constructor, since it reads the inherited configuration and sets
   * endpoint and application through inherited state.
   */
  private void init() {
    exceptionUnmarshallers.add(new StandardErrorUnmarshaller());

    // User manually set endpoint
    String endpoint = (String) configuration.getProperty("service.endpoint");
    // A missing or blank service.endpoint property falls back to the default host, for example "
    // " trims to empty and selects it.
    if (endpoint == null || "".equals(endpoint.trim())) {
      endpoint = "api.service.example";
    }
    this.setEndpoint(endpoint);

    // User manually set client application
    String appName = (String) configuration.getProperty("client.application");
    // The application name is set only when the property has non-blank text, and it is stored
    // trimmed, so " app " becomes "app".
    if (appName != null && !"".equals(appName.trim())) {
      this.setApplication(appName.trim());
    }

    this.signer = new Horae1Signer();
  }


  @Override
  public ListAgencyResult listAgencies(ListAgencyRequest listRequest) throws AuthServiceException {
    try {
      Request request = new ListAgencyRequestMarshaller().marshall(listRequest);
      return invoke(request, ListAgencyResultStaxUnmarshaller.getInstance());
    } catch (Exception ex) {
      // propagateIfInstanceOf rethrows an AuthClientException unchanged; any other exception is
      // wrapped in a new one that keeps it as the cause.
      Throwables.propagateIfInstanceOf(ex, AuthClientException.class);
      throw new AuthClientException("Unknown error occurs during execute request", ex);
    }
  }

  @Override
  public GetAgencyResult getAgency(GetAgencyRequest agencyRequest) throws AuthServiceException {
    try {
      Request request = new GetAgencyRequestMarshaller().marshall(agencyRequest);
      return invoke(request, GetAgencyResultStaxUnmarshaller.getInstance());
    } catch (Exception ex) {
      Throwables.propagateIfInstanceOf(ex, AuthClientException.class);
      throw new AuthClientException("Unknown error occurs during execute request", ex);
    }
  }

  /**
   * Shared by both operations; it reads the endpoint, timeOffset and application fields at call
   * time, so values changed between calls apply to the next request.
   */
  private <X> X invoke(Request request, Unmarshaller<X, StaxUnmarshallerContext> unmarshaller) {
    // Set endpoint
    request.setEndpoint(endpoint);

    // Set time offset
    request.setTimeOffset(timeOffset);

    // Set client application
    if (application != null && !"".equals(application)) {
      request.setHeader("x-horae-app-name", application);
    }

    // Copy parameters
    for (Map.Entry<String, String> entry : request.getOriginalRequest().copyPrivateRequestParameters().entrySet()) {
      // Parameters the caller attached privately to the request object are added after the
      // marshaller's own, on the same Request.
      request.addParameter(entry.getKey(), entry.getValue());
    }

    HoraeCredentials credentials = credentialsProvider.getCredentials();

    ApiServiceRequest originalRequest = request.getOriginalRequest();
    if (originalRequest != null && originalRequest.getCredentials() != null) {
      // Credentials set on the individual request take precedence over the provider's, and they
      // must be HoraeCredentials for the cast to hold.
      credentials = (HoraeCredentials) originalRequest.getCredentials();
    }

    // A fresh execution context per call carries the shared signer and the chosen credentials to
    // the HTTP client.
    ExecutionContext executionContext = createExecutionContext();
    executionContext.setSigner(signer);
    executionContext.setCredentials(credentials);

    StaxResponseHandler<X> responseHandler = new StaxResponseHandler<X>(unmarshaller);
    XmlErrorResponseHandler errorResponseHandler = new XmlErrorResponseHandler(exceptionUnmarshallers);

    // Success bodies go through the given unmarshaller, and error responses go to the handler
    // built from the registered error unmarshallers.
    return client.execute(request, responseHandler, errorResponseHandler, executionContext);
  }

  /**
   * Protected factory that builds the HTTP transport from the configuration; subclasses can
   * override it to supply a different HttpAuthClient.
   */
  protected HttpAuthClient createHttpAuthClient(ClientConfiguration configuration) {
    return new HttpClientAuthClient(configuration);
  }

}
