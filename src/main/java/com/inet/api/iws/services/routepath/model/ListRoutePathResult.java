/*
 * Gathers RoutePath entries in the order add is called, next to one next-hop text.
 */
package com.inet.api.iws.services.routepath.model;

import java.util.LinkedList;
import java.util.List;

/**
 * Result of the ListRoutePath operation: the routes and the next hop.
 */
public class ListRoutePathResult {

    /**
     * Created once and final, so the list is never null: with no add calls it is empty and prints
     * as routePaths=[]. getRoutePaths hands out this list itself, so changes made through it
     * change the result.
     */
    private final List<RoutePath> routePaths = new LinkedList<RoutePath>();

    private String nextHop;

    public List<RoutePath> getRoutePaths() {
        return routePaths;
    }

    public void add(RoutePath routePath) {
        routePaths.add(routePath);
    }

    public String getNextHop() {
        return nextHop;
    }

    public void setNextHop(String nextHop) {
        this.nextHop = nextHop;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ListRoutePathResult{");
        sb.append("routePaths=").append(routePaths);
        sb.append(", nextHop='").append(nextHop).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
