/*
 * Marks a few system features present in the shadow package manager, opens the features page, and
 * checks that only those rows read "Available", then a tapped row's help.
 */
package com.valradex.media.cpuz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeatureInfoFragmentTest {

    @Test
    public void marksTheDevicesFeaturesAvailableAndShowsTheirHelp() {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_WIFI, true);
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_WIFI_DIRECT, false);
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true);
        // Wi-Fi, NFC and hi-fi sensors are on and Wi-Fi Direct is off, which matches rows 0, 8 and
        // 17 being the only available ones below.
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_HIFI_SENSORS, true);

        MainActivity activity = Pages.start();
        ListView list = (ListView) Pages.open(activity, Pages.FEATURES).findViewById(R.id.device_list);

        String[] names = activity.getResources().getStringArray(R.array.features_array);
        // The page lists 25 features whatever the device supports.
        assertEquals(25, list.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            boolean available = i == 0 || i == 8 || i == 17;
            assertArrayEquals(new String[] {names[i], available ? "Available" : "Not Supported"}, Pages.row(list, i));
        }

        // Row 8 is one of the available features, so the dialog title ends in ": Available".
        Pages.tapRow(list, 8);
        assertArrayEquals(new String[] {names[8] + ": Available", activity.getResources().getStringArray(R.array.features_help)[8]},
                Pages.dialog());
    }
}
