package cn.evvitra.ad.inland.ad;

/**
 * One shake registration: the speeds above which a shake or a twist counts, and who hears it.
 * A threshold of 0 turns that gesture off.
 */
public class EvvitraSensorBean {
    private final int minSpeedShakeHold;
    private final int minTwistHold;
    private final ShakeSensorManager.ShakeCallback shakeCallback;

    public EvvitraSensorBean(int minSpeedShakeHold, int minTwistHold, ShakeSensorManager.ShakeCallback shakeCallback) {
        this.minSpeedShakeHold = minSpeedShakeHold;
        this.minTwistHold = minTwistHold;
        this.shakeCallback = shakeCallback;
    }

    public int getMinSpeedShakeHold() {
        return minSpeedShakeHold;
    }

    public int getMinTwistHold() {
        return minTwistHold;
    }

    public ShakeSensorManager.ShakeCallback getShakeCallback() {
        return shakeCallback;
    }
}
