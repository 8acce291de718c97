// Stand-in for com.noah.dai.imp.a_2.
package com.noah.dai.imp;

public class a_2 {
}
