package com.inet.api.iws.services.sts;

import com.inet.api.AuthClientException;
import com.inet.api.AuthServiceException;
import com.inet.api.iws.services.sts.model.GetSessionTokenRequest;
import com.inet.api.iws.services.sts.model.GetSessionTokenResult;

/**
 * Contract for a client that fetches session tokens; implementations are configured through
 * setEndpoint and setApplication and released through shutdown.
 */
public interface SecurityTokenService {

    /**
     * Gets a new session token consisting of horae credentials for the specified service member
     * or anonymous user requesting to access any resources from horae apis.
     */

    public GetSessionTokenResult getSessionToken(
            GetSessionTokenRequest getSessionTokenRequest) throws AuthServiceException,
                                                                  AuthClientException;

    /**
     * Overrides the default endpoint for client.
     */
    public void setEndpoint(String endpoint) throws IllegalArgumentException;

    /**
     * Set the application name to the client app.
     */
    public void setApplication(String appName);

    /**
     * Shuts down this client object, releasing any resources that might be held
     * open.
     */
    public void shutdown();
}
