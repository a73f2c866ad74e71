/*
 * Holds just the id and name of a unit, both plain strings set through their setters with no
 * checks. toString quotes each, so a unit without a name prints name='null'.
 */
package com.inet.api.iws.services.unit.model;

/**
 * The id and name of a unit.
 */
public class SmallUnit {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SmallUnit{");
        sb.append("id='").append(id).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
