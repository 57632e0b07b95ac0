package com.valradex.media.cpuz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.overview.DeviceInfo;

/**
 * Starts the app as its launcher does and opens each of its pages; the README's start.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnDeviceInformationAndOpensEveryPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);

        ListView deviceList = (ListView) page(activity, 0).findViewById(R.id.device_list);
        assertEquals(11, deviceList.getAdapter().getCount());
        View firstRow = deviceList.getAdapter().getView(0, null, deviceList);
        assertEquals("Manufacturer", ((TextView) firstRow.findViewById(R.id.deviceinfo)).getText().toString());
        assertEquals(Build.MANUFACTURER, ((DeviceInfo) deviceList.getAdapter().getItem(0)).getValue());

        assertEquals(10, pager.getAdapter().getCount());
        for (int position = 0; position < 10; position++) {
            pager.setCurrentItem(position);
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull("page " + position, page(activity, position));
        }
        assertEquals("About", pager.getAdapter().getPageTitle(9).toString());
        assertTrue(showsText(page(activity, 9), activity.getString(R.string.app_name)));
    }

    /**
     * The view of the page at that position, found under the tag that FragmentPagerAdapter gives.
     */
    static View page(MainActivity activity, int position) {
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
        return fragment == null ? null : fragment.getView();
    }

    /**
     * Whether a view under root shows exactly that text.
     */
    static boolean showsText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
