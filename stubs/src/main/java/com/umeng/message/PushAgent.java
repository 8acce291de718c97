// Stand-in for com.umeng.message.PushAgent.
package com.umeng.message;

public class PushAgent {
}
