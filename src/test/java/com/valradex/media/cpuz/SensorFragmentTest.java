/*
 * Checks the sensors page: it counts the registered sensors in green text, gives each row an icon
 * for its sensor type and, when a row is tapped, starts SensorActivity with the sensor's name as
 * the "sensorname" extra. addSensor is also used by SensorActivityTest to register sensors before
 * any activity starts.
 */
package com.valradex.media.cpuz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class SensorFragmentTest {

    @Test
    public void listsEverySensorWithItsIconAndOpensTheTappedOne() {
        addSensor(Sensor.TYPE_ACCELEROMETER, "BMI160 Accelerometer");
        addSensor(Sensor.TYPE_LIGHT, "TSL2561 Light");
        // The hinge angle sensor has no icon of its own, so its row is expected to show the
        // generic ic_sensor.
        addSensor(Sensor.TYPE_HINGE_ANGLE, "Hinge Angle");

        MainActivity activity = Pages.start();
        View page = Pages.open(activity, Pages.SENSORS);
        TextView count = (TextView) page.findViewById(R.id.sensor_number);
        // The count line joins the number, the sensor_available string and a trailing "!".
        assertEquals("3 " + activity.getString(R.string.sensor_available) + "!", count.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.greentext), count.getCurrentTextColor());

        ListView list = (ListView) page.findViewById(R.id.sensor_list);
        Map<String, Integer> icons = new HashMap<>();
        icons.put("BMI160 Accelerometer", R.drawable.sensor_accelerometer);
        icons.put("TSL2561 Light", R.drawable.sensor_light);
        icons.put("Hinge Angle", R.drawable.ic_sensor);
        assertEquals(3, list.getAdapter().getCount());
        // The row order is not assumed. Each name's icon is removed from the map when checked, so
        // an unexpected or repeated name fails with null. light records the row index where the
        // light sensor landed.
        int light = -1;
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            String name = Pages.text(row, R.id.sensorinfo);
            assertEquals(name, icons.remove(name), (Integer) shadowOf(((ImageView) row.findViewById(R.id.sensor_title_image))
                    .getDrawable()).getCreatedFromResId());
            light = name.equals("TSL2561 Light") ? i : light;
        }

        Pages.tapRow(list, light);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SensorActivity.class.getName(), started.getComponent().getClassName());
        // The sensor is passed to SensorActivity by name alone, in the "sensorname" extra.
        assertEquals("TSL2561 Light", started.getStringExtra("sensorname"));
    }

    /**
     * Creates a sensor of that type, names it and registers it with the SensorManager shadow, so
     * the app's sensor lookups return it. The Sensor is returned so tests can send events for it.
     */
    static Sensor addSensor(int type, String name) {
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensor).setName(name);
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
                .addSensor(sensor);
        return sensor;
    }
}
