package com.inet.api;

/**
 * A service's answer: the unmarshalled result and the response metadata.
 */
public class ApiServiceResponse<T> {

    private T result;
    /**
     * Set by the response handlers on every answer, also when the result is null.
     */
    private ResponseMetadata metadata;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public void setMetadata(ResponseMetadata metadata) {
        this.metadata = metadata;
    }
}
