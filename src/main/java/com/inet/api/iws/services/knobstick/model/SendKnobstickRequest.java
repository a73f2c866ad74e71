/*
 * Carries what sending a knobstick needs: the target slot, a key, the SHA-256 text of the content
 * and the content stream. Setters and with methods store values as given, and the with forms
 * return this so calls chain.
 */
package com.inet.api.iws.services.knobstick.model;

import com.inet.api.ApiServiceRequest;

import java.io.InputStream;

/**
 * Sends content into a slot as a new knobstick.
 */
public class SendKnobstickRequest extends ApiServiceRequest {

    private String slot;
    private String key;
    private String contentSha256;
    /**
     * Only a reference to the stream is held. Nothing in this class reads, resets or closes it.
     */
    private InputStream content;

    public String getSlot() {
        return slot;
    }

    public void setSlot(String slot) {
        this.slot = slot;
    }

    public SendKnobstickRequest withSlot(String slot) {
        setSlot(slot);
        return this;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public SendKnobstickRequest withKey(String key) {
        setKey(key);
        return this;
    }

    public String getContentSha256() {
        return contentSha256;
    }

    public void setContentSha256(String contentSha256) {
        this.contentSha256 = contentSha256;
    }

    public SendKnobstickRequest withContentSha256(String contentSha256) {
        setContentSha256(contentSha256);
        return this;
    }

    public InputStream getContent() {
        return content;
    }

    public void setContent(InputStream content) {
        this.content = content;
    }

    public SendKnobstickRequest withContent(InputStream content) {
        setContent(content);
        return this;
    }

    /**
     * Prints slot, key and contentSha256 but not the content, so building the text never touches
     * the stream.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SendKnobstickRequest{");
        sb.append("slot='").append(slot).append('\'');
        sb.append(", key='").append(key).append('\'');
        sb.append(", contentSha256='").append(contentSha256).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
