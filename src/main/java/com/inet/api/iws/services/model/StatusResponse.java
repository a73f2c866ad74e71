package com.inet.api.iws.services.model;

public class StatusResponse {

    /**
     * Defaults to "SUCCESS", so a response whose body has no Status element still reads as
     * successful.
     */
    private String status = "SUCCESS";

    /**
     * Sets the status.
     *
     * @param status status value ("SUCCESS" for example)
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Get the status.
     *
     * @return status value ("SUCCESS" for example)
     */
    public String getStatus() {
        return this.status;
    }
}
