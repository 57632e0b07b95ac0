/*
 * Robolectric tests of the two app-list pages and of the label and icon lookups. install registers
 * packages with launcher activities in the shadow package manager before the activity starts.
 * cards lays out a page's RecyclerView and indexes each card by the package text it shows. The
 * tests then check which packages appear, the label and icon, the launch intent, and the toast
 * when the package has since gone.
 */
package com.valradex.media.cpuz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import app.overview.AppInfoHelper;
import app.overview.AppLookup;

@RunWith(RobolectricTestRunner.class)
public class AppsFragmentTest {
    /**
     * The app itself counts as a user app, so it shows on the user page next to the installed
     * ones.
     */
    static final String OWN = "com.valradex.media.cpuz";

    @Test
    public void userAppsPageListsUserAppsAndOpensThem() {
        // A distinct drawable, so assertSame can prove the card shows exactly the icon the package
        // manager returns.
        Drawable notesIcon = new ColorDrawable(0xFF00FF00);
        install("com.example.notes", "Notes", false, "Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon("com.example.notes", notesIcon);
        // A bold label, to check that the card shows it as plain text.
        install("com.example.weather", styled("Weather"), false, "Main");
        // A system app, which the user page must leave out.
        install("com.android.settings", "Settings", true, "Main");

        MainActivity activity = Pages.start();
        Map<String, View> cards = cards(Pages.open(activity, Pages.USER_APPS), R.id.recycler_view);
        assertEquals(new HashSet<>(Arrays.asList(OWN, "com.example.notes", "com.example.weather")), cards.keySet());
        View notes = cards.get("com.example.notes");
        assertEquals("Notes", Pages.text(notes, R.id.app_label));
        assertSame(notesIcon, ((ImageView) notes.findViewById(R.id.iv_icon)).getDrawable());
        assertEquals("Weather", Pages.text(cards.get("com.example.weather"), R.id.app_label));

        // Notes has launcher activity "Main", so the started component is com.example.notes.Main.
        notes.findViewById(R.id.openinapp).performClick();
        assertEquals(new ComponentName("com.example.notes", "com.example.notes.Main"),
                shadowOf(activity).getNextStartedActivity().getComponent());

        // The card was built while Weather was installed; removing the package afterwards makes
        // its open button fail and show the launch error toast.
        shadowOf(activity.getPackageManager()).deletePackage("com.example.weather");
        cards.get("com.example.weather").findViewById(R.id.openinapp).performClick();
        assertEquals("com.example.weather Launch Error.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void systemAppsPageListsEachSystemLauncherAppOnce() {
        // Settings has two launcher activities, yet must give one card, which cards checks by
        // comparing the card count with the adapter count.
        install("com.android.settings", "Settings", true, "Main", "WifiShortcut");
        install("com.android.camera", styled("Camera"), true, "Main");
        // A user app, which the system page must leave out.
        install("com.example.notes", "Notes", false, "Main");

        Map<String, View> cards = cards(Pages.open(Pages.start(), Pages.SYSTEM_APPS), R.id.system_recycler_view);
        assertEquals(new HashSet<>(Arrays.asList("com.android.settings", "com.android.camera")), cards.keySet());
        assertEquals("Settings", Pages.text(cards.get("com.android.settings"), R.id.app_label));
        assertEquals("Camera", Pages.text(cards.get("com.android.camera"), R.id.app_label));
    }

    @Test
    public void aPackageThatIsNotInstalledIsUnknownWithTheLauncherIcon() {
        Context context = RuntimeEnvironment.getApplication();
        AppInfoHelper helper = new AppInfoHelper(context);
        AppLookup lookup = new AppLookup(context);
        assertEquals("Unknown", helper.getAppLabel("com.example.gone"));
        assertEquals("Unknown", lookup.getAppLabel("com.example.gone"));
        // For a missing package, both classes fall back to a drawable made from the launcher icon
        // resource.
        assertEquals(R.mipmap.ic_launcher, shadowOf(helper.getIcon("com.example.gone")).getCreatedFromResId());
        assertEquals(R.mipmap.ic_launcher, shadowOf(lookup.getIcon("com.example.gone")).getCreatedFromResId());
    }

    /**
     * Installs a package with a launcher activity of each given name.
     */
    static void install(String packageName, CharSequence label, boolean system, String... activities) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        // nonLocalizedLabel gives the package a label without needing its resources.
        packageInfo.applicationInfo.nonLocalizedLabel = label;
        // FLAG_SYSTEM or no flags at all is what separates the system page from the user page.
        packageInfo.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.installPackage(packageInfo);
        for (String name : activities) {
            ComponentName component = new ComponentName(packageName, packageName + "." + name);
            packageManager.addActivityIfNotPresent(component);
            // MAIN plus LAUNCHER is the filter the app pages query for, so each named activity
            // counts as a launcher entry.
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            packageManager.addIntentFilterForActivity(component, launcher);
        }
    }

    /**
     * A label in bold, as an app's label resource may be styled text.
     */
    static CharSequence styled(String label) {
        SpannableString styled = new SpannableString(label);
        styled.setSpan(new StyleSpan(Typeface.BOLD), 0, label.length(), 0);
        return styled;
    }

    /**
     * The page's app cards by the package that each shows.
     */
    static Map<String, View> cards(View page, int recyclerId) {
        RecyclerView recycler = (RecyclerView) page.findViewById(recyclerId);
        // A RecyclerView creates no children until it is measured and laid out; 480 by 4000 pixels
        // is tall enough for every card in these tests.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 4000);
        Map<String, View> cards = new HashMap<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View card = recycler.getChildAt(i);
            // A package shown on two cards would overwrite its entry, so the map would come out
            // smaller than the adapter count and the assertion below would fail.
            cards.put(Pages.text(card, R.id.app_package), card);
        }
        assertEquals(recycler.getAdapter().getItemCount(), cards.size());
        return cards;
    }
}
