/*
 * Carries the one Agency a GetAgency call returns. It stays null until setAgency is called, and
 * toString then shows agency=null.
 */
package com.inet.api.iws.services.agency.model;

/**
 * Result of the GetAgency operation.
 */
public class GetAgencyResult {

    private Agency agency;

    public Agency getAgency() {
        return agency;
    }

    public void setAgency(Agency agency) {
        this.agency = agency;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetAgencyResult{");
        sb.append("agency=").append(agency);
        sb.append('}');
        return sb.toString();
    }
}
