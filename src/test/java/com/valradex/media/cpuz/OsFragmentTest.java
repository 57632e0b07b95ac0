/*
 * Checks the OS page against the Build values. The host runs a level the app does not name, so the
 * page shows its fallbacks, and its rows and help dialogs come from the deviceos arrays. The
 * second test forces Build.VERSION.SDK_INT to chosen levels and builds a fresh OsFragment for
 * each, checking the name, release text, support status, status color and icon picked for that
 * level.
 */
package com.valradex.media.cpuz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OsFragmentTest {
    /**
     * These are the status text colors the tests expect: GREEN for levels still marked supported
     * or update-only, RED for discontinued or unknown levels.
     */
    static final int GREEN = Color.parseColor("#33cc33"), RED = Color.parseColor("#ff3300");

    @Test
    public void showsTheRunningVersionItsBuildRowsAndTheirHelp() {
        MainActivity activity = Pages.start();
        View page = Pages.open(activity, Pages.OS);

        // The host runs a level newer than the app knows.
        assertEquals("Version Not available " + Build.VERSION.RELEASE, Pages.text(page, R.id.os_label));
        assertEquals("Not Available", Pages.text(page, R.id.os_releasedate));
        assertEquals("Not available", Pages.text(page, R.id.os_status));
        assertEquals(RED, ((TextView) page.findViewById(R.id.os_status)).getCurrentTextColor());
        // When the level is not known, the icon falls back to the launcher mipmap.
        assertEquals(R.mipmap.ic_launcher, iconOf(page));

        ListView list = (ListView) page.findViewById(R.id.os_list);
        String[] names = activity.getResources().getStringArray(R.array.deviceos_array);
        // These are the expected values of the six rows, matched by index to deviceos_array. Row 1
        // shows the same "Version Not available" fallback as the label.
        String[] values = {Build.VERSION.RELEASE, "Version Not available", String.valueOf(Build.VERSION.SDK_INT),
                Build.ID, String.valueOf(Build.TIME), Build.FINGERPRINT};
        assertEquals(6, list.getAdapter().getCount());
        for (int i = 0; i < values.length; i++) {
            assertArrayEquals(new String[] {names[i], values[i]}, Pages.row(list, i));
        }

        // Row 2 holds SDK_INT. Its dialog title joins names[2] and the value with ": ", and its
        // message is entry 2 of deviceos_help.
        Pages.tapRow(list, 2);
        assertArrayEquals(new String[] {names[2] + ": " + Build.VERSION.SDK_INT,
                activity.getResources().getStringArray(R.array.deviceos_help)[2]}, Pages.dialog());
        // The card's dialog uses the full label as its title and os_help_version as its message.
        page.findViewById(R.id.card_view).performClick();
        Pages.idle();
        assertArrayEquals(new String[] {"Version Not available " + Build.VERSION.RELEASE, activity.getString(R.string.os_help_version)},
                Pages.dialog());
    }

    @Test
    public void namesDatesAndSupportFollowTheSdkLevel() {
        MainActivity activity = Pages.start();
        // Each case is {SDK level, name, release text, status string, color, icon}. Level 19 is
        // update-only but still GREEN, 17 and lower are discontinued and RED, and 12 falls back to
        // the launcher icon.
        Object[][] cases = {
                {25, "Nougat", "4 Oct 2016", R.string.os_supported, GREEN, R.drawable.ic_android_nougat},
                {21, "Lollipop", "12 Nov 2014", R.string.os_supported, GREEN, R.drawable.ic_lollipop},
                {19, "KitKat", "31 Oct 2013", R.string.os_updateonly, GREEN, R.drawable.ic_kitkat},
                {17, "Jelly Bean", "9 Jul 2012", R.string.os_discontinued, RED, R.drawable.ic_jelly_bean},
                {15, "Ice Cream Sandwich", "18 Oct 2011", R.string.os_discontinued, RED, R.drawable.ic_icecreamsand},
                {12, "Honeycomb", "22 Feb 2011", R.string.os_discontinued, RED, R.mipmap.ic_launcher},
        };
        int runningLevel = Build.VERSION.SDK_INT;
        for (Object[] expected : cases) {
            // SDK_INT is a static field, so it stays changed for the whole JVM until it is written
            // back.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", (Integer) expected[0]);
            View page;
            try {
                OsFragment fragment = new OsFragment();
                // commitNow runs the transaction at once, so the fragment has built its view,
                // reading the forced SDK_INT, before getView is called.
                activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
                page = fragment.getView();
            } finally {
                // The running level is restored even if building the fragment throws. The
                // assertions after this only read the view already built, so the forced level is
                // no longer needed.
                ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", runningLevel);
            }
            // The label joins the name for the forced level and the host's RELEASE string. Only
            // SDK_INT was changed, so RELEASE is still the host's value.
            assertEquals(expected[1] + " " + Build.VERSION.RELEASE, Pages.text(page, R.id.os_label));
            assertEquals(expected[2], Pages.text(page, R.id.os_releasedate));
            assertEquals(activity.getString((Integer) expected[3]), Pages.text(page, R.id.os_status));
            assertEquals(expected[4], ((TextView) page.findViewById(R.id.os_status)).getCurrentTextColor());
            assertEquals(expected[5], iconOf(page));
        }
    }

    /**
     * Returns the resource id the icon's background drawable was loaded from. The icon is set as a
     * background, not as the image's source.
     */
    static int iconOf(View page) {
        return shadowOf(((ImageView) page.findViewById(R.id.iv_osicon)).getBackground()).getCreatedFromResId();
    }
}
