/*
 * Turns each knobstick request object into an HTTP request through a per-operation marshaller,
 * then signs and executes it through the inherited HTTP client. Every constructor runs the
 * superclass constructor, settles on a credentials provider, then calls init, which fixes the
 * endpoint, the application name, the error unmarshaller and the signer. Operations that return a
 * parsed result go through invoke with a StAX unmarshaller, except getKnobstick, which goes
 * through invokeStream and reads the raw body; operations with no result pass a null unmarshaller.
 * Both invoke paths apply the shared endpoint, time offset, application header and credentials in
 * the same order.
 */
package com.inet.api.iws.services.knobstick;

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
import com.inet.api.iws.auth.http.StreamResponseHandler;
import com.inet.api.iws.services.IwsApiWebServiceClient;
import com.inet.api.iws.services.knobstick.model.CheckSendKnobstickStatusRequest;
import com.inet.api.iws.services.knobstick.model.CheckSendKnobstickStatusResult;
import com.inet.api.iws.services.knobstick.model.DeliverKnobstickRequest;
import com.inet.api.iws.services.knobstick.model.GetKnobstickRequest;
import com.inet.api.iws.services.knobstick.model.GetKnobstickResult;
import com.inet.api.iws.services.knobstick.model.MarkKnobstickReadRequest;
import com.inet.api.iws.services.knobstick.model.ReceiveKnobstickRequest;
import com.inet.api.iws.services.knobstick.model.ReceiveKnobstickResult;
import com.inet.api.iws.services.knobstick.model.SendKnobstickRequest;
import com.inet.api.iws.services.knobstick.model.SendKnobstickResult;
import com.inet.api.iws.services.knobstick.model.UpdateKnobstickStatusRequest;
import com.inet.api.iws.services.knobstick.model.transform.CheckSendKnobstickStatusRequestMarshaller;
import com.inet.api.iws.services.knobstick.model.transform.CheckSendKnobstickStatusResponseStaxUnmarshaller;
import com.inet.api.iws.services.knobstick.model.transform.DeliverKnobstickByCenterRequestMarshaller;
import com.inet.api.iws.services.knobstick.model.transform.DeliverKnobstickRequestMarshaller;
import com.inet.api.iws.services.knobstick.model.transform.GetKnobstickRequestMarshaller;
import com.inet.api.iws.services.knobstick.model.transform.GetKnobstickResultUnmarshaller;
import com.inet.api.iws.services.knobstick.model.transform.MarkKnobstickReadRequestMarshaller;
import com.inet.api.iws.services.knobstick.model.transform.ReceiveKnobstickByCenterRequestMarshaller;
import com.inet.api.iws.services.knobstick.model.transform.ReceiveKnobstickRequestMarshaller;
import com.inet.api.iws.services.knobstick.model.transform.ReceiveKnobstickResponseStaxUnmarshaller;
import com.inet.api.iws.services.knobstick.model.transform.SendKnobstickRequestMarshaller;
import com.inet.api.iws.services.knobstick.model.transform.SendKnobstickResultStaxUnmarshaller;
import com.inet.api.iws.services.knobstick.model.transform.UpdateKnobstickStatusRequestMarshaller;
import com.inet.api.transform.StandardErrorUnmarshaller;
import com.inet.api.transform.StaxUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

import org.w3c.dom.Node;

/**
 * Implementation of the KnobstickService
 */
public class KnobstickServiceClient extends IwsApiWebServiceClient<KnobstickServiceClient> implements KnobstickService {

  /**
   * Default source of credentials for every call, used unless the request object carries its own;
   * the two constructors that set it store an StsSessionCredentialsProvider here.
   */
  private HoraeCredentialsProvider credentialsProvider;

  /**
   * Set once in init to a Horae1Signer and handed to the execution context of every call.
   */
  private Signer signer;

  /**
   * Protected so subclasses can extend it; init adds the StandardErrorUnmarshaller, and the same
   * list backs the error handler of both invoke and invokeStream.
   */
  protected final List<Unmarshaller<AuthServiceException, Node>> exceptionUnmarshallers = new ArrayList<>();

  /**
   * Uses a fresh DefaultHoraeCredentialsProviderChain and a default ClientConfiguration.
   */
  public KnobstickServiceClient() {
    this(new DefaultHoraeCredentialsProviderChain(), new ClientConfiguration());
  }

