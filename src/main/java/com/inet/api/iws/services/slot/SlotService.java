/*
 * Contract for a blocking slot client: two lookups take a GetSlotRequest and return a
 * GetSlotResult, and setEndpoint, setApplication and shutdown configure or release the client.
 */
package com.inet.api.iws.services.slot;

import com.inet.api.AuthServiceException;
import com.inet.api.iws.services.slot.model.GetSlotRequest;
import com.inet.api.iws.services.slot.model.GetSlotResult;

public interface SlotService {
    GetSlotResult requestSlot(GetSlotRequest getSlotRequest) throws AuthServiceException;

    GetSlotResult requestSlotByCenter(GetSlotRequest getSlotRequest)
        throws AuthServiceException;

    void setEndpoint(String endpoint) throws IllegalArgumentException;

    void setApplication(String name);

    void shutdown();
}
