/*
 * Runs the parent client's blocking session-token call on an ExecutorService, so callers get a
 * Future at once. Every constructor funnels into the last one, which passes credentials and
 * configuration to the parent and keeps the executor. Overloads without an executor create a
 * cached thread pool, and those without credentials use the default provider chain. Each task
 * calls the inherited getSessionToken on a pool thread, and the handler variant reports the
 * outcome before the Future completes. shutdown releases the parent's resources and then stops the
 * executor, even one the caller passed in.
 */
package com.inet.api.iws.services.sts;

import com.inet.api.AuthClientException;
import com.inet.api.AuthServiceException;
import com.inet.api.ClientConfiguration;
import com.inet.api.handlers.AsyncHandler;
import com.inet.api.iws.auth.horae.DefaultHoraeCredentialsProviderChain;
import com.inet.api.iws.auth.horae.HoraeCredentials;
import com.inet.api.iws.auth.horae.HoraeCredentialsProvider;
import com.inet.api.iws.auth.horae.StatisCredentialProvider;
import com.inet.api.iws.services.sts.model.GetSessionTokenRequest;
import com.inet.api.iws.services.sts.model.GetSessionTokenResult;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class SecurityTokenServiceAsyncClient extends SecurityTokenServiceClient implements
                                                                                SecurityTokenServiceAsync {


    /**
     * Runs every async token request; it is set once in the constructor and stopped by shutdown.
     */
    private ExecutorService executorService;

    public SecurityTokenServiceAsyncClient() {
        this(new DefaultHoraeCredentialsProviderChain(), new ClientConfiguration(), Executors.newCachedThreadPool());
    }


    public SecurityTokenServiceAsyncClient(ExecutorService executorService) {
        this(new DefaultHoraeCredentialsProviderChain(), new ClientConfiguration(), executorService);
    }


    public SecurityTokenServiceAsyncClient(ClientConfiguration clientConfiguration) {
        this(new DefaultHoraeCredentialsProviderChain(), clientConfiguration, Executors.newCachedThreadPool());
    }

    public SecurityTokenServiceAsyncClient(ClientConfiguration clientConfiguration, ExecutorService executorService) {
        this(new DefaultHoraeCredentialsProviderChain(), clientConfiguration, executorService);
    }

    public SecurityTokenServiceAsyncClient(HoraeCredentials credentials) {
        this(credentials, new ClientConfiguration(), Executors.newCachedThreadPool());
    }

    public SecurityTokenServiceAsyncClient(HoraeCredentials credentials, ExecutorService executorService) {
        this(credentials, new ClientConfiguration(), executorService);
    }

    public SecurityTokenServiceAsyncClient(HoraeCredentials credentials, ClientConfiguration clientConfiguration) {
        this(credentials, clientConfiguration, Executors.newCachedThreadPool());
    }

    public SecurityTokenServiceAsyncClient(HoraeCredentials credentials, ClientConfiguration clientConfiguration, ExecutorService executorService) {
        // Plain credentials are wrapped in a StatisCredentialProvider, as in the parent class, so
        // token requests are signed with the given credentials.
        this(new StatisCredentialProvider(credentials), clientConfiguration, executorService);
    }

    public SecurityTokenServiceAsyncClient(HoraeCredentialsProvider credentialsProvider, ClientConfiguration clientConfiguration) {
        this(credentialsProvider, clientConfiguration, Executors.newCachedThreadPool());
    }

    /**
     * Every other constructor ends here; the parent builds the client from the configuration
     * before the executor is stored.
     */
    public SecurityTokenServiceAsyncClient(HoraeCredentialsProvider credentialsProvider, ClientConfiguration clientConfiguration, ExecutorService executorService) {
        super(credentialsProvider, clientConfiguration);
        this.executorService = executorService;
    }


    @Override
    public Future<GetSessionTokenResult> getSessionTokenAsync(final GetSessionTokenRequest sessionTokenRequest)
            throws AuthServiceException, AuthClientException {
        // The Future yields the parent's result, or get throws an ExecutionException wrapping the
        // AuthClientException that getSessionToken raised.
        return executorService.submit(new Callable<GetSessionTokenResult>() {
            @Override
            public GetSessionTokenResult call() throws Exception {
                return getSessionToken(sessionTokenRequest);
            }
        });
    }

    @Override
    public Future<GetSessionTokenResult> getSessionTokenAsync(final GetSessionTokenRequest sessionTokenRequest,
                                                              final AsyncHandler<GetSessionTokenRequest, GetSessionTokenResult> asyncHandler)
            throws AuthServiceException, AuthClientException {
        return executorService.submit(new Callable<GetSessionTokenResult>() {

            @Override
            public GetSessionTokenResult call() throws Exception {
                GetSessionTokenResult result;
                try {
                    result = getSessionToken(sessionTokenRequest);
                } catch (Exception ex) {
                    // The handler hears of the failure first, then the rethrow makes the Future
                    // fail as well, so both styles of caller see the error.
                    asyncHandler.onError(ex);
                    throw ex;
                }
                // onSuccess runs on the pool thread before the Future completes; if it throws, the
                // Future fails even though a token was obtained.
                asyncHandler.onSuccess(sessionTokenRequest, result);
                return result;
            }
        });
    }


    @Override
    public void shutdown() {
        super.shutdown();
        // shutdownNow interrupts running tasks and drops queued ones, whose Futures then never
        // complete.
        executorService.shutdownNow();
    }

}
