package com.valradex.media.cpuz;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import app.overview.DeviceInfo;
import app.overview.DeviceInfoAdapter;

/**
 * Shows the OS name, release date, support status and icon for the running SDK level, plus a list
 * of build fields with a help dialog for each row.
 */
public class OsFragment extends Fragment {
    String osName, releaseDate, osStatus;  // Used to store OS data
    Integer iconResId;  // Used to store the id of icon
    String osTitle = "";
    TextView osTextView; // Used to change the OS description based on the items
    ImageView osIconView;

    public OsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this specified android version
        View rootView = inflater.inflate(R.layout.oslayout, container, false);

        //Getting the data from already processed data in Main Activity
        MainActivity main = new MainActivity();
        // sdkVersion is an Integer and is compared with equals, so it must be non-null here.
        Integer sdkVersion = main.sdkVersion;
        String osRelease = main.osRelease;

        //Calculate the data for each specific data
        // Android O
        if (sdkVersion.equals(Build.VERSION_CODES.O)) {
            osName = "Android O";
            releaseDate = "Not Available";
            osStatus = getString(R.string.os_supported);
            iconResId = R.drawable.ic_android_nougat;
        }
        // Android 7.1
        else if (sdkVersion.equals(Build.VERSION_CODES.N_MR1)){
            osName = "Nougat";
            releaseDate = "4 Oct 2016";
            osStatus = getString(R.string.os_supported);
            iconResId = R.drawable.ic_android_nougat;
        }
        // Android 7.0
        else if (sdkVersion.equals(Build.VERSION_CODES.N)) {
            osName = "Nougat";
            releaseDate = "22 Aug 2016";
            osStatus = getString(R.string.os_supported);
            iconResId = R.drawable.ic_android_nougat;
        }
        // Android Marshmallow - 6.0
        else if (sdkVersion.equals(Build.VERSION_CODES.M)) {
            osName = "Marshmallow";
            releaseDate = "5 Oct 2015";
            osStatus = getString(R.string.os_supported);
            iconResId = R.drawable.ic_marshmellowlogo;
        }
        // Lollipop
        else if (sdkVersion.equals(Build.VERSION_CODES.LOLLIPOP_MR1) || sdkVersion.equals(Build.VERSION_CODES.LOLLIPOP)) {
            osName = "Lollipop";
            releaseDate = "12 Nov 2014";
            osStatus = getString(R.string.os_supported);
            iconResId = R.drawable.ic_lollipop;
        }
        // KitKat
        else if (sdkVersion.equals(Build.VERSION_CODES.KITKAT_WATCH) || sdkVersion.equals(Build.VERSION_CODES.KITKAT)) {
            osName = "KitKat";
            releaseDate = "31 Oct 2013";
            osStatus = getString(R.string.os_updateonly);
            iconResId = R.drawable.ic_kitkat;
        }
        // Jelly Bean
        else if (sdkVersion.equals(Build.VERSION_CODES.JELLY_BEAN) || sdkVersion.equals(Build.VERSION_CODES.JELLY_BEAN_MR1) || sdkVersion.equals(Build.VERSION_CODES.JELLY_BEAN_MR2)) {
            osName = "Jelly Bean";
            releaseDate = "9 Jul 2012";
            osStatus = getString(R.string.os_discontinued);
            iconResId = R.drawable.ic_jelly_bean;
        }
        // Ice Cream Sandwich
        else if (sdkVersion.equals(Build.VERSION_CODES.ICE_CREAM_SANDWICH) || sdkVersion.equals(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)) {
            osName = "Ice Cream Sandwich";
            releaseDate = "18 Oct 2011";
            osStatus = getString(R.string.os_discontinued);
            iconResId = R.drawable.ic_icecreamsand;
        }
        // Honeycomb
        else if (sdkVersion.equals(Build.VERSION_CODES.HONEYCOMB) || sdkVersion.equals(Build.VERSION_CODES.HONEYCOMB_MR1) || sdkVersion.equals(Build.VERSION_CODES.HONEYCOMB_MR2)) {
            osName = "Honeycomb";
            releaseDate = "22 Feb 2011";
            osStatus = getString(R.string.os_discontinued);
            iconResId = R.mipmap.ic_launcher;
        } else {
            osName = "Version Not available";
            releaseDate = "Not Available";
            osStatus = "Not available";
            iconResId = R.mipmap.ic_launcher;
        }

