/*
 * Receives release notices for a bitmap by name and scale, with an immediacy flag.
 */
package zd.z2.z0.cache;

public interface ReleaseListener
{
	void onRelease( String name , float scale , boolean now );

}
