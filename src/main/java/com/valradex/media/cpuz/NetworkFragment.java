/*
 * Shows the device's current network connection on one screen. The static getNetworkType asks
 * ConnectivityManager for the active network and encodes it as "Not Connected", "?" or a
 * "TYPE,SUBTYPE" string. onCreateView inflates the layout, splits that string into the status,
 * type and subtype views, and for Wi-Fi also reads WifiManager's connection info to fill the IP,
 * BSSID, SSID and link-speed views. Seven inner click listeners later read a label and its value
 * back through rootView and show them in a help dialog whose message comes from a string resource.
 */
package com.valradex.media.cpuz;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

/**
 * Fragment class that displays the status of network connection
 */
public class NetworkFragment extends Fragment {
    /**
     * Value views filled once in onCreateView; each one also gets a click listener that opens a
     * help dialog about it.
     */
    TextView connectionStatusView, networkTypeView, subtypeView, ipAddressView, macAddressView, ssidView, linkSpeedView;
    /**
     * Kept after onCreateView so the inner click listeners can look up label and value views when
     * tapped; they rely on it being set before any click.
     */
    View rootView;
    /**
     * Dotted-quad form of the Wi-Fi address; assigned only on the Wi-Fi path of onCreateView, so
     * it stays null on every other path.
     */
    private String ipAddress;

    /**
     * Result forms that onCreateView splits on the comma: Wi-Fi gives "WIFI,WIFI", a mobile LTE
     * link "MOBILE,4G", HSPA "MOBILE,3G", EDGE "MOBILE,2G", and a mobile subtype not listed below
     * "Unknown,Unknown". The Context is used only to reach the connectivity service, so the method
     * is static and needs no fragment instance.
     */
    public static String getNetworkType(Context context) {
        //Connection manager used to recognize network configs.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when there is no default network, and the check below treats that the same
        // as a network that exists but is not connected.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        String connType = "";

        if (networkInfo == null || !networkInfo.isConnected()) {
            return "Not Connected";
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            connType = "WIFI";
            String wifiType = "WIFI";
            // The Wi-Fi subtype half is the same word again, so the split in onCreateView finds
            // two parts on this path.
            connType = connType + "," + wifiType;
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            String subTypeName = "";

            // The radio technology code picks the generation label; the grouped cases fall through
            // so several codes share one label.
            int networkType = networkInfo.getSubtype();
            switch (networkType) {
                case TelephonyManager
                        .NETWORK_TYPE_HSPAP:

                case TelephonyManager
                        .NETWORK_TYPE_HSPA:
                case TelephonyManager
                        .NETWORK_TYPE_UMTS:

                case TelephonyManager
                        .NETWORK_TYPE_EVDO_0:
                case TelephonyManager
                        .NETWORK_TYPE_EVDO_A:
                case TelephonyManager
                        .NETWORK_TYPE_EVDO_B:

                case TelephonyManager
                        .NETWORK_TYPE_HSUPA:
                case TelephonyManager
                        .NETWORK_TYPE_HSDPA:
                case TelephonyManager
                        .NETWORK_TYPE_EHRPD:
                    connType = "MOBILE";
                    subTypeName = "3G";
                    break;

                case TelephonyManager
                        .NETWORK_TYPE_LTE:
                    connType = "MOBILE";
                    subTypeName = "4G";
                    break;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager
                        .NETWORK_TYPE_1xRTT:
                case TelephonyManager
                        .NETWORK_TYPE_IDEN:
                    connType = "MOBILE";
                    subTypeName = "2G";
                    break;
                // Any mobile code not listed, including codes from later platform releases,
                // reports "Unknown" in both halves.
                default:
                    connType = "Unknown";
                    subTypeName = "Unknown";
                    break;
            }
            // Every branch of the switch above leaves subTypeName as one of these four labels, so
            // exactly one case matches and appends it after a comma; e.g. connType "MOBILE" with
            // subTypeName "3G" becomes "MOBILE,3G".
            switch (subTypeName) {
                case "2G":
                    connType = connType + "," + "2G";
                    break;
                case "3G":
                    connType = connType + "," + "3G";
                    break;
                case "4G":
                    connType = connType + "," + "4G";
                    break;
                case "Unknown":
                    connType = connType + "," + "Unknown";
                    break;
            }

        } else {
            // Connected types other than Wi-Fi and mobile get a single part with no comma, which
            // is why onCreateView guards the second array index.
            connType = "?";
        }
        return connType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.networklayout, container, false);

