package com.inet.api.iws.services.agency;

import com.inet.api.AuthServiceException;
import com.inet.api.handlers.AsyncHandler;
import com.inet.api.iws.services.agency.model.GetAgencyRequest;
import com.inet.api.iws.services.agency.model.GetAgencyResult;
import com.inet.api.iws.services.agency.model.ListAgencyRequest;
import com.inet.api.iws.services.agency.model.ListAgencyResult;

import java.util.concurrent.Future;

/**
 * Asynchronous client for accessing AgencyService.
 * <p>
 * AgencyService Provides account-level metadata for an agency.
 * </p>
 */
public interface AgencyServiceAsync extends AgencyService {

  /**
   * Runs listAgencies on the client's executor; errors reach the caller only through the returned
   * Future.
   */
  Future<ListAgencyResult> listAgenciesAsync(ListAgencyRequest listRequest) throws AuthServiceException;

  /**
   * <p>
   * Asynchronously return list of all agency in a user's external system.
   * </p>
   *
   * @param listRequest    Container for ListAgencyRequest.
   * @param asyncHandler   Asynchronous callback handler for events in the lifecycle of the request. Users could use callback handler to handle the result or exception.
   * @return Result of the ListAgency operation returned by the service.
   */
  Future<ListAgencyResult> listAgenciesAsync(ListAgencyRequest listRequest, AsyncHandler<ListAgencyRequest, ListAgencyResult> asyncHandler) throws AuthServiceException;

  /**
   * Runs getAgency on the client's executor; errors reach the caller only through the returned
   * Future.
   */
  Future<GetAgencyResult> getAgencyAsync(GetAgencyRequest agencyRequest) throws AuthServiceException;

  /**
   * <p>
   * Asynchronously return information about the agency.
   * </p>
   *
   * @param agencyRequest Container for GetAgencyRequest.
   * @return Result of the GetAgency operation returned by the service.
   */
  Future<GetAgencyResult> getAgencyAsync(GetAgencyRequest agencyRequest, AsyncHandler<GetAgencyRequest, GetAgencyResult> asyncHandler) throws AuthServiceException;
}
