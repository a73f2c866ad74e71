/*
 * Turns the JSON of a GetSessionToken answer into a GetSessionTokenResult, copying the fields of
 * the Credentials object into a Credentials instance.
 */
package com.inet.api.iws.services.sts.model.transform;

import com.inet.api.internal.util.json.JSONObject;
import com.inet.api.iws.services.sts.model.Credentials;
import com.inet.api.iws.services.sts.model.GetSessionTokenResult;
import com.inet.api.transform.JsonUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import javax.xml.datatype.DatatypeFactory;

/**
 * Reads {@code {"Credentials": {"KeyId", "SecretKey", "SessionToken", "Expiration"}}}, the
 * expiration an ISO 8601 date.
 */
public class GetSessionTokenResultJsonUnmarshaller implements Unmarshaller<GetSessionTokenResult, JsonUnmarshallerContext> {

    private static GetSessionTokenResultJsonUnmarshaller instance;

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static GetSessionTokenResultJsonUnmarshaller getInstance() {
        if (instance == null) {
            instance = new GetSessionTokenResultJsonUnmarshaller();
        }
        return instance;
    }

    @Override
    public GetSessionTokenResult unmarshall(JsonUnmarshallerContext context) throws Exception {
        JSONObject json = context.getJsonObject();
        GetSessionTokenResult result = new GetSessionTokenResult();
        // optJSONObject gives null when Credentials is missing or is not an object; the result is
        // then returned with no credentials.
        org.json.JSONObject object = json.optJSONObject("Credentials");
        if (object != null) {
            Credentials credentials = new Credentials();
            // optString with a null default leaves a missing field null instead of turning it into
            // an empty text.
            credentials.setKeyId(object.optString("KeyId", null));
            credentials.setSecretKey(object.optString("SecretKey", null));
            credentials.setSessionToken(object.optString("SessionToken", null));
            if (object.has("Expiration")) {
                // Parses the text as an XML Schema dateTime, so an offset of +02:00 places the
                // instant two hours earlier in UTC. Text that does not parse throws out of
                // unmarshall.
                credentials.setExpiration(DatatypeFactory.newInstance()
                        .newXMLGregorianCalendar(object.getString("Expiration")).toGregorianCalendar().getTime());
            }
            result.setCredentials(credentials);
        }
        return result;
    }
}
