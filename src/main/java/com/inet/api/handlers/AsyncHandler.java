package com.inet.api.handlers;

/**
 * Told of the outcome of an asynchronous call.
 */
public interface AsyncHandler<REQUEST, RESULT> {

    /**
     * Called instead of onSuccess when the call fails.
     */
    void onError(Exception exception);

    void onSuccess(REQUEST request, RESULT result);
}
