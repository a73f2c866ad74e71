package com.inet.api.transform;

/**
 * Reads an object of type T from an input of type R.
 */
public interface Unmarshaller<T, R> {

    /**
     * The first type parameter is the result and the second the input.
     */
    T unmarshall(R in) throws Exception;
}
