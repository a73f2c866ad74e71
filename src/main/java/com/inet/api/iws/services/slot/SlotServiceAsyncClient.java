/*
 * Runs the blocking slot lookups of SlotServiceClient on an ExecutorService and returns Futures.
 * Every constructor ends in the provider-and-executor constructor, which passes credentials and
 * configuration to the blocking client and keeps the executor. When no executor is given, a new
 * cached thread pool is made. Each async call submits a task that calls the inherited blocking
 * method on this same client, so endpoint, application name and credentials set on the client also
 * apply to tasks already queued. shutdown must follow the last use, because it also stops the
 * executor.
 */
package com.inet.api.iws.services.slot;

import com.inet.api.AuthServiceException;
import com.inet.api.ClientConfiguration;
import com.inet.api.handlers.AsyncHandler;
import com.inet.api.iws.auth.horae.DefaultHoraeCredentialsProviderChain;
import com.inet.api.iws.auth.horae.HoraeCredentials;
import com.inet.api.iws.auth.horae.HoraeCredentialsProvider;
import com.inet.api.iws.auth.horae.StsSessionCredentialsProvider;
import com.inet.api.iws.services.slot.model.GetSlotRequest;
import com.inet.api.iws.services.slot.model.GetSlotResult;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

@SuppressWarnings("WeakerAccess")
public class SlotServiceAsyncClient extends SlotServiceClient implements SlotServiceAsync {
    /**
     * Runs every submitted lookup, and shutdown() stops it, including an executor the caller
     * passed in.
     */
    private ExecutorService executorService;

    public SlotServiceAsyncClient() {
        this(new DefaultHoraeCredentialsProviderChain(), new ClientConfiguration(), Executors.newCachedThreadPool());
    }

    public SlotServiceAsyncClient(ExecutorService executorService) {
        this(new DefaultHoraeCredentialsProviderChain(), new ClientConfiguration(), executorService);
    }

    public SlotServiceAsyncClient(ClientConfiguration clientConfiguration) {
        this(new DefaultHoraeCredentialsProviderChain(), clientConfiguration, Executors.newCachedThreadPool());
    }

    public SlotServiceAsyncClient(
        ClientConfiguration clientConfiguration, ExecutorService executorService) {
        this(new DefaultHoraeCredentialsProviderChain(), clientConfiguration, executorService);
    }

    public SlotServiceAsyncClient(HoraeCredentials credentials) {
        this(credentials, new ClientConfiguration(), Executors.newCachedThreadPool());
    }

    public SlotServiceAsyncClient(
        HoraeCredentials credentials, ExecutorService executorService) {
        this(credentials, new ClientConfiguration(), executorService);
    }

    public SlotServiceAsyncClient(
        HoraeCredentials credentials, ClientConfiguration clientConfiguration) {
        this(credentials, clientConfiguration, Executors.newCachedThreadPool());
    }

    /**
     * Raw credentials are wrapped in an StsSessionCredentialsProvider here. The superclass
     * constructor sees that type and keeps the provider as it is, so it is not wrapped a second
     * time.
     */
    public SlotServiceAsyncClient(
        HoraeCredentials credentials,
        ClientConfiguration clientConfiguration,
        ExecutorService executorService) {
        this(
            new StsSessionCredentialsProvider(credentials, clientConfiguration),
            clientConfiguration,
            executorService);
    }

    public SlotServiceAsyncClient(
        HoraeCredentialsProvider credentialsProvider, ClientConfiguration clientConfiguration) {
        this(credentialsProvider, clientConfiguration, Executors.newCachedThreadPool());
    }

    public SlotServiceAsyncClient(
        HoraeCredentialsProvider credentialsProvider,
        ClientConfiguration clientConfiguration,
        ExecutorService executorService) {
        super(credentialsProvider, clientConfiguration);
        this.executorService = executorService;
    }

    @Override
    public Future<GetSlotResult> requestSlotAsync(final GetSlotRequest getSlotRequest)
        throws AuthServiceException {
        // Failures of requestSlot arrive as AuthClientException and reach the caller only through
        // Future.get, as an ExecutionException. At submit time, only the executor's own rejection
        // can be thrown.
        return this.executorService.submit(
            new Callable<GetSlotResult>() {
                @Override
                public GetSlotResult call() throws Exception {
                    return SlotServiceAsyncClient.this.requestSlot(getSlotRequest);
                }
            });
    }

    @Override
    public Future<GetSlotResult> requestSlotByCenterAsync(
        final GetSlotRequest getSlotRequest) throws AuthServiceException {
        return this.executorService.submit(
            new Callable<GetSlotResult>() {
                @Override
                public GetSlotResult call() throws Exception {
                    return SlotServiceAsyncClient.this.requestSlotByCenter(getSlotRequest);
                }
            });
    }

    @Override
    public Future<GetSlotResult> requestSlotAsync(
        final GetSlotRequest getSlotRequest,
        final AsyncHandler<GetSlotRequest, GetSlotResult> asyncHandler)
        throws AuthServiceException {
        return this.executorService.submit(
            new Callable<GetSlotResult>() {
                @Override
                public GetSlotResult call() throws Exception {
                    GetSlotResult result;
                    try {
                        result = SlotServiceAsyncClient.this.requestSlot(getSlotRequest);
                    } catch (Exception ex) {
                        // The handler hears of the failure first. Rethrowing then makes the Future
                        // fail with the same exception, so callers waiting on the Future see it
                        // too.
                        asyncHandler.onError(ex);
                        throw ex;
                    }
                    // onSuccess runs on the worker thread before the Future completes; if it
                    // throws, the Future fails even though the lookup succeeded.
                    asyncHandler.onSuccess(getSlotRequest, result);
                    return result;
                }
            });
    }

    @Override
    public void shutdown() {
        // shutdownNow interrupts running lookups and drops queued ones, so the Futures of dropped
        // tasks may never complete.
        super.shutdown();
        this.executorService.shutdownNow();
    }
}
