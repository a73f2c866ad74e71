package com.inet.api.iws.services.unit;

import com.inet.api.AuthServiceException;
import com.inet.api.iws.services.unit.model.GetFullUnitRequest;
import com.inet.api.iws.services.unit.model.GetFullUnitResult;
import com.inet.api.iws.services.unit.model.ListUnitRequest;
import com.inet.api.iws.services.unit.model.ListUnitResult;
import com.inet.api.iws.services.unit.model.RegisterAgencyRequest;
import com.inet.api.iws.services.unit.model.RegisterAgencyResult;
import com.inet.api.iws.services.unit.model.UnsubscribeAgencyRequest;
import com.inet.api.iws.services.unit.model.UnsubscribeAgencyResult;

/**
 * Interface for accessing Horae IWS Service.
 */
public interface UnitService {
    /**
     * Marshalls the request, sends it to the configured endpoint and unmarshalls the unit list;
     * client-side failures surface as AuthClientException.
     */
    public ListUnitResult listUnitsResult(ListUnitRequest listRequest) throws AuthServiceException;
    /**
     * Registers an agency using the codes, name and mail carried by the request.
     */
    public RegisterAgencyResult register(RegisterAgencyRequest agencyRequest) throws AuthServiceException;
    /**
     * Unsubscribes the agency described by the request.
     */
    public UnsubscribeAgencyResult unsubscribe(UnsubscribeAgencyRequest agencyRequest) throws AuthServiceException;
    /**
     * Fetches one unit in full by the code carried in the request.
     */
    public GetFullUnitResult getFullUnit(GetFullUnitRequest getFullUnitRequest) throws AuthServiceException;

    /**
     * Overrides the default endpoint for this client.
     *
     * @param endpoint The endpoint this client will communicate with.
     * @throws IllegalArgumentException If any problems are detected with the
     *         specified endpoint.
     */
    public void setEndpoint(String endpoint) throws IllegalArgumentException;

    /**
     * Sets the application name that is sent with every request; an empty value sends none.
     */
    public void setApplication(String application);

    /**
     * Shuts down the client, releasing all managed resources.
     */
    public void shutdown();
}
