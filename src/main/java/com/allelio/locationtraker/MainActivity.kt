/*
 * Shows a home screen whose pager cycles through image slides on a repeating timer, with buttons
 * wired to shared listener classes. The timer runnable reposts itself on `handler`, and only the
 * removal in onDestroy stops it. startIfGpsEnabled launches the given activity class only when the
 * GPS provider is on. Otherwise it shows a cancellable overlay dialog whose buttons get their own
 * listeners.
 */
package com.allelio.locationtraker

import adapters.SlideAdapter
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import bindings.MainBinding
import helpers.ScreenHelper
import `in`.mobilelocation.dad.R
import listeners.CompassPrivacyClickListener
import listeners.DeviceInfoShareClickListener
import listeners.FindNumberCancelClickListener
import listeners.GpsExitClickListener
import listeners.LocationRateClickListener
import listeners.SlideUpdateListener
import listeners.TrafficSettingsClickListener
import models.Slide

class MainActivity : AppCompatActivity() {
    companion object {
        const val INITIAL_PAGE = 0
    }

    lateinit var binding: MainBinding
    lateinit var viewPager: ViewPager2

    /**
     * The list order is the page order, and its size sets the wrap point used by the timer: four
     * slides means index 3 goes back to 0.
     */
    val slides = listOf(Slide(R.drawable.test1), Slide(R.drawable.test12),
        Slide(R.drawable.test13),
        Slide(R.drawable.test1_2),
    )

    val slideInterval: Long = 2000 // 2 seconds
    val slideDuration: Long = 3000 // 3 seconds
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * slide runnable runs on that thread.
     */
    val handler = Handler()
    /**
     * Holds the page the last animation aimed for; the next target is computed from this value,
     * not from the pager.
     */
    var currentPage = INITIAL_PAGE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ScreenHelper.setup(this)

        viewPager = findViewById(R.id.viewpager)
        val adapter = SlideAdapter(slides)
        viewPager.adapter = adapter


        handler.postDelayed(object : Runnable {
            override fun run() {
                // Example with four slides: currentPage 3 gives 0, and currentPage 1 gives 2.
                val nextPage = if (currentPage == slides.size - 1) INITIAL_PAGE else currentPage + 1
                val startValue = viewPager.currentItem
                // Animates from the pager's actual item, which may differ from currentPage, to the
                // target; each intermediate int goes to SlideUpdateListener.
                val animator = ValueAnimator.ofInt(startValue, nextPage)
                animator.addUpdateListener(SlideUpdateListener(this@MainActivity))
                animator.duration = slideDuration
                animator.start()
                currentPage = nextPage
                // Reposting `this` keeps the loop going every slideInterval until onDestroy clears
                // the handler.
                handler.postDelayed(this, slideInterval)
            }
        }, slideInterval)

        binding.compassBtn.setOnClickListener(CompassPrivacyClickListener(this, 0))
        binding.deviceInfoBtn.setOnClickListener(DeviceInfoShareClickListener(this, 0))
        binding.currentLocationBtn.setOnClickListener(LocationRateClickListener(this, 0))
        binding.trafficFinderBtn.setOnClickListener(TrafficSettingsClickListener(this, 0))
        binding.findNumberBtn.setOnClickListener(FindNumberCancelClickListener(this, 0))
        // The second argument picks the action: 0 for the main buttons and 1 for the menu rows,
        // on the same listener classes.
        binding.privacyLl.setOnClickListener(CompassPrivacyClickListener(this, 1))
        binding.shareLl.setOnClickListener(DeviceInfoShareClickListener(this, 1))
        binding.rateusLl.setOnClickListener(LocationRateClickListener(this, 1))
        binding.btnSettings.setOnClickListener(TrafficSettingsClickListener(this, 1))
    }

    fun startIfGpsEnabled(classToStart: Class<*>) {
        val manager = getSystemService(LOCATION_SERVICE) as LocationManager

        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            val dialog = Dialog(this)
            dialog.setContentView(R.layout.layout_overlay)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(true)
            // Any exception from show() is dropped, and the lookups and listeners below still run.
            try {
                dialog.show()
            } catch (ignored: Exception) {

            }
            val txtCancel: TextView = dialog.findViewById(R.id.cancel)
            val btnExit: Button = dialog.findViewById(R.id.exit)
            // The dialog, not the activity, is handed to this listener along with selector 1.
            txtCancel.setOnClickListener(FindNumberCancelClickListener(dialog, 1))
            btnExit.setOnClickListener(GpsExitClickListener(this, dialog))
        } else {
            startActivity(Intent(this, classToStart))
        }
    }

    override fun onDestroy() {
        // A null token removes every pending callback and message, which ends the slide loop
        // before the activity is torn down.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
