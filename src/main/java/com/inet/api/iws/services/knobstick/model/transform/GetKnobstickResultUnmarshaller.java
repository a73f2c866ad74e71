/*
 * Wraps the raw response stream in a GetKnobstickResult without reading or parsing it.
 */
package com.inet.api.iws.services.knobstick.model.transform;

import com.inet.api.iws.services.knobstick.model.GetKnobstickResult;
import com.inet.api.transform.Unmarshaller;

import java.io.InputStream;

public class GetKnobstickResultUnmarshaller implements Unmarshaller<GetKnobstickResult, InputStream>
{

    /**
     * Lazily created shared instance; it has no fields of its own, so one object serves every
     * call.
     */
    private static GetKnobstickResultUnmarshaller instance;

    public static GetKnobstickResultUnmarshaller getInstance()
    {
        if( instance == null )
        {
            instance = new GetKnobstickResultUnmarshaller();
        }
        return instance;
    }

    @Override
    public GetKnobstickResult unmarshall( InputStream inputStream ) throws Exception
    {
        GetKnobstickResult getKnobstickResult = new GetKnobstickResult();
        // Nothing here reads from the stream before handing it over, so its contents reach the
        // holder of the result unconsumed.
        getKnobstickResult.setInputStream( inputStream );
        return getKnobstickResult;
    }
}
