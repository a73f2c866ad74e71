/*
 * Describes one route by its destination, its next hop and an Integer maxHop, each with a plain
 * getter and setter and no checks.
 */
package com.inet.api.iws.services.routepath.model;

/**
 * A route to a destination.
 */
public class RoutePath {

    private String destination;
    private String nextHop;
    private Integer maxHop;

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getNextHop() {
        return nextHop;
    }

    public void setNextHop(String nextHop) {
        this.nextHop = nextHop;
    }

    public Integer getMaxHop() {
        return maxHop;
    }

    public void setMaxHop(Integer maxHop) {
        this.maxHop = maxHop;
    }

    /**
     * Quotes the two texts but not maxHop. With only destination d set, it prints
     * RoutePath{destination='d', nextHop='null', maxHop=null}.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RoutePath{");
        sb.append("destination='").append(destination).append('\'');
        sb.append(", nextHop='").append(nextHop).append('\'');
        sb.append(", maxHop=").append(maxHop);
        sb.append('}');
        return sb.toString();
    }
}
