package com.valradex.media.cpuz;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * The start screen: every page of the app in a ViewPager, the device information first.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Set when the activity is constructed, so OsFragment can read them from a new MainActivity.
     */
    Integer sdkVersion = Build.VERSION.SDK_INT;
    String osRelease = Build.VERSION.RELEASE;
    static String buildId = Build.ID;
    static long buildTime = Build.TIME;
    static String buildFingerprint = Build.FINGERPRINT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new PagesAdapter(getSupportFragmentManager()));
    }

    /**
     * One page per screen, in the order of the page_titles array.
     */
    class PagesAdapter extends FragmentPagerAdapter {
        private String[] titles = getResources().getStringArray(R.array.page_titles);

        PagesAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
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
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
