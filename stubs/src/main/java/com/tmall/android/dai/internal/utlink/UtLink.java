// Stand-in for com.tmall.android.dai.internal.utlink.UtLink.
package com.tmall.android.dai.internal.utlink;

public class UtLink {
}
