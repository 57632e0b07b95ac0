/*
 * Builds a CPU and memory screen: onCreateView measures total and available RAM in megabytes,
 * formats used, free and total figures for three text views, and drives a pie chart with the used
 * share. It then reads a JSON object stored under "cpu_map" in the "CPUVariables" preferences into
 * a map. It pairs those values by position with the labels of devicecpu_array and fills a list
 * through DeviceInfoAdapter. Tapping a row opens a dialog whose message comes from devicecpu_help
 * at the same position, tapping the card opens a fixed CPU help dialog, and the static usedMemory
 * is overwritten on each view creation.
 */
package com.valradex.media.cpuz;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import animation.PieAngleAnimation;
import animation.PieView;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.overview.DeviceInfoAdapter;
import app.overview.DeviceInfo;

public class CpuInfoFragment extends Fragment {
    /**
     * Last total RAM in MB computed by getTotalMemory; because it is a field, a failed
     * /proc/meminfo read returns the previous value, or 0 before any success.
     */
    long totalMemory;
    TextView memoryValueView;
    String totalRamText;
    String freeMemoryText;
    String usedMemoryText;
    String totalMemoryText;
    /**
     * Used RAM in MB from the latest onCreateView; static, so every instance shares and overwrites
     * it.
     */
    public static long usedMemory;

