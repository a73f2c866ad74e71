package com.inet.api.iws.services.agency.model;

import com.inet.api.ApiServiceRequest;

/**
 * Container for the parameters to the {@link com.inet.api.iws.services.agency.AgencyService} operation
 */
public final class GetAgencyRequest extends ApiServiceRequest {
}
