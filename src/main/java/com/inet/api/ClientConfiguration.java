package com.inet.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Named settings of a client, such as {@code service.endpoint} and {@code client.application}.
 */
public class ClientConfiguration {

    private final Map<String, Object> properties = new HashMap<String, Object>();

    /**
     * Null when the name was never set.
     */
    public Object getProperty(String name) {
        return properties.get(name);
    }

    /**
     * Returns this so calls chain; a later value under the same name replaces the earlier one.
     */
    public ClientConfiguration withProperty(String name, Object value) {
        properties.put(name, value);
        return this;
    }
}
