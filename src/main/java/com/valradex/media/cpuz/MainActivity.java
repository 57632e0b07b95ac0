/*
 * Builds the start screen after first saving the device's CPU details. onCreate calls
 * saveCpuDetails before setting up the pager, so the CPU page finds the JSON in preferences.
 * saveCpuDetails keeps the first value of each "key : value" line of the file in a map, then picks
 * ARM or x86 keys into a JSONObject. PagesAdapter maps each pager position to a fresh fragment and
 * takes the page count and titles from one string array.
 */
package com.valradex.media.cpuz;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The start screen: every page of the app in a ViewPager, the device information first.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Set when the activity is constructed, so OsFragment can read them from a new MainActivity.
     */
    Integer sdkVersion = Build.VERSION.SDK_INT;
    String osRelease = Build.VERSION.RELEASE;
    /**
     * The static fields are set once, when the class is first loaded; the instance fields are set
     * again for each new MainActivity.
     */
    static String buildId = Build.ID;
    static long buildTime = Build.TIME;
    static String buildFingerprint = Build.FINGERPRINT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The CPU page reads these details, so they are written before the pages are made.
        saveCpuDetails(new File("/proc/cpuinfo"));
        setContentView(R.layout.activity_main);
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new PagesAdapter(getSupportFragmentManager()));
    }

    /**
     * Writes the CPU details of a cpuinfo file ("key : value" lines; the first of each key counts)
     * to the preferences "CPUVariables" as the JSON object "cpu_map". A key that the file lacks
     * is left out.
     */
    void saveCpuDetails(File cpuinfo) {
        // Holds the first value of each key; later processor blocks repeat keys such as "CPU part"
        // and are ignored.
        Map<String, String> fields = new HashMap<>();
        try {
            BufferedReader reader = new BufferedReader(new FileReader(cpuinfo));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    int colon = line.indexOf(':');
                    // A line without a colon, or one that starts with a colon, gets an empty key
                    // and is skipped, as are the blank lines between processor blocks. Keys are
                    // case-sensitive, so "Processor" and "processor" stay separate.
                    String key = colon > 0 ? line.substring(0, colon).trim() : "";
                    if (!key.isEmpty() && !fields.containsKey(key)) {
                        // "Serial\t\t: 0000a1b2" gives key "Serial" and value "0000a1b2": both
                        // sides are trimmed of tabs and spaces.
                        fields.put(key, line.substring(colon + 1).trim());
                    }
                }
            } finally {
                // Closes the reader even when readLine throws.
                reader.close();
            }
            // ARM kernels name the processor and its features one way, x86 kernels another.
            // A null value leaves its key out.
            JSONObject cpuMap = new JSONObject();
            cpuMap.put("CPU_NAME", fields.containsKey("Processor") ? fields.get("Processor") : fields.get("model name"));
            // Counted by the runtime, not by the processor entries in the file.
            cpuMap.put("CPU_CORE", String.valueOf(Runtime.getRuntime().availableProcessors()));
            // SUPPORTED_ABIS exists only from API 21, so older devices read CPU_ABI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The first supported ABI is the device's preferred one.
                cpuMap.put("ABI", Build.SUPPORTED_ABIS[0]);
            } else {
                cpuMap.put("ABI", Build.CPU_ABI);
            }
            cpuMap.put("CPU_VARIANT", fields.get("CPU variant"));
            cpuMap.put("SERIAL", fields.get("Serial"));
            cpuMap.put("CPU_IMPLEMENTER", fields.get("CPU implementer"));
            cpuMap.put("CPU_PART", fields.get("CPU part"));
            cpuMap.put("CPU_REVISION", fields.get("CPU revision"));
            cpuMap.put("HARDWARE", fields.get("Hardware"));
            cpuMap.put("FEATURES", fields.containsKey("Features") ? fields.get("Features") : fields.get("flags"));
            SharedPreferences pref = getApplicationContext().getSharedPreferences("CPUVariables", Context.MODE_PRIVATE);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            pref.edit().putString("cpu_map", cpuMap.toString()).apply();
        } catch (IOException | JSONException e) {
            // When reading fails, or a JSON put throws, nothing is stored, and any earlier cpu_map
            // stays as it was.
            e.printStackTrace();
        }
    }

    /**
     * One page per screen, in the order of the page_titles array.
     */
    class PagesAdapter extends FragmentPagerAdapter {
        /**
         * Read from the activity's resources when the adapter is built; the inner class uses the
         * enclosing activity.
         */
        private String[] titles = getResources().getStringArray(R.array.page_titles);

        PagesAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Each call makes a new fragment. Every position from 9 upward gets AboutFragment, so
            // a titles array longer than ten entries would repeat that page.
            switch (position) {
                case 0:
                    return new DeviceInfoFragment();
                case 1:
                    return new CpuInfoFragment();
                case 2:
                    return new OsFragment();
                case 3:
                    return new BatteryFragment();
                case 4:
                    return new NetworkFragment();
                case 5:
                    return new FeatureInfoFragment();
                case 6:
                    return new SensorFragment();
                case 7:
                    return new AppsFragment();
                case 8:
                    return new SystemAppFragment();
                default:
                    return new AboutFragment();
            }
        }

        @Override
        public int getCount() {
            // The pager asks only for positions below this count, so the titles array decides how
            // many pages exist.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
