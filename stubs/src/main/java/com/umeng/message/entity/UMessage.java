// Stand-in for com.umeng.message.entity.UMessage.
package com.umeng.message.entity;

public class UMessage {
}
