/*
 * Holds the service's answer to an unsubscribe, SUCCESS or CODE_NOT_EXIST. The message is null
 * until setMessage runs, and toString prints it bare, as message=SUCCESS.
 */
package com.inet.api.iws.services.unit.model;

/**
 * The service's message on the operation.
 */
public class UnsubscribeAgencyResult {

    /**
     * The messages the service answers with.
     */
    public enum Message {
        SUCCESS, CODE_NOT_EXIST
    }

    private Message message;

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UnsubscribeAgencyResult{");
        sb.append("message=").append(message);
        sb.append('}');
        return sb.toString();
    }
}
