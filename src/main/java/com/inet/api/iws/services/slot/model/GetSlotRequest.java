/*
 * Carries the type name of the slot to request as a plain string. Nothing here checks it against
 * SlotType, and withType sets it and returns this so calls chain.
 */
package com.inet.api.iws.services.slot.model;

import com.inet.api.ApiServiceRequest;

/**
 * Requests a new slot of a type, a {@link SlotType} name.
 */
public class GetSlotRequest extends ApiServiceRequest {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public GetSlotRequest withType(String type) {
        setType(type);
        return this;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetSlotRequest{");
        sb.append("type='").append(type).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
