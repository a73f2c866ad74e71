/*
 * Reads a check-send-status response from a StAX event stream into a
 * CheckSendKnobstickStatusResult. Id, Notation and Title are read as strings one level below the
 * starting element. A ReceiverAgenciesStatusResult element is walked in an inner loop that hands
 * each ReceiverAgencyStatus child to its own unmarshaller. Both loops stop at the end of the
 * document or when an end element takes the depth below where they began.
 */
package com.inet.api.iws.services.knobstick.model.transform;

import com.inet.api.iws.services.knobstick.model.CheckSendKnobstickStatusResult;
import com.inet.api.iws.services.knobstick.model.ReceiverAgencyStatus;
import com.inet.api.transform.SimpleTypeStaxUnmarshallers;
import com.inet.api.transform.StaxUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import java.util.LinkedList;
import java.util.List;

import javax.xml.stream.events.XMLEvent;

public class CheckSendKnobstickStatusResponseStaxUnmarshaller
        implements Unmarshaller<CheckSendKnobstickStatusResult, StaxUnmarshallerContext>
{

    /**
     * Lazily created shared instance; the unmarshaller keeps no per-call fields, so one object
     * serves every call without reset.
     */
    private static CheckSendKnobstickStatusResponseStaxUnmarshaller instance;

    public static CheckSendKnobstickStatusResponseStaxUnmarshaller getInstance()
    {
        if( instance == null )
        {
            instance = new CheckSendKnobstickStatusResponseStaxUnmarshaller();
        }
        return instance;
    }

    @Override
    public CheckSendKnobstickStatusResult unmarshall( StaxUnmarshallerContext context ) throws Exception
    {
        CheckSendKnobstickStatusResult checkSendKnobstickStatusResult = new CheckSendKnobstickStatusResult();
        int originalDepth = context.getCurrentDepth();
        // Fields are expected one level below the current element. At the very start of the
        // document the root has not been entered yet, so one more level is added: from an original
        // depth d, fields are matched at d+2 instead of d+1.
        int targetDepth = originalDepth + 1;
        if( context.isStartOfDocument() )
        {
            targetDepth += 1;
        }

        while( true )
        {
            XMLEvent xmlEvent = context.nextEvent();
            if( xmlEvent.isEndDocument() )
            {
                // A document that ends before the closing element still yields whatever fields
                // were read so far.
                return checkSendKnobstickStatusResult;
            }

            if( xmlEvent.isStartElement() )
            {
                // Elements whose names match none of these branches, or that sit at another depth,
                // are passed over without being read.
                if( context.testExpression( "Id", targetDepth ) )
                {
                    checkSendKnobstickStatusResult.
                            setId( SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance()
                                    .unmarshall( context ) );
                }
                else if( context.testExpression( "Notation", targetDepth ) )
                {
                    checkSendKnobstickStatusResult.
                            setNotation( SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance()
                                    .unmarshall( context ) );
                }
                else if( context.testExpression( "Title", targetDepth ) )
                {
                    checkSendKnobstickStatusResult.
                            setTitle( SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance()
                                    .unmarshall( context ) );
                }
                else if( context.testExpression( "ReceiverAgenciesStatusResult", targetDepth ) )
                {
                    // Depth is taken after the wrapper's start event, so subDepth targets its
                    // direct children only.
                    int depth = context.getCurrentDepth();
                    int subDepth = depth + 1;
                    List<ReceiverAgencyStatus> statuses = new LinkedList<ReceiverAgencyStatus>();
                    while( true )
                    {
                        XMLEvent subEvent = context.nextEvent();
                        if( subEvent.isEndDocument() )
                        {
                            // If the document ends inside the wrapper, the statuses gathered so
                            // far are still stored on the result.
                            checkSendKnobstickStatusResult.setReceiverAgenciesStatus( statuses );
                            break;
                        }

                        if( subEvent.isStartElement() )
                        {
                            if( context.testExpression( "ReceiverAgencyStatus", subDepth ) )
                            {
                                statuses.add(
                                        ReceiverAgencyStatusStaxUnmarshaller.getInstance().unmarshall( context ) );
                            }
                        }
                        else if( subEvent.isEndElement() )
                        {
                            // The list is stored only once the wrapper's own end tag drops the
                            // depth below the captured value; end tags deeper inside keep it at or
                            // above that value.
                            if( context.getCurrentDepth() < depth )
                            {
                                checkSendKnobstickStatusResult.setReceiverAgenciesStatus( statuses );
                                break;
                            }
                        }
                    }

                }
            }

            else if( xmlEvent.isEndElement() )
            {
                // Returning only when the depth falls below the starting depth lets the end tags
                // of the field elements pass by.
                if( context.getCurrentDepth() < originalDepth )
                {
                    return checkSendKnobstickStatusResult;
                }
            }
        }
    }
}
