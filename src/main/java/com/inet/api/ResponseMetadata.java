package com.inet.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Metadata of a service's answer, such as its RequestId.
 */
public class ResponseMetadata {

    /**
     * RequestId may map to null when the answer had no x-horae-request-id header.
     */
    private final Map<String, String> metadata;

    public ResponseMetadata(Map<String, String> metadata) {
        // A copy, so later changes to the caller's map do not reach this metadata.
        this.metadata = new HashMap<String, String>(metadata);
    }
}
