/*
 * Describes one slot by id, type and owner id, all strings with plain getters and setters that
 * accept null.
 */
package com.inet.api.iws.services.slot.model;

/**
 * A slot that knobsticks are sent into.
 */
public class Slot {

    private String id;
    private String type;
    private String ownerId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Quotes each field in order. A slot with only id s set prints Slot{id='s', type='null',
     * ownerId='null'}.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Slot{");
        sb.append("id='").append(id).append('\'');
        sb.append(", type='").append(type).append('\'');
        sb.append(", ownerId='").append(ownerId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
