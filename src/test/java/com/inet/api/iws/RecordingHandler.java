package com.inet.api.iws;

import com.inet.api.handlers.AsyncHandler;

import java.util.concurrent.CompletableFuture;

/**
 * An {@link AsyncHandler} that completes its future with what the client hands it.
 */
public class RecordingHandler<Q, R> implements AsyncHandler<Q, R> {

    /**
     * Public so tests can read it. A CompletableFuture takes only its first completion, and later
     * calls are ignored.
     */
    public final CompletableFuture<R> result = new CompletableFuture<R>();

    @Override
    public void onError(Exception exception) {
        result.completeExceptionally(exception);
    }

    @Override
    public void onSuccess(Q request, R value) {
        // The request is not recorded, only the value.
        result.complete(value);
    }
}
