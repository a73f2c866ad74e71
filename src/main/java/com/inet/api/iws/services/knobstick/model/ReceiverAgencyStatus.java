/*
 * Records where one knobstick stands at one receiving agency: the agency's code and name, a
 * KnobstickStatus value, when it was received, who read it and when. Fields are plain nullable
 * values, and reader and readAt are separate fields, so either can be set without the other.
 */
package com.inet.api.iws.services.knobstick.model;

import java.util.Date;

/**
 * The status of a knobstick at one receiving agency.
 */
public class ReceiverAgencyStatus {

    private String code;
    private String name;
    /**
     * Held as a KnobstickStatus and printed through its toString, so toString shows status=null
     * while it is unset.
     */
    private KnobstickStatus status;
    private Date receiveAt;
    private String reader;
    private Date readAt;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public KnobstickStatus getStatus() {
        return status;
    }

    public void setStatus(KnobstickStatus status) {
        this.status = status;
    }

    /**
     * Returns the stored Date itself, so a caller that changes it also changes this record; readAt
     * behaves the same way.
     */
    public Date getReceiveAt() {
        return receiveAt;
    }

    public void setReceiveAt(Date receiveAt) {
        this.receiveAt = receiveAt;
    }

    public String getReader() {
        return reader;
    }

    public void setReader(String reader) {
        this.reader = reader;
    }

    public Date getReadAt() {
        return readAt;
    }

    public void setReadAt(Date readAt) {
        this.readAt = readAt;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ReceiverAgencyStatus{");
        sb.append("code='").append(code).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", status=").append(status);
        sb.append(", receiveAt=").append(receiveAt);
        sb.append(", reader='").append(reader).append('\'');
        sb.append(", readAt=").append(readAt);
        sb.append('}');
        return sb.toString();
    }
}
