package com.inet.api.iws.services.routepath;

import com.inet.api.iws.services.routepath.model.GetVersionRequest;
import com.inet.api.iws.services.routepath.model.GetVersionResult;
import com.inet.api.iws.services.routepath.model.ListRoutePathRequest;
import com.inet.api.iws.services.routepath.model.ListRoutePathResult;

/**
 * Interface for accessing Horae ROUTE-PATH-SERVICE. This is
 * the Java equivalent of the ROUTE-PATH-SERVICE REST interface.
 */
public interface RoutePathService {

    /**
     * <p>
     * Gets version of current running route-path-service inside
     * service cluster. This is using for developing / debug purpose.
     * </p>
     * @param request
     * @return 
     */
    GetVersionResult getVersion (GetVersionRequest request);
    
    /**
     * <p>
     * Get current neareast-neighbor routing table on each preseneted alt-route-path
     * service for a link "MT-ALT-NAME" and a destination "RP-DESTINATION".
     * </p>
     * @param listRoutePathRequest
     * @return 
     */
    ListRoutePathResult listRoutePath (ListRoutePathRequest listRoutePathRequest);

    /**
     * <p>
     * Sets the endpoint for the client to communicate with.
     * </p>
     *
     * @param value
     *        The endpoint naming service.
     *
     * @throws IllegalArgumentException
     *         If the endpoint is null, empty or cannot be parsed as a URI.
     */
    void setEndpoint (String value) throws IllegalArgumentException;

    /**
     * <p>
     * Set the application id.
     * </p>
     *
     * @param value must not be null, or empty string
     */
    void setApplication (String value);
    
    /**
     * <p>
     * Shuts down this client object, releasing any resources that might be held
     * open. After this method is called, the client object is no longer
     * usable.
     * </p>
     * <p>
     * This is an optional method, just for resource optimization.
     * </p>
     */
    void shutdown ();
}
