/*
 * Checks the settings screen's two buttons, the device details tabs and the system info figures.
 * Battery, storage and memory values are planted through Robolectric shadows before each screen is
 * built, so every expected text can be worked out in advance.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.aldatra.mobile.id.locator.number.CloneDeviceInfoDetails.DeviceDetailsActivity;
import com.aldatra.mobile.id.locator.number.CloneSystemInfoDetails.SettingActivity;
import com.aldatra.mobile.id.locator.number.CloneSystemInfoDetails.SystemInfoActivity;
import com.google.android.material.tabs.TabLayout;

import in.mobilelocation.dad.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** Jobs 13-15: SettingActivity opens DeviceDetailsActivity and SystemInfoActivity, and their tabs. */
@RunWith(RobolectricTestRunner.class)
public class SystemInfoJobTest {

    /**
     * Depth-first search for a Button whose text equals label exactly, unlike findViewsWithText,
     * which matches part of a text; returns the first in child order or null, which the caller's
     * performClick turns into a NullPointerException.
     */
    private static Button button(View v, String label) {
        if (v instanceof Button && label.equals(((Button) v).getText().toString())) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = button(((ViewGroup) v).getChildAt(i), label);
                if (b != null) return b;
            }
        }
        return null;
    }

    /**
     * Throws ClassCastException if id names a view that is not a TextView, and
     * NullPointerException if no such view exists.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the tab and checks the titles and that the pager follows. */
    private static void tabs(Activity a, int pager, String first, String second) {
        TabLayout tabs = a.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals(first, tabs.getTabAt(0).getText().toString());
        assertEquals(second, tabs.getTabAt(1).getText().toString());
        // Idling after the select lets the pager's posted page change run before its current item
        // is read.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) a.findViewById(pager)).getCurrentItem());
    }

    @Test
    public void settingsOpenDeviceDetailsAtOnceAndSystemInfoAfterTheLoadingPause() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Two seconds are advanced before the buttons are searched, so work the screen posts at
        // start has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View root = settings.findViewById(android.R.id.content);

        // Device Info starts DeviceDetailsActivity with no loading pause.
        button(root, "Device Info").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DeviceDetailsActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // System Usage first shows the loading dialog; 1999 ms later nothing has started, and 1 ms
        // more, 2000 ms in all, dismisses it and starts SystemInfoActivity, so that pause is
        // exactly 2000 ms on the looper clock.
        button(root, "System Usage").performClick();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Ad is Loading....", shadowOf(dialog).getMessage().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertNull(shadowOf(settings).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(dialog.isShowing());
        assertEquals(SystemInfoActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deviceDetailsTabsShowTheBuildAndScreen() {
        DeviceDetailsActivity a = Robolectric.buildActivity(DeviceDetailsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Build.MODEL, text(a, R.id.tv_model));
        tabs(a, R.id.viewpager_device, "Device Info 1", "Device Info 2");
        // The SDK level is read after the switch to the second tab.
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), text(a, R.id.tv_sdk_level));
    }

    @Test
    public void systemInfoTabsShowBatteryAndStorage() {
        // Sent sticky, so a later registration for ACTION_BATTERY_CHANGED gets it at once; level
        // 45 of scale 50 gives 45 * 100 / 50 = 90, shown as "90%", the temperature 312 in tenths
        // of a degree shows as "31.2 °C" and the voltage as "4012 mV".
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4012).putExtra(BatteryManager.EXTRA_TEMPERATURE, 312);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Each path gets 4096-byte blocks with counts total, free and available; the screen's free
        // figure follows the available count, 500 here, not 600, so internal free is 500 * 4096 =
        // 2,048,000 bytes.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 600, 500);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 3000, 2500, 2000);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4L << 30 is 4,294,967,296 bytes of total memory and 3L << 29 is 1,610,612,736 bytes
        // available.
        memory.totalMem = 4L << 30;
        memory.availMem = 3L << 29;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setMemoryInfo(memory);

        SystemInfoActivity a = Robolectric.buildActivity(SystemInfoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("90%", text(a, R.id.tv_battery_level));
        assertEquals("Charging", text(a, R.id.tv_battery_status));
        assertEquals("Good", text(a, R.id.tv_battery_health));
        assertEquals("AC Charging", text(a, R.id.tv_battery_plugged));
        assertEquals("Li-ion", text(a, R.id.tv_battery_technology));
        assertEquals("4012 mV", text(a, R.id.tv_battery_voltage));
        assertEquals("31.2 °C", text(a, R.id.tv_battery_temperature));

        tabs(a, R.id.viewpager_system, "Battery Info", "Storage Info");
        // Expectations go through Formatter.formatFileSize with the same context, so they match
        // only if the screen formats the same byte counts that way; internal total is 1000 * 4096
        // = 4,096,000 bytes.
        assertEquals(Formatter.formatFileSize(a, 1000L * 4096), text(a, R.id.tv_internal_total));
        assertEquals(Formatter.formatFileSize(a, 500L * 4096), text(a, R.id.tv_internal_free));
        assertEquals(Formatter.formatFileSize(a, 3000L * 4096), text(a, R.id.tv_external_total));
        assertEquals(Formatter.formatFileSize(a, 2000L * 4096), text(a, R.id.tv_external_free));
        assertEquals(Formatter.formatFileSize(a, 4L << 30), text(a, R.id.tv_ram_total));
        assertEquals(Formatter.formatFileSize(a, 3L << 29), text(a, R.id.tv_ram_available));
    }
}