  public KnobstickServiceClient(final ClientConfiguration clientConfiguration) {
    this(new DefaultHoraeCredentialsProviderChain(), clientConfiguration);
  }

  public KnobstickServiceClient(final HoraeCredentials credentials) {
    this(credentials, new ClientConfiguration());
  }

  /**
   * super must run first because init reads this.configuration; the fixed credentials are wrapped
   * in an StsSessionCredentialsProvider built with the same configuration.
   */
  public KnobstickServiceClient(final HoraeCredentials credentials, final ClientConfiguration clientConfiguration) {
    super(clientConfiguration);
    this.credentialsProvider = new StsSessionCredentialsProvider(credentials, clientConfiguration);
    init();
  }

  public KnobstickServiceClient(final HoraeCredentialsProvider credentialsProvider) {
    this(credentialsProvider, new ClientConfiguration());
  }

  public KnobstickServiceClient(final HoraeCredentialsProvider credentialsProvider,
      final ClientConfiguration clientConfiguration) {
    super(clientConfiguration);
    // Only a provider that is not already an StsSessionCredentialsProvider is wrapped, so an
    // existing session provider is never nested inside another.
    if (!(credentialsProvider instanceof StsSessionCredentialsProvider)) {
      this.credentialsProvider = new StsSessionCredentialsProvider(credentialsProvider, clientConfiguration);
    } else {
      this.credentialsProvider = credentialsProvider;
    }
    init();
  }

  /**
   * Reads the configuration set by the superclass, so it must run at the end of each constructor
   * and only once, since every run appends another StandardErrorUnmarshaller.
   */
  private void init() {
    // add default exception unmarshaller
    exceptionUnmarshallers.add(new StandardErrorUnmarshaller());

    // The property is cast to String, so a non-String value throws ClassCastException here.
    String endPoint = (String) this.configuration.getProperty("service.endpoint");
    // A missing or blank value falls back to "service.example"; for example "  " trims to "" and
    // takes the fallback, while a non-blank value is used untrimmed.
    if (endPoint == null || "".equals(endPoint.trim())) {
      endPoint = "service.example";
    }
    this.setEndpoint(endPoint);

    // add default application name from configuration
    String appName = (String) this.configuration.getProperty("client.application");
    // The name is stored trimmed, so " app " becomes "app"; a missing or blank name leaves the
    // application field as it was.
    if (appName != null && !"".equals(appName.trim())) {
      this.setApplication(appName.trim());
    }

    signer = new Horae1Signer();
  }

  @Override
  public SendKnobstickResult sendKnobstick(SendKnobstickRequest sendRequest) throws AuthClientException,
      AuthServiceException {
    try {
      // The marshaller builds the HTTP request, including its path and parameters, from the
      // request object.
      Request<SendKnobstickRequest> request = new SendKnobstickRequestMarshaller().marshall(sendRequest);
      return invoke(request, SendKnobstickResultStaxUnmarshaller.getInstance());
    } catch (Exception ex) {
      // An AuthClientException is rethrown unchanged; any other exception, including runtime
      // errors from marshalling or the transport, is wrapped in a new AuthClientException with the
      // original as its cause. Every operation below handles errors this way.
      Throwables.propagateIfInstanceOf(ex, AuthClientException.class);
      throw new AuthClientException("Unknown error occurs during execute request", ex);
    }
  }

  public SendKnobstickResult sendKnobstickByCenter(SendKnobstickRequest sendRequest) throws AuthClientException,
      AuthServiceException {
    try {
      // The path set by the marshaller is replaced afterwards; a slot of "7" gives
      // "/knobstick-service/7/send-knobstick-by-center.xml".
      Request<SendKnobstickRequest> request = new SendKnobstickRequestMarshaller().marshall(sendRequest);
      // Like the other by-center operations, it differs from the plain one only in its path.
      request.setResourcePath("/knobstick-service/" + sendRequest.getSlot() + "/send-knobstick-by-center.xml");
      return invoke(request, SendKnobstickResultStaxUnmarshaller.getInstance());
    } catch (Exception ex) {
      Throwables.propagateIfInstanceOf(ex, AuthClientException.class);
      throw new AuthClientException("Unknown error occurs during execute request", ex);
    }
  }

