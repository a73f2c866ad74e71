/*
 * Describes one sent knobstick by id, notation and title, with a list meant to hold one
 * ReceiverAgencyStatus for each receiver. All fields start null, and no list is created here.
 */
package com.inet.api.iws.services.knobstick.model;

import java.util.List;

/**
 * The send status of a knobstick at each of its receivers.
 */
public class CheckSendKnobstickStatusResult {

    private String id;
    private String notation;
    private String title;
    private List<ReceiverAgencyStatus> receiverAgenciesStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNotation() {
        return notation;
    }

    public void setNotation(String notation) {
        this.notation = notation;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ReceiverAgencyStatus> getReceiverAgenciesStatus() {
        return receiverAgenciesStatus;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getReceiverAgenciesStatus.
     */
    public void setReceiverAgenciesStatus(List<ReceiverAgencyStatus> receiverAgenciesStatus) {
        this.receiverAgenciesStatus = receiverAgenciesStatus;
    }

    /**
     * The list is printed with its own toString, which calls toString on each element. An unset
     * list prints as receiverAgenciesStatus=null.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CheckSendKnobstickStatusResult{");
        sb.append("id='").append(id).append('\'');
        sb.append(", notation='").append(notation).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", receiverAgenciesStatus=").append(receiverAgenciesStatus);
        sb.append('}');
        return sb.toString();
    }
}
