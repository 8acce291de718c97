/*
 * Base timing for keyframe animations. start, stop, pause, resume and finish set the running state
 * and a start time taken from SystemClock.uptimeMillis. tick turns the elapsed time into a call to
 * the subclass's update.
 */
package app.anim;

import android.os.SystemClock;

import org.xmlpull.v1.XmlPullParser;

public abstract class Animation2
{
	private boolean running;
	private boolean keepStartTime;
	private boolean paused;
	private long pauseTime;
	private long startTime;
	
	public void stop()
	{
		running = false;
		keepStartTime = true;
	}
	
	public void resume()
	{
		if (paused)
		{
			paused = false;
			// Shifts the start by the paused span so elapsed time carries on. For example, paused
			// at 500 ms elapsed and resumed 300 ms later, elapsed reads 500 again.
			startTime += SystemClock.uptimeMillis() - pauseTime;
		}
	}
	
	public void pause()
	{
		pauseTime = SystemClock.uptimeMillis();
		paused = true;
	}
	
	public void start()
	{
		if (running)
		{
			return;
		}
		
		running = true;
		if (keepStartTime)
		{
			keepStartTime = false;
			//Start where we left off
		}
		else
		{
			startTime = SystemClock.uptimeMillis();
			update(0);
			//Start from the beginning
		}
	}
	
	public void finish()
	{
		if (running)
		{
			running = false;
			update(0);
			//Set to first frame.
		}
	}
	
	public void tick()
	{
		if (!running)
		{
			return;
		}
		
		// Loop back to the start once the duration has passed.
		long curTime = SystemClock.uptimeMillis() - startTime;
		// With a duration of 0, every tick resets and updates at time 0.
		if (curTime >= getDuration() || curTime < 0)
		{
			startTime = SystemClock.uptimeMillis();
			curTime = 0;
		}
		
		update(curTime);
	}

	public abstract void update(long l);
	
	public abstract long getDuration();

	public abstract boolean parse(XmlPullParser xpp);
}