  @Override
  public void deliverKnobstick(DeliverKnobstickRequest deliverRequest) throws AuthClientException,
      AuthServiceException {
    try {
      Request<DeliverKnobstickRequest> request = new DeliverKnobstickRequestMarshaller().marshall(deliverRequest);
      // No unmarshaller is passed because this operation returns nothing.
      invoke(request, null);
    } catch (Exception ex) {
      Throwables.propagateIfInstanceOf(ex, AuthClientException.class);
      throw new AuthClientException("Unknown error occurs during execute request", ex);
    }
  }

  @Override
  public void deliverKnobstickByCenter(DeliverKnobstickRequest deliverRequest) throws AuthClientException,
      AuthServiceException {
    try {
      // Unlike sendKnobstickByCenter, the by-center variant here uses its own marshaller instead
      // of overriding the path.
      Request<DeliverKnobstickRequest> request =
          new DeliverKnobstickByCenterRequestMarshaller().marshall(deliverRequest);
      invoke(request, null);
    } catch (Exception ex) {
      Throwables.propagateIfInstanceOf(ex, AuthClientException.class);
      throw new AuthClientException("Unknown error occurs during execute request", ex);
    }
  }

  @Override
  public ReceiveKnobstickResult receiveKnobsticks(ReceiveKnobstickRequest receiveRequest) throws AuthClientException,
      AuthServiceException {
    try {
      Request<ReceiveKnobstickRequest> request = new ReceiveKnobstickRequestMarshaller().marshall(receiveRequest);
      // The StAX unmarshaller parses the XML response body into the result object.
      return invoke(request, ReceiveKnobstickResponseStaxUnmarshaller.getInstance());
    } catch (Exception ex) {
      Throwables.propagateIfInstanceOf(ex, AuthClientException.class);
      throw new AuthClientException("Unknown error occurs during execute request", ex);
    }
  }

  @Override
  public ReceiveKnobstickResult receiveKnobsticksByCenter(ReceiveKnobstickRequest receiveRequest)
      throws AuthClientException, AuthServiceException {
    try {
      // Uses the dedicated by-center marshaller; the response is parsed the same way as in
      // receiveKnobsticks.
      Request<ReceiveKnobstickRequest> request =
          new ReceiveKnobstickByCenterRequestMarshaller().marshall(receiveRequest);
      return invoke(request, ReceiveKnobstickResponseStaxUnmarshaller.getInstance());
    } catch (Exception ex) {
      Throwables.propagateIfInstanceOf(ex, AuthClientException.class);
      throw new AuthClientException("Unknown error occurs during execute request", ex);
    }
  }

  @Override
  public void updateKnobstickStatus(UpdateKnobstickStatusRequest statusRequest) throws AuthClientException,
      AuthServiceException {
    try {
      Request<UpdateKnobstickStatusRequest> request =
          new UpdateKnobstickStatusRequestMarshaller().marshall(statusRequest);
      // No result is returned, so the response body is not unmarshalled.
      invoke(request, null);
    } catch (Exception ex) {
      Throwables.propagateIfInstanceOf(ex, AuthClientException.class);
      throw new AuthClientException("Unknown error occurs during execute request", ex);
    }
  }

  @Override
  public void markKnobstickRead(MarkKnobstickReadRequest readRequest) throws AuthClientException, AuthServiceException {
    try {
      Request<MarkKnobstickReadRequest> request = new MarkKnobstickReadRequestMarshaller().marshall(readRequest);
      // Same no-result path as updateKnobstickStatus, with its own marshaller.
      invoke(request, null);
    } catch (Exception ex) {
      Throwables.propagateIfInstanceOf(ex, AuthClientException.class);
      throw new AuthClientException("Unknown error occurs during execute request", ex);
    }
  }

  @Override
  public GetKnobstickResult getKnobstick(GetKnobstickRequest getRequest) throws AuthClientException,
      AuthServiceException {
    try {
      Request<GetKnobstickRequest> request = new GetKnobstickRequestMarshaller().marshall(getRequest);
      // The only operation sent through invokeStream, so its unmarshaller reads the response as an
      // InputStream rather than through a StAX context.
      return invokeStream(request, GetKnobstickResultUnmarshaller.getInstance());
    } catch (Exception ex) {
      Throwables.propagateIfInstanceOf(ex, AuthClientException.class);
      throw new AuthClientException("Unknown error occurs during execute request", ex);
    }
  }

