package com.inet.api.iws.services.knobstick.model;

import com.inet.api.ApiServiceRequest;

/**
 * Acquires the contents of a knobstick message.
 */
public class GetKnobstickRequest extends ApiServiceRequest
{
    /**
     * Must be non-null and non-empty by the time the request is marshalled, or marshalling throws.
     */
    private String knobstickId;

    /**
     * Get the identifier of the knobstick.
     *
     * @return the identifier of the knobstick to get.
     */
    public String getKnobstickId()
    {
        return knobstickId;
    }

    /**
     * Set the identifier of the knobstick.
     *
     * @param knobstickId identifier of the knobstick to get.
     */
    public void setKnobstickId( String knobstickId )
    {
        this.knobstickId = knobstickId;
    }

    /**
     * Set the identifier of the knobstick, using a fluent API style.
     *
     * @param knobstickId identifier of the knobstick to get.
     * @return a reference to this object so that method calls can be chained together.
     */
    public GetKnobstickRequest withKnobstickId( String knobstickId )
    {
        // Same effect as setKnobstickId, returning this for chaining.
        setKnobstickId( knobstickId );
        return this;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder( "GetKnobstickRequest{" );
        // A null id is printed as 'null' inside the quotes.
        sb.append( "knobstickId='" ).append( knobstickId ).append( '\'' );
        sb.append( '}' );
        return sb.toString();
    }
}
