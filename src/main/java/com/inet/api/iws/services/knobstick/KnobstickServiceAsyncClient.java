package com.inet.api.iws.services.knobstick;

import com.inet.api.AuthClientException;
import com.inet.api.AuthServiceException;
import com.inet.api.ClientConfiguration;
import com.inet.api.handlers.AsyncHandler;
import com.inet.api.iws.auth.horae.DefaultHoraeCredentialsProviderChain;
import com.inet.api.iws.auth.horae.HoraeCredentials;
import com.inet.api.iws.auth.horae.HoraeCredentialsProvider;
import com.inet.api.iws.auth.horae.StsSessionCredentialsProvider;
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

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Asynchronous Client for accessing KnobstickService.
 *
 */

public class KnobstickServiceAsyncClient extends KnobstickServiceClient
    implements KnobstickServiceAsync {

  /** Thread pool for async method executions. */
  private ExecutorService executorService;

  /**
   * Constructs a new client to interact with Horae Notification Service. The client automatically
   * loads Horae credentials through {@link DefaultHoraeCredentialsProviderChain}.
   *
   * <p>
   * Users who need to pass in specific Horae credentials should use the
   * {@link #KnobstickServiceAsyncClient(HoraeCredentials)}
   * or {@link #KnobstickServiceAsyncClient(HoraeCredentials, ClientConfiguration)} constructor.
   * Default client settings are used.
   * </p>
   *
   *
   * @throws AuthClientException
   *           If any problems are encountered while connecting to Horae
   *           Notification Service.
   * @see DefaultHoraeCredentialsProviderChain
   */
  public KnobstickServiceAsyncClient() {
    // A cached thread pool creates threads on demand with no upper bound, so many concurrent async
    // calls each get their own thread.
    this(new DefaultHoraeCredentialsProviderChain(), new ClientConfiguration(),
        Executors.newCachedThreadPool());
  }

  /**
   * Constructs a new client to interact with Horae Notification Service. The client automatically
   * loads Horae credentials through {@link DefaultHoraeCredentialsProviderChain}.
   *
   * <p>
   * Users who need to pass in specific Horae credentials should use the
   * {@link #KnobstickServiceAsyncClient(HoraeCredentials)}
   * or {@link #KnobstickServiceAsyncClient(HoraeCredentials, ClientConfiguration)} constructor.
   * Default client settings are used.
   * </p>
   *
   * @param executorService the custom thread pool to execute this client's methods
   *
   * @throws AuthClientException
   *           If any problems are encountered while connecting to Horae
   *           Notification Service.
   * @see DefaultHoraeCredentialsProviderChain
   */
  public KnobstickServiceAsyncClient(ExecutorService executorService) {
    // The executor given here is stored as-is, and shutdown() later calls shutdownNow() on it, so
    // it should not be shared with work that must outlive this client.
    this(new DefaultHoraeCredentialsProviderChain(), new ClientConfiguration(), executorService);
  }

  /**
   * Constructs a new client to interact with Horae Notification Service, using the specified
   * client configuration. The client automatically loads Horae credentials through
   * {@link DefaultHoraeCredentialsProviderChain}.
   *
   * <p>
   * Users who need to pass in specific Horae credentials should use the
   * {@link #KnobstickServiceAsyncClient(HoraeCredentials)}
   * or {@link #KnobstickServiceAsyncClient(HoraeCredentials, ClientConfiguration)} constructor.
   * </p>
   *
   * @param clientConfiguration
   *          The client configuration options controlling how this client
   *          connects to Horae (ex: proxy settings, retry counts, etc.).
   *
   * @throws AuthClientException
   *           If any problems are encountered while connecting to Horae
   *           Notification Service.
   */
  public KnobstickServiceAsyncClient(ClientConfiguration clientConfiguration) {
    this(new DefaultHoraeCredentialsProviderChain(), clientConfiguration, Executors
        .newCachedThreadPool());
  }

  /**
   * Constructs a new client to interact with Horae Notification Service, using the specified
   * client configuration. The client automatically loads Horae credentials through
   * {@link DefaultHoraeCredentialsProviderChain}.
   *
   * <p>
   * Users who need to pass in specific Horae credentials should use the
   * {@link #KnobstickServiceAsyncClient(HoraeCredentials)}
   * or {@link #KnobstickServiceAsyncClient(HoraeCredentials, ClientConfiguration)} constructor.
   * </p>
   *
   * @param clientConfiguration
   *          The client configuration options controlling how this client
   *          connects to Horae (ex: proxy settings, retry counts, etc.).
   * @param executorService
   *          the custom thread pool to execute this client's methods
   *
   * @throws AuthClientException
   *           If any problems are encountered while connecting to Horae
   *           Notification Service.
   */
  public KnobstickServiceAsyncClient(ClientConfiguration clientConfiguration,
      ExecutorService executorService) {
    this(new DefaultHoraeCredentialsProviderChain(), clientConfiguration, executorService);
  }

  /**
   * Constructs a new client to interact with Horae Notification Service, using the specified
   * Horae credentials and the default client configuration.
   *
   * @param horaeCredentials
   *          The credential path Horae Notification Service Access Credentials.
   *
   * @throws AuthClientException
   *           If any problems are encountered while connecting to Horae
   *           Notification Service.
   */
  public KnobstickServiceAsyncClient(HoraeCredentials horaeCredentials) {
    this(horaeCredentials, new ClientConfiguration(), Executors.newCachedThreadPool());
  }

  /**
   * Constructs a new client to interact with Horae Notification Service, using the specified
   * Horae credentials and the default client configuration.
   *
   * @param horaeCredentials
   *          The credential path Horae Notification Service Access Credentials.
   * @param executorService
   *          the custom thread pool to execute this client's methods
   *
   * @throws AuthClientException
   *           If any problems are encountered while connecting to Horae
   *           Notification Service.
   */
  public KnobstickServiceAsyncClient(HoraeCredentials horaeCredentials,
      ExecutorService executorService) {
    this(horaeCredentials, new ClientConfiguration(), executorService);
  }

  /**
   * Constructs a new client to interact with Horae Notification Service, using the specified
   * Horae credentials and client configuration.
   *
   * @param horaeCredentials
   *          The credential path Horae Notification Service Access Credentials.
   * @param clientConfiguration
   *          The client configuration options controlling how this client
   *          connects to Horae (ex: proxy settings, retry counts, etc.).
   *
   * @throws AuthClientException
   *           If any problems are encountered while connecting to Horae
   *           Notification Service.
   */
  public KnobstickServiceAsyncClient(HoraeCredentials horaeCredentials,
      ClientConfiguration clientConfiguration) {
    this(horaeCredentials, clientConfiguration, Executors.newCachedThreadPool());
  }

  /**
   * Constructs a new client to interact with Horae Notification Service, using the specified
   * Horae credentials and client configuration.
   *
   * @param horaeCredentials
   *          The credential path Horae Notification Service Access Credentials.
   * @param clientConfiguration
   *          The client configuration options controlling how this client
   *          connects to Horae (ex: proxy settings, retry counts, etc.).
   * @param executorService
   *          the custom thread pool to execute this client's methods
   *
   * @throws AuthClientException
   *           If any problems are encountered while connecting to Horae
   *           Notification Service.
   */
  public KnobstickServiceAsyncClient(HoraeCredentials horaeCredentials,
      ClientConfiguration clientConfiguration, ExecutorService executorService) {
    // Plain credentials are wrapped in a session-credentials provider built with the same client
    // configuration, so all credential forms end up in the provider-based constructor.
    this(new StsSessionCredentialsProvider(horaeCredentials, clientConfiguration),
        clientConfiguration, executorService);
  }

  /**
   * Constructs a new client to interact with Horae Notification Service, using the specified
   * Horae credentials provider and client configuration options.
   *
   * @param horaeCredentialsProvider
   *          The Horae credentials to use when making
   *          requests.
   * @param clientConfiguration
   *          The client configuration options controlling how this client
   *          connects to Horae (ex: proxy settings, retry counts, etc.).
   */
  public KnobstickServiceAsyncClient(HoraeCredentialsProvider horaeCredentialsProvider,
      ClientConfiguration clientConfiguration) {
    this(horaeCredentialsProvider, clientConfiguration, Executors.newCachedThreadPool());
  }

  /**
   * Constructs a new client to interact with Horae Notification Service, using the specified
   * Horae credentials provider and client configuration options.
   *
   * @param horaeCredentialsProvider
   *          The Horae credentials to use when making
   *          requests.
   * @param clientConfiguration
   *          The client configuration options controlling how this client
   *          connects to Horae (ex: proxy settings, retry counts, etc.).
   * @param executorService
   *          the custom thread pool to execute this client's methods
   */
  public KnobstickServiceAsyncClient(HoraeCredentialsProvider horaeCredentialsProvider,
      ClientConfiguration clientConfiguration, ExecutorService executorService) {
    // Every other constructor chains to this one; the superclass is set up before the executor is
    // assigned, so no async call can run until both exist.
    super(horaeCredentialsProvider, clientConfiguration);
    this.executorService = executorService;
  }

  @Override
  public Future<SendKnobstickResult> sendKnobstickAsync(
      final SendKnobstickRequest sendRequest) throws AuthClientException,
      AuthServiceException {
    // Any exception from the synchronous call is not thrown here; it is captured in the Future and
    // thrown as an ExecutionException from get().
    return executorService.submit(new Callable<SendKnobstickResult>() {
      @Override
      public SendKnobstickResult call() throws Exception {
        return sendKnobstick(sendRequest);
      }
    });
  }

  @Override
  public Future<SendKnobstickResult> sendKnobstickAsync(
      final SendKnobstickRequest sendRequest,
      final AsyncHandler<SendKnobstickRequest, SendKnobstickResult> asyncHandler)
      throws AuthClientException, AuthServiceException {

    return executorService.submit(new Callable<SendKnobstickResult>() {
      @Override
      public SendKnobstickResult call() throws Exception {
        SendKnobstickResult result;
        try {
          // The synchronous call runs on a pool thread; exceptions go to onError and are then
          // rethrown so the Future still fails.
          result = sendKnobstick(sendRequest);
        } catch (Exception ex) {
          // If onError itself throws, that exception replaces the original one in the Future.
          asyncHandler.onError(ex);
          throw ex;
        }

        // onSuccess runs outside the try, so an exception from onSuccess fails the Future but
        // never reaches onError; the handler is not null-checked and a null one fails only inside
        // the task.
        asyncHandler.onSuccess(sendRequest, result);
        return result;
      }
    });
  }

  @Override
  public Future<CheckSendKnobstickStatusResult> checkSendKnobstickStatusAsync(
      final CheckSendKnobstickStatusRequest checkStatusRequest) throws AuthClientException,
      AuthServiceException {
    return executorService.submit(new Callable<CheckSendKnobstickStatusResult>() {
      @Override
      public CheckSendKnobstickStatusResult call() throws Exception {
        // Same pattern as sendKnobstickAsync: failures surface only through the Future.
        return checkSendKnobstickStatus(checkStatusRequest);
      }
    });
  }

  @Override
  public Future<CheckSendKnobstickStatusResult> checkSendKnobstickStatusAsync(
      final CheckSendKnobstickStatusRequest checkStatusRequest,
      final AsyncHandler<CheckSendKnobstickStatusRequest, CheckSendKnobstickStatusResult> asyncHandler)
      throws AuthClientException, AuthServiceException {
    return executorService.submit(new Callable<CheckSendKnobstickStatusResult>() {
      @Override
      public CheckSendKnobstickStatusResult call() throws Exception {
        CheckSendKnobstickStatusResult result;
        try {
          // onError is called and the exception rethrown, so the handler and the Future both see
          // the failure.
          result = checkSendKnobstickStatus(checkStatusRequest);
        } catch (Exception ex) {
          asyncHandler.onError(ex);
          throw ex;
        }

        // An exception from onSuccess makes the Future fail even though the service call itself
        // succeeded.
        asyncHandler.onSuccess(checkStatusRequest, result);
        return result;
      }
    });
  }

  @Override
  public Future<Void> deliverKnobstickAsync(
      final DeliverKnobstickRequest deliverRequest) throws AuthClientException,
      AuthServiceException {
    return executorService.submit(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        deliverKnobstick(deliverRequest);
        // The operation has no result, so the Future completes with null once deliverKnobstick
        // returns.
        return null;
      }
    });
  }

  @Override
  public Future<Void> deliverKnobstickAsync(
      final DeliverKnobstickRequest deliverRequest,
      final AsyncHandler<DeliverKnobstickRequest, Void> asyncHandler)
      throws AuthClientException, AuthServiceException {

    return executorService.submit(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        try {
          // Exceptions reach onError and then the Future; onSuccess is passed null because there
          // is no result.
          deliverKnobstick(deliverRequest);
        } catch (Exception ex) {
          asyncHandler.onError(ex);
          throw ex;
        }

        asyncHandler.onSuccess(deliverRequest, null);
        return null;
      }
    });
  }

  @Override
  public Future<ReceiveKnobstickResult> receiveKnobsticksAsync(
      final ReceiveKnobstickRequest receiveRequest) throws AuthClientException,
      AuthServiceException {
    return executorService.submit(new Callable<ReceiveKnobstickResult>() {
      @Override
      public ReceiveKnobstickResult call() throws Exception {
        // Runs receiveKnobsticks only; the by-center variant has no async counterpart here.
        return receiveKnobsticks(receiveRequest);
      }
    });
  }

  @Override
  public Future<ReceiveKnobstickResult> receiveKnobsticksAsync(
      final ReceiveKnobstickRequest receiveRequest,
      final AsyncHandler<ReceiveKnobstickRequest, ReceiveKnobstickResult> asyncHandler)
      throws AuthClientException, AuthServiceException {

    return executorService.submit(new Callable<ReceiveKnobstickResult>() {
      @Override
      public ReceiveKnobstickResult call() throws Exception {
        ReceiveKnobstickResult result;
        try {
          // onError runs before the rethrow, so handler-side cleanup happens before the Future
          // completes exceptionally.
          result = receiveKnobsticks(receiveRequest);
        } catch (Exception ex) {
          asyncHandler.onError(ex);
          throw ex;
        }

        asyncHandler.onSuccess(receiveRequest, result);
        return result;
      }
    });
  }

  @Override
  public Future<Void> updateKnobstickStatusAsync(
      final UpdateKnobstickStatusRequest statusRequest) throws AuthClientException,
      AuthServiceException {
    return executorService.submit(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // A null return signals completion of the void status update.
        updateKnobstickStatus(statusRequest);
        return null;
      }
    });
  }

  @Override
  public Future<Void> updateKnobstickStatusAsync(
      final UpdateKnobstickStatusRequest statusRequest,
      final AsyncHandler<UpdateKnobstickStatusRequest, Void> asyncHandler)
      throws AuthClientException, AuthServiceException {

    return executorService.submit(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        try {
          updateKnobstickStatus(statusRequest);
        } catch (Exception ex) {
          asyncHandler.onError(ex);
          throw ex;
        }
        
        // Called only after updateKnobstickStatus returns normally, and passed null because the
        // call yields nothing.
        asyncHandler.onSuccess(statusRequest, null);

        return null;
      }
    });
  }
 
  public Future<Void> markKnobstickReadAsync(
      final MarkKnobstickReadRequest readRequest) throws AuthClientException,
      AuthServiceException {
    return executorService.submit(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        markKnobstickRead(readRequest);
        return null;
      }
    });
  }
  
  public Future<Void> markKnobstickReadAsync(
      final MarkKnobstickReadRequest readRequest,
      final AsyncHandler<MarkKnobstickReadRequest, Void> asyncHandler)
      throws AuthClientException, AuthServiceException {

    return executorService.submit(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        try {
          // Same error pattern: onError, then rethrow so the Future fails too.
          markKnobstickRead(readRequest);
        } catch (Exception ex) {
          asyncHandler.onError(ex);
          throw ex;
        }
        
        asyncHandler.onSuccess(readRequest, null);

        return null;
      }
    });
  }

  @Override
  public Future<GetKnobstickResult> getKnobstickAsync(
      final GetKnobstickRequest getRequest) throws AuthClientException,
      AuthServiceException {
    return executorService.submit(new Callable<GetKnobstickResult>() {
      @Override
      public GetKnobstickResult call() throws Exception {
        // The result is returned through the Future; failures appear as an ExecutionException.
        return getKnobstick(getRequest);
      }
    });
  }

  @Override
  public Future<GetKnobstickResult> getKnobstickAsync(
      final GetKnobstickRequest getRequest,
      final AsyncHandler<GetKnobstickRequest, GetKnobstickResult> asyncHandler)
      throws AuthClientException, AuthServiceException {

    return executorService.submit(new Callable<GetKnobstickResult>() {
      @Override
      public GetKnobstickResult call() throws Exception {
        GetKnobstickResult result;
        try {
          // A failure is passed to onError and rethrown; onSuccess is reached only when the call
          // succeeded.
          result = getKnobstick(getRequest);
        } catch (Exception ex) {
          asyncHandler.onError(ex);
          throw ex;
        }

        asyncHandler.onSuccess(getRequest, result);
        return result;
      }
    });
  }

  @Override
  public void shutdown() {
    // The parent client shuts down first, then shutdownNow interrupts running tasks and drops
    // queued ones, so pending Futures may never complete normally.
    super.shutdown();
    executorService.shutdownNow();
  }
}
