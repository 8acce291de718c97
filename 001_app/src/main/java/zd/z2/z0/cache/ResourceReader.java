package zd.z2.z0.cache;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a resource file of the engine into memory; an unreadable file gives no bytes.
 */
public class ResourceReader
{
	private static final String TAG = "ResourceReader";

	public byte[] read( String path )
	{
		InputStream in = null;
		try
		{
			in = new FileInputStream( path );
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ( ( n = in.read( buffer ) ) != -1 )
			{
				out.write( buffer, 0, n );
			}
			return out.toByteArray();
		}
		catch ( IOException e )
		{
			Log.w( TAG, "cannot read " + path, e );
			return new byte[0];
		}
		finally
		{
			if ( in != null )
			{
				try
				{
					in.close();
				}
				catch ( IOException ignored )
				{
				}
			}
		}
	}
}
