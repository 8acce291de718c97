/*
 * Owns one mutable bitmap of a fixed size and config, created at construction. Every accessor is
 * synchronized, so recycle and reads on different threads see the same field.
 */
package zd.z2.z0.cache;

import android.graphics.Bitmap;

import app.listener.BitmapSource;

public class BitmapHolder implements BitmapSource
{
	public int width;
	public int height;
	public Bitmap bitmap;
	public Bitmap.Config config;

	public BitmapHolder( int width, int height, Bitmap.Config config )
	{
		this.width = width;
		this.height = height;
		this.config = config;
		allocate();
	}

	@Override
	public synchronized int getWidth()
	{
		return width;
	}

	@Override
	public synchronized int getHeight()
	{
		return height;
	}

	@Override
	public synchronized Bitmap getBitmap()
	{
		return bitmap;
	}

	public synchronized void allocate()
	{

		// After recycle, allocate creates a fresh bitmap of the same size; while one exists it
		// does nothing.
		if ( bitmap != null )
		{
			return;
		}
		bitmap = Bitmap.createBitmap( width, height, config );
	}

	public synchronized void recycle()
	{
		if ( bitmap != null )
		{
			bitmap.recycle();
			bitmap = null;
		}
	}
}
