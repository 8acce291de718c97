// Stand-in for com.galtedor.adsdk.comm.AudioFocusHelper.
package com.galtedor.adsdk.comm;

public class AudioFocusHelper {
}
