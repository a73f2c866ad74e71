/*
 * A plain holder for one account's identifier, canonical identifier, username, display name and
 * mail. Each is a string set and read through its own getter and setter with no checks, so any
 * field may stay null.
 */
package com.inet.api.iws.services.account.model;

/**
 * A cloud account.
 */
public class Account {

    private String id;
    private String canonicalId;
    private String username;
    private String dispayName;
    private String mail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCanonicalId() {
        return canonicalId;
    }

    public void setCanonicalId(String canonicalId) {
        this.canonicalId = canonicalId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDispayName() {
        return dispayName;
    }

    public void setDispayName(String dispayName) {
        this.dispayName = dispayName;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    /**
     * Builds a one-line text of all five fields in declaration order. A null field appears quoted
     * as 'null', so an unset username prints as username='null'.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Account{");
        sb.append("id='").append(id).append('\'');
        sb.append(", canonicalId='").append(canonicalId).append('\'');
        sb.append(", username='").append(username).append('\'');
        sb.append(", dispayName='").append(dispayName).append('\'');
        sb.append(", mail='").append(mail).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
