/*
 * Maps a click to one screen action, chosen by the integer _case given at construction. onClick
 * casts current to the host type that case expects and then acts on it. It can restart
 * CurrentLocationActivity's resume logic, switch DeviceInfoActivity to its byte-details tab,
 * validate and submit a phone number, or forward to other handlers. The cast is not checked, so a
 * _case paired with the wrong host throws ClassCastException at click time rather than when the
 * listener is built.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.aldatra.mobile.id.locator.number.CloneAllActivities.CurrentLocationActivity
import com.allelio.locationtraker.activities.DeviceInfoActivity
import com.allelio.locationtraker.activities.NumberDetailActivity
import com.allelio.locationtraker.activities.NumberDetialsInfoActivity
import com.vungle.ads.l0_2
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity
import common.StateView
import `in`.mobilelocation.dad.R

class ActionClickListener(@JvmField val current: Any, @JvmField val _case: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Values 0 to 4 each need one specific host. Any other value falls through to the
        // IntegrationInspectorActivity branch.
        when (_case) {
            0 -> {
                // Runs the screen's resume logic again on demand
                val currentLocationActivity = (current as CurrentLocationActivity)
                currentLocationActivity.onResume()
            }
            1 -> {
                val deviceInfoActivity = (current as DeviceInfoActivity)
                val binding = deviceInfoActivity.binding
                // Highlights the byte tab with white text on blue_button_bg, shows flByteDetails
                // and hides the network panel. It then resets the network tab to black text with
                // no background. ViewClickListener case 0 does the exact reverse, so the two must
                // stay in step.
                binding.tvByteDetails.setTextColor(
                    ContextCompat.getColor(
                        deviceInfoActivity, android.R.color.white
                    )
                )
                binding.tvByteDetails.setBackgroundResource(R.drawable.blue_button_bg)
                binding.rlNetworkParent.visibility = View.GONE
                binding.flByteDetails.visibility = View.VISIBLE
                binding.tvNetworkDetails.setTextColor(ContextCompat.getColor(deviceInfoActivity, android.R.color.black))
                binding.tvNetworkDetails.background = null
            }
            2 -> {
                val numberDetialsInfoActivity = (current as NumberDetialsInfoActivity)
                // Only a truly empty field is rejected, so whitespace-only input passes. On
                // rejection the error appears on the field and nothing is launched.
                if (numberDetialsInfoActivity.binding.edtContact.text.toString().isEmpty()) {
                    numberDetialsInfoActivity.binding.edtContact.error = "Please fill in this field"
                } else {
                    val cm =
                        numberDetialsInfoActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // activeNetworkInfo is null when no network is active. Both that case and a
                    // network that is not connected lead to the toast instead of navigation.
                    val activeNetwork = cm.activeNetworkInfo
                    val isConnected = activeNetwork != null && activeNetwork.isConnected
                    if (isConnected) {
                        val intent =
                            Intent(numberDetialsInfoActivity, NumberDetailActivity::class.java)
                        // The country code and the number go as two separate string extras under
                        // these keys.
                        intent.putExtra(
                            "countryCode",
                            numberDetialsInfoActivity.binding.tvCountrycode.text.toString()
                        )
                        intent.putExtra(
                            "phoneNumber",
                            numberDetialsInfoActivity.binding.edtContact.getText().toString()
                        )
                        numberDetialsInfoActivity.startActivity(intent)
                        // The log line joins the country code and the number with no separator.
                        Log.d(
                            "iaminsd",
                            "" + numberDetialsInfoActivity.binding.tvCountrycode.text + numberDetialsInfoActivity.binding.edtContact.getText()
                        )
                    } else {
                        Toast.makeText(
                            numberDetialsInfoActivity,
                            "Please turn on the internet",
                            Toast.LENGTH_SHORT
                        ).show()
                    }


                }
            }
            3 -> {
                // Calls the static l0_2.e with current cast to l0_2 and the clicked view. It can
                // be null.
                l0_2.e(current as l0_2, view)
            }
            4 -> {
                val stateView = (current as StateView)
                // update receives a whole new state object, and copy keeps every other property
                // unchanged.
                val store = stateView.store
                // Same state with only its first property set to true
                store.update(
                    store.state.copy(true)
                )
            }
            else -> {
                IntegrationInspectorActivity.d(current as IntegrationInspectorActivity, view)
            }
        }
    }
}
