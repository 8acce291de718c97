// Stand-in for com.noah.replace.ISplashRewardListener.
package com.noah.replace;

public interface ISplashRewardListener {
}
