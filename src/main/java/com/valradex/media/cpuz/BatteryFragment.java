/*
 * Shows live battery readings with a help dialog for each value. A BatteryReceiver, registered for
 * ACTION_BATTERY_CHANGED in onCreateView, turns each broadcast's extras into a percentage, a
 * temperature in degrees, a voltage in volts and readable names, and pushes them through
 * updateViews into the TextViews. A background thread moves a shared progress counter toward
 * batteryLevel and posts each value through a Handler to draw the progress bar. onDestroyView
 * unregisters the receiver and interrupts the thread, so it relies on onCreateView having run
 * first.
 */
package com.valradex.media.cpuz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

public class BatteryFragment extends Fragment {

    /**
     * Last computed percentage, 0 to 100. The receiver writes it and the progress thread reads it,
     * and it keeps its previous value when a broadcast has no usable level or scale.
     */
    int batteryLevel = 0;
    /**
     * Volts. It keeps the last positive reading across broadcasts, while temperature is a local
     * value that restarts at 0 on each broadcast.
     */
    float voltage = 0;
    /**
     * Kept so the click listeners can look up the label views when a click happens.
     */
    View rootView;
    TextView batteryInfo;
    TextView batteryTitle;
    TextView batteryHealth;
    TextView batteryType;
    TextView batterySource;
    TextView batteryTemperature;
    TextView batteryVoltage;
    TextView batteryStatus;
    TextView batteryPercentage;
    /**
     * Counter shared by the progress thread, which writes it, and the posted ProgressUpdater runs,
     * which read it.
     */
    private int progress = 0;
    /**
     * Bound to the Looper of the thread that constructs the fragment, so the posted progress
     * updates run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Climbs the progress bar while the view lives; onDestroyView interrupts it.
     */
    Thread progressThread;

