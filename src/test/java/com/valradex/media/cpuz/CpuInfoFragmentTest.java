/*
 * Robolectric tests of the CPU page and of MainActivity.saveCpuDetails. setMemory fakes the
 * ActivityManager's memory figures, and cpuinfo writes a temporary file for saveCpuDetails to
 * parse. The tests then swipe away and back, or add a fresh fragment, so the page is rebuilt from
 * the stored JSON. They check the memory texts, the pie angle, the CPU rows with their help, x86
 * key fallbacks, missing keys, the switch to gigabytes, and the ABI before Lollipop.
 */
package com.valradex.media.cpuz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import animation.PieView;

@RunWith(RobolectricTestRunner.class)
public class CpuInfoFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void showsMemoryPieCpuRowsAndTheirHelp() throws Exception {
        // 4000 MB total with 1000 MB free gives 3000 MB used, and a pie angle of 3000 / 4000 * 360
        // = 270 degrees.
        setMemory(4000, 1000);
        MainActivity activity = Pages.start();
        // The second processor block repeats "CPU part" as 0xd09; only the first value, 0xd03, is
        // kept and shown in row 8.
        activity.saveCpuDetails(cpuinfo("Processor\t: AArch64 Processor rev 4 (aarch64)\n"
                + "processor\t: 0\n"
                + "Features\t: fp asimd evtstrm aes\n"
                + "CPU implementer\t: 0x41\n"
                + "CPU variant\t: 0x0\n"
                + "CPU part\t: 0xd03\n"
                + "CPU revision\t: 4\n"
                + "\n"
                + "processor\t: 1\n"
                + "CPU part\t: 0xd09\n"
                + "Hardware\t: Qualcomm SDM636\n"
                + "Serial\t\t: 0000a1b2\n"));
        // Swiping away and back makes the page again from the new details.
        Pages.open(activity, Pages.NETWORK);
        View page = Pages.open(activity, Pages.CPU);

        assertEquals("3000 MB", Pages.text(page, R.id.memory_used_value));
        assertEquals("1000 MB", Pages.text(page, R.id.freemb_value));
        assertEquals("4000 MB", Pages.text(page, R.id.total_value));
        PieView pie = (PieView) page.findViewById(R.id.pieView);
        // A finished animation is cleared from its view.
        assertNull(pie.getAnimation());
        assertEquals(270f, pie.getPieAngle(), 0.01f);

        ListView list = (ListView) page.findViewById(R.id.cpu_list);
        String[] names = activity.getResources().getStringArray(R.array.devicecpu_array);
        // Row 2 shows the total as "4 GB" and row 3 as "4000 MB"; the core count comes from the
        // runtime, not from the two processor blocks.
        String[] values = {"AArch64 Processor rev 4 (aarch64)", String.valueOf(Runtime.getRuntime().availableProcessors()),
                "4 GB", "4000 MB", Build.SUPPORTED_ABIS[0], "0x0", "0000a1b2", "0x41", "0xd03", "4",
                "Qualcomm SDM636", "fp asimd evtstrm aes"};
        assertEquals(12, list.getAdapter().getCount());
        for (int i = 0; i < values.length; i++) {
            assertArrayEquals(new String[] {names[i], values[i]}, Pages.row(list, i));
        }

        Pages.tapRow(list, 8);
        assertArrayEquals(new String[] {names[8] + ": 0xd03", activity.getResources().getStringArray(R.array.devicecpu_help)[8]},
                Pages.dialog());
        page.findViewById(R.id.card_view).performClick();
        Pages.idle();
        assertArrayEquals(new String[] {"CPU Overview", activity.getString(R.string.cpu_help)}, Pages.dialog());
    }

    @Test
    public void x86KeysAreReadAndMissingKeysLeftOut() throws Exception {
        MainActivity activity = Pages.start();
        activity.saveCpuDetails(cpuinfo("processor\t: 0\n"
                + "model name\t: Intel(R) Core(TM) i5-8250U CPU @ 1.60GHz\n"
                + "flags\t\t: fpu vme de pse\n"
                + "processor\t: 1\n"
                + "model name\t: Other\n"));
        // Reads back exactly what saveCpuDetails stored, to check which keys exist.
        JSONObject cpuMap = new JSONObject(activity.getSharedPreferences("CPUVariables", 0).getString("cpu_map", null));

        // With no "Processor" or "Features" key, the x86 "model name" and "flags" are used, and
        // the second "model name" is ignored.
        assertEquals("Intel(R) Core(TM) i5-8250U CPU @ 1.60GHz", cpuMap.getString("CPU_NAME"));
        assertEquals("fpu vme de pse", cpuMap.getString("FEATURES"));
        assertEquals(Build.SUPPORTED_ABIS[0], cpuMap.getString("ABI"));
        for (String missing : new String[] {"SERIAL", "CPU_VARIANT", "CPU_IMPLEMENTER", "CPU_PART", "CPU_REVISION", "HARDWARE"}) {
            assertFalse(missing, cpuMap.has(missing));
        }
        Pages.open(activity, Pages.NETWORK);
        ListView list = (ListView) Pages.open(activity, Pages.CPU).findViewById(R.id.cpu_list);
        // Row 6 is the serial, which the page shows as "Unknown" when the key is missing from the
        // JSON.
        assertEquals("Unknown", Pages.row(list, 6)[1]);
    }

    @Test
    public void memoryTextsSwitchToGigabytesPastTheirThresholdsAndTheAbiFollowsTheLevel() throws Exception {
        MainActivity activity = Pages.start();
        // total, available, then the used, free, total and RAM texts.
        Object[][] cases = {
                {23800, 11800, "12 GB", "11 GB", "24 GB", "24 GB"},
                {9999, 1000, "8999 MB", "1000 MB", "9999 MB", "10 GB"},
                {30000, 9999, "20 GB", "9999 MB", "30 GB", "30 GB"},
                {512, 100, "412 MB", "100 MB", "512 MB", "512 MB"},
        };
        for (Object[] expected : cases) {
            setMemory((Integer) expected[0], (Integer) expected[1]);
            CpuInfoFragment fragment = new CpuInfoFragment();
            // Added without a container and committed synchronously, so getView returns the built
            // page straight away.
            activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
            View page = fragment.getView();
            assertEquals(expected[2], Pages.text(page, R.id.memory_used_value));
            assertEquals(expected[3], Pages.text(page, R.id.freemb_value));
            assertEquals(expected[4], Pages.text(page, R.id.total_value));
            assertEquals(expected[5], Pages.row((ListView) page.findViewById(R.id.cpu_list), 2)[1]);
        }

        // Below Lollipop there is no SUPPORTED_ABIS, and the ABI row shows Build.CPU_ABI.
        assertNotEquals("mips", Build.SUPPORTED_ABIS[0]);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "mips");
        // Rewrites the JSON while SDK_INT is 19, so the ABI entry comes from Build.CPU_ABI.
        activity.saveCpuDetails(cpuinfo("processor\t: 0\n"));
        CpuInfoFragment fragment = new CpuInfoFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        assertEquals("mips", Pages.row((ListView) fragment.getView().findViewById(R.id.cpu_list), 4)[1]);
    }

    static void setMemory(long totalMb, long availableMb) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // 1048576 is the number of bytes in a megabyte (2^20).
        memoryInfo.totalMem = totalMb * 1048576L;
        memoryInfo.availMem = availableMb * 1048576L;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setMemoryInfo(memoryInfo);
    }

    File cpuinfo(String text) throws IOException {
        File file = folder.newFile("cpuinfo");
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }
}
