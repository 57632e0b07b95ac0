/*
 * Shows one hardware sensor's fixed properties and its live readings on a detail screen. onCreate
 * stores the launching intent, sets the toolbar title from its sensorname extra, and calls
 * findSensorByName. That method scans every sensor the SensorManager lists; for each whose name
 * matches ignoring case, loadSensorLayout inflates the detail layout into the stub, fills
 * resolution, power and range with a unit suffix picked by type, and registers this activity for
 * the default sensor of that type. Events then reach onSensorChanged, which formats them into the
 * title view, and onDestroy unregisters. Tapping a detail field opens an AlertDialog built by one
 * of the inner listener classes.
 */
package com.valradex.media.cpuz;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Android activity showing the details of the sensor chosen by name in the sensor overview page, together with its live values.
 */
public class SensorActivity extends AppCompatActivity implements SensorEventListener {

    /**
     * Latest three axis values of the current event. Every vector branch of onSensorChanged
     * overwrites them before formatting, so they mean nothing across events of different types.
     * The drift fields are filled only from values[3] to values[5] of the two uncalibrated types,
     * whose events carry six values.
     */
    double lastX, lastY, lastZ, driftX, driftY, driftZ;
    /**
     * Filled by loadSensorLayout (resolution, power, range) and by onSensorChanged (title). Each
     * is looked up again every time it is written, so no earlier lookup is relied on.
     */
    TextView titleValue, resolutionValue, maximumRangeValue, powerValue;
    /**
     * Assigned by findSensorByName and again by every register method. onDestroy unregisters
     * through it, so it must be set before the activity is destroyed.
     */
    private SensorManager sensorManager;
    /**
     * Walks through the sensor list in findSensorByName. loadSensorLayout and showSensorDetails
     * read it for the fixed values, so they must run while it still holds the matched entry.
     */
    Sensor sensor = null;
    /**
     * Step count from the first step counter event. It stays 0 until that event arrives, and 0
     * also serves as the marker that no offset has been taken yet.
     */
    private float stepOffset;
    /**
     * Launching intent, stored in onCreate before setupToolbar and findSensorByName read its
     * sensorname extra.
     */
    Intent intent;
    /**
     * Card that is hidden for types that get no live values: significant motion, step detector,
     * and any type without its own case.
     */
    CardView cardView;
    /**
     * Placeholder into which loadSensorLayout inflates the detail layout. A ViewStub can be
     * inflated once; after that it is replaced in the hierarchy by the inflated view.
     */
    ViewStub layoutStub;
    /**
     * View returned by the inflation. Later code finds the value views through the activity's
     * findViewById, not through this reference.
     */
    View stubView;
    /**
     * Image view that each known type's branch sets to its own drawable. The default branch leaves
     * it unchanged.
     */
    ImageView sensorImage;

    /**
     * The toolbar becomes the action bar only when the layout contains it; without it there is no
     * title and no close icon.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.sensor_detail_toolbar);
        if (null != toolbar) {
            this.setSupportActionBar(toolbar);
            // The title is the sensorname extra as given, the same string that findSensorByName
            // compares against sensor names ignoring case.
            this.getSupportActionBar().setTitle(intent.getStringExtra("sensorname"));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Replaces the usual up arrow with a close icon. Tapping it calls onSupportNavigateUp,
            // which finishes the activity.
            this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_sensor_close);

        }
    }

    /**
     * Registers this activity for the device's default proximity sensor. Like every register
     * method here, it fetches the SensorManager again into the shared field and ignores the
     * boolean that registerListener returns.
     */
    public void registerProximitySensor() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(
                Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
    }


