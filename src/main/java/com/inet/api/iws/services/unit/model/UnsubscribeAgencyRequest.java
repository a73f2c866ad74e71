/*
 * Carries the code of the unit to unsubscribe, as an ApiServiceRequest for the service client.
 * withCode sets the code and returns this request, so the request can be built and passed in one
 * expression.
 */
package com.inet.api.iws.services.unit.model;

import com.inet.api.ApiServiceRequest;

/**
 * Unsubscribes the unit of a code.
 */
public class UnsubscribeAgencyRequest extends ApiServiceRequest {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public UnsubscribeAgencyRequest withCode(String code) {
        setCode(code);
        return this;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UnsubscribeAgencyRequest{");
        sb.append("code='").append(code).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