  @Override
  public CheckSendKnobstickStatusResult checkSendKnobstickStatus(CheckSendKnobstickStatusRequest checkStatusRequest)
      throws AuthClientException, AuthServiceException {
    try {
      Request<CheckSendKnobstickStatusRequest> request =
          new CheckSendKnobstickStatusRequestMarshaller().marshall(checkStatusRequest);
      // Parsed through the StAX path like the send and receive operations.
      return invoke(request, CheckSendKnobstickStatusResponseStaxUnmarshaller.getInstance());
    } catch (Exception ex) {
      Throwables.propagateIfInstanceOf(ex, AuthClientException.class);
      throw new AuthClientException("Unknown error occurs during execute request", ex);
    }
  }

  /**
   * Prepares the marshalled request with the client's shared state, picks credentials, and runs it
   * with a StAX response handler; the result type X is whatever the unmarshaller produces.
   */
  private <X> X invoke(Request<?> request, Unmarshaller<X, StaxUnmarshallerContext> unmarshaller) {
    // prepare request
    request.setEndpoint(endpoint);
    request.setTimeOffset(timeOffset);

    // The application header is sent only when a non-empty name is set, for example by init from
    // "client.application".
    if (application != null && !"".equals(application)) {
      request.setHeader("x-horae-app-name", application);
    }

    // Private parameters held on the original request object are copied onto the HTTP request as
    // ordinary parameters.
    Set<Entry<String, String>> propParams = request.getOriginalRequest().copyPrivateRequestParameters().entrySet();
    for (Entry<String, String> pParam : propParams) {
      request.addParameter(pParam.getKey(), pParam.getValue());
    }

    // The provider is asked for credentials on every call, even when the request object supplies
    // its own.
    HoraeCredentials credentials = credentialsProvider.getCredentials();
    ApiServiceRequest originalRequest = request.getOriginalRequest();
    // Credentials set on the request object take precedence over the provider's and are cast to
    // HoraeCredentials.
    if (originalRequest != null && originalRequest.getCredentials() != null) {
      credentials = (HoraeCredentials) originalRequest.getCredentials();
    }

    // A new execution context per call carries the shared signer and the chosen credentials to the
    // HTTP client.
    ExecutionContext executionContext = createExecutionContext();
    executionContext.setSigner(signer);
    executionContext.setCredentials(credentials);

    StaxResponseHandler<X> responseHandler = new StaxResponseHandler<>(unmarshaller);
    // Service error responses are turned into exceptions by the unmarshallers in
    // exceptionUnmarshallers.
    XmlErrorResponseHandler errorResponseHandler = new XmlErrorResponseHandler(this.exceptionUnmarshallers);

    return client.execute(request, responseHandler, errorResponseHandler, executionContext);
  }

  /**
   * Identical preparation to invoke; only the response handler differs, so a change to one path's
   * preparation has to be made in both.
   */
  private <X> X invokeStream(Request<?> request, Unmarshaller<X, InputStream> unmarshaller) {
    // prepare request
    request.setEndpoint(endpoint);
    request.setTimeOffset(timeOffset);

    if (application != null && !"".equals(application)) {
      request.setHeader("x-horae-app-name", application);
    }

    Set<Entry<String, String>> propParams = request.getOriginalRequest().copyPrivateRequestParameters().entrySet();
    for (Entry<String, String> pParam : propParams) {
      request.addParameter(pParam.getKey(), pParam.getValue());
    }

    HoraeCredentials credentials = credentialsProvider.getCredentials();
    ApiServiceRequest originalRequest = request.getOriginalRequest();
    if (originalRequest != null && originalRequest.getCredentials() != null) {
      credentials = (HoraeCredentials) originalRequest.getCredentials();
    }

    ExecutionContext executionContext = createExecutionContext();
    executionContext.setSigner(signer);
    executionContext.setCredentials(credentials);

    // The stream handler gives the unmarshaller the raw response body instead of a StAX context.
    StreamResponseHandler<X> responseHandler = new StreamResponseHandler<>(unmarshaller);
    // Errors are still parsed as XML with the same unmarshallers as the StAX path.
    XmlErrorResponseHandler errorResponseHandler = new XmlErrorResponseHandler(this.exceptionUnmarshallers);

    return client.execute(request, responseHandler, errorResponseHandler, executionContext);
  }

  /**
   * Overrides the base-class hook to supply an HttpClientAuthClient built from the given
   * configuration.
   */
  @Override
  protected HttpAuthClient createHttpAuthClient(ClientConfiguration configuration) {
    return new HttpClientAuthClient(configuration);
  }

}
