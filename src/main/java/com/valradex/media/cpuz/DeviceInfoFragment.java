/*
 * Lists build and display facts about the device: onCreateView reads fields of Build, the
 * ANDROID_ID secure setting and the default display's pixel size, pairs them by position with the
 * labels of deviceinfo_array, and fills a ListView through DeviceInfoAdapter. Tapping a row opens
 * a dialog titled with that row's label and value, whose message is the deviceinfo_help entry at
 * the same position.
 */
package com.valradex.media.cpuz;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import app.overview.DeviceInfoAdapter;
import app.overview.DeviceInfo;

public class DeviceInfoFragment extends Fragment {

    /**
     * Empty public constructor, which the framework calls when it recreates the fragment.
     */
    public DeviceInfoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.homelayout, container, false);
        //localise variables
        String screenResolution;

        String androidId = Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        //retrieve screen resolution information
        DisplayMetrics metrics = new DisplayMetrics();
        // Metrics come from the activity's default display, so the fragment must be attached;
        // height comes before width, giving for example "1920 * 1080" followed by the home_pixel
        // string.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int deviceHeight = metrics.heightPixels;
        int deviceWidth = metrics.widthPixels;
        screenResolution = String.valueOf(deviceHeight) + " * " + String.valueOf(deviceWidth)
                + " " + getString(R.string.home_pixel);

        List<String> infoArray = Arrays.asList(getResources().getStringArray(R.array.deviceinfo_array));
        // Order must match deviceinfo_array: the loop reads valueArray at each label's index, so a
        // longer label array would run past these eleven values.
        String[] valueArray = {Build.MANUFACTURER,
                Build.BRAND,
                Build.MODEL,
                Build.BOARD,
                Build.HARDWARE,
                Build.SERIAL,
                androidId,
                screenResolution,
                Build.BOOTLOADER,
                Build.USER,
                Build.HOST};
        ListView listView = (ListView) rootView.findViewById(R.id.device_list);
        DeviceInfoAdapter adapter = new DeviceInfoAdapter(getActivity().getApplicationContext(), R.layout.deviceinfolayout);
        listView.setAdapter(adapter);

        int counter = 0;
        for (String name : infoArray) {
            adapter.addItem(new DeviceInfo(name, valueArray[counter]));
            counter++;
        }

        listView.setOnItemClickListener(new DeviceItemClickListener());
        return rootView;
    }

    /**
     * The tapped position indexes deviceinfo_help directly, so that array must keep the same row
     * order as deviceinfo_array.
     */
    class DeviceItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
            String deviceValue = ((TextView) view.findViewById(R.id.deviceinfo_value)).getText().toString();
            String deviceName = ((TextView) view.findViewById(R.id.deviceinfo)).getText().toString();
            List<String> infoArray = Arrays.asList(getResources().getStringArray(R.array.deviceinfo_help));

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
            alertDialogBuilder.setTitle(deviceName + ": " + deviceValue);
            alertDialogBuilder.setMessage(infoArray.get(position));
            alertDialogBuilder.setPositiveButton("OK", null);
            //Create and show the dialog box
            alertDialogBuilder.create().show();
        }
    }

}
