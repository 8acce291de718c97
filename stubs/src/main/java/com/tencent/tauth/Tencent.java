// Stand-in for com.tencent.tauth.Tencent.
package com.tencent.tauth;

public class Tencent {
}
