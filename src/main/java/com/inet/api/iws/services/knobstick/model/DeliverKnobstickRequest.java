package com.inet.api.iws.services.knobstick.model;

import com.inet.api.ApiServiceRequest;

import java.util.LinkedList;
import java.util.List;

/**
 * Requests the delivery of a knobstick.
 */
public class DeliverKnobstickRequest extends ApiServiceRequest
{

    /**
     * Stays null until set; both deliver marshallers reject null or empty.
     */
    private String knobstickId;

    /**
     * Created once and never replaced, so the list returned by getAgencies is the live backing
     * list and callers may mutate it.
     */
    private List<String> agencies = new LinkedList<String>();

    /**
     * Get the identifier of the knobstick.
     *
     * @return the identifier of the knobstick.
     */
    public String getKnobstickId()
    {
        return knobstickId;
    }

    /**
     * Set the identifier of the knobstick.
     *
     * @param knobstickId identifier of the knobstick to deliver.
     */
    public void setKnobstickId( String knobstickId )
    {
        this.knobstickId = knobstickId;
    }

    /**
     * Set the identifier of the knobstick, using a fluent API style.
     *
     * @param knobstickId identifier of the knobstick to deliver.
     * @return a reference to this object so that method calls can be chained together.
     */
    public DeliverKnobstickRequest withKnobstickId( String knobstickId )
    {
        setKnobstickId( knobstickId );
        return this;

    }

    /**
     * Get list of agencies that can receive a knobstick message.
     *
     * @return the list of agencies to receive the knobstick.
     */
    public List<String> getAgencies()
    {
        // The marshallers call isEmpty on this result, which relies on the field never being null.
        return agencies;
    }

    /**
     * List of agencies that can receive a knobstick message.
     *
     * @param agencies List of agencies to send knobstick to; null or empty clears the list
     */
    public void setAgencies( List<String> agencies )
    {
        // Copies the caller's elements rather than keeping the caller's list, so later changes to
        // the argument do not leak in. Null or empty leaves this list empty rather than null. This
        // list itself, as getAgencies gives it, is kept as it is and not cleared.
        if( agencies == this.agencies )
        {
            return;
        }
        this.agencies.clear();
        if( agencies != null && !agencies.isEmpty() )
        {
            this.agencies.addAll( agencies );
        }
    }

    /**
     * List of agencies to send knobstick to, using a fluent API style.
     *
     * @param agencies List of agencies to send knobstick to
     * @return DeliverKnobstickRequest
     */
    public DeliverKnobstickRequest withAgencies( List<String> agencies )
    {
        setAgencies( agencies );
        return this;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder( "DeliverKnobstickRequest{" );
        sb.append( "knobstickId='" ).append( knobstickId ).append( '\'' );
        // Uses the list's own toString, e.g. [a, b], or [] when empty.
        sb.append( ", agencies=" ).append( agencies );
        sb.append( '}' );
        return sb.toString();
    }
}
