/*
 * Lists every sensor the device reports, with a count and an icon per sensor, and opens a detail
 * screen for the one tapped. onCreateView queries SensorManager for all sensor types and builds
 * two parallel lists of names and icon resource ids, with the icons chosen by
 * getSensorIconResource from each sensor's type. It then feeds those lists pairwise into a
 * SensorInfoAdapter. The click listener passes the tapped row's displayed name to SensorActivity
 * as the "sensorname" extra.
 */
package com.valradex.media.cpuz;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.overview.SensorInfo;
import app.overview.SensorInfoAdapter;

/**
 * Fragment class for displaying the Sensor in Android Devices
 */
public class SensorFragment extends Fragment {
    /**
     * Obtained in onCreateView and used only there to query the sensor list.
     */
    private SensorManager sensorManager;
    TextView sensorCountView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.sensorlayout, container, false);

        // Get the views and update as we go along
        sensorCountView = (TextView) rootView.findViewById(R.id.sensor_number);

        //Getting the sensorManager and SensorList
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);

        // Update the count view
        sensorCountView.setText(sensorList.size() + " " + getString(R.string.sensor_available) + "!");
        // The count text turns green only when at least one sensor exists; with none it keeps the
        // layout's colour and reads "0" followed by the available-sensors string.
        if (sensorList.size() != 0)
            sensorCountView.setTextColor(getResources().getColor(R.color.greentext));

        //Getting list of sensors info in array variable
        String sensorInfo = "";
        // Names and icons are filled at the same index, so position i in one list matches position
        // i in the other when the adapter is built.
        List<String> sensorName = new ArrayList<>(); //Collecting input values using ArrayList
        List<Integer> sensorInfoImage = new ArrayList<>();
        for (int i = 0; i < sensorList.size(); i++) {
            // Reset on every pass so each entry holds only the current sensor's name.
            sensorInfo = "";

            sensorInfo = sensorInfo + sensorList.get(i).getName();

            sensorName.add(i, sensorInfo);
            sensorInfoImage.add(i,getSensorIconResource(sensorList.get(i).getType()));
        }

        ListView lv = (ListView) rootView.findViewById(R.id.sensor_list);

        SensorInfoAdapter adapter = new SensorInfoAdapter(getActivity().getApplicationContext(), R.layout.sensorinfolayout);
        lv.setAdapter(adapter);
        // Walks the names and keeps its own counter to fetch the icon at the same position.
        int i = 0;
        for (String content : sensorName) {
            adapter.addItem(new SensorInfo(content, sensorInfoImage.get(i)));
            i++;
        }

        lv.setOnItemClickListener(new SensorItemClickListener());

        return rootView;
    }

    /**
     * Maps a sensor type constant to a drawable. Related types share one icon (both gyroscope
     * types, linear acceleration with the accelerometer, the three rotation vector types, both
     * temperature types), and any type not listed, such as a vendor-specific one, falls to the
     * generic sensor icon.
     */
    public static int getSensorIconResource(int sensorType) { //Get Sensor icon using the sensor type
        switch (sensorType) {
            case Sensor.TYPE_ACCELEROMETER:
                return R.drawable.sensor_accelerometer;
            case Sensor.TYPE_MAGNETIC_FIELD:
                return R.drawable.sensor_magnet;
            case Sensor.TYPE_ORIENTATION:
                return R.drawable.sensor_orientation;
            case Sensor.TYPE_TEMPERATURE:
                return R.drawable.sensor_temperature;
            case Sensor.TYPE_GYROSCOPE:
                return R.drawable.sensor_gyroscope;
            case Sensor.TYPE_GYROSCOPE_UNCALIBRATED:
                return R.drawable.sensor_gyroscope;
            case Sensor.TYPE_LIGHT:
                return R.drawable.sensor_light;
            case Sensor.TYPE_PRESSURE:
                return R.drawable.sensor_pressure;
            case Sensor.TYPE_PROXIMITY:
                return R.drawable.sensor_proximity;
            case Sensor.TYPE_GRAVITY:
                return R.drawable.sensor_gravity;
            case Sensor.TYPE_LINEAR_ACCELERATION:
                return R.drawable.sensor_accelerometer;
            case Sensor.TYPE_ROTATION_VECTOR:
                return R.drawable.sensor_rotation;
            case Sensor.TYPE_RELATIVE_HUMIDITY:
                return R.drawable.sensor_humidity;
            case Sensor.TYPE_AMBIENT_TEMPERATURE:
                return R.drawable.sensor_temperature;
            case Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED:
                return R.drawable.sensor_magnetic_uncalibrated;
            case Sensor.TYPE_GAME_ROTATION_VECTOR:
                return R.drawable.sensor_rotation;
            case Sensor.TYPE_SIGNIFICANT_MOTION:
                return R.drawable.sensor_motion;
            case Sensor.TYPE_STEP_DETECTOR:
                return R.drawable.sensor_stepdetector;
            case Sensor.TYPE_STEP_COUNTER:
                return R.drawable.sensor_stepcounter;
            case Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR:
                return R.drawable.sensor_rotation;
            case Sensor.TYPE_HEART_RATE:
                return R.drawable.sensor_heartsensor;
            default:
                return R.drawable.ic_sensor;
        }
    }

    class SensorItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // SensorActivity identifies the sensor only by its displayed name, read from the row's
            // text view.
            Intent intent = new Intent(getActivity(), SensorActivity.class);
            String sensor = ((TextView) view.findViewById(R.id.sensorinfo)).getText().toString();
            intent.putExtra("sensorname", sensor);
            startActivity(intent);
        }
    }

}
