/*
 * Checks the app's first launch from end to end: MainActivity starts on the device page, which
 * lists the manufacturer first, and the pager holds ten pages that each build a view. The About
 * page shows the app's name.
 */
package com.valradex.media.cpuz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its launcher does and opens each of its pages; the README's start.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnDeviceInformationAndOpensEveryPage() {
        MainActivity activity = Pages.start();

        // The device list is expected to hold 11 rows, and row 0 pairs the label "Manufacturer"
        // with Build.MANUFACTURER.
        ListView deviceList = (ListView) Pages.open(activity, Pages.DEVICE).findViewById(R.id.device_list);
        assertEquals(11, deviceList.getAdapter().getCount());
        assertEquals("Manufacturer", Pages.row(deviceList, 0)[0]);
        assertEquals(Build.MANUFACTURER, Pages.row(deviceList, 0)[1]);

        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(10, pager.getAdapter().getCount());
        // Pages.open returns null when no fragment is attached at a position, so assertNotNull
        // fails for any page whose fragment or view is missing.
        for (int position = 0; position < 10; position++) {
            assertNotNull("page " + position, Pages.open(activity, position));
        }
        assertEquals("About", pager.getAdapter().getPageTitle(Pages.ABOUT).toString());
        assertTrue(Pages.showsText(Pages.open(activity, Pages.ABOUT), activity.getString(R.string.app_name)));
    }
}
