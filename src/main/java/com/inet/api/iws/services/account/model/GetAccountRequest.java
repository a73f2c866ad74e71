package com.inet.api.iws.services.account.model;

import com.inet.api.ApiServiceRequest;

/**
 * Container for the parameters to the GetAccount operation.
 * <p>
 * Return information about the cloud account.
 * </p>
 */
public class GetAccountRequest extends ApiServiceRequest {
}
