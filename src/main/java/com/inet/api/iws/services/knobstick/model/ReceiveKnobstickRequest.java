/*
 * Carries only the knobstick type to list. withType stores it through setType and returns this for
 * chaining; a type left unset stays null and prints as type='null'.
 */
package com.inet.api.iws.services.knobstick.model;

import com.inet.api.ApiServiceRequest;

/**
 * Lists the knobsticks of a type waiting to be received.
 */
public class ReceiveKnobstickRequest extends ApiServiceRequest {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ReceiveKnobstickRequest withType(String type) {
        setType(type);
        return this;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ReceiveKnobstickRequest{");
        sb.append("type='").append(type).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
