/*
 * Holds every field the service reports for one unit, as a mutable bean filled through its setters
 * with no checks between fields. The version and deleted flag are boxed, so null marks a value the
 * answer did not carry and is distinct from 0 or false. toString quotes the string fields and
 * prints the boxed ones bare, so an empty unit prints id='null' and version=null.
 */
package com.inet.api.iws.services.unit.model;

/**
 * A unit of the external system.
 */
public class Unit {

    private String id;
    private String pid;
    private String code;
    private String name;
    private String centerCode;
    /**
     * Boxed so that an absent version stays null; unboxing a null version into an int throws
     * NullPointerException.
     */
    private Integer version;
    private String mail;
    /**
     * Null when the answer gave no flag, so a test such as if (unit.getDeleted()) must rule out
     * null first or unboxing throws.
     */
    private Boolean deleted;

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

    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Unit{");
        sb.append("id='").append(id).append('\'');
        sb.append(", pid='").append(pid).append('\'');
        sb.append(", code='").append(code).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", centerCode='").append(centerCode).append('\'');
        sb.append(", version=").append(version);
        sb.append(", mail='").append(mail).append('\'');
        sb.append(", deleted=").append(deleted);
        sb.append('}');
        return sb.toString();
    }
}
