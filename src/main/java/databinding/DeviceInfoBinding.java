/*
 * Binds the device-info screen's views from the device_info layout into final fields, ten besides
 * the root. inflate creates the layout with no parent and hands it to bind. bind looks the views
 * up by id one after another and builds the binding only if every one is found. The first missing
 * id stops the lookups and is reported by its resource name in a NullPointerException, so a layout
 * that drops or renames one of these views fails when bound rather than at first use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import in.mobilelocation.dad.R;

/**
 * View binding for res/layout/device_info.xml, in the shape the Android build generates:
 * a field for each view the app reads, found by its id.
 */
public final class DeviceInfoBinding {
    /**
     * Returned by getRoot. bind casts the view it gets to LinearLayout, so the layout's root must
     * be one.
     */
    private final LinearLayout rootView;

    /**
     * Each field's type must match the view class in the layout. findViewById's result is cast to
     * the declared type, so a different class throws ClassCastException during bind.
     */
    public final ImageView backBtn;
    public final LinearLayout StorageInfoBtn;
    public final TextView tvNetworkDetails;
    public final LinearLayout batteryinfoBtn;
    public final TextView tvByteDetails;
    public final RelativeLayout rlNetworkParent;
    public final TextView ramSize;
    public final TextView ramUsed;
    public final TextView ramFree;
    public final FrameLayout flByteDetails;

    private DeviceInfoBinding(LinearLayout rootView, ImageView backBtn, LinearLayout StorageInfoBtn, TextView tvNetworkDetails, LinearLayout batteryinfoBtn, TextView tvByteDetails, RelativeLayout rlNetworkParent, TextView ramSize, TextView ramUsed, TextView ramFree, FrameLayout flByteDetails) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.StorageInfoBtn = StorageInfoBtn;
        this.tvNetworkDetails = tvNetworkDetails;
        this.batteryinfoBtn = batteryinfoBtn;
        this.tvByteDetails = tvByteDetails;
        this.rlNetworkParent = rlNetworkParent;
        this.ramSize = ramSize;
        this.ramUsed = ramUsed;
        this.ramFree = ramFree;
        this.flByteDetails = flByteDetails;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, no layout params come from a container until the root is attached
     * elsewhere.
     */
    public static DeviceInfoBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.device_info, null, false));
    }

    public static DeviceInfoBinding bind(View rootView) {
        // id holds whichever id is being looked up, so breaking out of the block leaves the
        // missing one here.
        int id = 0;
        // Any failed lookup breaks past the return to the throw below; only a full set of views
        // reaches the constructor.
        missingId: {
            id = R.id.backBtn;
            ImageView backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.StorageInfoBtn;
            LinearLayout StorageInfoBtn = rootView.findViewById(id);
            if (StorageInfoBtn == null) {
                break missingId;
            }

            id = R.id.tvNetworkDetails;
            TextView tvNetworkDetails = rootView.findViewById(id);
            if (tvNetworkDetails == null) {
                break missingId;
            }

            id = R.id.batteryinfoBtn;
            LinearLayout batteryinfoBtn = rootView.findViewById(id);
            if (batteryinfoBtn == null) {
                break missingId;
            }

            id = R.id.tvByteDetails;
            TextView tvByteDetails = rootView.findViewById(id);
            if (tvByteDetails == null) {
                break missingId;
            }

            id = R.id.rlNetworkParent;
            RelativeLayout rlNetworkParent = rootView.findViewById(id);
            if (rlNetworkParent == null) {
                break missingId;
            }

            id = R.id.ramSize;
            TextView ramSize = rootView.findViewById(id);
            if (ramSize == null) {
                break missingId;
            }

            id = R.id.ramUsed;
            TextView ramUsed = rootView.findViewById(id);
            if (ramUsed == null) {
                break missingId;
            }

            id = R.id.ramFree;
            TextView ramFree = rootView.findViewById(id);
            if (ramFree == null) {
                break missingId;
            }

            id = R.id.flByteDetails;
            FrameLayout flByteDetails = rootView.findViewById(id);
            if (flByteDetails == null) {
                break missingId;
            }

            return new DeviceInfoBinding((LinearLayout) rootView, backBtn, StorageInfoBtn, tvNetworkDetails, batteryinfoBtn, tvByteDetails, rlNetworkParent, ramSize, ramUsed, ramFree, flByteDetails);
        }
        // getResourceName turns the id into its full name, with package and type, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
