/*
 * Carries the one code a full-unit lookup sends, as an ApiServiceRequest for the service client. A
 * null code prints as code='null', and withCode returns this request so it can be built inline.
 */
package com.inet.api.iws.services.unit.model;

import com.inet.api.ApiServiceRequest;

/**
 * Requests a unit in full by its code.
 */
public class GetFullUnitRequest extends ApiServiceRequest {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public GetFullUnitRequest withCode(String code) {
        setCode(code);
        return this;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetFullUnitRequest{");
        sb.append("code='").append(code).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
