package com.zenvorio.player.ylplayer;

/**
 * The states of a player, in the order a playback goes through them.
 */
public enum PlayerState {
    RESET(0), PREPARING(1), PREPARED(2), START(3), RESUME(4), PAUSE(5), STOP(6), COMPLETE(7), ERROR(8), RELEASE(9);

    public final int value;

    PlayerState(int value) {
        this.value = value;
    }
}
