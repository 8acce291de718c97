/*
 * Detects shake and twist gestures from the accelerometer and reports them to the callback held by
 * the current EvvitraSensorBean. registerShakeListener registers the system listener once and
 * swaps in the bean. Each sensor event then goes through handleSensorChanged, which throttles to
 * one sample per 100 ms, turns the change since the last sample into speeds and compares them with
 * the bean's thresholds. Sensor events and the register and unregister methods all lock the same
 * instance, so a bean swap never happens in the middle of a reading.
 */
package cn.evvitra.ad.inland.ad;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import cn.evvitra.ad.inland.ad.init.EvvitraCustomSDk;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

/**
 * Process-wide singleton that owns one accelerometer listener. It sends readings to the
 * EvvitraSensorBean registered last, and a new registration replaces the previous bean.
 */
public final class ShakeSensorManager {
    /**
     * Read and written under double-checked locking in getInstance; volatile keeps another thread
     * from seeing a half-built instance.
     */
    public volatile static ShakeSensorManager instance;
    public SensorManager sensorManager;
    /**
     * Previous accelerometer sample; it starts at zero, so the first delta equals the raw reading.
     */
    public float lastX, lastY, lastZ;
    /**
     * Time of the last processed sample. It starts at 0, so the first interval is the whole epoch
     * time and the first speeds come out near zero.
     */
    public long lastShakeTime;
    /**
     * Becomes true only when SensorManager accepts the listener; while it is false, each register
     * call tries again.
     */
    public boolean registered = false;
    /**
     * The only consumer of readings; while it is null, events still arrive but are ignored.
     */
    public volatile EvvitraSensorBean sensorBean;
    public ShakeSensorListener listener = new ShakeSensorListener();

