package com.inet.api.iws.services.knobstick.model;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * One or more knobsticks waiting to be downloaded.
 */
public class ReceiveKnobstickResult
{

    /**
     * Final and only appended to through add, so the list grows but is never replaced.
     */
    private final List<Knobstick> knobsticks = new LinkedList<Knobstick>();

    /**
     * Defaults to 0, but setTotal accepts null, so getTotal may return null.
     */
    private Integer total = 0;

    /**
     * Set the total count of knobsticks yet to be received.
     *
     * @param total the total count of knobsticks yet to be received
     */
    public void setTotal( Integer total )
    {
        this.total = total;
    }

    /**
     * Add a knobstick.
     *
     * @param knobstick Information about a knobstick
     */
    public void add( Knobstick knobstick )
    {
        knobsticks.add( knobstick );
    }

    /**
     * Get details of knobsticks waiting to be downloaded.
     *
     * @return one or more waiting knobsticks as a read-only list
     */
    public List<Knobstick> getKnobsticks()
    {
        // Read-only view over the live list, so later add calls show up in a view already handed
        // out.
        return Collections.unmodifiableList( knobsticks );
    }

    /**
     * Get the total count of knobsticks yet to be received.
     *
     * @return the total count of knobsticks yet to be received.
     */
    public Integer getTotal()
    {
        return total;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder( "ReceiveKnobstickResult{" );
        // The total is left out of the printed form.
        sb.append( "knobsticks=" ).append( knobsticks );
        sb.append( '}' );
        return sb.toString();
    }
}
