package com.inet.api.iws.auth.horae;

/**
 * The signer of the service clients: Horae query-string signing, signature version "QS".
 */
public class Horae1Signer extends QueryStringSigner {
}
