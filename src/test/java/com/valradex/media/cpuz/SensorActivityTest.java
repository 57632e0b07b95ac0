/*
 * Checks SensorActivity both when opened from a tap on the sensors page and when started directly
 * with a "sensorname" extra. It registers sensors with Robolectric's SensorManager, pushes
 * readings to every registered listener and compares the formatted text in sensor_title_value. It
 * also covers the detail rows with their units, the help dialogs, the toolbar close button, how
 * readings are written for each sensor type, and that live updates survive a pause and resume.
 */
package com.valradex.media.cpuz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SensorActivityTest {

    @Test
    public void showsTheTappedSensorItsLiveValuesAndHelpAndCloses() {
        // These private Sensor fields are filled by reflection so the detail rows have a vendor,
        // version, resolution, power and maximum range to show.
        Sensor sensor = SensorFragmentTest.addSensor(Sensor.TYPE_ACCELEROMETER, "BMI160 Accelerometer");
        ReflectionHelpers.setField(sensor, "mVendor", "Bosch");
        ReflectionHelpers.setField(sensor, "mVersion", 2);
        ReflectionHelpers.setField(sensor, "mResolution", 0.01f);
        ReflectionHelpers.setField(sensor, "mPower", 0.15f);
        ReflectionHelpers.setField(sensor, "mMaxRange", 78.4f);

        MainActivity main = Pages.start();
        Pages.tapRow((ListView) Pages.open(main, Pages.SENSORS).findViewById(R.id.sensor_list), 0);
        // The intent the sensors page fired is started here as SensorActivity, keeping the extras
        // the tap put on it.
        ActivityController<SensorActivity> controller = start(shadowOf(main).getNextStartedActivity());
        SensorActivity activity = controller.get();
        View screen = activity.getWindow().getDecorView();

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.sensor_detail_toolbar);
        assertEquals("BMI160 Accelerometer", toolbar.getTitle().toString());
        assertEquals("BMI160 Accelerometer", Pages.text(screen, R.id.sensor_name_value));
        // The type row shows the numeric sensor type, and the accelerometer's is 1.
        assertEquals("1", Pages.text(screen, R.id.sensor_inttype_value));
        assertEquals("Bosch", Pages.text(screen, R.id.sensor_vendor_value));
        assertEquals("2", Pages.text(screen, R.id.sensor_version_value));
        // The resolution and maximum range take the unit of the sensor type, while power is shown
        // in mA.
        assertEquals("0.01 m/s\u00B2", Pages.text(screen, R.id.sensor_resolution_value));
        assertEquals("0.15 mA", Pages.text(screen, R.id.sensor_power_value));
        assertEquals("78.4 m/s\u00B2", Pages.text(screen, R.id.sensor_maximum_range_value));
        assertEquals(R.drawable.sensor_accelerometer,
                shadowOf(((ImageView) activity.findViewById(R.id.sensor_image)).getDrawable()).getCreatedFromResId());

        send(sensor, 1f, 2f, 3f);
        // The accelerometer writes each axis with two decimals and its unit, one line per axis.
        assertEquals("X : 1.00 m/s² \nY : 2.00 m/s² \nZ : 3.00 m/s² \n", Pages.text(screen, R.id.sensor_title_value));
        // The screen turned off and on again: the values stay live.
        controller.pause().stop().restart().start().resume();
        send(sensor, 4f, 5f, 6f);
        assertEquals("X : 4.00 m/s² \nY : 5.00 m/s² \nZ : 6.00 m/s² \n", Pages.text(screen, R.id.sensor_title_value));

        activity.findViewById(R.id.sensor_vendor_value).performClick();
        Pages.idle();
        assertArrayEquals(new String[] {activity.getString(R.string.sensor_vendor) + ": Bosch",
                activity.getString(R.string.sensor_vendor_help)}, Pages.dialog());
        activity.findViewById(R.id.card_view_sensor).performClick();
        Pages.idle();
        assertArrayEquals(new String[] {"Sensor Overview", activity.getString(R.string.sensor_help)}, Pages.dialog());

        // The close button is found through its content description, and tapping it must finish
        // the activity.
        ArrayList<View> close = new ArrayList<>();
        toolbar.findViewsWithText(close, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        close.get(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void liveValuesAreWrittenPerSensorType() {
        // Each case is {type, reading, expected text}. Light rounds to two decimals (12.345 gives
        // 12.35), proximity and humidity keep one decimal, and heart rate drops the fraction (72.6
        // gives 72). The fourth rotation-vector value is not shown, and the uncalibrated
        // gyroscope's last three values appear as the drift.
        Object[][] cases = {
                {Sensor.TYPE_GYROSCOPE, new float[] {0.1f, 0.2f, 0.3f},
                        "Angular speed:\n    X : 0.10 rad/s \n    Y : 0.20 rad/s \n    Z : 0.30 rad/s \n"},
                {Sensor.TYPE_GYROSCOPE_UNCALIBRATED, new float[] {1, 2, 3, 4, 5, 6},
                        "Angular speed:\n    X : 1.00 rad/s \n    Y : 2.00 rad/s \n    Z : 3.00 rad/s \nEstimated drift:\n"
                                + "    X : 4.00 rad/s \n    Y : 5.00 rad/s \n    Z : 6.00 rad/s \n"},
                {Sensor.TYPE_MAGNETIC_FIELD, new float[] {10, 20, 30}, "X : 10.00 μT \nY : 20.00 μT \nZ : 30.00 μT \n"},
                {Sensor.TYPE_ORIENTATION, new float[] {90, 10, 5},
                        "Azimuth : 90.00 ° \nPitch      : 10.00 ° \nRoll        : 5.00 ° \n"},
                {Sensor.TYPE_ROTATION_VECTOR, new float[] {0.1f, 0.2f, 0.3f, 0.9f}, "X : 0.10\nY : 0.20\nZ : 0.30\n"},
                {Sensor.TYPE_LIGHT, new float[] {12.345f}, "Illuminance:12.35 lx"},
                {Sensor.TYPE_PRESSURE, new float[] {1013.25f}, "Pressure:\n1013.25 hPa"},
                {Sensor.TYPE_PROXIMITY, new float[] {5f}, "Proximity:5.0 cm"},
                {Sensor.TYPE_RELATIVE_HUMIDITY, new float[] {40f}, "Humidity:\n       40.0 %"},
                {Sensor.TYPE_AMBIENT_TEMPERATURE, new float[] {21.5f}, "Ambient Temperature:21.5 °C"},
                {Sensor.TYPE_HEART_RATE, new float[] {72.6f}, "Heart rate:72"},
        };
        for (Object[] expected : cases) {
            // Every case registers its own sensor under a unique name, so the "sensorname" extra
            // picks exactly that sensor. Sensors from earlier cases stay registered.
            Sensor sensor = SensorFragmentTest.addSensor((Integer) expected[0], "Sensor " + expected[0]);
            SensorActivity activity = start(new Intent().putExtra("sensorname", "Sensor " + expected[0])).get();
            send(sensor, (float[]) expected[1]);
            assertEquals(expected[2], Pages.text(activity.getWindow().getDecorView(), R.id.sensor_title_value));
        }

        // A reading below one beat is skipped; the step counter counts from its first reading.
        Sensor heart = SensorFragmentTest.addSensor(Sensor.TYPE_HEART_RATE, "Heart");
        SensorActivity heartActivity = start(new Intent().putExtra("sensorname", "Heart")).get();
        // A heart-rate reading of 0.7 leaves the text empty.
        send(heart, 0.7f);
        assertEquals("", Pages.text(heartActivity.getWindow().getDecorView(), R.id.sensor_title_value));
        Sensor steps = SensorFragmentTest.addSensor(Sensor.TYPE_STEP_COUNTER, "Steps");
        SensorActivity stepsActivity = start(new Intent().putExtra("sensorname", "Steps")).get();
        // The first step count becomes the baseline, so 1520 shows 0.0, and then 1535 shows 1535 -
        // 1520 = 15.0.
        send(steps, 1520f);
        assertEquals("Steps : 0.0", Pages.text(stepsActivity.getWindow().getDecorView(), R.id.sensor_title_value));
        send(steps, 1535f);
        assertEquals("Steps : 15.0", Pages.text(stepsActivity.getWindow().getDecorView(), R.id.sensor_title_value));

        SensorFragmentTest.addSensor(Sensor.TYPE_SIGNIFICANT_MOTION, "Motion");
        SensorActivity motion = start(new Intent().putExtra("sensorname", "Motion")).get();
        // A significant-motion sensor gets no live-value card, so card_view_sensor is GONE.
        assertEquals(View.GONE, motion.findViewById(R.id.card_view_sensor).getVisibility());
    }

    static ActivityController<SensorActivity> start(Intent intent) {
        // setClass points the intent at SensorActivity, which lets the same helper start both a
        // bare intent and the intent the sensors page fired.
        intent.setClass(RuntimeEnvironment.getApplication(), SensorActivity.class);
        return Robolectric.buildActivity(SensorActivity.class, intent).setup();
    }

    static void send(Sensor sensor, float... values) {
        // The built event carries the sensor and values and goes to every listener registered with
        // the SensorManager shadow.
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
                .sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
    }
}
