package app.overview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.valradex.media.cpuz.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * An application lookup helper responsible for retrieving and listing various things about an app.
 *
 * Provides getIcon, listUniqueLaunchableApps for listing launchable system packages, and
 * getAppLabel for fetching the application name.
 */
public class AppLookup {
    /**
     * Kept for the lookup's whole life. AppCardAdapter creates a fresh AppLookup on each bind.
     */
    private Context context;

    /**
     * {@link AppLookup}
     * @param ctx the current app context
     */
    public AppLookup(Context ctx) {
        context = ctx;
    }

    /**
     * Get the application icon from an app by package name.
     * @param packageName the application to get the icon of
     * @return icon drawable corresponding to the package specified, or the launcher icon if
     *      the package is not found
     */
    public Drawable getIcon(String packageName) {
        Drawable icon;
        try {
            icon = context.getPackageManager().getApplicationIcon(packageName);

        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
            icon = ContextCompat.getDrawable(context, R.mipmap.ic_launcher);
        }
        return icon;
    }

    /**
     * Fetch a list of app packages that are installed onto the device which are launchable i.e.
     * have a launcher icon.
     * @return a list of unique package names of launchable system apps
     */
    public List<String> listUniqueLaunchableApps() {
        PackageManager pm = context.getPackageManager();
        // Launcher query: one ResolveInfo per launcher activity, so one package may appear several
        // times before the duplicates are removed.
        Intent i = new Intent(Intent.ACTION_MAIN, null);
        i.addCategory(Intent.CATEGORY_LAUNCHER);

        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Flags 0 leaves out MATCH_DEFAULT_ONLY, so launcher activities without CATEGORY_DEFAULT
        // are still returned.
        List<ResolveInfo> resInfos = pm.queryIntentActivities(
                i, 0);
        List<String> devicePackages = new ArrayList<>();
        for (ResolveInfo resInfo : resInfos) {
            ActivityInfo actInfo = resInfo.activityInfo;
            // The opposite of AppInfoHelper.listUserApps: only packages with FLAG_SYSTEM are kept.
            if (isSystemApp(resInfo)) {
                String pkg = actInfo.applicationInfo.packageName;
                devicePackages.add(pkg);
            }
        }
        // Remove duplicate package names
        Collection<String> toClear = new HashSet<>();
        // Passing through a HashSet drops duplicates but also the query order. For example, [a, b,
        // a] becomes a and b in unspecified order.
        toClear.addAll(devicePackages);
        devicePackages.clear();
        devicePackages.addAll(toClear);
        return devicePackages;
    }

    /**
     * Tests only the FLAG_SYSTEM bit of the owning app. An updated preinstalled app still counts
     * as system.
     */
    public boolean isSystemApp(ResolveInfo pkgInfo) {
        ApplicationInfo appInfo = pkgInfo.activityInfo.applicationInfo;
        return ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }

    /**
     * Obtain the apps name from its package name
     * @param packageName the package name of the app
     * @return the label of the app, or "Unknown" if the package is not found
     */
    public String getAppLabel(String packageName) {
        PackageManager pManager = context.getPackageManager();
        String label = "Unknown";
        try {
            ApplicationInfo appinfo = pManager.getApplicationInfo(packageName, 0);
            if (appinfo != null) {
                label = pManager.getApplicationLabel(appinfo).toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return label;
    }
}
