package com.inet.api.iws.services.knobstick.model;

import com.inet.api.ApiServiceRequest;

/**
 * Requests the send status of a knobstick.
 */
public class CheckSendKnobstickStatusRequest extends ApiServiceRequest
{

    /**
     * Unset until a setter runs; the marshaller rejects a null or empty value before building the
     * request.
     */
    private String knobstickId;

    /**
     * Get the identifier of the knobstick.
     *
     * @return the identifier of the knobstick to check the status of.
     */
    public String getKnobstickId()
    {
        return knobstickId;
    }

    /**
     * Set the identifier of the knobstick.
     *
     * @param knobstickId identifier of the knobstick to check the status of.
     */
    public void setKnobstickId( String knobstickId )
    {
        this.knobstickId = knobstickId;
    }

    /**
     * Set the identifier of the knobstick, using a fluent API style.
     *
     * @param knobstickId identifier of the knobstick to check the status of.
     * @return a reference to this object so that method calls can be chained together.
     */
    public CheckSendKnobstickStatusRequest withKnobstickId( String knobstickId )
    {
        // Delegates to the setter so plain and fluent assignment behave the same.
        setKnobstickId( knobstickId );
        return this;
    }

    @Override
    public String toString()
    {
        // Prints the id in quotes, so a null id shows as 'null' and an empty one as ''.
        final StringBuilder sb = new StringBuilder( "CheckSendKnobstickStatusRequest{" );
        sb.append( "knobstickId='" ).append( knobstickId ).append( '\'' );
        sb.append( '}' );
        return sb.toString();
    }
}
