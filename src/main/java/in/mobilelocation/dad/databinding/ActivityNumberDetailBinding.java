/*
 * Holds typed references to the eleven views of the activity_number_detail layout: a back image,
 * an error text, six result texts, the result and footer layouts, and a map button. inflate
 * creates the tree without a parent, and bind resolves the ids in field order. A binding therefore
 * exists only when every view was found; otherwise bind throws NullPointerException with the first
 * missing id's resource name. getRoot returns the root view, which the caller attaches itself, for
 * instance through setContentView.
 */
package in.mobilelocation.dad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import in.mobilelocation.dad.R;

/**
 * View binding for res/layout/activity_number_detail.xml, in the shape the Android build generates:
 * a field for each view the app reads, found by its id.
 */
public final class ActivityNumberDetailBinding {
    private final LinearLayout rootView;

    public final ImageView backBtn;
    public final TextView errorText;
    public final LinearLayout resultLayout;
    public final TextView validText;
    public final TextView localFormatText;
    public final TextView lineTypeText;
    public final TextView countryNameText;
    public final TextView locationText;
    public final TextView carrierText;
    public final LinearLayout footerLayout;
    public final Button viewOnMapButton;

    private ActivityNumberDetailBinding(LinearLayout rootView, ImageView backBtn, TextView errorText, LinearLayout resultLayout, TextView validText, TextView localFormatText, TextView lineTypeText, TextView countryNameText, TextView locationText, TextView carrierText, LinearLayout footerLayout, Button viewOnMapButton) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.errorText = errorText;
        this.resultLayout = resultLayout;
        this.validText = validText;
        this.localFormatText = localFormatText;
        this.lineTypeText = lineTypeText;
        this.countryNameText = countryNameText;
        this.locationText = locationText;
        this.carrierText = carrierText;
        this.footerLayout = footerLayout;
        this.viewOnMapButton = viewOnMapButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent and attachToRoot false, the root gets no layout parameters from a
     * container and stays unattached until the caller adds it.
     */
    public static ActivityNumberDetailBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_number_detail, null, false));
    }

    public static ActivityNumberDetailBinding bind(View rootView) {
        // Each step overwrites id before its lookup, so after a break it names the view that was
        // missing; the starting 0 is never looked up.
        int id = 0;
        missingId: {
            // Lookups run in field order, so when several views are missing only the first is
            // reported, for example backBtn before errorText.
            id = R.id.backBtn;
            ImageView backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.errorText;
            TextView errorText = rootView.findViewById(id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.resultLayout;
            LinearLayout resultLayout = rootView.findViewById(id);
            if (resultLayout == null) {
                break missingId;
            }

            id = R.id.validText;
            TextView validText = rootView.findViewById(id);
            if (validText == null) {
                break missingId;
            }

            id = R.id.localFormatText;
            TextView localFormatText = rootView.findViewById(id);
            if (localFormatText == null) {
                break missingId;
            }

            id = R.id.lineTypeText;
            TextView lineTypeText = rootView.findViewById(id);
            if (lineTypeText == null) {
                break missingId;
            }

            id = R.id.countryNameText;
            TextView countryNameText = rootView.findViewById(id);
            if (countryNameText == null) {
                break missingId;
            }

            id = R.id.locationText;
            TextView locationText = rootView.findViewById(id);
            if (locationText == null) {
                break missingId;
            }

            id = R.id.carrierText;
            TextView carrierText = rootView.findViewById(id);
            if (carrierText == null) {
                break missingId;
            }

            id = R.id.footerLayout;
            LinearLayout footerLayout = rootView.findViewById(id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.viewOnMapButton;
            Button viewOnMapButton = rootView.findViewById(id);
            if (viewOnMapButton == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the cast requires the layout root to
            // be a LinearLayout, or it throws ClassCastException.
            return new ActivityNumberDetailBinding((LinearLayout) rootView, backBtn, errorText, resultLayout, validText, localFormatText, lineTypeText, countryNameText, locationText, carrierText, footerLayout, viewOnMapButton);
        }
        // getResourceName returns the full package:type/entry form, so a missing carrierText gives
        // a message ending in ":id/carrierText" after the package name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
