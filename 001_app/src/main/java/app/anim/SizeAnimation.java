/*
 * Resizes a view along timed keyframes read from XML. parse reads width and height frames from
 * Size tags and records the largest time as the duration. update, called by Animation2 with the
 * elapsed milliseconds, finds the frames around that time, interpolates both sides linearly and
 * calls the engine's resize.
 */
package app.anim;

import java.io.IOException;
import java.util.ArrayList;

import app.fling.view.AnimatedView;
import zd.z2.z0.expression.Expression;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SizeAnimation extends Animation2
{

	private AnimatedView engine;
	private ArrayList<SizeFrame> frames;
	private long duration;
	private float lastWidth;
	/**
	 * Last size sent, starting at -1 so the first computed size reaches resize. An unchanged width
	 * and height pair skips the call.
	 */
	private float lastHeight;

	public SizeAnimation(AnimatedView engine)
	{
		this.engine = engine;
		frames = new ArrayList<SizeFrame>();
		lastWidth = -1;
		lastHeight = -1;
	}

	private void addFrame(Expression width, Expression height, long time)
	{
		SizeFrame frame = new SizeFrame(width, height, time);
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
			// Expects the parser on the SizeAnimation start tag and returns true at its end tag.
			// It gives false if the document ends first or the parser fails. A missing or
			// non-numeric time attribute throws from Long.parseLong, which these catches do not
			// handle.
			int eventType = xpp.next();
			while (eventType != XmlPullParser.END_DOCUMENT)
			{
				if (eventType == XmlPullParser.START_TAG)
				{
					String tagName = xpp.getName();

					if (tagName.equals("Size"))
					{
						Expression width = new Expression(
								engine.getEngineUtil(), 
								null, 
								xpp.getAttributeValue(null, "w"), 
								0, 
								null, 
								true);
						Expression height = new Expression(
								engine.getEngineUtil(), 
								null, 
								xpp.getAttributeValue(null, "h"), 
								0, 
								null, 
								true);
						long time = Long.parseLong(xpp.getAttributeValue(null, "time"));
						if (time > duration)
						{
							duration = time;
						}
						addFrame(width, height, time);
					}
				}
				else if (eventType == XmlPullParser.END_TAG)
				{
					String tagName = xpp.getName();
					if (tagName.equals("SizeAnimation"))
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
		float prevWidth = 0;
		float prevHeight = 0;
		long prevTime = 0;
		// Relies on frames being in ascending time order. Times before the first frame interpolate
		// from a size of 0 by 0 at time 0, and times after the last frame send nothing.
		for (int i = 0; i < length; i++)
		{
			SizeFrame frame = frames.get(i);
			if (time > frame.time)
			{
				prevWidth = frame.width.floatValue();
				prevHeight = frame.height.floatValue();
				prevTime = frame.time;
			}
			else if (time == frame.time)
			{
				if (!(Float.valueOf(frame.width.floatValue()).equals(lastWidth) 
						&& Float.valueOf(frame.height.floatValue()).equals(lastHeight)))
				{
					engine.resize(frame.width.floatValue(), frame.height.floatValue());
					lastWidth = frame.width.floatValue();
					lastHeight = frame.height.floatValue();
				}
				return;
			}
			else
			{
				// Example: width going from 100 to 300 and height from 50 to 90 between 0 and 200
				// ms, at time 50, gives a fraction of 0.25, so the size is 150 by 60.
				float alpha = (float) (time - prevTime) / (frame.time - prevTime);
				float x = prevWidth + (frame.width.floatValue() - prevWidth) * alpha;
				float y = prevHeight + (frame.height.floatValue() - prevHeight) * alpha;

				if (!(Float.valueOf(x).equals(lastWidth) && Float.valueOf(y).equals(lastHeight)))
				{
					engine.resize(x, y);
					lastWidth = x;
					lastHeight = y;
				}
				break;
			}
		}
	}

	public static class SizeFrame
	{
		public Expression width;
		public Expression height;
		public long time;

		/**
		 * x and y are stored as width and height.
		 */
		public SizeFrame(Expression x, Expression y, long time)
		{
			this.width = x;
			this.height = y;
			this.time = time;
		}
	}

}
