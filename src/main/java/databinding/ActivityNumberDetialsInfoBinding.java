/*
 * Gathers the views of the number-details screen from the activity_number_detials_info layout into
 * final fields. inflate builds the layout with no parent and passes it to bind. bind finds each of
 * the seven views by id, in order, and builds the binding only when all of them are present. Any
 * view not found ends the search at once and becomes a NullPointerException naming that id's
 * resource, so a mismatched layout fails when it is bound.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import in.mobilelocation.dad.R;

/**
 * View binding for res/layout/activity_number_detials_info.xml, in the shape the Android build generates:
 * a field for each view the app reads, found by its id.
 */
public final class ActivityNumberDetialsInfoBinding {
    /**
     * bind casts the root to LinearLayout, so the layout's root element must be one, or binding
     * throws ClassCastException.
     */
    private final LinearLayout rootView;

    public final ImageView backBtn;
    public final ImageView ivCountry;
    public final TextView tvCountry;
    public final TextView tvCountrycode;
    public final Spinner spinnerCountry;
    public final EditText edtContact;
    public final Button searchNowBtn;

    private ActivityNumberDetialsInfoBinding(LinearLayout rootView, ImageView backBtn, ImageView ivCountry, TextView tvCountry, TextView tvCountrycode, Spinner spinnerCountry, EditText edtContact, Button searchNowBtn) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.ivCountry = ivCountry;
        this.tvCountry = tvCountry;
        this.tvCountrycode = tvCountrycode;
        this.spinnerCountry = spinnerCountry;
        this.edtContact = edtContact;
        this.searchNowBtn = searchNowBtn;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityNumberDetialsInfoBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_number_detials_info, null, false));
    }

    public static ActivityNumberDetialsInfoBinding bind(View rootView) {
        // Holds the id currently being looked up, so a break out of the block leaves the missing
        // view's id here for the message.
        int id = 0;
        missingId: {
            // Lookups run in field order, and only the first missing view is reported even when
            // several are absent.
            id = R.id.backBtn;
            ImageView backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.ivCountry;
            ImageView ivCountry = rootView.findViewById(id);
            if (ivCountry == null) {
                break missingId;
            }

            id = R.id.tvCountry;
            TextView tvCountry = rootView.findViewById(id);
            if (tvCountry == null) {
                break missingId;
            }

            id = R.id.tvCountrycode;
            TextView tvCountrycode = rootView.findViewById(id);
            if (tvCountrycode == null) {
                break missingId;
            }

            id = R.id.spinnerCountry;
            Spinner spinnerCountry = rootView.findViewById(id);
            if (spinnerCountry == null) {
                break missingId;
            }

            id = R.id.edtContact;
            EditText edtContact = rootView.findViewById(id);
            if (edtContact == null) {
                break missingId;
            }

            id = R.id.searchNowBtn;
            Button searchNowBtn = rootView.findViewById(id);
            if (searchNowBtn == null) {
                break missingId;
            }

            return new ActivityNumberDetialsInfoBinding((LinearLayout) rootView, backBtn, ivCountry, tvCountry, tvCountrycode, spinnerCountry, edtContact, searchNowBtn);
        }
        // The full resource name, one ending in id/backBtn for example, reads better in a crash
        // log than the bare integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
