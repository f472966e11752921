/*
 * Receives a country choice through a, writes its dial code, name and flag resource into the
 * activity's binding, then dismisses the dialog the listener was built with.
 */
package app.ui

import android.util.Log
import com.allelio.locationtraker.activities.NumberDetialsInfoActivity

class CountryPickedListener(
    @JvmField val activity: NumberDetialsInfoActivity,
    @JvmField val dialog: sb.d_2
) : sb.e_2 {
    override fun a(flagResource: Int, countryName: String?, code: String?, dialCode: String?) {
        Log.i("iaminsd", " code  = " + code)
        Log.i("iaminsd", " dialcode  = " + dialCode)
        activity.binding.dialCodeText.text = dialCode
        activity.binding.countryNameText.text = countryName
        activity.binding.flagImage.setImageResource(flagResource)
        dialog.dismiss()
    }
}
