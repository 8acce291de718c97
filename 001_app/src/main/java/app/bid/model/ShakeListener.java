/*
 * Abstract gyroscope listener that calls onShake when at least two of the three axis readings
 * exceed the sensitivity in absolute value. Subclasses supply onShake.
 */
package app.bid.model;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public abstract class ShakeListener implements SensorEventListener {

    /**
     * 灵敏度
     */
    private final float sensibility;

    public ShakeListener(float sensibility) {
        this.sensibility = sensibility;
    }

    public abstract void onShake(float x, float y, float z);

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events from any other sensor type are ignored.
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // The comparison is strict. With sensitivity 1.0, readings (1.5, -2.0, 0.3) count two
            // axes and fire, while (1.0, 3.0, 0.0) count one axis and do not.
            int maxValues = 0;
            if (Math.abs(x) > sensibility) maxValues++;
            if (Math.abs(y) > sensibility) maxValues++;
            if (Math.abs(z) > sensibility) maxValues++;
            if (maxValues > 1) {
                onShake(x, y, z);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
