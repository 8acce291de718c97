/*
 * Controls a named sound through the engine context from attribute expressions. play either
 * changes the volume, or registers and starts a sound from src, or sets the playing state from the
 * play expression. In both playing cases, a reset value of exactly 1 is passed on as a flag.
 */
package app.tags;

import app.fling.EngineContext;
import zd.z2.z0.expression.Expression;

import org.xmlpull.v1.XmlPullParser;

public class SoundPlayTag extends Tag
{
	private String name;
	private String src;
	private Expression playCondition;
	private Expression resetCondition;
	private Expression soundCondition;
	
	public SoundPlayTag(EngineContext context)
	{
		super(context);
	}
	
	@Override
	public void play()
	{
		// A "sound" value other than -1 only changes the volume.
		if (soundCondition.floatValue() != -1.0f)
		{
			float vol = soundCondition.floatValue();
			context.setSoundVolume(name, vol);
			context.applySoundVolume(name, vol);
		}
		else
		{
			if (src != null)
			{
				context.addSound(
						name,
						context.basePath + src,
						extraString, 
						extraInt, 
						extraValue != null ? extraValue.getValue() : "", 
						extraParam);
				// When src is given, the sound is always started, whatever the play expression
				// holds.
				context.setSoundPlaying(name, true, resetCondition.floatValue() == 1.0f);
			}
			else
			{
				// Playing is turned on only when play equals exactly 1.
				context.setSoundPlaying(name, playCondition.floatValue() == 1.0f, resetCondition.floatValue() == 1.0f);
			}
		}
	}

	@Override
	public boolean parse(XmlPullParser xpp, String tag)
	{
		try
		{
			name = xpp.getAttributeValue(null, "name");
			src = xpp.getAttributeValue(null, "src");
			
			String play = xpp.getAttributeValue(null, "play");
			playCondition = new Expression(context, "play", play, -1, null, false);
			
			String soundExpr = xpp.getAttributeValue(null, "sound");
			soundCondition = new Expression(context, "sound", soundExpr, -1, null, false);
			
			String resetStr = xpp.getAttributeValue(null, "reset");
			resetCondition = new Expression(context, "reset", resetStr, 1, null, false);
			
			// Any exception from the attribute reads or expression setup makes parse return false.
			parseCommonAttributes(xpp);
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
}
