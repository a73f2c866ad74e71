package com.inet.api.transform;

/**
 * Turns an object of type R into one of type T.
 */
public interface Marshaller<T, R> {

    /**
     * The first type parameter is the result and the second the input.
     */
    T marshall(R in) throws Exception;
}
