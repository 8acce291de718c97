/*
 * Binds BaseEntity's type parameter to VideoItem and adds nothing else.
 */
package com.zenvorio.qingcheng.main.video;

import com.evveza.common.BaseEntity;

public class VideoInfo extends BaseEntity<VideoItem> {
}
