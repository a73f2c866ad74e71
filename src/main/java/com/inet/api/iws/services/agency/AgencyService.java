package com.inet.api.iws.services.agency;

import com.inet.api.AuthServiceException;
import com.inet.api.iws.services.agency.model.GetAgencyRequest;
import com.inet.api.iws.services.agency.model.GetAgencyResult;
import com.inet.api.iws.services.agency.model.ListAgencyRequest;
import com.inet.api.iws.services.agency.model.ListAgencyResult;

/**
 * Synchronous AgencyService operations plus client setup; failures surface as AuthServiceException
 * or its client-side subclasses.
 */
public interface AgencyService {

  /**
   * <p>
   * Return list of all agency in a user's external system.
   * </p>
   *
   * @param listRequest Container for ListAgencyRequest.
   * @return Result of the ListAgency operation returned by the service.
   */
  ListAgencyResult listAgencies(ListAgencyRequest listRequest) throws AuthServiceException;

  /**
   * <p>
   * Return information about the agency.
   * </p>
   *
   * @param agencyRequest Container for GetAgencyRequest.
   * @return Result of the GetAgency operation returned by the service.
   */
  GetAgencyResult getAgency(GetAgencyRequest agencyRequest) throws AuthServiceException;

  /**
   * Overrides the default endpoint for this client. Callers can use this method
   * to control which endpoint the client sends requests to.
   *
   * @param endpoint The endpoint this client's requests are sent to.
   * @throws IllegalArgumentException If any problems are detected with the specified endpoint.
   */
  void setEndpoint(String endpoint) throws IllegalArgumentException;

  /**
   * Overrides the default application header for this client
   *
   * @param application The application header for this client
   */
  void setApplication(String application);

  /**
   * Shuts down this client object, releasing any resources that might be held open. This is an optional method, and callers are not expected to call
   * it, but can if they want to explicitly release any open resources. Once a client has been shutdown, it should not be used to make any more
   * requests.
   */
  void shutdown();
}
