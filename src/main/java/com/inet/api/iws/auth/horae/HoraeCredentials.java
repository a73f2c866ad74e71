/*
 * Horae credentials hold a key, a secret and the HMAC algorithm used to sign.
 */
package com.inet.api.iws.auth.horae;

import com.inet.api.Credentials;
import com.inet.api.auth.SigningAlgorithm;

public interface HoraeCredentials extends Credentials {

    String getKey();

    String getSecret();

    SigningAlgorithm getAlgorithm();
}
