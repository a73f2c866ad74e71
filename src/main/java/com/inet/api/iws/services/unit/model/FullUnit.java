/*
 * Describes a unit in full: id, code, name, center code, version number, mail, a SmallUnit parent
 * and three enum-typed fields. Each field has a plain getter and setter, nothing is validated, and
 * the parent is stored as given.
 */
package com.inet.api.iws.services.unit.model;

/**
 * A unit in full, with its parent.
 */
public class FullUnit {

    /*
     * The values of these three are the service's own and none is known here, so none is listed,
     * and FullUnitSaxUnmarshaller passes over a value it does not know.
     */
    public enum Link {
    }

    public enum Valid {
    }

    public enum PAction {
    }

    private String id;
    private String code;
    private String name;
    private String centerCode;
    /**
     * An Integer, so null stays distinct from zero when no version was given.
     */
    private Integer version;
    private String mail;
    private SmallUnit parent;
    /**
     * Link, Valid and PAction have no constants, so these three fields can only ever hold null.
     */
    private Link link;
    private Valid valid;
    private PAction pAction;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public SmallUnit getParent() {
        return parent;
    }

    public void setParent(SmallUnit parent) {
        this.parent = parent;
    }

    public Link getLink() {
        return link;
    }

    public void setLink(Link link) {
        this.link = link;
    }

    public Valid getValid() {
        return valid;
    }

    public void setValid(Valid valid) {
        this.valid = valid;
    }

    public PAction getPAction() {
        return pAction;
    }

    public void setPAction(PAction pAction) {
        this.pAction = pAction;
    }

    /**
     * Prints every field in order. The parent appears through SmallUnit's toString, or as null,
     * and the three enum fields print as link=null, valid=null and pAction=null.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FullUnit{");
        sb.append("id='").append(id).append('\'');
        sb.append(", code='").append(code).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", centerCode='").append(centerCode).append('\'');
        sb.append(", version=").append(version);
        sb.append(", mail='").append(mail).append('\'');
        sb.append(", parent=").append(parent);
        sb.append(", link=").append(link);
        sb.append(", valid=").append(valid);
        sb.append(", pAction=").append(pAction);
        sb.append('}');
        return sb.toString();
    }
}