    /**
     * Runs for every sensor event and invokes the gesture callback while still holding the manager
     * lock, so an unregister from another thread waits until the callback returns.
     */
    public static void handleSensorChanged(ShakeSensorManager manager, SensorEvent event) {
        synchronized (manager) {
            try {
                if (null != event) {
                    if (manager.sensorBean != null) {
                        int shakeThreshold = manager.sensorBean.getMinSpeedShakeHold();  // 摇一摇触发阈值
                        int twistThreshold = manager.sensorBean.getMinTwistHold();  // 扭动触发阈值
                        // With both thresholds at zero or below, the reading is dropped before
                        // lastShakeTime and the last sample are updated.
                        if (shakeThreshold > 0 || twistThreshold > 0) {
                            // Samples closer than 100 ms apart are skipped entirely and do not
                            // move the reference sample, so every delta spans at least 100 ms.
                            long currentTime = System.currentTimeMillis();
                            long timeInterval = currentTime - manager.lastShakeTime;
                            // 间隔不小于100ms计算一次
                            if (timeInterval >= 100) {
                                manager.lastShakeTime = currentTime;
                                float x = event.values[0];
                                float y = event.values[1];
                                float z = event.values[2];
                                float deltaX = x - manager.lastX;
                                float deltaY = y - manager.lastY;
                                float deltaZ = z - manager.lastZ;
                                manager.lastX = x;
                                manager.lastY = y;
                                manager.lastZ = z;
                                // 只检测加速度传感器数据
                                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                                    // x、y 两轴变化量的平方和
                                    double sumXY = deltaY * deltaY + deltaX * deltaX;
                                    // 三轴变化量的模
                                    double acceleration = Math.sqrt(deltaZ * deltaZ + sumXY);
                                    // 计算摇晃速度
                                    double speed = acceleration / timeInterval * 10000;
                                    // 计算扭动速度
                                    double speedTwist = Math.sqrt(sumXY) / timeInterval * 10000;
                                    // Example: deltas (3, 4, 12) over 100 ms give acceleration 13,
                                    // speed 13 / 100 * 10000 = 1300 and speedTwist 5 / 100 * 10000
                                    // = 500. speedTwist never exceeds speed because it leaves out
                                    // z.
                                    LogEvvitra.e("SensorManagerManager onSensorChanged acceleration=  " + acceleration + " speedTwist=" + speedTwist);
                                    LogEvvitra.e("SensorManagerManager onSensorChanged speed=  " + speed + " minSpeedShakeHold=" + shakeThreshold + " speedTwist=" + speedTwist + " minTwistHold=" + twistThreshold);
                                    if (manager.sensorBean != null) {
                                        ShakeCallback shakeCallback = manager.sensorBean.getShakeCallback();
                                        int minSpeedShakeHold = manager.sensorBean.getMinSpeedShakeHold();  // 摇一摇触发阈值
                                        int minTwistHold = manager.sensorBean.getMinTwistHold();  // 扭动触发阈值
                                        // Shake wins: at most one callback fires per sample, and
                                        // twist fires only when the shake threshold is off or not
                                        // exceeded.
                                        if (minSpeedShakeHold > 0 || minTwistHold > 0) {
                                            // 判断速度是否大于摇晃速度阈值
                                            if (minSpeedShakeHold > 0 && speed > minSpeedShakeHold) {
                                                LogEvvitra.e("SensorManagerManager onShake" + speed);
                                                if (shakeCallback != null) {
                                                    shakeCallback.onShake(speed);
                                                }
                                            } else if (minTwistHold > 0 && speedTwist > minTwistHold) {
                                                LogEvvitra.e("SensorManagerManager onTwist" + speedTwist);
                                                if (shakeCallback != null) {
                                                    shakeCallback.onTwist(speedTwist);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                // Any exception from the reading or from the callback is uploaded rather than
                // thrown back to the sensor thread.
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
        }
    }

    /**
     * The unlocked first check avoids taking the class lock once the instance exists.
     */
    public static ShakeSensorManager getInstance() {
        if (instance == null) {
            synchronized (ShakeSensorManager.class) {
                if (instance == null) {
                    instance = new ShakeSensorManager();
                }
            }
        }
        return instance;
    }

    /**
     * The SDK's stored context is preferred; the given context is used only as a fallback, through
     * its application context.
     */
    public final synchronized void register(Context context) {
        try {
            if (!registered) {
                Context appContext = null;
                if (EvvitraCustomSDk.getInstance().getContext() != null) {
                    appContext = EvvitraCustomSDk.getInstance().getContext();
                } else {
                    if (context != null)
                        appContext = context.getApplicationContext();
                }
                if (appContext != null) {
                    sensorManager = (SensorManager) appContext.getSystemService(Context.SENSOR_SERVICE);
                }
                if (sensorManager != null) {
                    Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                    LogEvvitra.e("SensorManagerManager register (sensor != null)=" + (sensor != null) + " isRegister=" + registered);
                    if (sensor != null) {
                        registered = sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                    }
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            LogEvvitra.e("SensorManagerManager register Exception=" + e);
        }
    }

    /**
     * Registers the system listener if needed, then replaces any earlier bean. The bean is stored
     * even when registration failed, in which case no readings reach it.
     */
    public final synchronized void registerShakeListener(Context context, EvvitraSensorBean sensorBean) {
        try {
            LogEvvitra.e("SensorManagerManager registerShakeListener " + (sensorBean != null));
            register(context);
            this.sensorBean = sensorBean;
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Clears the bean only when it equals the given one, so an owner that was already replaced
     * cannot drop the newer owner's bean. The system listener itself stays registered.
     */
    public final synchronized void unregisterShakeListener(EvvitraSensorBean evvitraSensorBean) {
        try {
            LogEvvitra.e("SensorManagerManager unregisterShakeListener " + (sensorBean != null));
            if (sensorBean != null) {
                LogEvvitra.e("SensorManagerManager evvitraSensorBean.equals= " + sensorBean.equals(evvitraSensorBean));
                if (sensorBean.equals(evvitraSensorBean)) {
                    sensorBean = null;
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);

        }
    }

    /**
     * Inner class bound to its manager; one instance is created with the manager and is the object
     * handed to SensorManager.
     */
    public final class ShakeSensorListener implements SensorEventListener {
        @Override
        public final void onSensorChanged(SensorEvent event) {
            try {
                handleSensorChanged(ShakeSensorManager.this, event);
            } catch (Throwable e) {
                LogEvvitra.e("SensorManagerManager onSensorChanged Exception=" + e);
            }
        }

        @Override
        public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    public interface ShakeCallback {
        void onShake(double speed);

        void onTwist(double speedTwist);
    }
}
