/*
 * Lists the seven slot kinds; constant names are lowercase, exactly as declared.
 */
package com.inet.api.iws.services.slot.model;

public enum SlotType {
    edoc,
    psp,
    erp,
    status,
    situation,
    task,
    conversation
}
