/*
 * Holds the single FullUnit parsed from a GetFullUnit reply; unit stays null when the reply
 * contains none.
 */
package com.inet.api.iws.services.unit.model;

public class GetFullUnitResult {
    private FullUnit unit;

    public FullUnit getUnit() {
        return unit;
    }

    public void setUnit(FullUnit unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetFullUnitResult{");
        sb.append("unit=").append(unit);
        sb.append('}');
        return sb.toString();
    }
}
