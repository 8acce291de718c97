// Stand-in for com.umeng.socialize.UMShareAPI.
package com.umeng.socialize;

public class UMShareAPI {
}
