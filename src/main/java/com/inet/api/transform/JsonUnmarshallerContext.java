package com.inet.api.transform;

import com.inet.api.internal.util.json.JSONObject;

/**
 * The JSON body of an answer, for the JSON unmarshallers.
 */
public class JsonUnmarshallerContext {

    private final JSONObject jsonObject;

    /**
     * The object is held as given and read by the unmarshallers.
     */
    public JsonUnmarshallerContext(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }
}
