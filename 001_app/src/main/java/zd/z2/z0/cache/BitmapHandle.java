/*
 * Lightweight view of one bitmap in a BitmapProvider, identified by key and scale; it forwards
 * size and bitmap queries and release notices to the provider.
 */
package zd.z2.z0.cache;

import android.graphics.Bitmap;

import app.listener.BitmapSource;

public class BitmapHandle implements BitmapSource, ReleaseListener
{
	public BitmapProvider manager;
	public float scale;
	public String key;

	public BitmapHandle( BitmapProvider provider, String key, float scale )
	{
		this.manager = provider;
		this.key = key;
		this.scale = scale;

		// Requests the bitmap with scheme 1 before registering itself as the release listener for
		// this key and scale.
		provider.getBitmap( key, scale, 1 );
		this.manager.register( key, scale, this );
	}

	@Override
	public int getWidth()
	{
		return manager.getWidth( key, scale );
	}

	@Override
	public int getHeight()
	{
		return manager.getHeight( key, scale );
	}

	@Override
	public Bitmap getBitmap()
	{
		return manager.getBitmap( key, scale, 0 );
	}

	@Override
	public void onRelease( String key, float scale, boolean now )
	{
		manager.onRelease( key, scale, now );
	}
}
