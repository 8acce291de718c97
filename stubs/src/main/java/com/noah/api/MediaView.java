// Stand-in for com.noah.api.MediaView.
package com.noah.api;

public class MediaView {
}
