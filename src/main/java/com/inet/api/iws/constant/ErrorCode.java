/*
 * Error code strings, held as interface constants, that name failure kinds such as a missing
 * record or an invalid code.
 */
package com.inet.api.iws.constant;

public interface ErrorCode {
    String RECORD_NOT_EXIST = "RecordNotExist";
    String CODE_EXIST = "CodeExist";
    String INVALID_CODE = "InvalidCode";
    String INVALID_SLOT_TYPE = "InvalidSlotType";
    String CODE_IS_REGISTERED = "CodeIsRegistered";
    String INVALID_SECURITY = "InvalidSecurity";
    String INVALID_ACTION = "InvalidAction";
}
