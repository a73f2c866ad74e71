/*
 * Adds asynchronous variants of getAccount that return a Future. The second variant also reports
 * success or failure to an AsyncHandler.
 */
package com.inet.api.iws.services.account;

import com.inet.api.AuthServiceException;
import com.inet.api.handlers.AsyncHandler;
import com.inet.api.iws.services.account.model.GetAccountRequest;
import com.inet.api.iws.services.account.model.GetAccountResult;

import java.util.concurrent.Future;

public interface AccountServiceAsync extends AccountService {
    Future<GetAccountResult> getAccountAsync(GetAccountRequest getAccountRequest) throws AuthServiceException;
    
    Future<GetAccountResult> getAccountAsync(GetAccountRequest getAccountRequest, AsyncHandler<GetAccountRequest, GetAccountResult> asyncHandler) throws AuthServiceException;
}
