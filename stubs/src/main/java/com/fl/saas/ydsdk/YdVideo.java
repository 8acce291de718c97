// Stand-in for com.fl.saas.ydsdk.YdVideo.
package com.fl.saas.ydsdk;

public class YdVideo {
}
