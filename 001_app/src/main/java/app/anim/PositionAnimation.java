/*
 * Moves a view along timed keyframes read from XML. parse collects x and y frames from Position
 * tags and keeps the largest time as the duration. The Animation2 base class calls update with the
 * elapsed milliseconds. update interpolates x and y linearly between the surrounding frames and
 * calls the engine's translate.
 */
package app.anim;

import java.io.IOException;
import java.util.ArrayList;

import app.fling.view.AnimatedView;
import zd.z2.z0.expression.Expression;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PositionAnimation extends Animation2
{

	private AnimatedView engine;
	private ArrayList<PositionFrame> frames;
	private long duration;
	/**
	 * Last position sent. The -1 starting values force a first translate unless both computed
	 * values are exactly -1, and later calls with an unchanged pair are skipped.
	 */
	private float lastX;
	private float lastY;

	public PositionAnimation(AnimatedView engine)
	{
		this.engine = engine;
		frames = new ArrayList<PositionFrame>();
		lastX = -1;
		lastY = -1;
	}

	private void addFrame(Expression x, Expression y, long time)
	{
		PositionFrame frame = new PositionFrame(x, y, time);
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
			// Starts at the event after the current one and returns true at the PositionAnimation
			// end tag. The end of the document or a parse error gives false. Long.parseLong throws
			// on a missing or non-numeric time, and that exception is not caught here.
			int eventType = xpp.next();
			while (eventType != XmlPullParser.END_DOCUMENT)
			{
				if (eventType == XmlPullParser.START_TAG)
				{
					String tagName = xpp.getName();

					if (tagName.equals("Position"))
					{
						Expression x = new Expression(
								engine.getEngineUtil(), 
								null, 
								xpp.getAttributeValue(null, "x"), 
								0, 
								null, 
								true);
						Expression y = new Expression(
								engine.getEngineUtil(), 
								null, 
								xpp.getAttributeValue(null, "y"), 
								0, 
								null, 
								true);
						long time = Long.parseLong(xpp.getAttributeValue(null, "time"));
						if (time > duration)
						{
							duration = time;
						}
						addFrame(x, y, time);
					}
				}
				else if (eventType == XmlPullParser.END_TAG)
				{
					String tagName = xpp.getName();
					if (tagName.equals("PositionAnimation"))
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
		float prevX = 0;
		float prevY = 0;
		long prevTime = 0;
		// Frames are scanned in list order, so the XML must list them with ascending times. Before
		// the first frame, the start point is (0, 0) at time 0.
		for (int i = 0; i < length; i++)
		{
			PositionFrame frame = frames.get(i);
			if (time > frame.time)
			{
				prevX = frame.x.floatValue();
				prevY = frame.y.floatValue();
				prevTime = frame.time;
			}
			else if (time == frame.time)
			{
				if (!(Float.valueOf(frame.x.floatValue()).equals(lastX) && Float.valueOf(frame.y.floatValue()).equals(lastY)))
				{
					engine.translate(frame.x.floatValue(), frame.y.floatValue());
					lastX = frame.x.floatValue();
					lastY = frame.y.floatValue();
				}
				return;
			}
			else
			{
				// Both axes share one fraction of the gap. For example, frames of (0, 0) at 0 ms
				// and (100, 40) at 400 ms, at time 100, give 0.25 and the position (25, 10).
				float alpha = (float) (time - prevTime) / (frame.time - prevTime);
				float x = prevX + (frame.x.floatValue() - prevX) * alpha;
				float y = prevY + (frame.y.floatValue() - prevY) * alpha;

				if (!(Float.valueOf(x).equals(lastX) && Float.valueOf(y).equals(lastY)))
				{
					engine.translate(x, y);
					lastX = x;
					lastY = y;
				}
				break;
			}
		}
	}

	public static class PositionFrame
	{
		public Expression x;
		public Expression y;
		public long time;

		public PositionFrame(Expression x, Expression y, long time)
		{
			this.x = x;
			this.y = y;
			this.time = time;
		}
	}

}
