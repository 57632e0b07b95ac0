/*
 * Fixes the Build fields and the ANDROID_ID, opens the device page, and checks each row's name and
 * value in order, then a tapped row's help dialog.
 */
package com.valradex.media.cpuz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Build;
import android.provider.Settings;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

/**
 * 360 by 640 dp at mdpi is 360 by 640 pixels, which the resolution row shows height first, as "640
 * * 360".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class DeviceInfoFragmentTest {

    @Test
    public void showsDeviceValuesInOrderAndEachRowsHelp() {
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setBrand("AcmeBrand");
        ShadowBuild.setModel("A1");
        ShadowBuild.setHardware("acmechip");
        // These Build fields are set by reflection because ShadowBuild is not used for them here.
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "SN123");
        ReflectionHelpers.setStaticField(Build.class, "BOARD", "board7");
        ReflectionHelpers.setStaticField(Build.class, "BOOTLOADER", "boot9");
        ReflectionHelpers.setStaticField(Build.class, "USER", "builder");
        ReflectionHelpers.setStaticField(Build.class, "HOST", "buildhost");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d682e549c");

        MainActivity activity = Pages.start();
        ListView list = (ListView) Pages.open(activity, Pages.DEVICE).findViewById(R.id.device_list);

        String[] names = activity.getResources().getStringArray(R.array.deviceinfo_array);
        String[] values = {"Acme", "AcmeBrand", "A1", "board7", "acmechip", "SN123", "9774d56d682e549c",
                "640 * 360 " + activity.getString(R.string.home_pixel), "boot9", "builder", "buildhost"};
        assertEquals(values.length, list.getAdapter().getCount());
        for (int i = 0; i < values.length; i++) {
            assertArrayEquals(new String[] {names[i], values[i]}, Pages.row(list, i));
        }

        // No dialog exists before a row is tapped, so the dialog checked afterwards must come from
        // the tap.
        assertNull(Pages.dialog());
        Pages.tapRow(list, 2);
        assertArrayEquals(new String[] {names[2] + ": A1", activity.getResources().getStringArray(R.array.deviceinfo_help)[2]},
                Pages.dialog());
    }
}
