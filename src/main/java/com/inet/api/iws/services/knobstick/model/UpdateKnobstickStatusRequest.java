package com.inet.api.iws.services.knobstick.model;

import com.inet.api.ApiServiceRequest;

/**
 * Updates the status of a knobstick.
 */
public class UpdateKnobstickStatusRequest extends ApiServiceRequest
{

    /**
     * Must be set by the caller; nothing here checks it.
     */
    private String knobstickId;

    /**
     * Defaults to processing, so a request built without withStatus asks for that status.
     */
    private KnobstickStatus status = KnobstickStatus.processing;

    /**
     * Get the identifier of the knobstick.
     *
     * @return the identifier of the knobstick to update the status of.
     */
    public String getKnobstickId()
    {
        return knobstickId;
    }

    /**
     * Set the identifier of the knobstick.
     *
     * @param knobstickId identifier of the knobstick to update the status of.
     */
    public void setKnobstickId( String knobstickId )
    {
        this.knobstickId = knobstickId;
    }

    /**
     * Set the identifier of the knobstick, using a fluent API style.
     *
     * @param knobstickId identifier of the knobstick to update the status of.
     * @return a reference to this object so that method calls can be chained together.
     */
    public UpdateKnobstickStatusRequest withKnobstickId( String knobstickId )
    {
        setKnobstickId( knobstickId );
        return this;
    }

    /**
     * Get the status to set.
     *
     * @return Status to set
     */
    public KnobstickStatus getStatus()
    {
        return status;
    }

    /**
     * Set the status to update against a knobstick.
     *
     * @param status to update
     */
    public void setStatus( KnobstickStatus status )
    {
        // Accepts null, which replaces the processing default.
        this.status = status;
    }

    /**
     * Set the status to update against a knobstick.
     *
     * @param status to set, using a fluent API style.
     * @return a reference to this object so that method calls can be chained together.
     */
    public UpdateKnobstickStatusRequest withStatus( KnobstickStatus status )
    {
        setStatus( status );
        return this;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder( "UpdateKnobstickStatusRequest{" );
        sb.append( "knobstickId='" ).append( knobstickId ).append( '\'' );
        // Prints the constant name in lowercase, or null when cleared.
        sb.append( ", status=" ).append( status );
        sb.append( '}' );
        return sb.toString();
    }
}
