/*
 * Runs each AgencyServiceClient operation on an ExecutorService by wrapping the synchronous call
 * in a Callable and returning its Future. Every constructor funnels into the last one, which hands
 * credentials and configuration to the synchronous client and keeps the executor; a cached thread
 * pool is created when none is given. Handler variants report the outcome to the callback on the
 * worker thread before the Future completes, and shutdown stops both the inherited client and the
 * executor.
 */
package com.inet.api.iws.services.agency;

import com.inet.api.AuthServiceException;
import com.inet.api.ClientConfiguration;
import com.inet.api.handlers.AsyncHandler;
import com.inet.api.iws.auth.horae.DefaultHoraeCredentialsProviderChain;
import com.inet.api.iws.auth.horae.HoraeCredentials;
import com.inet.api.iws.auth.horae.HoraeCredentialsProvider;
import com.inet.api.iws.auth.horae.StsSessionCredentialsProvider;
import com.inet.api.iws.services.agency.model.GetAgencyRequest;
import com.inet.api.iws.services.agency.model.GetAgencyResult;
import com.inet.api.iws.services.agency.model.ListAgencyRequest;
import com.inet.api.iws.services.agency.model.ListAgencyResult;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Asynchronous client for accessing AgencyService.
 * <p>
 * AgencyService Provides account-level metadata for an agency.
 * </p>
 */
public class AgencyServiceAsyncClient extends AgencyServiceClient implements AgencyServiceAsync {
  /**
   * Either supplied by the caller or created by a constructor; shutdown() shuts it down in both
   * cases.
   */
  private ExecutorService executorService;

  public AgencyServiceAsyncClient() {
    this(new DefaultHoraeCredentialsProviderChain(), new ClientConfiguration(), Executors.newCachedThreadPool());
  }

  public AgencyServiceAsyncClient(ExecutorService executorService) {
    this(new DefaultHoraeCredentialsProviderChain(), new ClientConfiguration(), executorService);
  }

  public AgencyServiceAsyncClient(ClientConfiguration clientConfiguration) {
    this(new DefaultHoraeCredentialsProviderChain(), clientConfiguration, Executors.newCachedThreadPool());
  }

  public AgencyServiceAsyncClient(ClientConfiguration clientConfiguration, ExecutorService executorService) {
    this(new DefaultHoraeCredentialsProviderChain(), clientConfiguration, executorService);
  }

  public AgencyServiceAsyncClient(HoraeCredentials credentials) {
    this(credentials, new ClientConfiguration(), Executors.newCachedThreadPool());
  }

  public AgencyServiceAsyncClient(HoraeCredentials credentials, ExecutorService executorService) {
    this(credentials, new ClientConfiguration(), executorService);
  }

  public AgencyServiceAsyncClient(HoraeCredentials credentials, ClientConfiguration clientConfiguration) {
    this(credentials, clientConfiguration, Executors.newCachedThreadPool());
  }

  public AgencyServiceAsyncClient(HoraeCredentials credentials, ClientConfiguration clientConfiguration, ExecutorService executorService) {
    // Plain credentials are wrapped in a session provider here, and the superclass keeps that
    // provider as it is because it already is a StsSessionCredentialsProvider.
    this(new StsSessionCredentialsProvider(credentials, clientConfiguration), clientConfiguration, executorService);
  }

  public AgencyServiceAsyncClient(HoraeCredentialsProvider credentialsProvider, ClientConfiguration clientConfiguration) {
    this(credentialsProvider, clientConfiguration, Executors.newCachedThreadPool());
  }

  public AgencyServiceAsyncClient(HoraeCredentialsProvider credentialsProvider, ClientConfiguration clientConfiguration, ExecutorService executorService) {
    super(credentialsProvider, clientConfiguration);
    this.executorService = executorService;
  }

  @Override
  public Future<ListAgencyResult> listAgenciesAsync(final ListAgencyRequest listRequest) throws AuthServiceException {
    // Failures of the call are not thrown here; they surface from Future.get wrapped in an
    // ExecutionException.
    return executorService.submit(new Callable<ListAgencyResult>() {

      @Override
      public ListAgencyResult call() throws Exception {
        return listAgencies(listRequest);
      }
    });
  }

  @Override
  public Future<ListAgencyResult> listAgenciesAsync(final ListAgencyRequest listRequest, final AsyncHandler<ListAgencyRequest, ListAgencyResult> asyncHandler) throws AuthServiceException {
    return executorService.submit(new Callable<ListAgencyResult>() {
      @Override
      public ListAgencyResult call() throws Exception {
        ListAgencyResult result;
        try {
          result = listAgencies(listRequest);
        } catch (Exception ex) {
          // The handler sees the error first, then rethrowing fails the Future as well, so callers
          // waiting on either path learn of it.
          asyncHandler.onError(ex);
          throw ex;
        }

        // Runs on the worker thread after a successful call; if the handler itself throws, the
        // Future fails even though the service call succeeded.
        asyncHandler.onSuccess(listRequest, result);
        return result;
      }
    });
  }

  @Override
  public Future<GetAgencyResult> getAgencyAsync(final GetAgencyRequest agencyRequest) throws AuthServiceException {
    return executorService.submit(new Callable<GetAgencyResult>() {
      @Override
      public GetAgencyResult call() throws Exception {
        // No callback here, so the result or failure is only visible through the returned Future.
        return getAgency(agencyRequest);
      }
    });
  }

  @Override
  public Future<GetAgencyResult> getAgencyAsync(final GetAgencyRequest agencyRequest, final AsyncHandler<GetAgencyRequest, GetAgencyResult> asyncHandler) throws AuthServiceException {
    return executorService.submit(new Callable<GetAgencyResult>() {
      @Override
      public GetAgencyResult call() throws Exception {
        GetAgencyResult result;
        try {
          result = getAgency(agencyRequest);
        } catch (Exception ex) {
          asyncHandler.onError(ex);
          // As in the list variant, onError runs and the same exception still fails the returned
          // Future.
          throw ex;
        }

        asyncHandler.onSuccess(agencyRequest, result);
        return result;
      }
    });
  }

  @Override
  public void shutdown() {
    super.shutdown();
    // shutdownNow interrupts running tasks and drops queued ones, also on an executor the caller
    // passed in, so later submits are rejected.
    executorService.shutdownNow();
  }
}