    /**
     * Returns free RAM in whole MB from MemoryInfo.availMem; dividing by 1048576 (2^20) truncates,
     * so 1,572,863 bytes gives 1. Needs an attached fragment, since getActivity() supplies the
     * system service.
     */
    public long getAvailableMemory() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        long availableMegs = mi.availMem / 1048576L;
        return availableMegs;
    }

    /**
     * Total RAM in MB: on API 16 and later from MemoryInfo.totalMem, which only exists from that
     * level, otherwise from the first line of /proc/meminfo.
     */
    public long getTotalMemory() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(memInfo);
            totalMemory = memInfo.totalMem / 1048576L;
        } else {
            // parse the first line of /proc/meminfo and convert kB to MB
            try {
                RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
                String load;
                try {
                    load = reader.readLine();
                } finally {
                    reader.close();
                }
                // Strips every run of non-digits, so "MemTotal: 1843200 kB" becomes "1843200", and
                // dividing by 1024 gives 1800 MB; this relies on the first line holding only one
                // number.
                load = load.replaceAll("\\D+", "");
                totalMemory = Integer.parseInt(load) / 1024;
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return totalMemory;
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.cpulayout, container, false);
        long memoryTotal = getTotalMemory();

        long memoryAvailable = getAvailableMemory();
        // Used is total minus available, both in MB: 3800 - 1400 = 2400.
        usedMemory = memoryTotal - memoryAvailable;

        // Above 9999 MB the total is shown in GB, rounded by dividing by 1000: 11800 MB gives
        // 11.8, which becomes 12 GB.
        if (memoryTotal > 9999) {
            totalMemoryText = String.valueOf(Math.round((float) memoryTotal / 1000)) + " GB";
        } else {
            totalMemoryText = String.valueOf(memoryTotal) + " MB";
        }

        if (memoryAvailable > 9999) {
            // Free and used use integer division instead, so 10500 MB truncates to 10 GB rather
            // than rounding.
            freeMemoryText = String.valueOf(memoryAvailable / 1000) + " GB";
        } else {
            freeMemoryText = String.valueOf(memoryAvailable) + " MB";
        }
        if (usedMemory > 9999) {
            usedMemoryText = String.valueOf(usedMemory / 1000) + " GB";
        } else {
            usedMemoryText = String.valueOf(usedMemory) + " MB";
        }

        // The same field is reassigned for each of the three views, so afterwards it refers only
        // to the total view.
        memoryValueView = (TextView) rootView.findViewById(R.id.memory_used_value);
        memoryValueView.setText(usedMemoryText);

        memoryValueView = (TextView) rootView.findViewById(R.id.freemb_value);
        memoryValueView.setText(freeMemoryText);

        memoryValueView = (TextView) rootView.findViewById(R.id.total_value);
        memoryValueView.setText(totalMemoryText);

        //set values
        PieView pieView = (PieView) rootView.findViewById(R.id.pieView);
        // Used share as a percent and the matching sweep angle: 2400 of 3800 MB gives about 63.2
        // percent and 227.4 degrees. Float division means a total of 0 yields a non-finite value
        // instead of an exception.
        float percentage = (float) usedMemory / (float) memoryTotal * 100;
        float angle = (percentage / 100) * 360;
        pieView.setPercentage(percentage);
        pieView.setPieAngle(angle);

        // The 1000 ms animation starts after the percentage and angle are set on the pie view.
        Animation animation = new PieAngleAnimation(pieView);
        animation.setDuration(1000);
        pieView.startAnimation(animation);
        pieView.setMainBackgroundColor(getResources().getColor(R.color.piebackground));
        pieView.setPercentageBackgroundColor(getResources().getColor(R.color.colorTheme));
        pieView.setTextColor(getResources().getColor(R.color.colorTheme));

        //Last part of cpu fragment
        Map<String, String> infoMap = new HashMap<String, String>();

        // With no "cpu_map" stored, "{}" is parsed, so the map stays empty and every lookup below
        // yields null.
        SharedPreferences pref = getActivity().getApplicationContext().getSharedPreferences("CPUVariables", Context.MODE_PRIVATE);
        // Each JSON value is cast to String; a non-string value throws, the catch logs it, and the
        // map keeps only the keys read before that one.
        if (pref != null) {
            try {
                JSONObject jsonObject = new JSONObject(pref.getString("cpu_map", new JSONObject().toString()));
                Iterator<String> keysItr = jsonObject.keys();
                while (keysItr.hasNext()) {
                    String key = keysItr.next();
                    String value = (String) jsonObject.get(key);
                    infoMap.put(key, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The list's RAM row switches to GB above 512 MB rather than 9999: 2900 MB rounds to 3 GB,
        // while 512 stays "512 MB".
        if (memoryTotal > 512) {
            totalRamText = String.valueOf(Math.round((float) memoryTotal / 1000)) + " GB";
        } else {
            totalRamText = String.valueOf(memoryTotal) + " MB";
        }

        String deviceSerial;
        // Only the serial gets an "Unknown" fallback; every other missing key leaves null in
        // valueArray.
        if (infoMap.get("SERIAL") != null) {
            deviceSerial = infoMap.get("SERIAL");
        } else {
            deviceSerial = "Unknown";
        }

        List<String> infoArray = Arrays.asList(getResources().getStringArray(R.array.devicecpu_array));
        // These twelve entries must line up with devicecpu_array by position, since the loop below
        // reads valueArray at each label's index and a longer label array would run past the end.
        String[] valueArray = {infoMap.get("CPU_NAME"),
                infoMap.get("CPU_CORE"),
                totalRamText,
                totalMemoryText,
                infoMap.get("ABI"),
                infoMap.get("CPU_VARIANT"),
                deviceSerial,
                infoMap.get("CPU_IMPLEMENTER"),
                infoMap.get("CPU_PART"),
                infoMap.get("CPU_REVISION"),
                infoMap.get("HARDWARE"),
                infoMap.get("FEATURES")};

        ListView listView = (ListView) rootView.findViewById(R.id.cpu_list);
        DeviceInfoAdapter adapter = new DeviceInfoAdapter(getActivity().getApplicationContext(), R.layout.deviceinfolayout);
        listView.setAdapter(adapter);

        int counter = 0;
        for (String name : infoArray) {
            adapter.addItem(new DeviceInfo(name, valueArray[counter]));
            counter++;
        }

        listView.setOnItemClickListener(new CpuItemClickListener());

        CardView helpButton = (CardView) rootView.findViewById(R.id.card_view);
        helpButton.setOnClickListener(new CpuHelpClickListener());
        return rootView;
    }

    /**
     * Shows a dialog titled with the tapped row's label and value, taking its message from
     * devicecpu_help at the tapped position, so that array must follow the row order of
     * devicecpu_array.
     */
    class CpuItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
            String deviceValue = ((TextView) view.findViewById(R.id.deviceinfo_value)).getText().toString();
            String deviceName = ((TextView) view.findViewById(R.id.deviceinfo)).getText().toString();
            List<String> infoArray = Arrays.asList(getResources().getStringArray(R.array.devicecpu_help));

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
            alertDialogBuilder.setTitle(deviceName + ": " + deviceValue);
            alertDialogBuilder.setMessage(infoArray.get(position));
            alertDialogBuilder.setPositiveButton("OK", null);
            //Create and show the dialog box
            alertDialogBuilder.create().show();
        }
    }

    /**
     * Opens a fixed dialog with the cpu_help string; the OK button has no listener, so it only
     * dismisses the dialog.
     */
    class CpuHelpClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
            alertDialogBuilder.setTitle("CPU Overview");
            alertDialogBuilder.setMessage(getString(R.string.cpu_help));
            alertDialogBuilder.setPositiveButton("OK", null);
            //Create and show the dialog box
            alertDialogBuilder.create().show();
        }
    }
}
