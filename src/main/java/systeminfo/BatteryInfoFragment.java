/*
 * Fills the seven battery rows of its layout once, after the view exists. It reads the last
 * ACTION_BATTERY_CHANGED broadcast and turns each extra into display text through a switch or a
 * formula. Each result goes into the matching TextView. Nothing refreshes afterwards, so the rows
 * keep the values from when the page was created.
 */
package systeminfo;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import in.mobilelocation.dad.R;

/**
 * "Battery Info" page of SystemInfoActivity. Reads the sticky ACTION_BATTERY_CHANGED broadcast
 * once when the view is created; a missing extra shows "Unknown".
 */
public class BatteryInfoFragment extends Fragment {

    public BatteryInfoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates here; the lookups wait for onViewCreated, when the view exists.
        return inflater.inflate(R.layout.fragment_battery_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null receiver only returns the last sticky broadcast; nothing stays registered.
        Intent battery = requireContext().getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // With no sticky broadcast, an empty Intent is read instead, so every getter below returns
        // its default and each row shows its fallback text.
        if (battery == null) {
            battery = new Intent();
        }

        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        // -1 marks a missing extra, and a non-positive scale is rejected so the division never
        // divides by zero. The division is integer, so level 2 of scale 3 shows 66%.
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Example: level 45 with scale 50 gives "90%".
        String levelText = (level < 0 || scale <= 0) ? "Unknown" : (level * 100 / scale) + "%";
        ((TextView) view.findViewById(R.id.tv_battery_level)).setText(levelText);

        String statusText;
        // A missing status reads as BATTERY_STATUS_UNKNOWN, which the default branch turns into
        // Unknown.
        switch (battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)) {
            case BatteryManager.BATTERY_STATUS_CHARGING: statusText = "Charging"; break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING: statusText = "Discharging"; break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING: statusText = "Not Charging"; break;
            case BatteryManager.BATTERY_STATUS_FULL: statusText = "Full"; break;
            default: statusText = "Unknown";
        }
        ((TextView) view.findViewById(R.id.tv_battery_status)).setText(statusText);

        String healthText;
        switch (battery.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)) {
            case BatteryManager.BATTERY_HEALTH_GOOD: healthText = "Good"; break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT: healthText = "Over Heat"; break;
            case BatteryManager.BATTERY_HEALTH_DEAD: healthText = "Dead"; break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE: healthText = "Over Voltage"; break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE: healthText = "Unspecified Failure"; break;
            case BatteryManager.BATTERY_HEALTH_COLD: healthText = "Cold"; break;
            default: healthText = "Unknown";
        }
        ((TextView) view.findViewById(R.id.tv_battery_health)).setText(healthText);

        String pluggedText;
        // -1 for a missing extra and 0 for running on battery both fall to the default, so this
        // row shows NOT Charging rather than Unknown.
        switch (battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)) {
            case BatteryManager.BATTERY_PLUGGED_AC: pluggedText = "AC Charging"; break;
            case BatteryManager.BATTERY_PLUGGED_USB: pluggedText = "USB Charging"; break;
            case BatteryManager.BATTERY_PLUGGED_WIRELESS: pluggedText = "WIRELESS Charging"; break;
            default: pluggedText = "NOT Charging";
        }
        ((TextView) view.findViewById(R.id.tv_battery_plugged)).setText(pluggedText);

        // getStringExtra returns null when the extra is absent; null and empty both show Unknown.
        String technology = battery.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        ((TextView) view.findViewById(R.id.tv_battery_technology)).setText(technology == null || technology.isEmpty() ? "Unknown" : technology);

        // Voltage arrives in millivolts and is shown unscaled, so 4200 becomes "4200 mV".
        int voltage = battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
        ((TextView) view.findViewById(R.id.tv_battery_voltage)).setText(voltage < 0 ? "Unknown" : voltage + " mV");

        // EXTRA_TEMPERATURE is in tenths of a degree, so 312 becomes "31.2 °C".
        int temperature = battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, Integer.MIN_VALUE);
        ((TextView) view.findViewById(R.id.tv_battery_temperature)).setText(temperature == Integer.MIN_VALUE ? "Unknown" : (temperature / 10.0) + " °C");
    }
}
