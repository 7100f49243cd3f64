/*
 * Turns device motion or touches into one action callback, chosen by the mode passed to start:
 * mode 1 watches the accelerometer for a shake, mode 2 combines magnetic field and accelerometer
 * readings to detect a twist, and mode 3 hands touches to a TouchActionListener. In the sensor
 * modes, events pass through onSensorChanged into checkShake or checkTwist. All modes end in
 * dispatchAction, which vibrates for the sensor modes and then calls the registered
 * ActionCallback. One shared instance holds the mode, sensitivity, enabled flag and twist
 * baseline, so each start call reconfigures it for every user. release unregisters the sensors and
 * drops the callback.
 */
package com.pribefen.android.adx.interact;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.View;

import com.pribefen.android.adx.utils.AdxLog;
import com.pribefen.android.adx.utils.AdxUtils;

public class ShakeDetector implements SensorEventListener {
    private SensorManager sensorManager;
    private Vibrator vibrator;
    private TouchActionListener touchListener;
    private ActionCallback callback;
    /**
     * Mode 1 is shake, 2 is twist and 3 is touch; start registers nothing for any other value.
     */
    private int mode;
    private boolean interactionEnabled;
    /**
     * A percentage read by both thresholds: 0 gives the lowest threshold and 100 the highest.
     */
    private float sensitivity;
    /**
     * Cleared by pause and set by resume; onSensorChanged ignores every event while it is false.
     */
    private boolean enabled = true;
    private float[] gravityValues = new float[3];
    private float[] geomagneticValues = new float[3];
    /**
     * Roll in degrees used as the twist reference; 0 means no baseline has been captured yet, so
     * the next twist reading becomes the baseline.
     */
    private float baseGravityY;

    private ShakeDetector() {
    }

    /**
     * Initialization-on-demand holder: the single instance is built when getInstance first loads
     * this class.
     */
    private static class Holder {
        private static final ShakeDetector INSTANCE = new ShakeDetector();

        public static ShakeDetector get() {
            return INSTANCE;
        }
    }

    public static ShakeDetector getInstance() {
        return Holder.get();
    }

    /**
     * Stores the settings before registering, because later sensor events read mode and
     * sensitivity; the view and container sizes are used only in mode 3.
     */
    public void start(View view, int mode, Context context, int containerWidth, int containerHeight, boolean interactionEnabled, float sensitivity) {
        this.interactionEnabled = interactionEnabled;
        this.sensitivity = sensitivity;
        this.mode = mode;
        if (isMode(1)) {
            registerSensor(context, Sensor.TYPE_ACCELEROMETER);
            return;
        }
        if (isMode(2)) {
            registerSensors(context, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ACCELEROMETER);
            return;
        }
        if (isMode(3)) {
            bindTouch(view, mode, containerWidth, containerHeight);
        }
    }

    private void bindTouch(View view, int mode, int containerWidth, int containerHeight) {
        this.touchListener = new TouchActionListener(containerWidth, containerHeight);
        this.touchListener.setActionCallback(this::dispatchAction);
        view.setOnTouchListener(this.touchListener);
    }

