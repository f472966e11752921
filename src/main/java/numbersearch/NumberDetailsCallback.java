/*
 * Receives the result of a number lookup call and writes it into SearchNumberActivity. Both
 * outcomes first close the activity's loading dialog. A reply with a body then fills the six
 * detail texts, while an empty reply or a failed call only shows a toast.
 */
package numbersearch;

import android.widget.Toast;

import com.aldatra.mobile.id.locator.number.CloneNumberSearch.SearchNumberActivity;
import com.allelio.locationtraker.retrofit.RetroNumDetailsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Fills SearchNumberActivity's six fields from the lookup reply. */
public final class NumberDetailsCallback implements Callback<RetroNumDetailsResponse> {
    public final SearchNumberActivity activity;

    public NumberDetailsCallback(SearchNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<RetroNumDetailsResponse> call, Response<RetroNumDetailsResponse> response) {
        this.activity.loadingDialog.dismiss();
        // Retrofit's body() is null for a non-successful HTTP status, and such a reply ends in the
        // "try again" toast without touching the texts.
        RetroNumDetailsResponse body = response.body();
        if (body == null) {
            Toast.makeText(this.activity, "Sorry Try again later", Toast.LENGTH_LONG).show();
            return;
        }
        // String.valueOf turns whatever getValid returns into text, so this field needs no
        // conversion of its own.
        this.activity.validDetailsText.setText(String.valueOf(body.getValid()));
        this.activity.localFormatText.setText(body.getLocal_format());
        this.activity.carrierText.setText(body.getCarrier());
        this.activity.lineTypeText.setText(body.getLine_type());
        this.activity.countryText.setText(body.getCountry_name());
        this.activity.locationText.setText(body.getLocation());
    }

    @Override
    public final void onFailure(Call<RetroNumDetailsResponse> call, Throwable t) {
        this.activity.loadingDialog.dismiss();
        // The toast is a "!" followed by the throwable's localized message; a throwable without a
        // message shows "!null".
        Toast.makeText(this.activity, "!" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }
}
