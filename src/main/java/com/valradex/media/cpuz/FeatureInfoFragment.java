/*
 * Reports which hardware and software features the device declares: onCreateView asks the
 * PackageManager about each feature in turn and flips the matching field from "Not Supported" to
 * "Available". It then arranges the fields in the order of the features_array labels and fills a
 * ListView through DeviceInfoAdapter. Tapping a row opens a dialog titled with the row's label and
 * value, whose message is the features_help entry at the same position. The fields live on the
 * fragment instance and no check sets one back, so a view recreated on the same instance keeps any
 * earlier "Available" value.
 */
package com.valradex.media.cpuz;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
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

public class FeatureInfoFragment extends Fragment {
    /**
     * Each of these 25 fields starts at "Not Supported" and can only change to "Available",
     * through the matching check in onCreateView.
     */
    String wifiSupport = "Not Supported";
    String wifiDirectSupport = "Not Supported";
    String bluetoothSupport = "Not Supported";
    String bluetoothLeSupport = "Not Supported";
    String gpsSupport = "Not Supported";
    String nfcSupport = "Not Supported";
    String microphoneSupport = "Not Supported";
    String cameraFlashSupport = "Not Supported";
    String usbHostSupport = "Not Supported";
    String usbAccessorySupport = "Not Supported";
    String multitouchSupport = "Not Supported";
    String lowLatencyAudioSupport = "Not Supported";
    String audioOutputSupport = "Not Supported";
    String audioProSupport = "Not Supported";
    String cameraFrontSupport = "Not Supported";
    String consumerIrSupport = "Not Supported";
    String gamepadSupport = "Not Supported";
    String hifiSensorsSupport = "Not Supported";
    String printSupport = "Not Supported";
    String cdmaSupport = "Not Supported";
    String gsmSupport = "Not Supported";
    String appWidgetsSupport = "Not Supported";
    String audioProDuplicateSupport = "Not Supported";
    String voipSupport = "Not Supported";
    String sipSupport = "Not Supported";

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.featurelayout, container, false);

        // Each check calls getActivity() afresh, so the fragment must be attached; when
        // hasSystemFeature answers false the field keeps its default.
        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI))
            wifiSupport = "Available";

        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI_DIRECT))
            wifiDirectSupport = "Available";

        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH))
            bluetoothSupport = "Available";

        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE))
            bluetoothLeSupport = "Available";

        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC))
            nfcSupport = "Available";

        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS))
            gpsSupport = "Available";

        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE))
            microphoneSupport = "Available";

        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH))
            cameraFlashSupport = "Available";

        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT))
            cameraFrontSupport = "Available";

        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_USB_HOST))
            usbHostSupport = "Available";

        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_USB_ACCESSORY))
            usbAccessorySupport = "Available";

        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH))
            multitouchSupport = "Available";

        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY))
            lowLatencyAudioSupport = "Available";

        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUDIO_OUTPUT))
            audioOutputSupport = "Available";

        // FEATURE_AUDIO_PRO is queried here and again below for audioProDuplicateSupport, so both
        // fields always hold the same text.
        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUDIO_PRO))
            audioProSupport = "Available";

        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR))
            consumerIrSupport = "Available";

        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_GAMEPAD))
            gamepadSupport = "Available";

        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_HIFI_SENSORS))
            hifiSensorsSupport = "Available";

        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_PRINTING))
            printSupport = "Available";

        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY_CDMA))
            cdmaSupport = "Available";

        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY_GSM))
            gsmSupport = "Available";

        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_APP_WIDGETS))
            appWidgetsSupport = "Available";

        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUDIO_PRO))
            audioProDuplicateSupport = "Available";

        // SIP and SIP over VoIP are separate features, each with its own field.
        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_SIP))
            sipSupport = "Available";

        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_SIP_VOIP))
            voipSupport = "Available";

        List<String> infoArray = Arrays.asList(getResources().getStringArray(R.array.features_array));

        // This order differs from the order of the checks above, with cameraFlashSupport before
        // microphoneSupport and audioProDuplicateSupport at index 14 but audioProSupport at 21. It
        // must follow features_array, since the loop pairs by index and more than these 25 labels
        // would run past the end.
        String[] valueArray = {wifiSupport,
                wifiDirectSupport,
                bluetoothSupport,
                bluetoothLeSupport,
                gpsSupport,
                cameraFlashSupport,
                cameraFrontSupport,
                microphoneSupport,
                nfcSupport,
                usbHostSupport,
                usbAccessorySupport,
                multitouchSupport,
                lowLatencyAudioSupport,
                audioOutputSupport,
                audioProDuplicateSupport,
                consumerIrSupport,
                gamepadSupport,
                hifiSensorsSupport,
                printSupport,
                cdmaSupport,
                gsmSupport,
                audioProSupport,
                appWidgetsSupport,
                sipSupport,
                voipSupport};

        ListView listView = (ListView) rootView.findViewById(R.id.device_list);
        // The adapter gets the application context rather than the activity.
        DeviceInfoAdapter adapter = new DeviceInfoAdapter(getActivity().getApplicationContext(), R.layout.deviceinfolayout);
        listView.setAdapter(adapter);

        int counter = 0;
        // counter holds the current label's index, so valueArray[counter] is its value.
        for (String name : infoArray) {
            adapter.addItem(new DeviceInfo(name, valueArray[counter]));
            counter++;
        }

        listView.setOnItemClickListener(new FeatureItemClickListener());
        return rootView;
    }

    /**
     * The tapped position indexes features_help directly, so that array must keep the same row
     * order as features_array.
     */
    class FeatureItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
            // Label and value are read back from the tapped row's own views, so the title shows
            // what the adapter rendered rather than the fields.
            String deviceValue = ((TextView) view.findViewById(R.id.deviceinfo_value)).getText().toString();
            String deviceName = ((TextView) view.findViewById(R.id.deviceinfo)).getText().toString();
            List<String> infoArray = Arrays.asList(getResources().getStringArray(R.array.features_help));

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
            alertDialogBuilder.setTitle(deviceName + ": " + deviceValue);
            alertDialogBuilder.setMessage(infoArray.get(position));
            alertDialogBuilder.setPositiveButton("OK", null);
            //Create and show the dialog box
            alertDialogBuilder.create().show();
        }
    }

}
