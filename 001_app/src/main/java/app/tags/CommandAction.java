/*
 * Runs one command read from an XML tag: parse stores the command name, condition, delay and delay
 * condition. execute notifies the condition of a change and, if its value is nonzero, runs
 * delayedRunner at once or later on the main looper. The runner handles "unlock" and "vibrate"
 * itself and passes any other command to the engine's dispatch.
 */
package app.tags;

import android.os.Handler;
import android.os.Looper;

import org.xmlpull.v1.XmlPullParser;

import zd.z2.z0.expression.Expression;
import app.fling.EngineContext;

public class CommandAction extends Tag
{

	private String command;

	public CommandAction( EngineContext context )
	{
		super( context );
	}

	@Override
	public void execute()
	{
		condition.onValueChanged( null , null );
		if ( this.condition.getValue() != 0 )
		{
			// The delay applies only when delayCondition is exactly 1 and delay is nonzero; e.g.
			// delay="500" posts the runner 500 ms later.
			if ( this.delayCondition.getValue() == 1 && this.delay != 0 )
			{
				new Handler( Looper.getMainLooper() ).postDelayed( this.delayedRunner, this.delay );
			}
			else
			{
				this.delayedRunner.run();
			}
		}
	}
	private Runnable delayedRunner = new Runnable(){
		@Override
		public void run()
		{
			if ( getCommand( CommandAction.this ).equals( "unlock" ) )
			{
				context.vibrate( 50 );
				context.engine.unlock();
			}else if ( getCommand( CommandAction.this ).equals( "vibrate" ) )
			{
				context.vibrate( 50 );
			}else{
				// Other commands receive the value expression's current value, or null when there
				// is none.
				String arg = valueExpression != null ? valueExpression.getValue() : null;
				context.engine.dispatch( getCommand( CommandAction.this ), CommandAction.this.scale , arg );
			}

		}
	};
	public static String getCommand( CommandAction action )
	{
		return action.command;
	}

	@Override
	public boolean parse( XmlPullParser parser, String end )
	{
		try
		{
			//<Command command="unlock" />
			this.command = parser.getAttributeValue( ( String )null, "command" );
			this.condition = new Expression( context, ( String )null, parser.getAttributeValue( ( String )null, "condition" ), 1F, null, false );
			String delay = parser.getAttributeValue( ( String )null, "delay" );
			if ( delay != null )
			{
				// A non-numeric delay such as "1s" throws here, and the catch makes parse return
				// false.
				this.delay = Integer.parseInt( delay );
			}
			this.delayCondition = new Expression( context, ( String )null, parser.getAttributeValue( ( String )null, "delayCondition" ), 1F, null, false );

			this.parseChild( parser );

			return true;
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		return false;
	}

}
