package com.inet.api;

/**
 * A failure on the client side: the request could not be built or sent, or its answer not read.
 */
public class AuthClientException extends AuthServiceException {

    private static final long serialVersionUID = 1L;

    /**
     * Thrown on this side; it carries no error code, so its message is the plain one.
     */
    public AuthClientException(String message) {
        super(message);
    }

    public AuthClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
