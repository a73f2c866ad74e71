/*
 * Runs the inherited synchronous getAccount on an executor so callers get a Future. Every
 * constructor funnels into the last one and fills in a default provider chain, a new
 * ClientConfiguration or a cached thread pool where the caller omits one. Plain credentials are
 * first wrapped in an StsSessionCredentialsProvider. shutdown stops the parent client and then
 * calls shutdownNow on the executor.
 */
package com.inet.api.iws.services.account;

import com.inet.api.AuthServiceException;
import com.inet.api.ClientConfiguration;
import com.inet.api.handlers.AsyncHandler;
import com.inet.api.iws.auth.horae.DefaultHoraeCredentialsProviderChain;
import com.inet.api.iws.auth.horae.HoraeCredentials;
import com.inet.api.iws.auth.horae.HoraeCredentialsProvider;
import com.inet.api.iws.auth.horae.StsSessionCredentialsProvider;
import com.inet.api.iws.services.account.model.GetAccountRequest;
import com.inet.api.iws.services.account.model.GetAccountResult;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AccountServiceAsyncClient extends AccountServiceClient implements AccountServiceAsync {

    /**
     * This client owns the executor: shutdown calls shutdownNow on it even when the caller
     * supplied it, so an executor shared with other code would be stopped too.
     */
    private ExecutorService executorService;

    public AccountServiceAsyncClient() {
        this(new DefaultHoraeCredentialsProviderChain(),
             new ClientConfiguration(),
             Executors.newCachedThreadPool());
    }

    public AccountServiceAsyncClient(ExecutorService executorService) {
        this(new DefaultHoraeCredentialsProviderChain(), new ClientConfiguration(), executorService);
    }

    public AccountServiceAsyncClient(ClientConfiguration clientConfiguration) {
        this(new DefaultHoraeCredentialsProviderChain(), clientConfiguration, Executors.newCachedThreadPool());
    }

    public AccountServiceAsyncClient(ClientConfiguration clientConfiguration, ExecutorService executorService) {
        this(new DefaultHoraeCredentialsProviderChain(), clientConfiguration, executorService);
    }

    public AccountServiceAsyncClient(HoraeCredentials credentials) {
        this(credentials, new ClientConfiguration(), Executors.newCachedThreadPool());
    }

    public AccountServiceAsyncClient(HoraeCredentials credentials, ExecutorService executorService) {
        this(credentials, new ClientConfiguration(), executorService);
    }

    public AccountServiceAsyncClient(HoraeCredentials credentials, ClientConfiguration clientConfiguration) {
        this(credentials, clientConfiguration, Executors.newCachedThreadPool());
    }

    public AccountServiceAsyncClient(HoraeCredentials credentials,
                                     ClientConfiguration clientConfiguration,
                                     ExecutorService executorService) {
        // Wrapping here hands the parent a session provider, which the parent keeps as it is
        // rather than wrapping it again.
        this(new StsSessionCredentialsProvider(credentials, clientConfiguration), clientConfiguration, executorService);
    }

    public AccountServiceAsyncClient(HoraeCredentialsProvider credentialsProvider,
                                     ClientConfiguration clientConfiguration) {
        this(credentialsProvider, clientConfiguration, Executors.newCachedThreadPool());
    }

    public AccountServiceAsyncClient(HoraeCredentialsProvider credentialsProvider,
                                     ClientConfiguration clientConfiguration,
                                     ExecutorService executorService) {
        // The parent constructor wraps any provider that is not already an
        // StsSessionCredentialsProvider, and it reads the endpoint and application name from the
        // configuration.
        super(credentialsProvider, clientConfiguration);
        this.executorService = executorService;
    }

    @Override
    public Future<GetAccountResult> getAccountAsync(final GetAccountRequest getAccountRequest) throws AuthServiceException {
        // The task captures the request and runs it later on a pool thread. An exception from
        // getAccount surfaces from Future.get wrapped in an ExecutionException.
        return executorService.submit(new Callable<GetAccountResult>() {
            @Override
            public GetAccountResult call() throws Exception {
                return getAccount(getAccountRequest);
            }
        });
    }

    @Override
    public Future<GetAccountResult> getAccountAsync(final GetAccountRequest getAccountRequest,
                                                       final AsyncHandler<GetAccountRequest, GetAccountResult> asyncHandler) throws AuthServiceException {
        return executorService.submit(new Callable<GetAccountResult>() {

            @Override
            public GetAccountResult call() throws Exception {
                GetAccountResult vimMetadataResult = null;
                try {
                    // The handler sees the error before it is rethrown, so both onError and the
                    // Future report the failure. onSuccess runs only when getAccount returned
                    // normally, and an exception thrown by onSuccess fails the Future without
                    // calling onError.
                    vimMetadataResult = getAccount(getAccountRequest);
                } catch (Exception ex) {
                    asyncHandler.onError(ex);
                    throw ex;
                }
                asyncHandler.onSuccess(getAccountRequest, vimMetadataResult);
                return vimMetadataResult;
            }
        });
    }
    
    @Override
    public void shutdown() {
        super.shutdown();
        // shutdownNow interrupts running tasks and discards queued ones.
        executorService.shutdownNow();
    }
}
