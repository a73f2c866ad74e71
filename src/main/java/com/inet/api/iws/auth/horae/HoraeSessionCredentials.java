/*
 * Horae credentials that also carry a session token, which signers add to requests.
 */
package com.inet.api.iws.auth.horae;

public interface HoraeSessionCredentials extends HoraeCredentials {

    String getSessionToken();
}