    private void registerSensor(Context context, int sensorType) {
        initSensors(context);
        if (this.sensorManager != null) {
            Sensor sensor = this.sensorManager.getDefaultSensor(sensorType);
            this.sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
        // Re-enables detection and clears the twist baseline, so an earlier pause does not silence
        // the new registration.
        resume();
    }

    private void registerSensors(Context context, int firstSensorType, int secondSensorType) {
        initSensors(context);
        if (this.sensorManager != null) {
            // Both sensors deliver to this listener, and checkTwist sorts their events by sensor
            // type.
            this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(firstSensorType), SensorManager.SENSOR_DELAY_UI);
            this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(secondSensorType), SensorManager.SENSOR_DELAY_UI);
        }
        resume();
    }

    private void initSensors(Context context) {
        this.baseGravityY = 0;
        if (this.vibrator == null) {
            // Fetched once and reused until release clears them.
            this.vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        }

        if (this.sensorManager == null) {
            this.sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (enabled) {
            if (isMode(2)) {
                this.checkTwist(event);
            } else {
                this.checkShake(event);
            }
        }
    }

    private void checkShake(SensorEvent event) {
        // Only the x axis is checked, and its fraction is dropped before the comparison.
        int gravity = (int) Math.abs(event.values[0]);
        // threshold grows with the sensitivity percentage
        float scoreDelta = 10 + 20 * (this.sensitivity / 100);
        // With sensitivity 50 the threshold is 20, so an x-axis reading of -21.7 truncates to 21
        // and fires, provided AdxUtils.isAllowFastTap() also returns true.
        if (gravity >= scoreDelta && AdxUtils.isAllowFastTap()) {
            this.triggerAction(gravity);
        }
    }

    private void checkTwist(SensorEvent event) {
        // Each event updates only its own sensor's latest reading; the other array keeps its last
        // value, which is all zeros until that sensor's first event.
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagneticValues = event.values;
        }
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            gravityValues = event.values;
        }

        float[] rotationMatrix = new float[9];
        float[] values = new float[3];
        SensorManager.getRotationMatrix(rotationMatrix, null, gravityValues, geomagneticValues);
        // getOrientation fills azimuth, pitch and roll in radians, so index 2 is roll.
        SensorManager.getOrientation(rotationMatrix, values);

        // roll angle in degrees, compared against the first reading
        float gravityY = (float) Math.toDegrees(values[2]);
        AdxLog.logDebug(" onTwistAction gravityY=" + gravityY);
        // A roll of exactly 0 cannot be stored as a baseline, so the next reading is taken
        // instead.
        if (baseGravityY == 0) {
            baseGravityY = gravityY;
        }
        int gravity = (int) Math.abs(gravityY - baseGravityY);
        // Example: sensitivity 50 gives a threshold of 40.5, and a baseline of 10 degrees with a
        // current roll of 55 degrees gives 45, which fires.
        float scoreDelta = 1 + 79 * (this.sensitivity / 100);
        if (gravity >= scoreDelta && AdxUtils.isAllowFastTap()) {
            this.triggerAction(gravity);
        }

    }

    private void triggerAction(int intensity) {
        // Sensor triggers have no touch points, so both coordinate pairs are zero.
        this.dispatchAction(intensity, new float[]{0, 0}, new float[]{0, 0});
    }

    public void setBaseGravityY(float baseGravityY) {
        this.baseGravityY = baseGravityY;
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    private void dispatchAction(int intensity, float[] down, float[] up) {
        // Touch mode (3) reaches here through the TouchActionListener and does not vibrate.
        if (isMode(2) || isMode(1)) {
            if (this.vibrator != null) {
                this.vibrator.vibrate(200);
            }
        }

        if (this.callback != null) {
            this.callback.onAction(intensity, down, up);
        }
    }

    private boolean isMode(int mode) {
        return this.mode == mode;
    }

    /**
     * Nulling sensorManager makes the next start fetch both services again.
     */
    public void release() {
        if (this.sensorManager != null) {
            this.sensorManager.unregisterListener(this);
            this.sensorManager = null;
            this.vibrator = null;
        }

        if (this.callback != null) {
            callback = null;
        }
        baseGravityY = 0;
    }

    public void pause() {
        enabled = false;
    }

    /**
     * Clearing the baseline makes the next twist reading the new reference.
     */
    public void resume() {
        enabled = true;
        setBaseGravityY(0);
    }

    public interface ActionCallback {
        void onAction(int score, float[] down, float[] up);
    }


    public enum Sensitivity {
        HIGH_SENSITIVITY(1),
        MEDIUM_SENSITIVITY(2),
        COMPLIANCE_SENSITIVITY(3);

        private final int value;

        Sensitivity(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Returns a new array on each call, in declaration order.
         */
        public static Sensitivity[] all() {
            return new Sensitivity[]{HIGH_SENSITIVITY, MEDIUM_SENSITIVITY, COMPLIANCE_SENSITIVITY};
        }
    }
}
