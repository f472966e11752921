/*
 * The page's layout is inflated in onCreateView and filled in onViewCreated, where each of seven
 * text views gets one Build field. The values are read again every time the view is created, so a
 * recreated page shows them afresh.
 */
package deviceinfo;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import in.mobilelocation.dad.R;

/**
 * "Device Info 1" page of DeviceDetailsActivity: the device's identity as android.os.Build reports it.
 */
public class FirstDeviceInfoFragment extends Fragment {

    /**
     * The fragment manager recreates this fragment through an empty public constructor after a
     * configuration change or process restart.
     */
    public FirstDeviceInfoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_info_1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_model)).setText(Build.MODEL);
        ((TextView) view.findViewById(R.id.tv_manufacturer)).setText(Build.MANUFACTURER);
        ((TextView) view.findViewById(R.id.tv_brand)).setText(Build.BRAND);
        ((TextView) view.findViewById(R.id.tv_device)).setText(Build.DEVICE);
        ((TextView) view.findViewById(R.id.tv_product)).setText(Build.PRODUCT);
        ((TextView) view.findViewById(R.id.tv_hardware)).setText(Build.HARDWARE);
        ((TextView) view.findViewById(R.id.tv_board)).setText(Build.BOARD);
    }
}
