/*
 * Describes one knobstick: its id and type, a SHA-256 text of its content, the content length,
 * when it was created and completed, and the SDK version text. Every field is a nullable wrapper
 * or reference with a plain getter and setter, so an absent value stays null rather than becoming
 * zero.
 */
package com.inet.api.iws.services.knobstick.model;

import java.util.Date;

/**
 * A knobstick: a document sent through a slot.
 */
public class Knobstick {

    private String id;
    private String type;
    private String contentSha256;
    /**
     * An Integer, so a length is bounded by Integer.MAX_VALUE, 2147483647, and null means no
     * length was given.
     */
    private Integer contentLength;
    private Date createAt;
    private Date completeAt;
    private String versionSdk;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContentSha256() {
        return contentSha256;
    }

    public void setContentSha256(String contentSha256) {
        this.contentSha256 = contentSha256;
    }

    public Integer getContentLength() {
        return contentLength;
    }

    public void setContentLength(Integer contentLength) {
        this.contentLength = contentLength;
    }

    public Date getCreateAt() {
        return createAt;
    }

    /**
     * Stores the Date object given, not a copy, so changing that Date afterwards also changes this
     * knobstick's createAt; completeAt behaves the same way.
     */
    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public Date getCompleteAt() {
        return completeAt;
    }

    public void setCompleteAt(Date completeAt) {
        this.completeAt = completeAt;
    }

    public String getVersionSdk() {
        return versionSdk;
    }

    public void setVersionSdk(String versionSdk) {
        this.versionSdk = versionSdk;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Knobstick{");
        sb.append("id='").append(id).append('\'');
        sb.append(", type='").append(type).append('\'');
        sb.append(", contentSha256='").append(contentSha256).append('\'');
        sb.append(", contentLength=").append(contentLength);
        sb.append(", createAt=").append(createAt);
        sb.append(", completeAt=").append(completeAt);
        sb.append(", versionSdk='").append(versionSdk).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
