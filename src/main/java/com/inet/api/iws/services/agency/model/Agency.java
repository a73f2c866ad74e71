/*
 * Holds an agency's id, pid, code and name as strings, with plain getters and setters that accept
 * any value, null included.
 */
package com.inet.api.iws.services.agency.model;

/**
 * An agency of the external system.
 */
public class Agency {

    private String id;
    private String pid;
    private String code;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Prints every field in quotes in declaration order. With only code set to X it gives
     * Agency{id='null', pid='null', code='X', name='null'}.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Agency{");
        sb.append("id='").append(id).append('\'');
        sb.append(", pid='").append(pid).append('\'');
        sb.append(", code='").append(code).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
