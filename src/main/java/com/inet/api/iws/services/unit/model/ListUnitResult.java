/*
 * Collects the units a listing returns, in the order add is called. getUnits hands out the list
 * itself rather than a copy, so changes made through it show in this result and in its toString.
 */
package com.inet.api.iws.services.unit.model;

import java.util.LinkedList;
import java.util.List;

/**
 * Result of the ListUnits operation.
 */
public class ListUnitResult {

    private final List<Unit> units = new LinkedList<Unit>();

    public List<Unit> getUnits() {
        return units;
    }

    public void add(Unit unit) {
        units.add(unit);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ListUnitResult{");
        sb.append("units=").append(units);
        sb.append('}');
        return sb.toString();
    }
}
