/*
 * Fills the second device-info page when its view is created. Four text views take Build's version
 * and build fields, and two describe the screen from the resources' display metrics. The layout is
 * inflated without attaching, since the fragment manager adds the returned view to the container
 * itself.
 */
package deviceinfo;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import in.mobilelocation.dad.R;

/**
 * "Device Info 2" page of DeviceDetailsActivity: Android version and build, and the screen as the
 * app's display metrics report it.
 */
public class SecondDeviceInfoFragment extends Fragment {

    /**
     * The fragment manager recreates fragments through this no-argument constructor, so it must
     * stay public and take no arguments.
     */
    public SecondDeviceInfoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_info_2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // density is the dp-to-px scale, densityDpi divided by 160, so a densityDpi of 480 gives
        // 3.0.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ((TextView) view.findViewById(R.id.tv_android_version)).setText(Build.VERSION.RELEASE);
        ((TextView) view.findViewById(R.id.tv_sdk_level)).setText(String.valueOf(Build.VERSION.SDK_INT));
        ((TextView) view.findViewById(R.id.tv_build_id)).setText(Build.ID);
        ((TextView) view.findViewById(R.id.tv_build_display)).setText(Build.DISPLAY);
        // Example: "1080 x 1920 px" and "480 dpi (3.0x)".
        ((TextView) view.findViewById(R.id.tv_screen_size)).setText(metrics.widthPixels + " x " + metrics.heightPixels + " px");
        ((TextView) view.findViewById(R.id.tv_screen_density)).setText(metrics.densityDpi + " dpi (" + metrics.density + "x)");
    }
}
