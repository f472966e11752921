/*
 * Looks up details for a phone number passed in the intent. It joins the country code and number,
 * sends the request through NumDetailObj.retrofitInstance with a key read from PremiumHelper, and
 * hands the asynchronous result to NumberDetailCallback. The map button forwards the number, plus
 * whatever the location and country views show when tapped, to MapActivity.
 */
package com.allelio.locationtraker.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import api.NumDetailObj
import com.zipoapps.premiumhelper.PremiumHelper
import `in`.mobilelocation.dad.databinding.ActivityNumberDetailBinding
import app.ui.NumberDetailCallback

class NumberDetailActivity : AppCompatActivity() {

    lateinit var binding: ActivityNumberDetailBinding
    private var countryCode: String? = null
    private var phoneNumber: String? = null


    @SuppressLint("SetTextI18n", "UseKtx", "StringFormatInvalid", "CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNumberDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent.apply {
            phoneNumber = getStringExtra("phoneNumber")
            countryCode = getStringExtra("countryCode")
        }

        PremiumHelper.getInstance().analytics.sendEvent("number_search_initiated")

        val number = StringBuilder()

        // The two parts are joined with no separator, e.g. "1" and "5550100" give "15550100". A
        // missing extra adds the text "null", because toString on a null String? returns "null".
        number.append(countryCode.toString())
        number.append(phoneNumber.toString())

        var apiKey = ""
        // If reading the key throws, the trace is printed and the request still goes out with
        // apiKey at its initial value.
        try {
            apiKey = PremiumHelper.getInstance().i.a("numverify_key", "")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val call = NumDetailObj.retrofitInstance.showNumberDetails(
            apiKey, number.toString()
        )

        // enqueue returns at once, so onCreate finishes before any response arrives.
        call.enqueue(NumberDetailCallback(this))

        binding.viewOnMapButton.setOnClickListener {
            val mapIntent = Intent(this, MapActivity::class.java)
            mapIntent.putExtra("number", phoneNumber)
            // The views are read at click time, so a tap before the response arrives sends their
            // current contents.
            mapIntent.putExtra("location", binding.locationText.text.toString())
            mapIntent.putExtra("country", binding.countryNameText.text.toString())
            startActivity(mapIntent)
        }

        binding.backBtn.setOnClickListener { finish() }
    }

}
