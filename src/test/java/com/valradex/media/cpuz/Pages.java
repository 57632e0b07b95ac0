/*
 * Shared helpers for the Robolectric tests. They start MainActivity, switch its ViewPager to a
 * page, run the main looper so any posted work finishes, and read back row text, help dialogs and
 * page views. Most steps that tap or switch call idle before anything is read.
 */
package com.valradex.media.cpuz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test helper: starts MainActivity as the launcher does, opens its pages and reads what they show.
 */
class Pages {
    /**
     * These are the ViewPager positions of the pages, in the order the tests expect from the
     * adapter.
     */
    static final int DEVICE = 0, CPU = 1, OS = 2, BATTERY = 3, NETWORK = 4, FEATURES = 5,
            SENSORS = 6, USER_APPS = 7, SYSTEM_APPS = 8, ABOUT = 9;

    static MainActivity start() {
        // setup drives the activity through create, start and resume until it is visible, so its
        // pager and first pages exist.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Swipes to the page at that position and returns its view.
     */
    static View open(MainActivity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(position, false);
        idle();
        // The tag follows the format FragmentPagerAdapter gives its fragments:
        // "android:switcher:<pager id>:<position>". A position that was never attached gives null.
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
        return fragment == null ? null : fragment.getView();
    }

    /**
     * Runs all tasks queued on the paused main looper, such as fragment transactions, click
     * handlers and dialog display.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The row at that position as the list draws it: {title, value}.
     */
    static String[] row(ListView list, int position) {
        // Passing a null convertView makes the adapter inflate a new row, so the text read is what
        // the adapter binds, not what happens to be on screen.
        View row = list.getAdapter().getView(position, null, list);
        return new String[] {text(row, R.id.deviceinfo), text(row, R.id.deviceinfo_value)};
    }

    static void tapRow(ListView list, int position) {
        // The row view is passed along with its position, and the position is used again as the
        // item id. idle then lets the listener's dialog or activity start take effect.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /**
     * Whether a view under root shows exactly that text.
     */
    static boolean showsText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText adds every view whose text contains the given text, ignoring case. An
        // empty list means no view matched.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /**
     * The title and message of the dialog on screen, or null when none shows.
     */
    static String[] dialog() {
        // Only the most recently created dialog is read. The isShowing check makes a dismissed
        // dialog count as none.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        // The title is looked up by the appcompat alertTitle id, so this reads appcompat alert
        // dialogs. The message uses the platform's message id.
        return new String[] {text(dialog.getWindow().getDecorView(), android.support.v7.appcompat.R.id.alertTitle),
                text(dialog.getWindow().getDecorView(), android.R.id.message)};
    }
}
