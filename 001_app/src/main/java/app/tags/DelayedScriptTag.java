/*
 * Sets an engine variable from an expression, either at once or after a delay. parse reads the
 * variable name, expression, condition, delay and delay condition from the tag's attributes. play
 * runs the assignment only when the condition is nonzero. It posts the assignment when the delay
 * condition equals 1 and the delay is not 0.
 */
package app.tags;

import android.os.Handler;

import app.fling.EngineContext;
import zd.z2.z0.expression.Expression;

import org.xmlpull.v1.XmlPullParser;

public class DelayedScriptTag extends Tag
{
	
	private String name;
	private String expression;
	private Expression expressionValue;
	// Evaluates the expression and stores the result in the named variable.
	private Runnable delayedRunnable = new Runnable()
			{

				@Override
				public void run()
				{
					// Refreshed when it runs, so a delayed run uses the values current when it
					// fires. The float is stored as text, so 3 becomes "3.0".
					expressionValue.refresh(null, null);
					String result = expressionValue.floatValue() + "";
					context.setVariable(name, result);
				}
				
			};
	
	public DelayedScriptTag(EngineContext context)
	{
		super(context);
	}
	
	@Override
	public void play()
	{
		conditionExpression.refresh(null, null);
		if (conditionExpression.floatValue() != 0.0f)
		{
			if (delayConditionExpression.floatValue() == 1.0f && delay != 0)
			{
				// The no-argument Handler binds to the calling thread's looper, so play must run
				// on a thread that has one.
				new Handler().postDelayed(delayedRunnable, delay);
			}
			else
			{
				delayedRunnable.run();
			}
		}
	}

	@Override
	public boolean parse(XmlPullParser xpp, String tag)
	{
		try
		{
			name = xpp.getAttributeValue(null, "name");
			expression = xpp.getAttributeValue(null, "expression");
			expressionValue = new Expression(context, null, expression, 0, null, false);
			
			String condition = xpp.getAttributeValue(null, "condition");
			conditionExpression = new Expression(context, null, condition, 1.0f, null, false);
			
			String delayStr = xpp.getAttributeValue(null, "delay");
			if (delayStr != null)
			{
				// A non-numeric delay throws here, and parse then returns false.
				delay = Integer.parseInt(delayStr);
			}
			
			String delayCondition = xpp.getAttributeValue(null, "delayCondition");
			delayConditionExpression = new Expression(context, null, delayCondition, 1.0f, null, false);
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
}