    /**
     * Missing extras fall back to -1 or 0, and the checks below treat those values as unknown
     * rather than as readings.
     */
    private class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context c, Intent intent) {
            boolean mBatteryPresent = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT,false);
            String mBatteryTech = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            int mBatteryPlugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            int mBatteryLevelScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            int mBatteryHealth = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            int mBatteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            int mBatteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int mBatteryVoltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            int mBatteryTemperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            Log.i("BatteryLevel", intent.getExtras().toString());
            // With no battery present, every field gets a placeholder and health becomes "DEAD!",
            // which is not "Good", so it turns red.
            if (mBatteryPresent) {
                if (mBatteryLevel >= 0 && mBatteryLevelScale > 0) {
                    // Integer percentage: level 45 on scale 50 gives 45*100/50 = 90, and 1 on
                    // scale 3 truncates to 33. The guard keeps a missing (-1) or zero scale out of
                    // the division.
                    batteryLevel = (mBatteryLevel * 100 / mBatteryLevelScale);
                }
                float temp=0;
                if (mBatteryTemperature > 0) {
                    // The extra is in tenths of a degree, so 315 becomes 31.5. Zero or negative
                    // readings show 0.0.
                    temp = ((float) mBatteryTemperature) / 10f;
                }
                if (mBatteryVoltage > 0) {
                    // The extra is in millivolts, so 4123 becomes 4.123. A non-positive reading
                    // leaves the earlier voltage shown.
                    voltage = ((float) mBatteryVoltage) / 1000f;
                }
                // Passes the field, not mBatteryLevel, so an invalid level in this broadcast
                // repeats the last good percentage.
                updateViews(getHealthName(mBatteryHealth),batteryLevel, mBatteryTech, getPowerSourceName(mBatteryPlugged), temp, voltage, getStatusName(mBatteryStatus));
            } else {
                updateViews("DEAD!", 0, "", "", 0, 0,"");
            }
        }
    }

    /**
     * A single instance is kept so that unregisterReceiver in onDestroyView gets the same object
     * that was registered.
     */
    private BroadcastReceiver mBatteryInfoReceiver = new BatteryReceiver();

    private void registerBatteryReceiver() {
        // Registered on the host activity, so it must be unregistered from that same activity,
        // which onDestroyView does.
        getActivity().registerReceiver(mBatteryInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * Writes every value TextView, so it may only run while the views found in onCreateView exist;
     * the register and unregister calls around the view's life keep that true.
     */
    private void updateViews(String health,int level, String technology, String powerSource,
                             float temperature, float voltage,String status) {
        // Below 16 percent the percentage turns red, and back to the value colour above it.
        if(level < 16)
        {
            batteryPercentage.setTextColor(Color.parseColor("#FF0000"));
        }
        else
        {
            batteryPercentage.setTextColor(ContextCompat.getColor(getContext(), R.color.valuetext));
        }
        batteryPercentage.setText(String.valueOf(level) + "%");
        // The same percentage text goes to both the status view and the info row.
        batteryInfo.setText(String.valueOf(level) + "%");
        batteryTitle.setText(technology + " Battery");
        batteryType.setText(technology + " Battery");
        batteryHealth.setText(health);
        // Only "Good", in any letter case, turns green; "Unknown", "Over Heat" and the other names
        // turn red.
        if(health.equalsIgnoreCase("Good")){
            batteryHealth.setTextColor(Color.parseColor("#33cc33"));
        }
        else{
            batteryHealth.setTextColor(Color.parseColor("#FF0000"));
        }
        batterySource.setText(powerSource);
        // String.valueOf of a float gives, for example, "31.5", so the text reads "31.5 C".
        batteryTemperature.setText(String.valueOf(temperature) + " C");
        batteryVoltage.setText(String.valueOf(voltage) + " V");
        batteryStatus.setText(status);
    }

    /**
     * Values other than the three listed, including 0 for running on battery and the -1 default,
     * keep the "Battery" label.
     */
    private String getPowerSourceName(final int pPlugMode) {
        String plugMode = "Battery";
        switch (pPlugMode) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                plugMode = "AC";
                break;
            case BatteryManager.BATTERY_PLUGGED_USB:
                plugMode = "USB";
                break;
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                plugMode = "Wireless";
                break;
        }
        return plugMode;
    }

    /**
     * Codes not listed, including the 0 default, stay "Unknown", which updateViews colours red.
     */
    private String getHealthName(final int pHealth) {
        String healthStr = "Unknown";
        switch (pHealth) {
            case BatteryManager.BATTERY_HEALTH_DEAD:
                healthStr = "Dead";
                break;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                healthStr = "Good";
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                healthStr = "Over Heat";
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                healthStr = "Over Voltage";
                break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                healthStr = "Failure";
                break;
        }
        return healthStr;
    }

    /**
     * Codes not listed, including BATTERY_STATUS_UNKNOWN and the 0 default, give "Unknown".
     */
    private String getStatusName(final int pStatus) {
        String statusStr = "Unknown";
        switch (pStatus) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                statusStr = "Charging";
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                statusStr = "Discharging";
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                statusStr = "Full";
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                statusStr = "Not Charging";
                break;
        }
        return statusStr;
    }

    /**
     * Order matters: views are found first, then the receiver is registered, then the thread
     * starts, and listeners are attached last.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.batterylayout,container, false);
        batteryTitle = (TextView) rootView.findViewById(R.id.battery_title);
        batteryHealth = (TextView) rootView.findViewById(R.id.battery_health_value);
        batteryInfo = (TextView) rootView.findViewById(R.id.batteryinfo_value);
        batteryType = (TextView) rootView.findViewById(R.id.textView2);
        batterySource = (TextView) rootView.findViewById(R.id.battery_power_source_value);
        batteryTemperature = (TextView) rootView.findViewById(R.id.battery_temperature_value);
        batteryVoltage = (TextView) rootView.findViewById(R.id.battery_voltage_value);
        batteryStatus = (TextView) rootView.findViewById(R.id.battery_status_value);
        batteryPercentage = (TextView) rootView.findViewById(R.id.battery_percentage_status);
        // The system's sticky battery broadcast may reach onReceive inside registerReceiver, so
        // the receiver is registered only once the TextView fields above are assigned.
        registerBatteryReceiver();
        final ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.pb);
        // Fields outlive the view, so progress is reset here and the bar of a recreated view
        // climbs from empty rather than from its last value.
        progress = 0;
        // Animates the progress bar up to the current battery level
        progressThread = new Thread(new Runnable() {
            public void run() {
                // progress rises one step per 20 ms while it is below batteryLevel. A level of
                // 40 stops it at 40 after about 0.8 s.
                while (progress < 100) {
                    if(progress < batteryLevel){
                        progress += 1;
                    }
                    try {
                        Thread.sleep(20);
                    }
                    catch (InterruptedException e) {
                        // The view is destroyed, so the bar is gone and the thread ends.
                        return;
                    }
                    // Progress bar updates go through the handler so they run on its Looper's
                    // thread instead of this background thread.
                    handler.post(new ProgressUpdater());
                }
            }
            // The runnable reads progress when it runs, not when it is posted, so a queued update
            // can show a later value.
            class ProgressUpdater implements Runnable {
                public void run() {
                    progressBar.setProgress(progress);
                    if(progress != 100) {

                    }
                }
            }
        });
        // Started after registration, so a sticky broadcast delivered during registerReceiver may
        // already have set batteryLevel before the first tick.
        progressThread.start();
        CardView cardView = (CardView) rootView.findViewById(R.id.card_view);
        // The card opens the general overview; each value view gets its own help listener.
        cardView.setOnClickListener(new OverviewClickListener());
        batteryInfo.setOnClickListener(new InfoClickListener());
        batteryType.setOnClickListener(new TypeClickListener());
        batterySource.setOnClickListener(new PowerSourceClickListener());
        batteryTemperature.setOnClickListener(new TemperatureClickListener());
        batteryVoltage.setOnClickListener(new VoltageClickListener());
        batteryStatus.setOnClickListener(new StatusClickListener());
        return rootView;
    }

    /**
     * Releases what onCreateView started; it registers the receiver and starts the thread again
     * for the next view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches registerBatteryReceiver, so no further broadcast calls updateViews on views that
        // are gone.
        getActivity().unregisterReceiver(mBatteryInfoReceiver);
        // The interrupt flag stays set even when the interrupt arrives outside sleep, so the next
        // Thread.sleep throws at once and run returns.
        progressThread.interrupt();
    }

    /**
     * Shows the general battery help dialog.
     */
    class OverviewClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // The OK button has a null listener, so pressing it only dismisses the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),R.style.AppCompatAlertDialogStyle);
            builder.setTitle("Battery Overview");
            builder.setMessage(getString(R.string.battery_help));
            builder.setPositiveButton("OK",null);
            builder.create().show();
        }
    }

    /**
     * Each of these listeners shows a dialog titled "label: value" from the current TextView
     * text. The title reflects the latest broadcast, for example "...: 4.123 V".
     */
    class InfoClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // The label text is read from the layout at click time, and the value view is the one
            // held in the batteryInfo field.
            TextView labelView = (TextView) rootView.findViewById(R.id.batteryinfo);
            String label = labelView.getText().toString();
            TextView valueView = (TextView) rootView.findViewById(R.id.batteryinfo_value);
            String value = valueView.getText().toString();
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),R.style.AppCompatAlertDialogStyle);
            // A value of "90%" gives the title "<label>: 90%".
            builder.setTitle(label + ": " + value);
            builder.setMessage(getString(R.string.battery_level_help));
            builder.setPositiveButton("OK",null);
            builder.create().show();
        }
    }

    class TypeClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // textView2 is the same view as the batteryType field.
            TextView labelView = (TextView) rootView.findViewById(R.id.textView);
            // The label comes from the layout's R.id.textView view, which sits beside the type
            // value.
            String label = labelView.getText().toString();
            TextView valueView = (TextView) rootView.findViewById(R.id.textView2);
            String value = valueView.getText().toString();
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),R.style.AppCompatAlertDialogStyle);
            builder.setTitle(label + ": " + value);
            builder.setMessage(getString(R.string.battery_type_help));
            builder.setPositiveButton("OK",null);
            builder.create().show();
        }
    }

    class PowerSourceClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            TextView labelView = (TextView) rootView.findViewById(R.id.battery_power_source);
            String label = labelView.getText().toString();
            // This view is the batterySource field, so it shows the name from getPowerSourceName.
            TextView valueView = (TextView) rootView.findViewById(R.id.battery_power_source_value);
            String value = valueView.getText().toString();
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),R.style.AppCompatAlertDialogStyle);
            builder.setTitle(label + ": " + value);
            builder.setMessage(getString(R.string.battery_source_help));
            builder.setPositiveButton("OK",null);
            builder.create().show();
        }
    }

    class TemperatureClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            TextView labelView = (TextView) rootView.findViewById(R.id.battery_temperature);
            String label = labelView.getText().toString();
            // This view is the batteryTemperature field, holding text such as "31.5 C".
            TextView valueView = (TextView) rootView.findViewById(R.id.battery_temperature_value);
            String value = valueView.getText().toString();
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),R.style.AppCompatAlertDialogStyle);
            builder.setTitle(label + ": " + value);
            builder.setMessage(getString(R.string.battery_temp_help));
            builder.setPositiveButton("OK",null);
            builder.create().show();
        }
    }

    class VoltageClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            TextView labelView = (TextView) rootView.findViewById(R.id.battery_voltage);
            String label = labelView.getText().toString();
            // This view is the batteryVoltage field, so it shows the last positive reading, not
            // necessarily the latest broadcast's.
            TextView valueView = (TextView) rootView.findViewById(R.id.battery_voltage_value);
            String value = valueView.getText().toString();
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),R.style.AppCompatAlertDialogStyle);
            builder.setTitle(label + ": " + value);
            builder.setMessage(getString(R.string.battery_voltage_help));
            builder.setPositiveButton("OK",null);
            builder.create().show();
        }
    }

    class StatusClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            TextView labelView = (TextView) rootView.findViewById(R.id.battery_status);
            String label = labelView.getText().toString();
            // This view is the batteryStatus field, filled from getStatusName.
            TextView valueView = (TextView) rootView.findViewById(R.id.battery_status_value);
            String value = valueView.getText().toString();
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),R.style.AppCompatAlertDialogStyle);
            builder.setTitle(label + ": " + value);
            builder.setMessage(getString(R.string.battery_status_help));
            builder.setPositiveButton("OK",null);
            builder.create().show();
        }
    }
}
