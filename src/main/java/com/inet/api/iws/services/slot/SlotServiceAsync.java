/*
 * Adds Future-returning forms of the two slot lookups to the blocking contract; only the plain
 * lookup also has a form that reports its outcome to an AsyncHandler.
 */
package com.inet.api.iws.services.slot;

import com.inet.api.AuthServiceException;
import com.inet.api.handlers.AsyncHandler;
import com.inet.api.iws.services.slot.model.GetSlotRequest;
import com.inet.api.iws.services.slot.model.GetSlotResult;

import java.util.concurrent.Future;

public interface SlotServiceAsync extends SlotService {
    Future<GetSlotResult> requestSlotAsync(GetSlotRequest getSlotRequest)
        throws AuthServiceException;

    Future<GetSlotResult> requestSlotByCenterAsync(GetSlotRequest getSlotRequest)
        throws AuthServiceException;

    Future<GetSlotResult> requestSlotAsync(
        final GetSlotRequest getSlotRequest,
        final AsyncHandler<GetSlotRequest, GetSlotResult> asyncHandler)
        throws AuthServiceException;
}
