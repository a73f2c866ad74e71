package com.inet.api.iws.services.knobstick.model;

/**
 * The possible knobstick status ids.
 */
public enum KnobstickStatus
{
    /**
     * Lowercase constants, so name() and toString() give the lowercase text.
     */
    initial, processing, fail, done;
}
