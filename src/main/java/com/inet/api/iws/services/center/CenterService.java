package com.inet.api.iws.services.center;

import com.inet.api.AuthServiceException;
import com.inet.api.iws.services.center.model.RegisterCenterRequest;
import com.inet.api.iws.services.center.model.RegisterCenterResult;

/**
 * Client contract for the center service: a single register call, setters for the endpoint and
 * application name, and shutdown.
 */
public interface CenterService {

    RegisterCenterResult register(RegisterCenterRequest centerRequest) throws AuthServiceException;

    void setEndpoint(String endpoint) throws IllegalArgumentException;

    void setApplication(String application);

    void shutdown();
}
