/*
 * Pairs a version number with a next-hop text, as a GetVersion call returns them. Version is an
 * Integer, so null means none was given. toString prints the version unquoted but quotes nextHop,
 * as in version=3, nextHop='h'.
 */
package com.inet.api.iws.services.routepath.model;

/**
 * Result of the GetVersion operation.
 */
public class GetVersionResult {

    private Integer version;
    private String nextHop;

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getNextHop() {
        return nextHop;
    }

    public void setNextHop(String nextHop) {
        this.nextHop = nextHop;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetVersionResult{");
        sb.append("version=").append(version);
        sb.append(", nextHop='").append(nextHop).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