    /**
     * Same pattern for relative humidity. Its readings appear in the humidity branch of
     * onSensorChanged.
     */
    public void registerHumiditySensor() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(
                Sensor.TYPE_RELATIVE_HUMIDITY), SensorManager.SENSOR_DELAY_NORMAL);
    }


    /**
     * Rotation vector registration. onSensorChanged shows only values[0] to values[2] of these
     * events.
     */
    public void registerRotationVectorSensor() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(
                Sensor.TYPE_ROTATION_VECTOR), SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Uses SENSOR_DELAY_FASTEST, unlike the NORMAL rate every other registration uses, so step
     * counts arrive as often as the platform delivers them.
     */
    public void registerStepCounter() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER), SensorManager.SENSOR_DELAY_FASTEST);
    }

   /**
    * Inflates the detail layout for the given sensor type, fills in its resolution, power and range,
    * and registers for live values where supported.
    *
    * @param sensorType type of the sensor to show
    * @return drawable resource of the sensor image
    */
    public int loadSensorLayout(int sensorType) {
        // Each case runs the same steps in order: set the layout resource, inflate the stub, then
        // call findViewById, which runs after the inflate so it also finds views the inflated
        // layout adds. Resolution and range get a unit suffix chosen per type, and power always
        // gets " mA". For example, a sensor reporting resolution 0.0012 and power 0.57 shows
        // "0.0012" plus its suffix and "0.57 mA".
        switch (sensorType) {
            case Sensor.TYPE_ACCELEROMETER:
                layoutStub.setLayoutResource(R.layout.sensor_accelerometer_layout);
                stubView = layoutStub.inflate();
                resolutionValue = (TextView) findViewById(R.id.sensor_resolution_value);
                resolutionValue.setText(String.valueOf(sensor.getResolution()) + " m/s\u00B2");
                powerValue = (TextView) findViewById(R.id.sensor_power_value);
                powerValue.setText(sensor.getPower() + " mA");
                maximumRangeValue = (TextView) findViewById(R.id.sensor_maximum_range_value);
                maximumRangeValue.setText(String.valueOf(sensor.getMaximumRange()) + " m/s\u00B2");
                sensorImage = findViewById(R.id.sensor_image);
                sensorImage.setImageResource(R.drawable.sensor_accelerometer);
                // Live values come from getDefaultSensor for this type. That can be a different
                // sensor from the matched entry whose fixed values are shown above.
                registerAccelerometer();
                // The returned drawable id repeats the one just set on sensorImage.
                // findSensorByName does not use the return value.
                return R.drawable.sensor_accelerometer;
            // Magnetic field uses the same layout; only the unit suffix, the image and the
            // registration differ from the accelerometer branch.
            case Sensor.TYPE_MAGNETIC_FIELD:
                layoutStub.setLayoutResource(R.layout.sensor_accelerometer_layout);
                stubView = layoutStub.inflate();

                resolutionValue = (TextView) findViewById(R.id.sensor_resolution_value);
                resolutionValue.setText(String.valueOf(sensor.getResolution()) + " \u03BCT");
                powerValue = (TextView) findViewById(R.id.sensor_power_value);
                powerValue.setText(sensor.getPower() + " mA");
                maximumRangeValue = (TextView) findViewById(R.id.sensor_maximum_range_value);
                maximumRangeValue.setText(String.valueOf(sensor.getMaximumRange()) + " \u03BCT");
                sensorImage = findViewById(R.id.sensor_image);
                sensorImage.setImageResource(R.drawable.sensor_magnet);
                registerMagnetometer();
                return R.drawable.sensor_magnet;
            // Orientation values are shown in degrees; onSensorChanged labels the three values
            // azimuth, pitch and roll.
            case Sensor.TYPE_ORIENTATION:
                layoutStub.setLayoutResource(R.layout.sensor_accelerometer_layout);
                stubView = layoutStub.inflate();
                resolutionValue = (TextView) findViewById(R.id.sensor_resolution_value);
                resolutionValue.setText(String.valueOf(sensor.getResolution()) + " \u00B0");
                powerValue = (TextView) findViewById(R.id.sensor_power_value);
                powerValue.setText(sensor.getPower() + " mA");
                maximumRangeValue = (TextView) findViewById(R.id.sensor_maximum_range_value);
                maximumRangeValue.setText(String.valueOf(sensor.getMaximumRange()) + " \u00B0");
                sensorImage = findViewById(R.id.sensor_image);
                sensorImage.setImageResource(R.drawable.sensor_orientation);
                registerOrientation();
                return R.drawable.sensor_orientation;
            // Gyroscope resolution and range are in rad/s, matching the angular speed text in
            // onSensorChanged.
            case Sensor.TYPE_GYROSCOPE:
                layoutStub.setLayoutResource(R.layout.sensor_accelerometer_layout);
                stubView = layoutStub.inflate();
                resolutionValue = (TextView) findViewById(R.id.sensor_resolution_value);
                resolutionValue.setText(String.valueOf(sensor.getResolution()) + " rad/s");
                powerValue = (TextView) findViewById(R.id.sensor_power_value);
                powerValue.setText(sensor.getPower() + " mA");
                maximumRangeValue = (TextView) findViewById(R.id.sensor_maximum_range_value);
                maximumRangeValue.setText(String.valueOf(sensor.getMaximumRange()) + " rad/s");
                sensorImage = findViewById(R.id.sensor_image);
                sensorImage.setImageResource(R.drawable.sensor_gyroscope);
                registerGyroscope();
                return R.drawable.sensor_gyroscope;
            // Light uses lx on both fixed values. Live values show as illuminance with two
            // decimals.
            case Sensor.TYPE_LIGHT:
                layoutStub.setLayoutResource(R.layout.sensor_accelerometer_layout);
                stubView = layoutStub.inflate();
                resolutionValue = (TextView) findViewById(R.id.sensor_resolution_value);
                resolutionValue.setText(String.valueOf(sensor.getResolution()) + " lx");
                powerValue = (TextView) findViewById(R.id.sensor_power_value);
                powerValue.setText(sensor.getPower() + " mA");
                maximumRangeValue = (TextView) findViewById(R.id.sensor_maximum_range_value);
                maximumRangeValue.setText(String.valueOf(sensor.getMaximumRange()) + " lx");
                sensorImage = findViewById(R.id.sensor_image);
                sensorImage.setImageResource(R.drawable.sensor_light);
                registerLight();
                return R.drawable.sensor_light;
            // Pressure uses hPa on both fixed values. The live reading is printed raw under a
            // "Pressure:" heading.
            case Sensor.TYPE_PRESSURE:
                layoutStub.setLayoutResource(R.layout.sensor_accelerometer_layout);
                stubView = layoutStub.inflate();
                resolutionValue = (TextView) findViewById(R.id.sensor_resolution_value);
                resolutionValue.setText(String.valueOf(sensor.getResolution()) + " hPa");
                powerValue = (TextView) findViewById(R.id.sensor_power_value);
                powerValue.setText(sensor.getPower() + " mA");
                maximumRangeValue = (TextView) findViewById(R.id.sensor_maximum_range_value);
                maximumRangeValue.setText(String.valueOf(sensor.getMaximumRange()) + " hPa");
                sensorImage = findViewById(R.id.sensor_image);
                sensorImage.setImageResource(R.drawable.sensor_pressure);
                registerPressure();
                return R.drawable.sensor_pressure;
            // This case has no statements, so ambient temperature falls through and is handled
            // exactly like the older temperature type.
            case Sensor.TYPE_AMBIENT_TEMPERATURE:

            case Sensor.TYPE_TEMPERATURE:
                layoutStub.setLayoutResource(R.layout.sensor_accelerometer_layout);
                stubView = layoutStub.inflate();
                resolutionValue = (TextView) findViewById(R.id.sensor_resolution_value);
                // Neither temperature type adds a unit to resolution or range; only the live
                // ambient reading adds one.
                resolutionValue.setText(String.valueOf(sensor.getResolution()));
                powerValue = (TextView) findViewById(R.id.sensor_power_value);
                powerValue.setText(sensor.getPower() + " mA");
                maximumRangeValue = (TextView) findViewById(R.id.sensor_maximum_range_value);
                maximumRangeValue.setText(String.valueOf(sensor.getMaximumRange()));
                sensorImage = findViewById(R.id.sensor_image);
                sensorImage.setImageResource(R.drawable.sensor_temperature);
                // Both temperature types register the ambient temperature default sensor.
                // onSensorChanged has a branch only for the ambient type.
                registerAmbientTemperature();
                return R.drawable.sensor_temperature;
            // Proximity uses cm on both fixed values. The live text shows the first event value in
            // cm.
            case Sensor.TYPE_PROXIMITY:
                layoutStub.setLayoutResource(R.layout.sensor_accelerometer_layout);
                stubView = layoutStub.inflate();

                resolutionValue = (TextView) findViewById(R.id.sensor_resolution_value);
                resolutionValue.setText(String.valueOf(sensor.getResolution()) + " cm");
                powerValue = (TextView) findViewById(R.id.sensor_power_value);
                powerValue.setText(sensor.getPower() + " mA");
                maximumRangeValue = (TextView) findViewById(R.id.sensor_maximum_range_value);
                maximumRangeValue.setText(String.valueOf(sensor.getMaximumRange()) + " cm");
                sensorImage = findViewById(R.id.sensor_image);
                sensorImage.setImageResource(R.drawable.sensor_proximity);
                registerProximitySensor();
                return R.drawable.sensor_proximity;
            // Gravity uses the accelerometer's units, and onSensorChanged prints it in the same X,
            // Y, Z format.
            case Sensor.TYPE_GRAVITY:
                layoutStub.setLayoutResource(R.layout.sensor_accelerometer_layout);
                stubView = layoutStub.inflate();

                resolutionValue = (TextView) findViewById(R.id.sensor_resolution_value);
                resolutionValue.setText(String.valueOf(sensor.getResolution()) + " m/s\u00B2");
                powerValue = (TextView) findViewById(R.id.sensor_power_value);
                powerValue.setText(sensor.getPower() + " mA");
                maximumRangeValue = (TextView) findViewById(R.id.sensor_maximum_range_value);
                maximumRangeValue.setText(String.valueOf(sensor.getMaximumRange()) + " m/s\u00B2");
                sensorImage = findViewById(R.id.sensor_image);
                sensorImage.setImageResource(R.drawable.sensor_gravity);
                registerGravity();
                return R.drawable.sensor_gravity;
            // Linear acceleration reuses the accelerometer's image, return value and units.
            case Sensor.TYPE_LINEAR_ACCELERATION:
                layoutStub.setLayoutResource(R.layout.sensor_accelerometer_layout);
                stubView = layoutStub.inflate();


                resolutionValue = (TextView) findViewById(R.id.sensor_resolution_value);
                resolutionValue.setText(String.valueOf(sensor.getResolution()) + " m/s\u00B2");
                powerValue = (TextView) findViewById(R.id.sensor_power_value);
                powerValue.setText(sensor.getPower() + " mA");
                maximumRangeValue = (TextView) findViewById(R.id.sensor_maximum_range_value);
                maximumRangeValue.setText(String.valueOf(sensor.getMaximumRange()) + " m/s\u00B2");
                sensorImage = findViewById(R.id.sensor_image);
                sensorImage.setImageResource(R.drawable.sensor_accelerometer);
                registerLinearAcceleration();
                return R.drawable.sensor_accelerometer;
            // Rotation vector values have no unit, so no suffix is added to resolution or range.
            case Sensor.TYPE_ROTATION_VECTOR:
                layoutStub.setLayoutResource(R.layout.sensor_accelerometer_layout);
                stubView = layoutStub.inflate();
                resolutionValue = (TextView) findViewById(R.id.sensor_resolution_value);
                resolutionValue.setText(String.valueOf(sensor.getResolution()));
                powerValue = (TextView) findViewById(R.id.sensor_power_value);
                powerValue.setText(sensor.getPower() + " mA");
                maximumRangeValue = (TextView) findViewById(R.id.sensor_maximum_range_value);
                maximumRangeValue.setText(String.valueOf(sensor.getMaximumRange()));
                sensorImage = findViewById(R.id.sensor_image);
                sensorImage.setImageResource(R.drawable.sensor_rotation);
                registerRotationVectorSensor();
                return R.drawable.sensor_rotation;
            // Relative humidity uses a percent suffix on both fixed values.
            case Sensor.TYPE_RELATIVE_HUMIDITY:
                layoutStub.setLayoutResource(R.layout.sensor_accelerometer_layout);
                stubView = layoutStub.inflate();
                resolutionValue = (TextView) findViewById(R.id.sensor_resolution_value);
                resolutionValue.setText(String.valueOf(sensor.getResolution()) + " %");
                powerValue = (TextView) findViewById(R.id.sensor_power_value);
                powerValue.setText(sensor.getPower() + " mA");
                maximumRangeValue = (TextView) findViewById(R.id.sensor_maximum_range_value);
                maximumRangeValue.setText(String.valueOf(sensor.getMaximumRange()) + " %");
                sensorImage = findViewById(R.id.sensor_image);
                sensorImage.setImageResource(R.drawable.sensor_humidity);
                registerHumiditySensor();

                return R.drawable.sensor_humidity;
            // Uncalibrated magnetic field uses the same units as the calibrated one but has its
            // own image. Its events also carry bias values, which onSensorChanged shows
            // separately.
            case Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED:
                layoutStub.setLayoutResource(R.layout.sensor_accelerometer_layout);
                stubView = layoutStub.inflate();
                resolutionValue = (TextView) findViewById(R.id.sensor_resolution_value);
                resolutionValue.setText(String.valueOf(sensor.getResolution()) + " \u03BCT");
                powerValue = (TextView) findViewById(R.id.sensor_power_value);
                powerValue.setText(sensor.getPower() + " mA");
                maximumRangeValue = (TextView) findViewById(R.id.sensor_maximum_range_value);
                maximumRangeValue.setText(String.valueOf(sensor.getMaximumRange()) + " \u03BCT");
                sensorImage = findViewById(R.id.sensor_image);
                sensorImage.setImageResource(R.drawable.sensor_magnetic_uncalibrated);
                registerUncalibratedMagnetometer();
                return R.drawable.sensor_magnetic_uncalibrated;
            // Game rotation vector shares the rotation image, and its values have no unit.
            case Sensor.TYPE_GAME_ROTATION_VECTOR:
                layoutStub.setLayoutResource(R.layout.sensor_accelerometer_layout);
                stubView = layoutStub.inflate();
                resolutionValue = (TextView) findViewById(R.id.sensor_resolution_value);
                resolutionValue.setText(String.valueOf(sensor.getResolution()));
                powerValue = (TextView) findViewById(R.id.sensor_power_value);
                powerValue.setText(sensor.getPower() + " mA");
                maximumRangeValue = (TextView) findViewById(R.id.sensor_maximum_range_value);
                maximumRangeValue.setText(String.valueOf(sensor.getMaximumRange()));
                sensorImage = findViewById(R.id.sensor_image);
                sensorImage.setImageResource(R.drawable.sensor_rotation);
                registerGameRotationVector();
                return R.drawable.sensor_rotation;
            // Uncalibrated gyroscope reuses the gyroscope image. Its events add drift values in
            // values[3] to values[5].
            case Sensor.TYPE_GYROSCOPE_UNCALIBRATED:
                layoutStub.setLayoutResource(R.layout.sensor_accelerometer_layout);
                stubView = layoutStub.inflate();
                resolutionValue = (TextView) findViewById(R.id.sensor_resolution_value);
                resolutionValue.setText(String.valueOf(sensor.getResolution()) + " rad/s");
                powerValue = (TextView) findViewById(R.id.sensor_power_value);
                powerValue.setText(sensor.getPower() + " mA");
                maximumRangeValue = (TextView) findViewById(R.id.sensor_maximum_range_value);
                maximumRangeValue.setText(String.valueOf(sensor.getMaximumRange()) + " rad/s");
                sensorImage = findViewById(R.id.sensor_image);
                sensorImage.setImageResource(R.drawable.sensor_gyroscope);
                registerUncalibratedGyroscope();
                return R.drawable.sensor_gyroscope;
            // Significant motion registers no listener. The card is hidden instead, so only the
            // fixed details are shown.
            case Sensor.TYPE_SIGNIFICANT_MOTION:
                layoutStub.setLayoutResource(R.layout.sensor_accelerometer_layout);
                stubView = layoutStub.inflate();
                resolutionValue = (TextView) findViewById(R.id.sensor_resolution_value);
                resolutionValue.setText(String.valueOf(sensor.getResolution()));
                powerValue = (TextView) findViewById(R.id.sensor_power_value);
                powerValue.setText(sensor.getPower() + " mA");
                maximumRangeValue = (TextView) findViewById(R.id.sensor_maximum_range_value);
                maximumRangeValue.setText(String.valueOf(sensor.getMaximumRange()));
                sensorImage = findViewById(R.id.sensor_image);
                sensorImage.setImageResource(R.drawable.sensor_motion);
                cardView = (CardView) findViewById(R.id.card_view_sensor);
                cardView.setVisibility(View.GONE);
                return R.drawable.sensor_motion;
            // Step detector is handled like significant motion: fixed details only, no
            // registration, card hidden.
            case Sensor.TYPE_STEP_DETECTOR:
                layoutStub.setLayoutResource(R.layout.sensor_accelerometer_layout);
                stubView = layoutStub.inflate();
                resolutionValue = (TextView) findViewById(R.id.sensor_resolution_value);
                resolutionValue.setText(String.valueOf(sensor.getResolution()));
                powerValue = (TextView) findViewById(R.id.sensor_power_value);
                powerValue.setText(sensor.getPower() + " mA");
                maximumRangeValue = (TextView) findViewById(R.id.sensor_maximum_range_value);
                maximumRangeValue.setText(String.valueOf(sensor.getMaximumRange()));
                sensorImage = findViewById(R.id.sensor_image);
                sensorImage.setImageResource(R.drawable.sensor_stepdetector);
                cardView = (CardView) findViewById(R.id.card_view_sensor);
                cardView.setVisibility(View.GONE);
                return R.drawable.sensor_stepdetector;
            // Step counter values have no unit. Its registration is the one that uses the fastest
            // delay.
            case Sensor.TYPE_STEP_COUNTER:
                layoutStub.setLayoutResource(R.layout.sensor_accelerometer_layout);
                stubView = layoutStub.inflate();
                resolutionValue = (TextView) findViewById(R.id.sensor_resolution_value);
                resolutionValue.setText(String.valueOf(sensor.getResolution()));
                powerValue = (TextView) findViewById(R.id.sensor_power_value);
                powerValue.setText(sensor.getPower() + " mA");
                maximumRangeValue = (TextView) findViewById(R.id.sensor_maximum_range_value);
                maximumRangeValue.setText(String.valueOf(sensor.getMaximumRange()));
                sensorImage = findViewById(R.id.sensor_image);
                sensorImage.setImageResource(R.drawable.sensor_stepcounter);
                registerStepCounter();
                return R.drawable.sensor_stepcounter;
            // Geomagnetic rotation vector wraps its registration. An exception there prints a
            // message, and the branch still returns its image id.
            case Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR:
                layoutStub.setLayoutResource(R.layout.sensor_accelerometer_layout);
                stubView = layoutStub.inflate();
                resolutionValue = (TextView) findViewById(R.id.sensor_resolution_value);
                resolutionValue.setText(String.valueOf(sensor.getResolution()));
                powerValue = (TextView) findViewById(R.id.sensor_power_value);
                powerValue.setText(sensor.getPower() + " mA");
                maximumRangeValue = (TextView) findViewById(R.id.sensor_maximum_range_value);
                maximumRangeValue.setText(String.valueOf(sensor.getMaximumRange()));
                sensorImage = findViewById(R.id.sensor_image);
                sensorImage.setImageResource(R.drawable.sensor_rotation);
                try {
                    registerGeomagneticRotationVector();
                } catch (Exception e) {
                    System.out.print("Something went wrong in geomagnetic rotation vector");
                }
                return R.drawable.sensor_rotation;
            // Heart rate fixed values have no unit. Live readings appear only when they are
            // positive after truncation.
            case Sensor.TYPE_HEART_RATE:
                layoutStub.setLayoutResource(R.layout.sensor_accelerometer_layout);
                stubView = layoutStub.inflate();
                resolutionValue = (TextView) findViewById(R.id.sensor_resolution_value);
                resolutionValue.setText(String.valueOf(sensor.getResolution()));
                powerValue = (TextView) findViewById(R.id.sensor_power_value);
                powerValue.setText(sensor.getPower() + " mA");
                maximumRangeValue = (TextView) findViewById(R.id.sensor_maximum_range_value);
                maximumRangeValue.setText(String.valueOf(sensor.getMaximumRange()));
                sensorImage = findViewById(R.id.sensor_image);
                sensorImage.setImageResource(R.drawable.sensor_heartsensor);
                registerHeartRate();
                return R.drawable.sensor_heartsensor;
            // Any other type gets the fixed values without a suffix, no image change, no listener
            // and a hidden card. The generic icon id is returned.
            default:
                layoutStub.setLayoutResource(R.layout.sensor_accelerometer_layout);
                stubView = layoutStub.inflate();
                resolutionValue = (TextView) findViewById(R.id.sensor_resolution_value);
                resolutionValue.setText(String.valueOf(sensor.getResolution()));
                powerValue = (TextView) findViewById(R.id.sensor_power_value);
                powerValue.setText(sensor.getPower() + " mA");
                maximumRangeValue = findViewById(R.id.sensor_maximum_range_value);
                maximumRangeValue.setText(String.valueOf(sensor.getMaximumRange()));
                cardView = findViewById(R.id.card_view_sensor);
                cardView.setVisibility(View.GONE);
                return R.drawable.ic_sensor; // return the sensor image
        }
    }

    /**
     * Handles the close icon set up in setupToolbar by finishing the activity.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return false;
    }

    /**
     * Looks up the sensor whose name matches the one passed in the intent and shows its details.
     */
    public void findSensorByName() {
        // getSensorList with TYPE_ALL returns every sensor, not only each type's default, so a
        // sensor that is not its type's default can still be matched by name.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
        String sensorName;
        // The loop does not stop at a match; each entry whose name matches is handled in turn.
        for (int i = 0; i < sensorList.size(); i++) {
            sensor = sensorList.get(i);
            // Concatenating onto an empty string turns a null name into the text "null", so
            // equalsIgnoreCase below is always called on a String object.
            sensorName = "";
            sensorName += sensor.getName();

            // Compares ignoring case against the extra. If the extra is missing, the argument is
            // null and equalsIgnoreCase returns false, so nothing is loaded.
            if (sensorName.equalsIgnoreCase(intent.getStringExtra("sensorname"))) {
                try {
                    // The stub is looked up here, right before loadSensorLayout inflates it.
                    layoutStub = (ViewStub) findViewById(R.id.layout_stub);
                    loadSensorLayout(sensorList.get(i).getType()); // load the sensor layout
                    // Runs inside the loop while the sensor field still holds the matched entry;
                    // the next iteration would overwrite it.
                    showSensorDetails();
                } catch (Exception e) {
                    // Any exception from loading or filling the layout is printed to standard
                    // output, and the loop continues with the remaining sensors.
                    System.out.print("sensor layout unable to load");
                }
            }
        }

    }

   /**
    * Fill the sensor details template
    */
    public void showSensorDetails() {
        // Skips filling the fields while no sensor has been assigned.
        if (null != sensor) {
            TextView name = (TextView) findViewById(R.id.sensor_name_value);
            name.setText(sensor.getName());

            TextView inttype = (TextView) findViewById(R.id.sensor_inttype_value);
            // Shows the numeric type constant, so an accelerometer's type 1 appears as "1".
            inttype.setText(String.valueOf(sensor.getType()));

            TextView vendor = (TextView) findViewById(R.id.sensor_vendor_value);
            vendor.setText(sensor.getVendor());

            TextView version = (TextView) findViewById(R.id.sensor_version_value);
            // Version is the sensor's integer version, converted to text.
            version.setText(String.valueOf(sensor.getVersion()));
        }
    }

    /**
     * Accelerometer registration at the normal delay. Its events are handled by the first branch
     * of onSensorChanged.
     */
    public void registerAccelerometer() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(
                Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Linear acceleration registration. It shares the X, Y, Z text format with the accelerometer.
     */
    public void registerLinearAcceleration() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(
                Sensor.TYPE_LINEAR_ACCELERATION), SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Ambient temperature registration, used by both temperature cases in loadSensorLayout.
     */
    public void registerAmbientTemperature() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(
                Sensor.TYPE_AMBIENT_TEMPERATURE), SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * @param sensor   sensor object
     * @param accuracy accuracy value
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Do nothing.

    }

    /**
     * The order matters. The intent is stored first, the content view is set so the toolbar and
     * stub can be found, and the sensor is then looked up and displayed. Click listeners are
     * attached only after that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        setContentView(R.layout.sensor_detaillayout);
        setupToolbar();
        // To show the selected sensor detail
        findSensorByName();

        /*
         * Sensor Help dialogs
         *
         * There are two types of help dialogs: sensor overview and sensor detail.
         */

        CardView sensorOverviewCard = (CardView) findViewById(R.id.card_view_sensor);
        // Each help listener gets this activity and reads the label and value text when clicked,
        // so the dialog shows what findSensorByName filled in.
        sensorOverviewCard.setOnClickListener(new OverviewHelpListener(this));
        TextView nameTextView = (TextView) findViewById(R.id.sensor_name_value);
        nameTextView.setOnClickListener(new NameHelpListener(this));
        TextView inttypeTextView = (TextView) findViewById(R.id.sensor_inttype_value);
        inttypeTextView.setOnClickListener(new InttypeHelpListener(this));
        TextView vendorTextView = (TextView) findViewById(R.id.sensor_vendor_value);
        vendorTextView.setOnClickListener(new VendorHelpListener(this));
        TextView versionTextView = (TextView) findViewById(R.id.sensor_version_value);
        versionTextView.setOnClickListener(new VersionHelpListener(this));

        // These three views are looked up after findSensorByName, so the ones that
        // loadSensorLayout filled receive the listeners.
        TextView resolutionTextView = (TextView) findViewById(R.id.sensor_resolution_value);
        resolutionTextView.setOnClickListener(new ResolutionHelpListener(this));
        TextView powerTextView = (TextView) findViewById(R.id.sensor_power_value);
        powerTextView.setOnClickListener(new PowerHelpListener(this));
        TextView maxRangeTextView = (TextView) findViewById(R.id.sensor_maximum_range_value);
        maxRangeTextView.setOnClickListener(new MaximumRangeHelpListener(this));

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // findSensorByName always assigns sensorManager during onCreate, so it is set by the time
        // the activity is destroyed. Only onCreate registers, so the listener stays through a pause
        // and a resume. Unregistering it removes every sensor this activity registered, whichever
        // register method was used.
        sensorManager.unregisterListener(this);
    }

    /**
     * Shows the latest values of the registered sensor in the title view, formatted by sensor type.
     *
     * @param sensorEvent
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Dispatches on the type of the sensor that sent the event. Every registration uses this
        // one listener, so each registered type arrives here, and a type without a branch changes
        // nothing.
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Example: values 0.12, 9.81 and 0.3 give the lines "X : 0.12", "Y : 9.81" and "Z :
            // 0.30", each followed by the unit. %.2f follows the default locale, so the decimal
            // separator may be a comma.
            lastX = sensorEvent.values[0];
            lastY = sensorEvent.values[1];
            lastZ = sensorEvent.values[2];
            // The title view is found again on each event instead of being kept from an earlier
            // one.
            titleValue = (TextView) findViewById(R.id.sensor_title_value);

            titleValue.setText(
                    "X : " + String.format("%.2f", lastX) + " m/s²" + " \n" +
                            "Y : " + String.format("%.2f", lastY) + " m/s²" + " \n" +
                            "Z : " + String.format("%.2f", lastZ) + " m/s²" + " \n");
        } else if (sensorEvent.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
            // Linear acceleration uses the same three-line format and units as the accelerometer
            // branch above.
            lastX = sensorEvent.values[0];
            lastY = sensorEvent.values[1];
            lastZ = sensorEvent.values[2];
            titleValue = (TextView) findViewById(R.id.sensor_title_value);
            titleValue.setText(
                    "X : " + String.format("%.2f", lastX) + " m/s²" + " \n" +
                            "Y : " + String.format("%.2f", lastY) + " m/s²" + " \n" +
                            "Z : " + String.format("%.2f", lastZ) + " m/s²" + " \n");

        } else if (sensorEvent.sensor.getType() == Sensor.TYPE_AMBIENT_TEMPERATURE) {
            titleValue = (TextView) findViewById(R.id.sensor_title_value);
            // Printed as raw float text without rounding, so 23.5 shows as "Ambient
            // Temperature:23.5 °C".
            titleValue.setText("Ambient Temperature:" + String.valueOf(sensorEvent.values[0]) + " °C");
        } else if (sensorEvent.sensor.getType() == Sensor.TYPE_GAME_ROTATION_VECTOR) {
            // The rotation vector branches print only the first three components, with two
            // decimals and no units.
            lastX = sensorEvent.values[0];
            lastY = sensorEvent.values[1];
            lastZ = sensorEvent.values[2];
            titleValue = (TextView) findViewById(R.id.sensor_title_value);
            titleValue.setText(
                    "X : " + String.format("%.2f", lastX) + "\n" +
                            "Y : " + String.format("%.2f", lastY) + "\n" +
                            "Z : " + String.format("%.2f", lastZ) + "\n");
        } else if (sensorEvent.sensor.getType() == Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR) {
            lastX = sensorEvent.values[0];
            lastY = sensorEvent.values[1];
            lastZ = sensorEvent.values[2];
            titleValue = (TextView) findViewById(R.id.sensor_title_value);
            titleValue.setText(
                    "X : " + String.format("%.2f", lastX) + "\n" +
                            "Y : " + String.format("%.2f", lastY) + "\n" +
                            "Z : " + String.format("%.2f", lastZ) + "\n");

        } else if (sensorEvent.sensor.getType() == Sensor.TYPE_GRAVITY) {
            // Gravity uses the accelerometer format; at rest one axis reads about 9.81.
            lastX = sensorEvent.values[0];
            lastY = sensorEvent.values[1];
            lastZ = sensorEvent.values[2];
            titleValue = (TextView) findViewById(R.id.sensor_title_value);
            titleValue.setText(
                    "X : " + String.format("%.2f", lastX) + " m/s²" + " \n" +
                            "Y : " + String.format("%.2f", lastY) + " m/s²" + " \n" +
                            "Z : " + String.format("%.2f", lastZ) + " m/s²" + " \n");
        } else if (sensorEvent.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            // Gyroscope lines are indented under an "Angular speed:" heading.
            lastX = sensorEvent.values[0];
            lastY = sensorEvent.values[1];
            lastZ = sensorEvent.values[2];
            titleValue = (TextView) findViewById(R.id.sensor_title_value);
            titleValue.setText("Angular speed:" + "\n" +
                    "    X : " + String.format("%.2f", lastX) + " rad/s" + " \n" +
                    "    Y : " + String.format("%.2f", lastY) + " rad/s" + " \n" +
                    "    Z : " + String.format("%.2f", lastZ) + " rad/s" + " \n");
        } else if (sensorEvent.sensor.getType() == Sensor.TYPE_GYROSCOPE_UNCALIBRATED) {
            lastX = sensorEvent.values[0];
            lastY = sensorEvent.values[1];
            lastZ = sensorEvent.values[2];
            // The uncalibrated gyroscope sends six values. Indices 3 to 5 are the drift estimates,
            // printed under their own heading after the rates.
            driftX = sensorEvent.values[3];
            driftY = sensorEvent.values[4];
            driftZ = sensorEvent.values[5];
            titleValue = (TextView) findViewById(R.id.sensor_title_value);
            titleValue.setText("Angular speed:" + "\n" +
                    "    X : " + String.format("%.2f", lastX) + " rad/s" + " \n" +
                    "    Y : " + String.format("%.2f", lastY) + " rad/s" + " \n" +
                    "    Z : " + String.format("%.2f", lastZ) + " rad/s" + " \n" + "Estimated drift:" + "\n" +
                    "    X : " + String.format("%.2f", driftX) + " rad/s" + " \n" +
                    "    Y : " + String.format("%.2f", driftY) + " rad/s" + " \n" +
                    "    Z : " + String.format("%.2f", driftZ) + " rad/s" + " \n");
        } else if (sensorEvent.sensor.getType() == Sensor.TYPE_HEART_RATE) {
            titleValue = (TextView) findViewById(R.id.sensor_title_value);
            // The cast truncates, so 72.9 shows as "Heart rate:72". A reading below 1 leaves the
            // previous text in place.
            if ((int) sensorEvent.values[0] > 0) {
                titleValue.setText("Heart rate:" + (int) sensorEvent.values[0]);
            }
        } else if (sensorEvent.sensor.getType() == Sensor.TYPE_LIGHT) {
            titleValue = (TextView) findViewById(R.id.sensor_title_value);
            // Illuminance keeps two decimals: 120.456 shows as "Illuminance:120.46 lx".
            double lux = sensorEvent.values[0];
            titleValue.setText("Illuminance:" + String.format("%.2f", lux) + " lx");
        } else if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            lastX = sensorEvent.values[0];
            lastY = sensorEvent.values[1];
            lastZ = sensorEvent.values[2];
            titleValue = (TextView) findViewById(R.id.sensor_title_value);
            titleValue.setText(
                    "X : " + String.format("%.2f", lastX) + " \u03BCT" + " \n" +
                            "Y : " + String.format("%.2f", lastY) + " \u03BCT" + " \n" +
                            "Z : " + String.format("%.2f", lastZ) + " \u03BCT" + " \n"
            );
        } else if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED) {
            // Indices 3 to 5 hold the bias estimates, shown under "Iron bias estimation" below the
            // field values.
            lastX = sensorEvent.values[0];
            lastY = sensorEvent.values[1];
            lastZ = sensorEvent.values[2];
            driftX = sensorEvent.values[3];
            driftY = sensorEvent.values[4];
            driftZ = sensorEvent.values[5];
            titleValue = (TextView) findViewById(R.id.sensor_title_value);
            titleValue.setText("Geomagnetic field:" + "\n" +
                    "    X : " + String.format("%.2f", lastX) + " \u03BCT" + " \n" +
                    "    Y : " + String.format("%.2f", lastY) + " \u03BCT" + " \n" +
                    "    Z : " + String.format("%.2f", lastZ) + " \u03BCT" + " \n" +
                    "Iron bias estimation:" + "\n" +
                    "    X : " + String.format("%.2f", driftX) + " \u03BCT" + " \n" +
                    "    Y : " + String.format("%.2f", driftY) + " \u03BCT" + " \n" +
                    "    Z : " + String.format("%.2f", driftZ) + " \u03BCT" + " \n");
        } else if (sensorEvent.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // Values 0, 1 and 2 are labelled azimuth, pitch and roll; the extra spaces line up the
            // colons.
            lastX = sensorEvent.values[0];
            lastY = sensorEvent.values[1];
            lastZ = sensorEvent.values[2];
            titleValue = (TextView) findViewById(R.id.sensor_title_value);
            titleValue.setText("Azimuth : " + String.format("%.2f", lastX) + " °" + " \n" +
                    "Pitch      : " + String.format("%.2f", lastY) + " °" + " \n" +
                    "Roll        : " + String.format("%.2f", lastZ) + " °" + " \n");
        } else if (sensorEvent.sensor.getType() == Sensor.TYPE_PRESSURE) {
            titleValue = (TextView) findViewById(R.id.sensor_title_value);
            // The pressure text breaks the line before the raw value, e.g. "Pressure:" then
            // "1013.25 hPa".
            titleValue.setText("Pressure:" + "\n" + String.valueOf(sensorEvent.values[0]) + " hPa");
        } else if (sensorEvent.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            titleValue = (TextView) findViewById(R.id.sensor_title_value);
            // Proximity shows the raw first value with a cm suffix.
            titleValue.setText("Proximity:" + String.valueOf(sensorEvent.values[0]) + " cm");

        } else if (sensorEvent.sensor.getType() == Sensor.TYPE_RELATIVE_HUMIDITY) {
            titleValue = (TextView) findViewById(R.id.sensor_title_value);
            // Humidity puts the raw value on its own indented line with a percent sign.
            titleValue.setText("Humidity:" + "\n" + "       " + String.valueOf(sensorEvent.values[0]) + " %");
        } else if (sensorEvent.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            lastX = sensorEvent.values[0];
            lastY = sensorEvent.values[1];
            lastZ = sensorEvent.values[2];
            titleValue = (TextView) findViewById(R.id.sensor_title_value);
            // Same unitless three-line format as the game and geomagnetic rotation vectors.
            titleValue.setText("X : " + String.format("%.2f", lastX) + "\n" +
                    "Y : " + String.format("%.2f", lastY) + "\n" +
                    "Z : " + String.format("%.2f", lastZ) + "\n");
        } else if (sensorEvent.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            // the first reported count is taken as the starting point
            if (stepOffset == 0)
                stepOffset = sensorEvent.values[0];
            // Example: a first event of 1520 sets the offset and shows "Steps : 0.0"; a later 1535
            // shows "Steps : 15.0", the steps counted since this screen began listening.
            titleValue = (TextView) findViewById(R.id.sensor_title_value);
            titleValue.setText("Steps : " + Float.toString(sensorEvent.values[0] - stepOffset));
        }

    }

    /**
     * Game rotation vector registration at the normal delay.
     */
    public void registerGameRotationVector() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(
                Sensor.TYPE_GAME_ROTATION_VECTOR), SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Geomagnetic rotation vector registration. loadSensorLayout calls it inside a try block.
     */
    public void registerGeomagneticRotationVector() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(
                Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR), SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Gravity registration at the normal delay.
     */
    public void registerGravity() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(
                Sensor.TYPE_GRAVITY), SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Gyroscope registration at the normal delay.
     */
    public void registerGyroscope() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(
                Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Uncalibrated gyroscope registration. Its six-value events feed the drift fields.
     */
    public void registerUncalibratedGyroscope() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(
                Sensor.TYPE_GYROSCOPE_UNCALIBRATED), SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Heart rate registration at the normal delay.
     */
    public void registerHeartRate() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(
                Sensor.TYPE_HEART_RATE), SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Light registration at the normal delay.
     */
    public void registerLight() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(
                Sensor.TYPE_LIGHT), SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Magnetic field registration at the normal delay.
     */
    public void registerMagnetometer() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Uncalibrated magnetic field registration. Its six-value events feed the bias lines.
     */
    public void registerUncalibratedMagnetometer() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED), SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Orientation registration at the normal delay.
     */
    public void registerOrientation() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(
                Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Pressure registration at the normal delay.
     */
    public void registerPressure() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(
                Sensor.TYPE_PRESSURE), SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Opens a general help dialog when the sensor card is tapped. Unlike the field listeners, its
     * title is a fixed text and does not include a value.
     */
    class OverviewHelpListener implements View.OnClickListener {

        /**
         * Activity used as the dialog context and for string lookup; onCreate passes the activity
         * itself.
         */
        final SensorActivity activity;

        OverviewHelpListener(SensorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            AlertDialog.Builder helpDialogBuilder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
            helpDialogBuilder.setTitle("Sensor Overview");
            helpDialogBuilder.setMessage(activity.getString(R.string.sensor_help));
            // A null click listener means OK only closes the dialog.
            helpDialogBuilder.setPositiveButton("OK", null);
            helpDialogBuilder.show();
        }
    }

    /**
     * Help for the name field. The dialog title joins the field's label and its current value.
     */
    class NameHelpListener implements View.OnClickListener {

        final SensorActivity activity;

        NameHelpListener(SensorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Both texts are read when clicked, so the title matches what the views hold at that
            // moment.
            String titleMessage = ((TextView) activity.findViewById(R.id.sensor_name)).getText().toString();
            String valueMessage = ((TextView) activity.findViewById(R.id.sensor_name_value)).getText().toString();

            AlertDialog.Builder helpDialogBuilder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
            // With label text L and value text V, the title reads "L: V".
            helpDialogBuilder.setTitle(titleMessage + ": " + valueMessage);
            helpDialogBuilder.setMessage(activity.getString(R.string.sensor_name_help));
            helpDialogBuilder.setPositiveButton("OK", null);
            helpDialogBuilder.show();
        }
    }

    /**
     * Help for the numeric type field, using the type help string.
     */
    class InttypeHelpListener implements View.OnClickListener {

        final SensorActivity activity;

        InttypeHelpListener(SensorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // The label and value are read when clicked, so the title shows the number that
            // showSensorDetails wrote, e.g. ": 1" for an accelerometer.
            String titleMessage = ((TextView) activity.findViewById(R.id.sensor_inttype)).getText().toString();
            String valueMessage = ((TextView) activity.findViewById(R.id.sensor_inttype_value)).getText().toString();

            AlertDialog.Builder helpDialogBuilder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
            helpDialogBuilder.setTitle(titleMessage + ": " + valueMessage);
            helpDialogBuilder.setMessage(activity.getString(R.string.sensor_type_help));
            helpDialogBuilder.setPositiveButton("OK", null);
            helpDialogBuilder.show();
        }
    }

    /**
     * Help for the vendor field, using the vendor help string.
     */
    class VendorHelpListener implements View.OnClickListener {

        final SensorActivity activity;

        VendorHelpListener(SensorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            String titleMessage = ((TextView) activity.findViewById(R.id.sensor_vendor)).getText().toString();
            String valueMessage = ((TextView) activity.findViewById(R.id.sensor_vendor_value)).getText().toString();

            AlertDialog.Builder helpDialogBuilder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
            helpDialogBuilder.setTitle(titleMessage + ": " + valueMessage);
            helpDialogBuilder.setMessage(activity.getString(R.string.sensor_vendor_help));
            helpDialogBuilder.setPositiveButton("OK", null);
            helpDialogBuilder.show();
        }
    }

    /**
     * Help for the version field, using the version help string.
     */
    class VersionHelpListener implements View.OnClickListener {

        final SensorActivity activity;

        VersionHelpListener(SensorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            String titleMessage = ((TextView) activity.findViewById(R.id.sensor_version)).getText().toString();
            String valueMessage = ((TextView) activity.findViewById(R.id.sensor_version_value)).getText().toString();

            AlertDialog.Builder helpDialogBuilder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
            helpDialogBuilder.setTitle(titleMessage + ": " + valueMessage);
            helpDialogBuilder.setMessage(activity.getString(R.string.sensor_version_help));
            helpDialogBuilder.setPositiveButton("OK", null);
            helpDialogBuilder.show();
        }
    }

    /**
     * Help for the resolution field. Its value text includes the unit suffix loadSensorLayout
     * added.
     */
    class ResolutionHelpListener implements View.OnClickListener {

        final SensorActivity activity;

        ResolutionHelpListener(SensorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            String titleMessage = ((TextView) activity.findViewById(R.id.sensor_resolution)).getText().toString();
            String valueMessage = ((TextView) activity.findViewById(R.id.sensor_resolution_value)).getText().toString();

            AlertDialog.Builder helpDialogBuilder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
            helpDialogBuilder.setTitle(titleMessage + ": " + valueMessage);
            helpDialogBuilder.setMessage(activity.getString(R.string.sensor_resolution_help));
            helpDialogBuilder.setPositiveButton("OK", null);
            helpDialogBuilder.show();
        }
    }

    /**
     * Help for the power field, using the power help string.
     */
    class PowerHelpListener implements View.OnClickListener {

        final SensorActivity activity;

        PowerHelpListener(SensorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            String titleMessage = ((TextView) activity.findViewById(R.id.sensor_power)).getText().toString();
            String valueMessage = ((TextView) activity.findViewById(R.id.sensor_power_value)).getText().toString();

            AlertDialog.Builder helpDialogBuilder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
            // With a power of 0.5, the value view reads "0.5 mA", so the title ends in ": 0.5 mA".
            helpDialogBuilder.setTitle(titleMessage + ": " + valueMessage);
            helpDialogBuilder.setMessage(activity.getString(R.string.sensor_power_help));
            helpDialogBuilder.setPositiveButton("OK", null);
            helpDialogBuilder.show();
        }
    }

    /**
     * Help for the maximum range field. Like resolution, its value carries the per-type suffix.
     */
    class MaximumRangeHelpListener implements View.OnClickListener {

        final SensorActivity activity;

        MaximumRangeHelpListener(SensorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            String titleMessage = ((TextView) activity.findViewById(R.id.sensor_maximum_range)).getText().toString();
            String valueMessage = ((TextView) activity.findViewById(R.id.sensor_maximum_range_value)).getText().toString();

            AlertDialog.Builder helpDialogBuilder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
            helpDialogBuilder.setTitle(titleMessage + ": " + valueMessage);
            helpDialogBuilder.setMessage(activity.getString(R.string.sensor_range_help));
            helpDialogBuilder.setPositiveButton("OK", null);
            helpDialogBuilder.show();
        }
    }

}
