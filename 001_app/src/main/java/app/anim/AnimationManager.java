/*
 * Runs one repeating main-thread message that ticks every registered animation once per frame.
 * start resumes the animations and posts the first message after one frame interval. Each handled
 * message reschedules itself 3 ms under the interval until context.stopped is set. stop and clear
 * remove the pending message, and stop also pauses each animation.
 */
package app.anim;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

import app.fling.EngineContext;

public class AnimationManager
{
	private ArrayList<Animation2> animations;
	private EngineContext context;
	private Handler handler;
	
	public AnimationManager(EngineContext context)
	{
		this.context = context;
		animations = new ArrayList<Animation2>();
		// Ticks every animation once per frame until the engine stops.
		handler = new Handler(Looper.getMainLooper())
		{

			@Override
			public void handleMessage(Message msg)
			{
				if (context.stopped)
				{
					removeMessages(0);
				}
				else
				{
					for (Animation2 anim : animations)
					{
						anim.tick();
					}
					sendEmptyMessageDelayed(0, context.frameInterval - 3);
				}
			}
		};
	}
	
	public void addAnimation(Animation2 anim)
	{
		animations.add(anim);
	}
	
	public void clear()
	{
		animations.clear();
		handler.removeMessages(0);
	}
	
	public void start()
	{
		// With no animations nothing is posted, so the loop does not run.
		if (animations.size() > 0)
		{
			for (Animation2 anim : animations)
			{
				anim.resume();
			}
			handler.sendEmptyMessageDelayed(0, context.frameInterval);
		}
	}
	
	public void stop()
	{
		handler.removeMessages(0);
		for (Animation2 anim : animations)
		{
			anim.pause();
		}
	}
}
