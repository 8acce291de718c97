// Stand-in for com.noah.common.Image.
package com.noah.common;

public class Image {
}
