/*
 * Looks up bitmaps and their sizes by key and scale, with a scheme argument on fetch, and routes
 * release notices for them.
 */
package zd.z2.z0.cache;

import android.graphics.Bitmap;

public interface BitmapProvider{
	public int getWidth( String name, float scale );

	public Bitmap getBitmap( String key, float scale , int scheme );

	public void register( String key, float scale, ReleaseListener listener );

	public void onRelease( String key, float scale, boolean now );

	public int getHeight( String name, float scale );
}
