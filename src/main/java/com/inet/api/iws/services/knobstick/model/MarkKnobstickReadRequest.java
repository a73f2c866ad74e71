/*
 * Names the knobstick to mark read and who read it. The with methods set a field and return this,
 * so new MarkKnobstickReadRequest().withKnobstickId(id).withReader(r) builds a request in one
 * line. Neither value is checked.
 */
package com.inet.api.iws.services.knobstick.model;

import com.inet.api.ApiServiceRequest;

/**
 * Marks a knobstick read by a reader.
 */
public class MarkKnobstickReadRequest extends ApiServiceRequest {

    private String knobstickId;
    private String reader;

    public String getKnobstickId() {
        return knobstickId;
    }

    public void setKnobstickId(String knobstickId) {
        this.knobstickId = knobstickId;
    }

    public MarkKnobstickReadRequest withKnobstickId(String knobstickId) {
        setKnobstickId(knobstickId);
        return this;
    }

    public String getReader() {
        return reader;
    }

    public void setReader(String reader) {
        this.reader = reader;
    }

    public MarkKnobstickReadRequest withReader(String reader) {
        setReader(reader);
        return this;
    }

    /**
     * Shows both fields quoted, with unset ones printed as 'null', as in knobstickId='k',
     * reader='null'.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MarkKnobstickReadRequest{");
        sb.append("knobstickId='").append(knobstickId).append('\'');
        sb.append(", reader='").append(reader).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
