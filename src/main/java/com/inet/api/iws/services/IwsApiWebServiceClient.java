/*
 * Base for service clients that adds an application name to the inherited endpoint handling. The
 * self-typed parameter lets subclasses extend it, and withApplication and withEndpoint each set a
 * value and return this client for chaining.
 */
package com.inet.api.iws.services;

import com.inet.api.ApiWebServiceClient;
import com.inet.api.ClientConfiguration;

public abstract class IwsApiWebServiceClient<T extends IwsApiWebServiceClient<T>> extends ApiWebServiceClient<T> {

    
    /**
     * Indicate the name of the external application.
     */
    protected String application;
    
   
    protected IwsApiWebServiceClient(ClientConfiguration config) {
        super(config);
    }
    
    public String getApplication() {
        return application;
    }
    
    public void setApplication(String application) {
        this.application = application;
    }
    
    public IwsApiWebServiceClient<T> withApplication(String application) {
        setApplication(application);
        return this;
    }
    
    /**
     * Delegates to the inherited setEndpoint, so it throws the same IllegalArgumentException.
     */
    public IwsApiWebServiceClient<T> withEndpoint(String endpoint) throws IllegalArgumentException {
        setEndpoint(endpoint);
        return this;
    }
}
