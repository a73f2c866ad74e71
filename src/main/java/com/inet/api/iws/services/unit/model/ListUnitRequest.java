/*
 * Parameterless model for listing units; the marshaller supplies every parameter.
 */
package com.inet.api.iws.services.unit.model;

import com.inet.api.ApiServiceRequest;

public final class ListUnitRequest extends ApiServiceRequest {
    public ListUnitRequest() {
    }
}
