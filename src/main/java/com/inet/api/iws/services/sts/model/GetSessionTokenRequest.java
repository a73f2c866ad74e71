package com.inet.api.iws.services.sts.model;

import com.inet.api.ApiServiceRequest;

/**
 * Container for the parameters to the GetSessionToken operation.
 */
public class GetSessionTokenRequest extends ApiServiceRequest {

    /**
     * How long the session lasts, in seconds; unset, the service chooses.
     */
    private Integer durationSeconds;

    public Integer getDurationSeconds() {
        return durationSeconds;
    }

    public void setDurationSeconds(Integer durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    /**
     * Takes an int, so this form cannot clear the value; setDurationSeconds(null) can.
     */
    public GetSessionTokenRequest withDurationSeconds(int durationSeconds) {
        setDurationSeconds(durationSeconds);
        return this;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetSessionTokenRequest{");
        sb.append("durationSeconds=").append(durationSeconds);
        sb.append('}');
        return sb.toString();
    }
}
