package com.inet.api.iws.services.agency.model;

import java.util.LinkedList;
import java.util.List;

/**
 * Holds the agencies parsed from a ListAgency response; the list always exists, so callers never
 * see null.
 */
public class ListAgencyResult {

    private List<Agency> agencies = new LinkedList<Agency>();

    public List<Agency> getAgencies() {
        return agencies;
    }

    public void add(Agency agency) {
        this.agencies.add(agency);
    }

    /**
     * Copies the elements into the list this object owns and does not keep the caller's list;
     * passing null leaves the result empty, and passing the list getAgencies gives keeps it.
     */
    public void setAgencies(List<Agency> agencies) {
        if (agencies == this.agencies) {
            return;
        }
        this.agencies.clear();
        if (agencies != null) {
            this.agencies.addAll(agencies);
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ListAgencyResult{");
        sb.append("agencies=").append(agencies);
        sb.append('}');
        return sb.toString();
    }
}
