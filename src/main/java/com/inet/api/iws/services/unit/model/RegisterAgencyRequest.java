/*
 * Mutable request model for registering an agency. Each modify and create overload sets a subset
 * of the five fields on this same object and returns it for chaining. Fields that an overload does
 * not take keep whatever earlier calls left there.
 */
package com.inet.api.iws.services.unit.model;

import com.inet.api.ApiServiceRequest;

public class RegisterAgencyRequest extends ApiServiceRequest {
    private String pcode;
    private String code;
    private String name;
    private String mail;
    private String regCode;

    public String getPcode() {
        return pcode;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getMail() {
        return mail;
    }

    public String getRegCode() {
        return regCode;
    }

    /**
     * Only this overload assigns all five fields, so it overwrites every value left by an earlier
     * call.
     */
    public RegisterAgencyRequest modify(String regCode, String pcode, String code, String name, String mail) {
        this.pcode = pcode;
        this.code = code;
        this.name = name;
        this.mail = mail;
        this.regCode = regCode;
        return this;
    }

    public RegisterAgencyRequest modify(String regCode, String code, String name, String mail) {
        this.regCode = regCode;
        this.code = code;
        this.name = name;
        this.mail = mail;
        return this;
    }

    public RegisterAgencyRequest create(String code, String name, String mail) {
        this.code = code;
        this.name = name;
        this.mail = mail;
        return this;
    }

    /**
     * Here the second argument is pcode, whereas the four-argument modify takes regCode first and
     * no pcode at all.
     */
    public RegisterAgencyRequest create(String code, String pcode, String name, String mail) {
        this.code = code;
        this.name = name;
        this.mail = mail;
        this.pcode = pcode;
        return this;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RegisterAgencyRequest{");
        sb.append("regCode='").append(regCode).append('\'');
        sb.append("pcode='").append(pcode).append('\'');
        sb.append("code='").append(code).append('\'');
        sb.append("name='").append(name).append('\'');
        sb.append("mail='").append(mail).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
