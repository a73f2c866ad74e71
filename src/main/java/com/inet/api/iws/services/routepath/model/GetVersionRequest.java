package com.inet.api.iws.services.routepath.model;

import com.inet.api.ApiServiceRequest;

/**
 * <p>
 * Request for: <code>getVersion (GetVersionRequest)</code>
 * </p>
 *
 */
public class GetVersionRequest 
    extends ApiServiceRequest 
{
    
}
