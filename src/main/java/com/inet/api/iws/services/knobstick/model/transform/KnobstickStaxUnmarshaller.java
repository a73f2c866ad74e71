/*
 * Reads one Knobstick from a StAX event stream, filling identifier, type, content hash, length,
 * dates and SDK version from child elements one level below where it starts. Each matching element
 * is handed to the String, Integer or Date simple-type unmarshaller, and other elements are
 * skipped. Reading stops at the end of the document or when an end element takes the depth below
 * the start. It can therefore parse a knobstick nested in a larger response as well as one at the
 * top of a document.
 */
package com.inet.api.iws.services.knobstick.model.transform;

import com.inet.api.iws.services.knobstick.model.Knobstick;
import com.inet.api.transform.SimpleTypeStaxUnmarshallers;
import com.inet.api.transform.StaxUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;

import javax.xml.stream.events.XMLEvent;

public class KnobstickStaxUnmarshaller implements Unmarshaller<Knobstick, StaxUnmarshallerContext>
{

    /**
     * Lazily created shared instance; no per-call state is kept in fields, so reuse needs no
     * reset.
     */
    private static KnobstickStaxUnmarshaller instance;

    public static KnobstickStaxUnmarshaller getInstance()
    {
        if( instance == null )
        {
            instance = new KnobstickStaxUnmarshaller();
        }
        return instance;
    }

    @Override
    public Knobstick unmarshall( StaxUnmarshallerContext context ) throws Exception
    {
        Knobstick knobstick = new Knobstick();
        int originalDepth = context.getCurrentDepth();
        int targetDepth = originalDepth + 1;

        if( context.isStartOfDocument() )
        {
            // At the start of a document the fields are matched two levels deeper than otherwise:
            // from original depth d they are matched at d+3 rather than d+1, unlike the one-level
            // adjustment in the status unmarshaller.
            targetDepth += 2;
        }

        while( true )
        {
            XMLEvent xmlEvent = context.nextEvent();
            if( xmlEvent.isEndDocument() )
            {
                return knobstick;
            }

            if( xmlEvent.isStartElement() )
            {
                // Each branch matches by element name at targetDepth only, so an element of the
                // same name at any other depth is not taken as one of this knobstick's fields.
                if( context.testExpression( "Id", targetDepth ) )
                {
                    knobstick.setId( SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance()
                            .unmarshall( context ) );
                }
                else if( context.testExpression( "Type", targetDepth ) )
                {
                    knobstick.setType( SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance()
                            .unmarshall( context ) );
                }
                else if( context.testExpression( "ContentSha256", targetDepth ) )
                {
                    knobstick.setContentSha256( SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance()
                            .unmarshall( context ) );
                }
                else if( context.testExpression( "Length", targetDepth ) )
                {
                    // The Length element fills contentLength and is parsed as an Integer.
                    knobstick.setContentLength( SimpleTypeStaxUnmarshallers.IntegerStaxUnmarshaller.getInstance()
                            .unmarshall( context ) );
                }
                else if( context.testExpression( "CreateAt", targetDepth ) )
                {
                    // CreateAt and CompleteAt are both parsed by the shared Date unmarshaller.
                    knobstick.setCreateAt( SimpleTypeStaxUnmarshallers.DateStaxUnmarshaller.getInstance()
                            .unmarshall( context ) );
                }
                else if( context.testExpression( "CompleteAt", targetDepth ) )
                {
                    knobstick.setCompleteAt( SimpleTypeStaxUnmarshallers.DateStaxUnmarshaller.getInstance()
                            .unmarshall( context ) );
                }
                else if( context.testExpression( "VersionSdk", targetDepth ) )
                {
                    knobstick.setVersionSdk( SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance()
                            .unmarshall( context ) );
                }
            }
            else if( xmlEvent.isEndElement() )
            {
                // End tags of the field elements keep the depth at or above the start, so only the
                // knobstick's own closing tag, or one further out, ends the loop.
                if( context.getCurrentDepth() < originalDepth )
                {
                    return knobstick;
                }
            }
        }

    }
}
