package com.inet.api.iws.services.knobstick.model;

/**
 * The knobstick result that was sent to the service.
 */
public class SendKnobstickResult
{

    /**
     * Null until setKnobstick is called.
     */
    private Knobstick knobstick;

    /**
     * Get the knobstick.
     *
     * @return the knobstick result, which may be null.
     */
    public Knobstick getKnobstick()
    {
        return knobstick;
    }

    /**
     * Set the knobstick.
     *
     * @param knobstick The knobstick result.
     */
    public void setKnobstick( Knobstick knobstick )
    {
        this.knobstick = knobstick;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder( "SendKnobstickResult{" );
        // Delegates to Knobstick's toString and prints null when unset.
        sb.append( "knobstick=" ).append( knobstick );
        sb.append( '}' );
        return sb.toString();
    }
}
