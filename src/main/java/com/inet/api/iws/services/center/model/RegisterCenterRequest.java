/*
 * Gathers the parameters of a center registration: name, code, a mail flag, mail, host, key,
 * secret and encrypt key. Each field has a getter, a setter and a with method that calls the
 * setter and returns this, so calls chain, as in new
 * RegisterCenterRequest().withName(n).withCode(c). Nothing is checked or defaulted, so unset
 * fields stay null.
 */
package com.inet.api.iws.services.center.model;

import com.inet.api.ApiServiceRequest;

/**
 * Container for the parameters to the register operation of the center service.
 */
public class RegisterCenterRequest extends ApiServiceRequest {

    private String name;
    private String code;
    /**
     * A Boolean rather than a boolean, so null, meaning never set, is kept apart from false.
     */
    private Boolean communicateViaMail;
    private String mail;
    private String host;
    private String key;
    private String secret;
    private String encryptKey;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Routes through setName, so chained calls and plain setter calls store the value the same
     * way; the same holds for every with method below.
     */
    public RegisterCenterRequest withName(String name) {
        setName(name);
        return this;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public RegisterCenterRequest withCode(String code) {
        setCode(code);
        return this;
    }

    public Boolean getCommunicateViaMail() {
        return communicateViaMail;
    }

    public void setCommunicateViaMail(Boolean communicateViaMail) {
        this.communicateViaMail = communicateViaMail;
    }

    /**
     * Takes a Boolean, so passing null clears a flag that was set earlier.
     */
    public RegisterCenterRequest withCommunicateViaMail(Boolean communicateViaMail) {
        setCommunicateViaMail(communicateViaMail);
        return this;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public RegisterCenterRequest withMail(String mail) {
        setMail(mail);
        return this;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public RegisterCenterRequest withHost(String host) {
        setHost(host);
        return this;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public RegisterCenterRequest withKey(String key) {
        setKey(key);
        return this;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public RegisterCenterRequest withSecret(String secret) {
        setSecret(secret);
        return this;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public RegisterCenterRequest withEncryptKey(String encryptKey) {
        setEncryptKey(encryptKey);
        return this;
    }

    /**
     * Lists name, code, the mail flag, mail, host and key but leaves out secret and encryptKey, so
     * neither value appears in the text of the request.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RegisterCenterRequest{");
        sb.append("name='").append(name).append('\'');
        sb.append(", code='").append(code).append('\'');
        sb.append(", communicateViaMail=").append(communicateViaMail);
        sb.append(", mail='").append(mail).append('\'');
        sb.append(", host='").append(host).append('\'');
        sb.append(", key='").append(key).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
