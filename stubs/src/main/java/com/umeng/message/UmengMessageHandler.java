// Stand-in for com.umeng.message.UmengMessageHandler.
package com.umeng.message;

public abstract class UmengMessageHandler {
}
