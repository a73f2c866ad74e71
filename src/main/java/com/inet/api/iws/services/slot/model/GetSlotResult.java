/*
 * Wraps the single Slot returned for a slot request. It is null until setSlot is called, and
 * toString embeds the slot's own text.
 */
package com.inet.api.iws.services.slot.model;

/**
 * Result of the RequestSlot operation.
 */
public class GetSlotResult {

    private Slot slot;

    public Slot getSlot() {
        return slot;
    }

    public void setSlot(Slot slot) {
        this.slot = slot;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetSlotResult{");
        sb.append("slot=").append(slot);
        sb.append('}');
        return sb.toString();
    }
}
