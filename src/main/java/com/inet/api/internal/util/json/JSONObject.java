package com.inet.api.internal.util.json;

/**
 * A JSON object of the library, read from a service's JSON answer.
 */
public class JSONObject extends org.json.JSONObject {

    /**
     * The source must be one JSON object; org.json throws JSONException otherwise.
     */
    public JSONObject(String source) {
        super(source);
    }
}
