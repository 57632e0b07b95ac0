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
import java.util.List;

/**
 * App Information helper.
 * <p>
 * Retrieves various information about installed apps.
 * </p>
 */

public class AppInfoHelper {
    /**
     * Held for the helper's whole life; AppListAdapter builds a new helper on every bind, so it is
     * short lived.
     */
    private Context mContext;

    public AppInfoHelper(Context ctx) {
        mContext = ctx;
    }
    // Get icon by package name
    public Drawable getIcon(String packageName) {
        // Falls back to the app's own launcher icon when the package is not installed, so callers
        // never see NameNotFoundException.
        Drawable icon;
        try {
            icon = mContext.getPackageManager().getApplicationIcon(packageName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            icon = ContextCompat.getDrawable(mContext, R.mipmap.ic_launcher);
        }
        return icon;
    }

    public String getAppLabel(String packageName) {
        PackageManager pManager = mContext.getPackageManager();
        // Returned unchanged when the package cannot be found.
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

    /**
     * Fetch a list of user installed apps.
     * @return string list of package names.
     */
    public List<String> listUserApps() {
        PackageManager pm = mContext.getPackageManager();
        // Matches every activity shown in the launcher. A package with several such activities is
        // added only for the first of them, so each package appears once.
        Intent applicationsIntent = new Intent(Intent.ACTION_MAIN, null);
        applicationsIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        applicationsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Flags 0 leaves out MATCH_DEFAULT_ONLY, so launcher activities that lack CATEGORY_DEFAULT
        // still match.
        List<ResolveInfo> resInfos = pm.queryIntentActivities(
                applicationsIntent, 0);
        List<String> devicePackages = new ArrayList<>();
        for (ResolveInfo resInfo : resInfos) {
            ActivityInfo actInfo = resInfo.activityInfo;
            // Keeps only packages without FLAG_SYSTEM.
            if (!isSystemApp(resInfo)) {
                String pkg = actInfo.applicationInfo.packageName;
                if (!devicePackages.contains(pkg)) {
                    devicePackages.add(pkg);
                }
            }
        }
        return devicePackages;
    }

    /**
     * Updated preinstalled apps keep FLAG_SYSTEM, so they count as system here.
     */
    public boolean isSystemApp(ResolveInfo pkgInfo) {
        ApplicationInfo appInfo = pkgInfo.activityInfo.applicationInfo;
        return ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }
}
