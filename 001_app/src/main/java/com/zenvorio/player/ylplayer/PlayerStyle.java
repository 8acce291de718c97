package com.zenvorio.player.ylplayer;

/**
 * How the video fills the player: whole video inside it, stretched to it, or cropped to fill it.
 */
public enum PlayerStyle {
    STYLE_FIT(0), STYLE_MATCH(1), STYLE_CROP(2);

    public final int value;

    PlayerStyle(int value) {
        this.value = value;
    }
}
