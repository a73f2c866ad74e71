package com.inet.api;

/**
 * A failure reported by a service, or met while calling it. The error handlers fill in the error
 * code, the HTTP status code and the request id from the service's answer.
 */
public class AuthServiceException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Unset until an error handler fills it in; while null, getMessage adds no details.
     */
    private String errorCode;
    /**
     * 0 until an error handler sets it.
     */
    private int statusCode;
    private String requestId;

    public AuthServiceException(String message) {
        super(message);
    }

    public AuthServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public String getMessage() {
        // Without an error code the status and request id are left out of the message.
        if (errorCode == null) {
            return super.getMessage();
        }
        // Gives, for example, "Not found (Status Code: 404; Error Code: NoSuchKnobstick; Request
        // ID: r-1)".
        return super.getMessage() + " (Status Code: " + statusCode + "; Error Code: " + errorCode + "; Request ID: "
                + requestId + ")";
    }
}
