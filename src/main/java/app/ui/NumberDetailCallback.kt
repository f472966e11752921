/*
 * Handles the Retrofit result of a number-details lookup for NumberDetailActivity. On success it
 * fills the result views, and on failure it shows the error views. onResponse branches first on
 * HTTP 200, then on the body's valid flag. A valid body fills the text fields, sends a completed
 * analytics event and launches a happy-moment action. An invalid body fills "false" and "null"
 * placeholders and sends a failed event. onFailure hides the results and shows the throwable's
 * message.
 */
package app.ui

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.allelio.locationtraker.activities.NumberDetailActivity
import com.allelio.locationtraker.retrofit.RetroNumDetailsResponse
import com.zipoapps.premiumhelper.HappyMomentAction
import com.zipoapps.premiumhelper.PremiumHelper
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class NumberDetailCallback(@JvmField val activity: NumberDetailActivity) : Callback<RetroNumDetailsResponse> {

    override fun onResponse(call: Call<RetroNumDetailsResponse>, response: Response<RetroNumDetailsResponse>) {
        // Only 200 counts as success. Any other code, such as 404 or 500, skips the view updates
        // and only reports number_search_failed with a long toast.
        if (response.code() == 200) {
            activity.binding.resultLayout.visibility = View.VISIBLE
            activity.binding.errorText.visibility = View.GONE
            activity.binding.footerLayout.visibility = View.VISIBLE
            val biody: RetroNumDetailsResponse? = response.body()
            // A null body on a 200 response leaves the layouts shown but changes no text and sends
            // no event.
            if (biody != null) {
                if (biody.valid) {
                    activity.binding.validText.text = biody.valid.toString()
                    activity.binding.localFormatText.text = biody.local_format
                    activity. binding.lineTypeText.text = biody.line_type
                    activity. binding.countryNameText.text = biody.country_name
                    activity.binding.locationText.text = biody.location
                    activity. binding.carrierText.text = biody.carrier
                    Log.i("iaminf", " biody == " + biody)
                    Log.i("iaminf", " biody == " + biody.country_code)
                    Toast.makeText(activity, "Find Successfully", Toast.LENGTH_SHORT)
                        .show()

                    PremiumHelper.getInstance().analytics
                        .sendEvent("number_search_completed")

                    // Reports a happy moment to the premium helper
                    Timber.d("onHappyMoment: Activity=%s", "NumberDetailActivity")
                    val premiumHelper = PremiumHelper.getInstance()
                    // The happened flag is set before the action is launched on the activity's
                    // lifecycle scope, and that scope cancels the action if the activity is
                    // destroyed.
                    premiumHelper.happyMoment.happened = true
                    activity.lifecycleScope.launch(block = HappyMomentAction(500, premiumHelper, activity, -1, null, null))
                } else {
                    // These placeholders overwrite any values left from an earlier valid search.
                    activity.binding.validText.text = "false"
                    activity.binding.localFormatText.text = "null"
                    activity.binding.lineTypeText.text = "null"
                    activity.binding.countryNameText.text = "null"
                    activity.binding.locationText.text = "null"
                    activity.binding.carrierText.text = "null"
                    Toast.makeText(activity, "Please try again", Toast.LENGTH_SHORT)
                        .show()
                    PremiumHelper.getInstance().analytics
                        .sendEvent("number_search_failed")
                }

            }
        } else {
            PremiumHelper.getInstance().analytics
                .sendEvent("number_search_failed")

            Toast.makeText(activity, "Sorry Try again later", Toast.LENGTH_LONG).show()
        }
    }

    override fun onFailure(call: Call<RetroNumDetailsResponse>, t: Throwable) {
        activity.binding.footerLayout.visibility = View.VISIBLE

        // Handle the failure to retrieve location details
        Log.d("iaminsd", "!" + t.localizedMessage)
        activity.binding.resultLayout.visibility = View.GONE
        activity.binding.errorText.visibility = View.VISIBLE
        activity.binding.footerLayout.visibility = View.GONE
        // The error text and the toast both use the throwable's localized message prefixed with
        // "!". A null message shows as "!null".
        activity.binding.errorText.text = "!" + t.localizedMessage
        Toast.makeText(activity, "!" + t.localizedMessage, Toast.LENGTH_SHORT).show()

    }

}
