// Stand-in for com.taobao.mrt.MRT.
package com.taobao.mrt;

public class MRT {
}
