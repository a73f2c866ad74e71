/*
 * Two status strings, SUCCESS and FAIL, held as interface constants.
 */
package com.inet.api.iws.constant;

public interface StatusCode {
    String SUCCESS = "SUCCESS";
    String FAIL = "FAIL";
}
