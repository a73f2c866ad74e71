/*
 * Holds the message text a center registration returns. setMessage stores it as given, and
 * toString quotes it, showing message='null' while it is unset.
 */
package com.inet.api.iws.services.center.model;

/**
 * Result of the register operation of the center service.
 */
public class RegisterCenterResult {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RegisterCenterResult{");
        sb.append("message='").append(message).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