        connectionStatusView = (TextView) rootView.findViewById(R.id.batteryinfo_value);
        networkTypeView = (TextView) rootView.findViewById(R.id.textView2);
        subtypeView = (TextView) rootView.findViewById(R.id.battery_power_source_value);
        ipAddressView = (TextView) rootView.findViewById(R.id.battery_temperature_value);
        macAddressView = (TextView) rootView.findViewById(R.id.battery_voltage_value);
        ssidView = (TextView) rootView.findViewById(R.id.battery_status_value);
        linkSpeedView = (TextView) rootView.findViewById(R.id.network_linkspeed_value);

        String connectionParameters = getNetworkType(getContext());
        // On this path only the status view is written; the type, subtype and Wi-Fi detail views
        // keep whatever text the layout gives them.
        if (connectionParameters.equalsIgnoreCase("Not Connected")) {
            connectionStatusView = (TextView) rootView.findViewById(R.id.batteryinfo_value);
            connectionStatusView.setText("Not Connected");
        } else {
            // For example "MOBILE,4G" splits into {"MOBILE", "4G"}, and "?" splits into {"?"}
            // alone.
            String[] separated = connectionParameters.split(",");
            separated[0] = separated[0].trim(); //Datatype : MOBILE, WIFI, Unknown or ?
            // A connection type without a subtype (such as "?") has only one part
            String subType = separated.length > 1 ? separated[1].trim() : ""; //Subnetwork : 2G, 3G, 4G or WIFI

            connectionStatusView.setText("Connected");
            networkTypeView.setText(separated[0]);
            subtypeView.setText(subType);

            // Only a Wi-Fi link has its address, access point, SSID and speed read and the detail
            // layout made visible; a mobile link leaves those views and that layout as the layout
            // file sets them.
            if (separated[0].equalsIgnoreCase("WIFI")){
                WifiManager wifiManager = (WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                int ipAddress = connectionInfo.getIpAddress();

                // The address is stored with its first octet in the lowest byte
                this.ipAddress = String.format("%d.%d.%d.%d",
                        (ipAddress & 0xff),
                        (ipAddress >> 8 & 0xff),
                        (ipAddress >> 16 & 0xff),
                        (ipAddress >> 24 & 0xff));

                // The map is filled and read back within this block, so the keys used in put and
                // get must match exactly or the views receive null.
                HashMap<String, String> networkAttributes = new HashMap<>();

                networkAttributes.put("SSID", connectionInfo.getSSID());
                networkAttributes.put("IP Address", this.ipAddress);
                // The BSSID of the connected access point is the value shown in the MAC address
                // view.
                networkAttributes.put("MAC Address", connectionInfo.getBSSID());
                // The speed integer is joined to the unit with no space, e.g. 72 gives "72Mbps".
                networkAttributes.put("LinkSpeed", connectionInfo.getLinkSpeed() + "Mbps");

                // Show the layout as the data is available
                ((RelativeLayout) rootView.findViewById(R.id.network_layer)).setVisibility(View.VISIBLE);

                // Update connection attributes
                ipAddressView.setText(networkAttributes.get("IP Address"));
                macAddressView.setText(networkAttributes.get("MAC Address"));
                ssidView.setText(networkAttributes.get("SSID"));
                linkSpeedView.setText(networkAttributes.get("LinkSpeed"));
			}
        }

        // Setup the Help alerts on click of each textviews
        connectionStatusView.setOnClickListener(new ConnectionStatusHelpClick());
        // These listeners are attached after both branches, so tapping a view works even when not
        // connected and shows whatever text the view holds.
        networkTypeView.setOnClickListener(new DataTypeHelpClick());
        subtypeView.setOnClickListener(new SubtypeHelpClick());
        ipAddressView.setOnClickListener(new IpAddressHelpClick());
        macAddressView.setOnClickListener(new MacAddressHelpClick());
        ssidView.setOnClickListener(new SsidHelpClick());
        linkSpeedView.setOnClickListener(new LinkSpeedHelpClick());

        return rootView;
    }

