/*
 * Registers a shake listener on the device gyroscope and calls the given callback each time a
 * shake is reported; stopListening unregisters the listener. The sensor manager and listener are
 * kept in public fields between the two calls.
 */
package reader.ad.hook;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.bid.model.ShakeListener;

/**
 * @Description: 陀螺仪传感器
 * <p>
 * <p>
 */
public class GyroscopeSensor {

    public SensorManager sensorManager;
    public SensorEventListener sensorListener;

    public void startListening(Context context, final GyroscopeCallback callback) {
        if (sensorManager == null) {
            // The manager is fetched once and reused until stopListening clears it.
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }

        // 获取陀螺仪传感器
        if(sensorManager != null){
            // getDefaultSensor returns null on a device with no gyroscope, and Android's
            // registerListener then registers nothing.
            Sensor gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            sensorListener = new ShakeListener(1.0f) {
                @Override
                public void onShake(float x, float y, float z) {
                    callback.onTriggered();
                }
            };

            // SENSOR_DELAY_FASTEST delivers events as fast as the hardware allows.
            sensorManager.registerListener(sensorListener, gyroscopeSensor, SensorManager.SENSOR_DELAY_FASTEST);
        }

    }

    public void stopListening() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        // Clearing the manager makes the next startListening fetch it again; the listener field is
        // left as it was.
        sensorManager = null;
    }

    public interface GyroscopeCallback {
        void onTriggered();
    }
}
