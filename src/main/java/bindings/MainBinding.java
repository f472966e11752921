/*
 * Finds each view that the main screen reads in the inflated activity_main layout and holds it in
 * a final field, so callers reach the views without lookups of their own. inflate builds the
 * layout with no parent and hands it to bind. bind looks up each id in turn and builds the binding
 * only once all nine views are found. The first id not found stops the lookups and becomes an
 * exception naming that resource, so a layout that lacks a view fails at bind time rather than
 * later, at first use.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import in.mobilelocation.dad.R;

/**
 * View binding for res/layout/activity_main.xml, in the shape the Android build generates:
 * a field for each view the app reads, found by its id.
 */
public final class MainBinding {
    /**
     * The inflated root. bind casts it to LinearLayout, so the layout's root element must be one.
     */
    private final LinearLayout rootView;

    public final Button compassBtn;
    public final Button deviceInfoBtn;
    public final Button currentLocationBtn;
    public final Button trafficFinderBtn;
    public final Button findNumberBtn;
    public final LinearLayout privacyLl;
    public final LinearLayout shareLl;
    public final LinearLayout rateusLl;
    public final Button btnSettings;

    private MainBinding(LinearLayout rootView, Button compassBtn, Button deviceInfoBtn, Button currentLocationBtn, Button trafficFinderBtn, Button findNumberBtn, LinearLayout privacyLl, LinearLayout shareLl, LinearLayout rateusLl, Button btnSettings) {
        this.rootView = rootView;
        this.compassBtn = compassBtn;
        this.deviceInfoBtn = deviceInfoBtn;
        this.currentLocationBtn = currentLocationBtn;
        this.trafficFinderBtn = trafficFinderBtn;
        this.findNumberBtn = findNumberBtn;
        this.privacyLl = privacyLl;
        this.shareLl = shareLl;
        this.rateusLl = rateusLl;
        this.btnSettings = btnSettings;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so root layout attributes that need a container are not applied until
     * the root is added to one.
     */
    public static MainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    public static MainBinding bind(View rootView) {
        // id always holds the id being looked up, so when a failed lookup breaks out of the block,
        // the code after it knows which view was missing.
        int id = 0;
        // Each failed lookup jumps past the return to the throw below; only a full set of found
        // views reaches the constructor.
        missingId: {
            id = R.id.compassBtn;
            Button compassBtn = rootView.findViewById(id);
            if (compassBtn == null) {
                break missingId;
            }

            id = R.id.deviceInfoBtn;
            Button deviceInfoBtn = rootView.findViewById(id);
            if (deviceInfoBtn == null) {
                break missingId;
            }

            id = R.id.currentLocationBtn;
            Button currentLocationBtn = rootView.findViewById(id);
            if (currentLocationBtn == null) {
                break missingId;
            }

            id = R.id.trafficFinderBtn;
            Button trafficFinderBtn = rootView.findViewById(id);
            if (trafficFinderBtn == null) {
                break missingId;
            }

            id = R.id.findNumberBtn;
            Button findNumberBtn = rootView.findViewById(id);
            if (findNumberBtn == null) {
                break missingId;
            }

            id = R.id.privacyLl;
            LinearLayout privacyLl = rootView.findViewById(id);
            if (privacyLl == null) {
                break missingId;
            }

            id = R.id.shareLl;
            LinearLayout shareLl = rootView.findViewById(id);
            if (shareLl == null) {
                break missingId;
            }

            id = R.id.rateusLl;
            LinearLayout rateusLl = rootView.findViewById(id);
            if (rateusLl == null) {
                break missingId;
            }

            id = R.id.btnSettings;
            Button btnSettings = rootView.findViewById(id);
            if (btnSettings == null) {
                break missingId;
            }

            return new MainBinding((LinearLayout) rootView, compassBtn, deviceInfoBtn, currentLocationBtn, trafficFinderBtn, findNumberBtn, privacyLl, shareLl, rateusLl, btnSettings);
        }
        // getResourceName gives the full name, with package, type and entry, so the message points
        // at the exact missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
