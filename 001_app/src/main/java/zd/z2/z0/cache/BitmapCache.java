/*
 * Decodes bitmaps from bytes and remembers each result per name and scale through a weak
 * reference. A bitmap is reused while something else still holds it, and it is decoded again after
 * it is collected or recycled. getBitmap finds or creates the entry under a lock, then lets the
 * entry decode and resize.
 */
package zd.z2.z0.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class BitmapCache
{
	private HashMap<String, CacheEntry> entries = new HashMap<String, CacheEntry > ();

	private CacheEntry obtainEntry( String name, float scale, int width, int height )
	{
		// The key joins name and scale, e.g. "bg.png" at 1.5 becomes "bg.png_1.5". Width and
		// height come from the first call for that key, and later values are ignored.
		String key = cacheKey( name, scale );

		synchronized ( this )
		{
			if ( entries.get( key ) == null )
			{
				entries.put( key, new CacheEntry( name, scale, width, height ) );
			}

			return entries.get( key );
		}
	}

	public Bitmap getBitmap( String name, float scale, int width, int height, byte[] bytes )
	{
		return obtainEntry( name, scale, width, height ).decode( bytes );
	}

	public String cacheKey(String name , float scale){
		return name+"_"+scale;
	}
	
	public class CacheEntry
	{
		private WeakReference<Bitmap> cachedBitmap;
		private int width;
		private String path;
		private int height;
		private float scale;

		public CacheEntry( String path, float scale, int width, int height )
		{
			this.path = path;
			this.scale = scale;
			this.width = width;
			this.height = height;
		}

		public synchronized Bitmap decode( byte[] bytes )
		{
			if ( cachedBitmap != null )
			{
				Bitmap cached= cachedBitmap.get();
				if ( cached != null && ! cached.isRecycled() )
				{
					return cached;
				}
			}


			// A still-live cached bitmap is returned even when bytes is null; otherwise null bytes
			// yield null.
			if(bytes==null)return null;

			Bitmap decoded = BitmapFactory.decodeByteArray( bytes, 0, bytes.length );
			if ( decoded == null )
			{
				bytes = new ResourceReader().read( path );
				decoded = BitmapFactory.decodeByteArray( bytes, 0, bytes.length );
			}

			if ( decoded == null ) {
				return null;
			}

			// A scale of -1 or the 480x854 size stretches the bitmap to the target size
			if ( scale == -1 || ( width == 480 && height == 854 ) )
			{
				if ( decoded.getWidth() != width || decoded.getHeight() != height )
				{
					Bitmap scaled = Bitmap.createScaledBitmap( decoded, width, height, true );
					decoded.recycle();
					decoded = scaled;
				}

			}
			else
			{
				if ( scale != 1 )
				{
					Matrix transformation = new Matrix();
					// E.g. a 100x50 image at scale 1.5 becomes 150x75, and the unscaled source is
					// recycled because only the scaled copy is kept.
					transformation.postScale( scale, scale );

					Bitmap scaled = Bitmap.createBitmap( decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), transformation, true );
					decoded.recycle();
					decoded = scaled;
				}
			}

			cachedBitmap = new WeakReference<Bitmap >( decoded );

			// The local still holds the bitmap strongly, so get() returns it here.
			return cachedBitmap.get();
		}
	}
}
