/*
 * Checks DeviceInfoActivity's battery, uptime, storage and RAM text and its tab buttons. Each
 * activity is built after a sticky ACTION_BATTERY_CHANGED broadcast made by battery(), so the
 * screen finds those extras when it starts. Storage figures come from StatFs stats registered for
 * the data and external directories, and uptime from the paused main-looper clock that uptime()
 * moves. RAM text is compared with the host's /proc/meminfo through assertSize, which allows for
 * the unit rounding and for free memory moving.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.allelio.locationtraker.activities.DeviceInfoActivity;

import in.mobilelocation.dad.R;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** Job 6: DeviceInfoActivity's battery, uptime, storage and RAM figures, its tabs and back. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoJobTest {

    /**
     * Extras alternate key and value; String values go in as strings and any other value is cast
     * to Integer, so an odd count or a non-Integer value throws. With no arguments the intent has
     * no extras.
     */
    private static Intent battery(Object... extras) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof String) intent.putExtra((String) extras[i], (String) extras[i + 1]);
            else intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
        }
        return intent;
    }

    private static ActivityController<DeviceInfoActivity> start(Intent battery) {
        // A sticky broadcast stays available to receivers registered later, so the activity built
        // next can read it.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        return Robolectric.buildActivity(DeviceInfoActivity.class).setup();
    }

    private static String text(DeviceInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Moves the paused clock so that elapsedRealtime() is exactly {@code ms}. */
    private static void uptime(long ms) {
        // Idling for the difference advances the paused clock; the targets passed within one test
        // increase.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms - SystemClock.elapsedRealtime()));
    }

    private static long meminfo(String key) throws Exception {
        for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
            // Every non-digit is stripped, so a line such as "MemFree: 1234 kB" yields 1234 (kB).
            if (line.startsWith(key + ":")) return Long.parseLong(line.replaceAll("\\D", ""));
        }
        // A missing key fails with the key as the message.
        throw new AssertionError(key);
    }

    /**
     * The shown text is the size rule's text (kB: "N KB" under 1024, "N MB" under 1024 * 1024, else
     * "N GB", N truncated) for some kB value in [lo, hi].
     */
    private static void assertSize(String shown, long lo, long hi) {
        // Example: "15 GB" with lo = hi = 16318480 gives from = 1048576, unit = 1048576, and
        // 16318480 / 1048576 truncates to 15, so it passes.
        String[] p = shown.trim().split(" ");
        long n = Long.parseLong(p[0]);
        long from = p[1].equals("GB") ? 1024 * 1024 : p[1].equals("MB") ? 1024 : 0;
        long to = p[1].equals("GB") ? Long.MAX_VALUE : p[1].equals("MB") ? 1024 * 1024 - 1 : 1023;
        long unit = Math.max(from, 1);
        lo = Math.max(lo, from);
        hi = Math.min(hi, to);
        // lo <= hi also checks the unit: a kB range outside that unit's bucket fails whatever the
        // number.
        assertTrue(shown + " for " + lo + ".." + hi + " kB", lo <= hi && n >= lo / unit && n <= hi / unit);
    }

    @Test
    public void showsBatteryUptimeStorageAndRamAndSwitchesTabs() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Arguments are block count, free blocks and available blocks; the expected sizes use
        // 4096-byte blocks, and the free and used views show the available count (500 and 2000
        // blocks).
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 600, 500);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 3000, 2500, 2000);
        // 93,784,000 ms = 86,400,000 (1 day) + 7,200,000 (2 hours) + 180,000 (3 min) + 4,000 (4
        // s).
        uptime(93_784_000L);
        DeviceInfoActivity a = start(battery(BatteryManager.EXTRA_LEVEL, 45, BatteryManager.EXTRA_SCALE, 50,
                BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB,
                BatteryManager.EXTRA_TECHNOLOGY, "Li-ion", BatteryManager.EXTRA_VOLTAGE, 4012,
                BatteryManager.EXTRA_TEMPERATURE, 312,
                BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)).get();

        // 45 / 50 = 0.9, shown as "90.0"; a temperature of 312 is in tenths, so "31.2 *C"; the
        // voltage is shown as given.
        assertEquals("90.0", text(a, R.id.batt_level_value));
        assertEquals("USB Charging", text(a, R.id.batt_status_val));
        assertEquals("Li-ion", text(a, R.id.batt_tech_val));
        assertEquals("4012", text(a, R.id.batt_voltage_val));
        assertEquals("31.2 *C", text(a, R.id.batt_temp_val));
        assertEquals("Good", text(a, R.id.batt_health_val));
        assertEquals("1 days 2 hours 3 min. 4 sec.", text(a, R.id.system_up_time));

        assertEquals(Formatter.formatFileSize(a, 1000L * 4096), text(a, R.id.sd_total));
        assertEquals(Formatter.formatFileSize(a, 500L * 4096), text(a, R.id.sd_free));
        assertEquals(Formatter.formatFileSize(a, 3000L * 4096), text(a, R.id.sdcard_total));
        assertEquals(Formatter.formatFileSize(a, 2000L * 4096), text(a, R.id.sd_used));

        // RAM total from the host's /proc/meminfo, read here only to compare.
        assertSize(a.binding.ramSize.getText().toString(), meminfo("MemTotal"), meminfo("MemTotal"));

        // The battery button shows flByteDetails and hides rlNetworkParent; the storage button
        // does the reverse; back finishes the screen.
        a.binding.batteryinfoBtn.performClick();
        assertEquals(View.VISIBLE, a.binding.flByteDetails.getVisibility());
        assertEquals(View.GONE, a.binding.rlNetworkParent.getVisibility());
        a.binding.StorageInfoBtn.performClick();
        assertEquals(View.VISIBLE, a.binding.rlNetworkParent.getVisibility());
        assertEquals(View.GONE, a.binding.flByteDetails.getVisibility());
        a.binding.backBtn.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void ramFiguresFollowTheSizeThresholds() throws Exception {
        long total = meminfo("MemTotal");
        long before = meminfo("MemFree");
        DeviceInfoActivity a = start(battery()).get();
        long after = meminfo("MemFree");
        // Free memory moves while the screen reads it: allow 64 MB either way.
        long lo = Math.min(before, after) - 65536;
        long hi = Math.max(before, after) + 65536;
        assertSize(a.binding.ramSize.getText().toString(), total, total);
        assertSize(a.binding.ramFree.getText().toString(), lo, hi);
        // Used RAM text starts with a space, which assertSize trims before splitting.
        assertTrue(a.binding.ramUsed.getText().toString().startsWith(" "));
        // Used is total minus free, so the free bounds swap: the highest free gives the lowest
        // used.
        assertSize(a.binding.ramUsed.getText().toString(), total - hi, total - lo);
    }

    @Test
    public void percentageIsLevelOverScaleAndFiftyWhenAnExtraIsMissing() {
        // 1 / 4 gives "25.0"; if either level or scale is missing the screen shows "50.0".
        assertEquals("25.0", text(start(battery(BatteryManager.EXTRA_LEVEL, 1, BatteryManager.EXTRA_SCALE, 4)).get(),
                R.id.batt_level_value));
        assertEquals("50.0", text(start(battery(BatteryManager.EXTRA_LEVEL, 10)).get(), R.id.batt_level_value));
        assertEquals("50.0", text(start(battery(BatteryManager.EXTRA_SCALE, 100)).get(), R.id.batt_level_value));
    }

    @Test
    public void uptimeTextAtTheUnitBoundaries() {
        ActivityController<DeviceInfoActivity> c = start(battery());
        // Under a second shows ""; each larger unit is followed by a space, and 90,061,000 ms is 1
        // day, 1 hour, 1 minute and 1 second.
        long[] at = {999L, 1_000L, 60_000L, 3_600_000L, 86_400_000L, 90_061_000L};
        String[] shown = {"", "1 sec.", "1 min. ", "1 hours ", "1 days ", "1 days 1 hours 1 min. 1 sec."};
        for (int i = 0; i < at.length; i++) {
            uptime(at[i]);
            // Pause then resume makes the screen rewrite its uptime text from the clock just set.
            c.pause().resume();
            assertEquals(at[i] + " ms", shown[i], text(c.get(), R.id.system_up_time));
        }
    }

    @Test
    public void healthAndChargingTexts() {
        // Each row pairs a health value with a plug value; cold health shows "Unknown", and both
        // dock and 0 show "NOT Charging".
        int[][] in = {
                {BatteryManager.BATTERY_HEALTH_OVERHEAT, BatteryManager.BATTERY_PLUGGED_AC},
                {BatteryManager.BATTERY_HEALTH_DEAD, BatteryManager.BATTERY_PLUGGED_WIRELESS},
                {BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE, 0},
                {BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE, BatteryManager.BATTERY_PLUGGED_USB},
                {BatteryManager.BATTERY_HEALTH_COLD, BatteryManager.BATTERY_PLUGGED_DOCK}};
        String[][] out = {{"Over Heat", "AC Charging"}, {"Dead", "WIRELESS Charging"},
                {"Over Voltage", "NOT Charging"}, {"Unspecified Failure", "USB Charging"},
                {"Unknown", "NOT Charging"}};
        for (int i = 0; i < in.length; i++) {
            DeviceInfoActivity a = start(battery(BatteryManager.EXTRA_HEALTH, in[i][0],
                    BatteryManager.EXTRA_PLUGGED, in[i][1])).get();
            assertEquals(out[i][0], text(a, R.id.batt_health_val));
            assertEquals(out[i][1], text(a, R.id.batt_status_val));
        }
    }
}