    /**
     * Help dialog for the connection status: the title joins the label view's text and the value
     * view's current text, e.g. a label "Status" showing "Connected" gives "Status: Connected",
     * and the message is a string resource.
     */
    class ConnectionStatusHelpClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String helpTitle = "", helpMsg = "";
            // Both texts are read at click time rather than stored, so the title reflects what the
            // views show when tapped.
            String title = ((TextView) rootView.findViewById(R.id.batteryinfo)).getText().toString();
            String value = ((TextView) rootView.findViewById(R.id.batteryinfo_value)).getText().toString();
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
            helpTitle = title + ": " + value;
            helpMsg = getString(R.string.network_status_help);
            builder.setTitle(helpTitle);
            builder.setMessage(helpMsg);
            // A null listener leaves the OK button with only its default action of dismissing the
            // dialog.
            builder.setPositiveButton("OK", null);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Same dialog pattern as ConnectionStatusHelpClick, built from the network type label and
     * value views with the data-type help string.
     */
    class DataTypeHelpClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String helpTitle = "", helpMsg = "";
            String title = ((TextView) rootView.findViewById(R.id.textView)).getText().toString();
            String value = ((TextView) rootView.findViewById(R.id.textView2)).getText().toString();
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
            helpTitle = title + ": " + value;
            helpMsg = getString(R.string.network_datatype_help);
            builder.setTitle(helpTitle);
            builder.setMessage(helpMsg);
            builder.setPositiveButton("OK", null);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Same dialog pattern, built from the subtype label and value views with the network-type help
     * string.
     */
    class SubtypeHelpClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String helpTitle = "", helpMsg = "";
            String title = ((TextView) rootView.findViewById(R.id.battery_power_source)).getText().toString();
            String value = ((TextView) rootView.findViewById(R.id.battery_power_source_value)).getText().toString();
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
            helpTitle = title + ": " + value;
            helpMsg = getString(R.string.network_nettype_help);
            builder.setTitle(helpTitle);
            builder.setMessage(helpMsg);
            builder.setPositiveButton("OK", null);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Same dialog pattern, built from the IP address label and value views with the IP help
     * string.
     */
    class IpAddressHelpClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String helpTitle = "", helpMsg = "";
            String title = ((TextView) rootView.findViewById(R.id.battery_temperature)).getText().toString();
            String value = ((TextView) rootView.findViewById(R.id.battery_temperature_value)).getText().toString();
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
            helpTitle = title + ": " + value;
            helpMsg = getString(R.string.network_ip_help);
            builder.setTitle(helpTitle);
            builder.setMessage(helpMsg);
            builder.setPositiveButton("OK", null);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Same dialog pattern, built from the MAC address label and value views with the MAC help
     * string.
     */
    class MacAddressHelpClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String helpTitle = "", helpMsg = "";
            String title = ((TextView) rootView.findViewById(R.id.battery_voltage)).getText().toString();
            String value = ((TextView) rootView.findViewById(R.id.battery_voltage_value)).getText().toString();
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
            helpTitle = title + ": " + value;
            helpMsg = getString(R.string.network_mac_help);
            builder.setTitle(helpTitle);
            builder.setMessage(helpMsg);
            builder.setPositiveButton("OK", null);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Same dialog pattern, built from the SSID label and value views with the SSID help string.
     */
    class SsidHelpClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String helpTitle = "", helpMsg = "";
            String title = ((TextView) rootView.findViewById(R.id.battery_status)).getText().toString();
            String value = ((TextView) rootView.findViewById(R.id.battery_status_value)).getText().toString();
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
            helpTitle = title + ": " + value;
            helpMsg = getString(R.string.network_ssid_help);
            builder.setTitle(helpTitle);
            builder.setMessage(helpMsg);
            builder.setPositiveButton("OK", null);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Same dialog pattern, built from the link speed label and value views with the link help
     * string.
     */
    class LinkSpeedHelpClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String helpTitle = "", helpMsg = "";
            String title = ((TextView) rootView.findViewById(R.id.network_linkspeed)).getText().toString();
            String value = ((TextView) rootView.findViewById(R.id.network_linkspeed_value)).getText().toString();
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
            helpTitle = title + ": " + value;
            helpMsg = getString(R.string.network_link_help);
            builder.setTitle(helpTitle);
            builder.setMessage(helpMsg);
            builder.setPositiveButton("OK", null);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
}
