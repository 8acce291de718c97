/*
 * Hands out one BitmapHandle per key and scale, tracks the BitmapHolder objects it creates, and
 * forwards immediate releases to the controller's bitmap cache. Sizes come from getEntry and keys
 * from cacheKey, which are inherited rather than defined here.
 */
package zd.z2.z0.cache;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.HashSet;

import app.anim2.AnimationHost;

public class CacheManager
		extends AdCallback implements ReleaseListener, BitmapProvider
{
	private AnimationHost controller;

	private HashMap<String, BitmapHandle> handles = new HashMap<String, BitmapHandle >();
	private HashSet<BitmapHolder> bitmaps = new HashSet<BitmapHolder>();

	@Override
	public int getWidth( String name, float scale )
	{
		return getEntry( name, scale ).getWidth();
	}

	public synchronized BitmapHandle acquireHandle( String key, float scale, int scheme )
	{
		// Fetches with the caller's scheme first, and a new handle fetches again with scheme 1 in
		// its constructor. Repeated calls for one key and scale return the same handle.
		getBitmap( key, scale, scheme );

		String handleKey = cacheKey( key, scale );

		BitmapHandle handle = handles.get( handleKey );

		if ( handle == null )
		{
			handle = new BitmapHandle( this, key, scale );
			handles.put( handleKey, handle );
		}

		return handle;

	}

	@Override
	public void onRelease( String key, float scale, boolean now )
	{
		// Deferred releases are ignored, and an unknown handle or any exception ends the call
		// silently.
		if ( !now )
		{
			return;
		}
		try{
			key = cacheKey( key, scale );
			BitmapHandle handle = handles.get( key );
			if ( handle == null )
			{
				return;
			}
			this.controller.getBitmapCache().release( handle );
		}catch(Exception e){}
	}

	@Override
	public int getHeight( String name, float scale )
	{
		return getEntry( name, scale ).getHeight();
	}

	@Override
	public synchronized void dispose()
	{
		super.dispose();
		handles = null;
		controller = null;
	}

	@Override
	public void onDestroy()
	{
		// Recycles every holder made through createBitmap before the superclass teardown.
		for ( BitmapHolder bmp:this.bitmaps )
		{
			bmp.recycle();
		}

		super.onDestroy();
	}

	public BitmapHolder createBitmap( int width, int height, Bitmap.Config conf )
	{
		BitmapHolder bmp = new BitmapHolder( width, height, conf );
		this.bitmaps.add( bmp );

		return bmp;
	}

	public void setController( AnimationHost controller )
	{
		this.controller = controller;
	}

}
