/*
 * Synchronous account contract: fetch an account, set the endpoint and application name, and
 * release resources with shutdown.
 */
package com.inet.api.iws.services.account;

import com.inet.api.AuthServiceException;
import com.inet.api.iws.services.account.model.GetAccountRequest;
import com.inet.api.iws.services.account.model.GetAccountResult;

public interface AccountService {
    GetAccountResult getAccount(GetAccountRequest getAccountRequest) throws AuthServiceException;
    
    void setEndpoint(String endpoint) throws IllegalArgumentException;
    
    void setApplication(String application);
    
    void shutdown();
}
