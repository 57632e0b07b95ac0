/*
 * Drives the network page and NetworkFragment.getNetworkType by swapping the active NetworkInfo on
 * Robolectric's ConnectivityManager and, for Wi-Fi, the connection info on its WifiManager. The
 * page reads this state when it is built, so the test starts a fresh MainActivity after every
 * change instead of reusing the old page. Each connection kind is checked for its status text, its
 * type and subtype labels, and whether the network_layer block with Wi-Fi details is shown.
 */
package com.valradex.media.cpuz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.View;

import java.net.InetAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkFragmentTest {

    @Test
    public void showsTheConnectionItsWifiDetailsAndTheirHelp() throws Exception {
        // With no active network the status reads "Not Connected" and the network_layer block is
        // hidden (GONE, not merely invisible).
        setActiveNetwork(null);
        View page = Pages.open(Pages.start(), Pages.NETWORK);
        assertEquals("Not Connected", Pages.text(page, R.id.batteryinfo_value));
        assertEquals(View.GONE, page.findViewById(R.id.network_layer).getVisibility());

        setActiveNetwork(network(ConnectivityManager.TYPE_WIFI, 0));
        // The Wi-Fi details must be set on the WifiManager before Pages.start, because the page
        // reads them while its view is built.
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByAddress(new byte[] {(byte) 192, (byte) 168, 0, 1}));
        shadowOf(wifiInfo).setBSSID("0a:1b:2c:3d:4e:5f");
        shadowOf(wifiInfo).setSSID("HomeNet");
        shadowOf(wifiInfo).setLinkSpeed(72);
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
                .setConnectionInfo(wifiInfo);
        MainActivity activity = Pages.start();
        page = Pages.open(activity, Pages.NETWORK);
        assertEquals("Connected", Pages.text(page, R.id.batteryinfo_value));
        assertEquals("WIFI", Pages.text(page, R.id.textView2));
        assertEquals("WIFI", Pages.text(page, R.id.battery_power_source_value));
        assertEquals(View.VISIBLE, page.findViewById(R.id.network_layer).getVisibility());
        assertEquals("192.168.0.1", Pages.text(page, R.id.battery_temperature_value));
        assertEquals("0a:1b:2c:3d:4e:5f", Pages.text(page, R.id.battery_voltage_value));
        // The page is expected to show the SSID wrapped in double quotes, so "HomeNet" is compared
        // as "\"HomeNet\"".
        assertEquals("\"HomeNet\"", Pages.text(page, R.id.battery_status_value));
        // The link speed of 72 is shown with "Mbps" appended and no space between them.
        assertEquals("72Mbps", Pages.text(page, R.id.network_linkspeed_value));

        // Tapping a value opens a help dialog titled "<label>: <value>", with the matching help
        // string as its message. idle runs the main looper so the dialog is showing before
        // Pages.dialog reads it.
        page.findViewById(R.id.battery_temperature_value).performClick();
        Pages.idle();
        assertArrayEquals(new String[] {activity.getString(R.string.network_ip) + ": 192.168.0.1",
                activity.getString(R.string.network_ip_help)}, Pages.dialog());

        // On mobile, textView2 shows the type and battery_power_source_value shows the generation,
        // so LTE yields "4G". The Wi-Fi block stays hidden.
        setActiveNetwork(network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
        page = Pages.open(Pages.start(), Pages.NETWORK);
        assertEquals("MOBILE", Pages.text(page, R.id.textView2));
        assertEquals("4G", Pages.text(page, R.id.battery_power_source_value));
        assertEquals(View.GONE, page.findViewById(R.id.network_layer).getVisibility());
    }

    @Test
    public void namesTheMobileGenerationByItsSubtype() {
        Context context = RuntimeEnvironment.getApplication();
        // Each case is {network type, subtype, expected result}. getNetworkType returns
        // "type,generation" for mobile. NR is not mapped, so it gives "Unknown,Unknown". Ethernet
        // gives just "?".
        Object[][] cases = {
                {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, "MOBILE,2G"},
                {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_1xRTT, "MOBILE,2G"},
                {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS, "MOBILE,3G"},
                {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPAP, "MOBILE,3G"},
                {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, "MOBILE,4G"},
                {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR, "Unknown,Unknown"},
                {ConnectivityManager.TYPE_ETHERNET, 0, "?"},
        };
        for (Object[] expected : cases) {
            // setActiveNetwork replaces the previous case's network, so each call to
            // getNetworkType sees only its own case.
            setActiveNetwork(network((Integer) expected[0], (Integer) expected[1]));
            assertEquals(expected[2], NetworkFragment.getNetworkType(context));
        }
        // A Wi-Fi network that is present but in the DISCONNECTED state still counts as "Not
        // Connected".
        setActiveNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals("Not Connected", NetworkFragment.getNetworkType(context));
    }

    /**
     * Builds a NetworkInfo that is CONNECTED and available, with the given type and subtype.
     */
    static NetworkInfo network(int type, int subtype) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true,
                NetworkInfo.State.CONNECTED);
    }

    /**
     * Passing null leaves the ConnectivityManager with no active network.
     */
    static void setActiveNetwork(NetworkInfo networkInfo) {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(networkInfo);
    }
}
