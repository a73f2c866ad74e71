package com.inet.api.iws.services.sts;

import com.inet.api.AuthClientException;
import com.inet.api.AuthServiceException;
import com.inet.api.handlers.AsyncHandler;
import com.inet.api.iws.services.sts.model.GetSessionTokenRequest;
import com.inet.api.iws.services.sts.model.GetSessionTokenResult;

import java.util.concurrent.Future;

/**
 * Adds Future-returning variants of getSessionToken; the synchronous method stays available
 * through the inherited interface.
 */
public interface SecurityTokenServiceAsync extends SecurityTokenService {

    /**
     * Gets a new session token consisting of horae credentials for the specified service member
     * or anonymous user requesting to access any resources from horae apis.
     */

    public Future<GetSessionTokenResult> getSessionTokenAsync(
            GetSessionTokenRequest getSessionTokenRequest) throws AuthServiceException,
                                                                  AuthClientException;

    /**
     * Gets a new session token consisting of horae credentials for the specified service member
     * or anonymous user requesting to access any resources from horae apis.
     */

    public Future<GetSessionTokenResult> getSessionTokenAsync(
            GetSessionTokenRequest getSessionTokenRequest, AsyncHandler<GetSessionTokenRequest, GetSessionTokenResult> asyncHandler)
            throws AuthServiceException, AuthClientException;
}