        // Set the OS name and version
        osTitle = osName + " " + osRelease;
        // osTextView is reassigned three times; after this block it refers to os_status.
        osTextView = (TextView) rootView.findViewById(R.id.os_label);
        osTextView.setText(osTitle);

        // Set the OS release date
        osTextView = (TextView) rootView.findViewById(R.id.os_releasedate);
        osTextView.setText(releaseDate);

        //Set the OS status and change color based on the status
        osTextView = (TextView) rootView.findViewById(R.id.os_status);
        osTextView.setText(osStatus);
        // osStatus comes from the same string resources in every branch except the else, so this
        // comparison stays consistent if those strings change.
        if (osStatus.equalsIgnoreCase(getString(R.string.os_supported)) || osStatus.equalsIgnoreCase(getString(R.string.os_updateonly))) {
            osTextView.setTextColor(Color.parseColor("#33cc33"));
        } else {
            osTextView.setTextColor(Color.parseColor("#ff3300"));
        }

        // Display the respective icons
        osIconView = (ImageView) rootView.findViewById(R.id.iv_osicon);
        osIconView.setBackgroundResource(iconResId);

        //Set the other OS information from the data processed in Main Activity
        final List<String> names = Arrays.asList(getResources().getStringArray(R.array.deviceos_array));
        // The order must match the entries of deviceos_array. If the array has more than six
        // entries, the loop throws ArrayIndexOutOfBoundsException; with fewer, the trailing values
        // are not shown.
        final String[] values = {osRelease, osName, String.valueOf(sdkVersion), MainActivity.buildId, String.valueOf(MainActivity.buildTime), MainActivity.buildFingerprint};

        //Inserting values to listview
        ListView lv = (ListView) rootView.findViewById(R.id.os_list);
        DeviceInfoAdapter adapter = new DeviceInfoAdapter(getActivity().getApplicationContext(), R.layout.deviceinfolayout);
        lv.setAdapter(adapter);
        int i = 0;
        for (String content : names) {
            adapter.addItem(new DeviceInfo(content, values[i]));
            i++;
        }
        lv.setOnItemClickListener(new OsItemClickListener());

        CardView card = (CardView) rootView.findViewById(R.id.card_view);
        card.setOnClickListener(new OsVersionHelpClick());

        return rootView;
    }

    class OsItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String helpMsg = "", value = "", title="";
            // The row position indexes this array, so deviceos_help must have an entry for every
            // row of deviceos_array, in the same order.
            final List<String> helpList = Arrays.asList(getResources().getStringArray(R.array.deviceos_help));

            // Get the value and title of os info and update the same in alert dialog box
            value = ((TextView) view.findViewById(R.id.deviceinfo_value)).getText().toString();
            title = ((TextView) view.findViewById(R.id.deviceinfo)).getText().toString();

            // Create an alert dialog box
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);

            // Set the title of the alert dialog box
            builder.setTitle(title + ": " + value);

            // Set the specific message
            helpMsg = helpList.get(position);
            builder.setMessage(helpMsg);

            //Add the OK button
            builder.setPositiveButton("OK", null);

            //Show the Alert Dialog
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * The title comes from osTitle, which is set in onCreateView.
     */
    class OsVersionHelpClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String helpTitle = "", helpMsg = "";

            // Create an alert dialog box
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);

            // Set the title of the alert dialog box
            builder.setTitle(osTitle);

            // Set the specific message
            helpMsg = getString(R.string.os_help_version);
            builder.setMessage(helpMsg);

            //Add the OK button
            builder.setPositiveButton("OK", null);

            //Show the Alert Dialog
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

}
