/*
 * Gives typed access to the MapView and the btnGooglemap button of the activity_map layout.
 * inflate builds the view tree with no parent and hands it to bind. bind looks each id up in turn
 * and either returns the binding or throws, naming the first view it could not find.
 */
package in.mobilelocation.dad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import com.google.android.gms.maps.MapView;
import in.mobilelocation.dad.R;

/**
 * View binding for res/layout/activity_map.xml, in the shape the Android build generates:
 * a field for each view the app reads, found by its id.
 */
public final class ActivityMapBinding {
    private final LinearLayout rootView;

    public final MapView map;
    public final Button btnGooglemap;

    private ActivityMapBinding(LinearLayout rootView, MapView map, Button btnGooglemap) {
        this.rootView = rootView;
        this.map = map;
        this.btnGooglemap = btnGooglemap;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMapBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_map, null, false));
    }

    public static ActivityMapBinding bind(View rootView) {
        int id = 0;
        // id is set before every lookup, so a break out of this block leaves it holding the id of
        // the view that was not found.
        missingId: {
            id = R.id.map;
            MapView map = rootView.findViewById(id);
            if (map == null) {
                break missingId;
            }

            id = R.id.btnGooglemap;
            Button btnGooglemap = rootView.findViewById(id);
            if (btnGooglemap == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a LinearLayout, or it throws
            // ClassCastException.
            return new ActivityMapBinding((LinearLayout) rootView, map, btnGooglemap);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
