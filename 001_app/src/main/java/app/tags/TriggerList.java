/*
 * Holds the triggers read from a list tag and fires those whose event name matches. parseTriggers
 * pulls events until the closing tag named end and keeps only the triggers whose own parse
 * succeeds; fire then runs each matching trigger in list order.
 */
package app.tags;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.fling.EngineContext;

public class TriggerList
{
	public EngineContext owner;

	public ArrayList<Trigger> triggers;

	public TriggerList( EngineContext owner )
	{
		this.owner = owner;
		this.triggers = new ArrayList< Trigger >();
	}

	public void fire( String event )
	{
		for ( Trigger trigger : this.triggers )
		{
			// Only an exact match fires, and triggers with no event are skipped.
			if ( trigger.event != null && trigger.event.equals( event ) )
			{
				trigger.fire();
			}
		}
	}



	public boolean parseTriggers( XmlPullParser parser, String end )
	{
		try
		{
			while ( true )
			{
				int event = parser.next();
				if ( event == parser.END_DOCUMENT )
				{
					// Reaching the end of the document before the closing tag counts as a failed
					// parse.
					return false;
				}

				if ( event == parser.START_TAG )
				{
					if ( parser.getName().equals( "Trigger" ) )
					{
						Trigger trigger = new Trigger( this.owner );

						if ( trigger.parse( parser, "Trigger" ) )
						{
							this.triggers.add( trigger );
						}
					}

				}
				else if ( event == parser.END_TAG )
				{
					if ( parser.getName().equals( end ) )
					{
						return true;
					}
				}

			}
		}
		catch ( XmlPullParserException e )
		{
			e.printStackTrace();
		}
		catch ( Throwable e )
		{
			e.printStackTrace();
		}

		return false;
	}

}
