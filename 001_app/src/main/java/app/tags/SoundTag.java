/*
 * Plays one sound file through the engine's sound manager. parse builds the path from the base
 * path and the sound attribute, loads the file at once, and reads the optional volume, loop and
 * keepCur settings. play then only passes those stored values to playSound.
 */
package app.tags;

import app.fling.EngineContext;

import org.xmlpull.v1.XmlPullParser;

public class SoundTag extends Tag
{
	
	private String soundPath;
	private float volume = 1.0f;
	private boolean loop = false;
	private boolean keepCur = false;
	
	public SoundTag(EngineContext context)
	{
		super(context);
	}
	
	@Override
	public void play()
	{
		context.soundManager.playSound(soundPath, volume, loop, keepCur);
	}

	@Override
	public boolean parse(XmlPullParser xpp, String tag)
	{
		try
		{
			//Sound
			soundPath = xpp.getAttributeValue(null, "sound");
			// Without a sound attribute the tag is rejected and nothing is loaded.
			if (soundPath == null)
			{
				return false;
			}
			soundPath = context.basePath + soundPath;
			context.soundManager.loadSound(soundPath);
			
			//Volume
			String volStr = xpp.getAttributeValue(null, "volume");
			if (volStr != null)
			{
				// A non-numeric volume throws, and parse returns false after the sound has already
				// been loaded.
				volume = Float.parseFloat(volStr);
			}
			
			//Loop
			String loopStr = xpp.getAttributeValue(null, "loop");
			if (loopStr != null)
			{
				// Boolean.parseBoolean gives true only for "true" in any letter case. Any other
				// text means false.
				loop = Boolean.parseBoolean(loopStr);
			}
			
			//keepCur
			String keepStr = xpp.getAttributeValue(null, "keepCur");
			if (keepStr != null)
			{
				keepCur = Boolean.parseBoolean(keepStr);
			}
			
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
}
