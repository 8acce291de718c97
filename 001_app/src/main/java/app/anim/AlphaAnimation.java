/*
 * Drives a view's extra alpha from timed keyframes read from XML. parse fills the frame list and
 * keeps the largest frame time as the duration. The Animation2 base class then calls update with
 * the elapsed milliseconds, and update interpolates linearly between the two frames around that
 * time. It passes the result to the engine's setExtraAlpha.
 */
package app.anim;

import java.io.IOException;
import java.util.ArrayList;

import app.fling.view.AnimatedView;
import zd.z2.z0.expression.Expression;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AlphaAnimation extends Animation2
{
	
	private AnimatedView engine;
	private ArrayList<AlphaFrame> frames;
	private long duration;
	/**
	 * Last alpha sent to the view. It starts at -1, so the first update pushes a value unless it
	 * computes exactly -1. Later updates skip the engine call when the value is unchanged.
	 */
	private float lastAlpha;
	
	public AlphaAnimation(AnimatedView engine)
	{
		this.engine = engine;
		frames = new ArrayList<AlphaFrame>();
		lastAlpha = -1;
	}
	
	private void addFrame(Expression alpha, long time)
	{
		AlphaFrame frame = new AlphaFrame(alpha, time);
		frames.add(frame);
	}

	@Override
	public long getDuration()
	{
		return duration;
	}

	@Override
	public boolean parse(XmlPullParser xpp)
	{
		try
		{
			// Reads from the event after the current one, so the parser must sit on the
			// AlphaAnimation start tag. It returns true at the matching end tag, and false if the
			// document ends first or parsing fails.
			int eventType = xpp.next();
			while (eventType != XmlPullParser.END_DOCUMENT)
			{
				if (eventType == XmlPullParser.START_TAG)
				{
					String tagName = xpp.getName();
					
					if (tagName.equals("Alpha"))
					{
						Expression alpha = new Expression(
								engine.getEngineUtil(), 
								null, 
								xpp.getAttributeValue(null, "a"), 
								0, 
								null, 
								false);
						long time = Long.parseLong(xpp.getAttributeValue(null, "time"));
						if (time > duration)
						{
							duration = time;
						}
						addFrame(alpha, time);
					}
				}
				else if (eventType == XmlPullParser.END_TAG)
				{
					String tagName = xpp.getName();
					if (tagName.equals("AlphaAnimation"))
					{
						return true;
					}
				}
				
				eventType = xpp.next();
			}
		}
		catch (XmlPullParserException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void update(long time)
	{
		int length = frames.size();
		float prevAlpha = 0;
		long prevTime = 0;
		// Frames are scanned in list order, so their times must ascend. Before the first frame,
		// interpolation starts from alpha 0 at time 0.
		for (int i = 0; i < length; i++)
		{
			AlphaFrame frame = frames.get(i);
			if (time > frame.time)
			{
				prevAlpha = frame.alpha.floatValue();
				prevTime = frame.time;
			}
			else if (time == frame.time)
			{
				if (!(Float.valueOf(frame.alpha.floatValue()).equals(lastAlpha)))
				{
					engine.setExtraAlpha(frame.alpha.floatValue());
					lastAlpha = frame.alpha.floatValue();
				}
				return;
			}
			else
			{
				float alpha;
				
				// Example: frames of alpha 0 at 0 ms and 1.0 at 1000 ms, at time 250, give 0 + 1.0
				// * 250/1000 = 0.25. Past the last frame nothing is sent.
				alpha = prevAlpha + (frame.alpha.floatValue() - prevAlpha) 
						* ((float) (time - prevTime) / (frame.time - prevTime));
				
				if (!(Float.valueOf(alpha).equals(lastAlpha)))
				{
					engine.setExtraAlpha(alpha);
					lastAlpha = alpha;
				}
				break;
			}
		}
	}
	
	public static class AlphaFrame
	{
		public Expression alpha;
		public long time;

		public AlphaFrame(Expression alpha, long time)
		{
			this.alpha = alpha;
			this.time = time;
		}
	}
	
}
