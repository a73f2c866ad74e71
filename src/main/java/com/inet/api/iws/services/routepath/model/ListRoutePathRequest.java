package com.inet.api.iws.services.routepath.model;

import com.inet.api.ApiServiceRequest;

/**
 * <p>
 * Request for: <code>listRoutePath (ListRoutePathRequest listRoutePathRequest)</code>
 * </p>
 *
 */
public class ListRoutePathRequest 
    extends ApiServiceRequest 
{

}
