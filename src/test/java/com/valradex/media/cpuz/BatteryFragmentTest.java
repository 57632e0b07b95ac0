/*
 * Robolectric tests of the battery page, driven by ACTION_BATTERY_CHANGED broadcasts built by
 * battery. The first test puts the state in a sticky broadcast before the page opens. It then
 * sends ordinary broadcasts while the page is open and after leaving and returning, and checks
 * texts, colours, the progress thread and the help dialogs. The second test runs plug, health and
 * status codes through a table and finds the level at which the percentage turns red.
 */
package com.valradex.media.cpuz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.graphics.Color;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryFragmentTest {
    /**
     * The health text is green for good health and red for every other code; the percentage turns
     * red only for a low level.
     */
    static final int GREEN = Color.parseColor("#33cc33"), RED = Color.parseColor("#FF0000");

    @Test
    public void showsTheBroadcastBatteryStateAndItsHelp() throws InterruptedException {
        // The system holds the battery state as a sticky broadcast before the page opens.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery(true, 81, 100,
                BatteryManager.BATTERY_PLUGGED_WIRELESS, BatteryManager.BATTERY_HEALTH_GOOD, BatteryManager.BATTERY_STATUS_FULL)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 298)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4012));
        MainActivity activity = Pages.start();
        View page = Pages.open(activity, Pages.BATTERY);

        assertEquals("81%", Pages.text(page, R.id.battery_percentage_status));
        assertEquals("81%", Pages.text(page, R.id.batteryinfo_value));
        assertEquals("Li-ion Battery", Pages.text(page, R.id.battery_title));
        // Both views show the technology extra "Li-ion" followed by " Battery".
        assertEquals("Li-ion Battery", Pages.text(page, R.id.textView2));
        assertEquals("Good", Pages.text(page, R.id.battery_health_value));
        assertEquals(GREEN, ((TextView) page.findViewById(R.id.battery_health_value)).getCurrentTextColor());
        assertEquals("Wireless", Pages.text(page, R.id.battery_power_source_value));
        assertEquals("29.8 C", Pages.text(page, R.id.battery_temperature_value));
        assertEquals("4.012 V", Pages.text(page, R.id.battery_voltage_value));
        assertEquals("Full", Pages.text(page, R.id.battery_status_value));

        // The bar climbs on its own thread, one step each 20 ms, and stops at the level.
        ProgressBar bar = (ProgressBar) page.findViewById(R.id.pb);
        // Polls at most 100 times 50 ms, about 5 s, and stops early once the bar reaches the
        // level.
        for (int wait = 0; wait < 100 && bar.getProgress() < 81; wait++) {
            Thread.sleep(50);
            Pages.idle();
        }
        // An extra wait after reaching 81, to show that the bar stops there instead of climbing
        // past it.
        Thread.sleep(100);
        Pages.idle();
        assertEquals(81, bar.getProgress());

        // A later broadcast updates the open page: level 37 of scale 50 is 74 %.
        send(true, 37, 50, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_HEALTH_GOOD,
                BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals("74%", Pages.text(page, R.id.battery_percentage_status));
        // Every broadcast from battery carries 4123 mV, which is why the voltage changes here from
        // the sticky value.
        assertEquals("4.123 V", Pages.text(page, R.id.battery_voltage_value));

        page.findViewById(R.id.card_view).performClick();
        Pages.idle();
        assertArrayEquals(new String[] {"Battery Overview", activity.getString(R.string.battery_help)}, Pages.dialog());
        page.findViewById(R.id.battery_voltage_value).performClick();
        Pages.idle();
        assertArrayEquals(new String[] {activity.getString(R.string.battery_voltage) + ": 4.123 V",
                activity.getString(R.string.battery_voltage_help)}, Pages.dialog());

        // A broadcast saying no battery is present replaces the health text with "DEAD!", even
        // though its health code is good.
        send(false, 37, 50, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_HEALTH_GOOD,
                BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals("DEAD!", Pages.text(page, R.id.battery_health_value));

        // Leaving the page releases its receiver and stops the bar's thread; coming back
        // registers again.
        Thread climb = ((BatteryFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + Pages.BATTERY)).progressThread;
        Pages.open(activity, Pages.ABOUT);
        send(true, 37, 50, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_HEALTH_GOOD,
                BatteryManager.BATTERY_STATUS_CHARGING);
        // The old page still shows "DEAD!" after a present-battery broadcast, so no receiver
        // updated it once the page was left.
        assertEquals("DEAD!", Pages.text(page, R.id.battery_health_value));
        // Waits up to a second for the thread to end before checking it is no longer alive.
        climb.join(1000);
        assertFalse(climb.isAlive());
        page = Pages.open(activity, Pages.BATTERY);
        send(true, 45, 50, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_HEALTH_GOOD,
                BatteryManager.BATTERY_STATUS_CHARGING);
        // 45 of scale 50 gives 90 %, proving the returning page registered again.
        assertEquals("90%", Pages.text(page, R.id.battery_percentage_status));
    }

    @Test
    public void namesTheCodesAndReddensALowLevel() {
        // No sticky broadcast is sent here, so each value on the page comes from the broadcasts
        // below.
        MainActivity activity = Pages.start();
        View page = Pages.open(activity, Pages.BATTERY);
        TextView percentage = (TextView) page.findViewById(R.id.battery_percentage_status);
        // level, plug, health, status, then the texts for them.
        Object[][] cases = {
                {16, BatteryManager.BATTERY_PLUGGED_USB, BatteryManager.BATTERY_HEALTH_DEAD,
                        BatteryManager.BATTERY_STATUS_DISCHARGING, "USB", "Dead", "Discharging"},
                {50, BatteryManager.BATTERY_PLUGGED_WIRELESS, BatteryManager.BATTERY_HEALTH_OVERHEAT,
                        BatteryManager.BATTERY_STATUS_FULL, "Wireless", "Over Heat", "Full"},
                {50, 0, BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE,
                        BatteryManager.BATTERY_STATUS_NOT_CHARGING, "Battery", "Over Voltage", "Not Charging"},
                {50, 99, BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE,
                        BatteryManager.BATTERY_STATUS_UNKNOWN, "Battery", "Failure", "Unknown"},
                {50, 0, BatteryManager.BATTERY_HEALTH_COLD, 99, "Battery", "Unknown", "Unknown"},
        };
        for (Object[] expected : cases) {
            send(true, (Integer) expected[0], 100, (Integer) expected[1], (Integer) expected[2], (Integer) expected[3]);
            assertEquals(expected[4], Pages.text(page, R.id.battery_power_source_value));
            assertEquals(expected[5], Pages.text(page, R.id.battery_health_value));
            assertEquals(RED, ((TextView) page.findViewById(R.id.battery_health_value)).getCurrentTextColor());
            assertEquals(expected[6], Pages.text(page, R.id.battery_status_value));
            // Levels 16 and 50 keep the percentage out of red.
            assertNotEquals(RED, percentage.getCurrentTextColor());
        }
        // Level 15 turns the percentage red, so the threshold lies between 15 and 16.
        send(true, 15, 100, 0, BatteryManager.BATTERY_HEALTH_GOOD, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals("15%", percentage.getText().toString());
        assertEquals(RED, percentage.getCurrentTextColor());
    }

    /**
     * Sends a plain, non-sticky broadcast, then lets Pages.idle run before the caller reads the
     * page.
     */
    static void send(boolean present, int level, int scale, int plugged, int health, int status) {
        RuntimeEnvironment.getApplication().sendBroadcast(battery(present, level, scale, plugged, health, status));
        Pages.idle();
    }

    /**
     * Every intent has technology "Li-ion", temperature 315 and voltage 4123, whatever the other
     * arguments are.
     */
    static Intent battery(boolean present, int level, int scale, int plugged, int health, int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PRESENT, present)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_HEALTH, health)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4123);
    }
}
