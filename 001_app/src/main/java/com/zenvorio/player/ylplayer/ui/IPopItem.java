package com.zenvorio.player.ylplayer.ui;

/**
 * An entry of the side pop-up selector: its title and whether it is the chosen one.
 */
public interface IPopItem {
    String getTitle();

    boolean isSelect();

    void setSelect(boolean select);
}
