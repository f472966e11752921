/*
 * Shows a device status screen with battery state, system uptime, internal and external storage
 * sizes and RAM totals. onCreate binds the layout, looks up every TextView, takes the sticky
 * battery broadcast once and calls refreshInfo to fill the battery and uptime fields, then
 * computes storage and RAM figures inline and wires three buttons. onResume calls refreshInfo
 * again, but it rereads the same battery Intent captured in onCreate, so only the uptime text
 * changes between resumes. All lateinit fields must be assigned before refreshInfo runs, or
 * reading them throws UninitializedPropertyAccessException.
 */
package com.allelio.locationtraker.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.os.SystemClock
import android.text.format.DateUtils
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import android.text.format.Formatter
import app.ui.ActionClickListener
import app.ui.MultiClickListener
import app.ui.ViewClickListener
import com.zipoapps.premiumhelper.PremiumHelper
import databinding.DeviceInfoBinding
import `in`.mobilelocation.dad.R
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.regex.Matcher
import java.util.regex.Pattern

class DeviceInfoActivity : AppCompatActivity() {
    lateinit var sdTotalText: TextView
    lateinit var sdFreeText: TextView
    lateinit var sdcardFreeText: TextView
    lateinit var sdcardTotalText: TextView
    lateinit var battLevelText: TextView
    lateinit var battStatusText: TextView
    lateinit var battTechText: TextView
    lateinit var battVoltText: TextView
    lateinit var battTempText: TextView
    lateinit var battHealthText: TextView
    lateinit var systemUpTimeText: TextView

    lateinit var binding: DeviceInfoBinding

    lateinit var batteryIntent: Intent
    lateinit var batteryProgress: ProgressBar

    @SuppressLint("SetTextI18n")
    private fun refreshInfo() {
        // calc Battery Data
        val level: Int = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale: Int = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

        // Falls back to 50 when either extra is missing; otherwise level 45 on scale 100 gives
        // 45.0.
        var batteryPct = 50f
        if (level == -1 || scale == -1) {
            batteryPct = 50.0f
        } else {
            batteryPct = level.toFloat() / scale.toFloat() * 100.0f
        }
        // Takes the raw level rather than batteryPct, so the bar and the text agree only when
        // scale is 100.
        batteryProgress.progress = level
        battLevelText.setText("" + batteryPct)

        val plugged = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
        // Follows the plug source only, not the status extra; a missing extra (-1) or unplugged
        // (0) both leave "NOT Charging".
        var statusText = "NOT Charging"
        if (plugged == BatteryManager.BATTERY_PLUGGED_AC) statusText = "AC Charging"
        else if (plugged == BatteryManager.BATTERY_PLUGGED_USB) statusText = "USB Charging"
        else if (plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) statusText =
            "WIRELESS Charging"
        battStatusText.setText(statusText)


        // Null when the extras or the technology key are absent, which leaves the TextView empty.
        battTechText.text = batteryIntent.extras?.getString(BatteryManager.EXTRA_TECHNOLOGY)
        battVoltText.text = batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1)
            .toString()
        // The extra is in tenths of a degree: 312 shows "31.2 *C", and a missing value (-1) shows
        // "-0.1 *C".
        battTempText.text = (batteryIntent.getIntExtra(
            BatteryManager.EXTRA_TEMPERATURE, -1
        ) / 10.0).toString() + " *C"

        // get battery health
        val health = batteryIntent.getIntExtra(
            BatteryManager.EXTRA_HEALTH,
            BatteryManager.BATTERY_HEALTH_UNKNOWN
        )
        // Health values with no branch below, such as cold or unknown, keep this default.
        var healthString = "Unknown"

        when (health) {
            BatteryManager.BATTERY_HEALTH_OVERHEAT -> healthString = "Over Heat"
            BatteryManager.BATTERY_HEALTH_DEAD -> healthString = "Dead"
            BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> healthString = "Over Voltage"
            BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> healthString = "Unspecified Failure"
            BatteryManager.BATTERY_HEALTH_GOOD -> healthString = "Good"
        }

        battHealthText.text = healthString


        // calc UP Time
        var msecs = SystemClock.elapsedRealtime()
        val sb = StringBuilder("")
        // A whole unit counts, so exactly one day (or hour, minute, second) shows in that unit.
        // Example: 90,061,000 ms gives "1 days 1 hours 1 min. 1 sec.".
        if (msecs >= DateUtils.DAY_IN_MILLIS) {
            sb.append(msecs / DateUtils.DAY_IN_MILLIS)
            sb.append(" days ")
            msecs %= DateUtils.DAY_IN_MILLIS
        }
        if (msecs >= DateUtils.HOUR_IN_MILLIS) {
            sb.append(msecs / DateUtils.HOUR_IN_MILLIS)
            sb.append(" hours ")
            msecs %= DateUtils.HOUR_IN_MILLIS
        }
        if (msecs >= DateUtils.MINUTE_IN_MILLIS) {
            sb.append(msecs / DateUtils.MINUTE_IN_MILLIS)
            sb.append(" min. ")
            msecs %= DateUtils.MINUTE_IN_MILLIS
        }
        // Any leftover under one second is dropped, and uptime under a second leaves the text
        // empty.
        if (msecs >= DateUtils.SECOND_IN_MILLIS) {
            sb.append(msecs / DateUtils.SECOND_IN_MILLIS)
            sb.append(" sec.")
        }
        val durationString = sb.toString()

        systemUpTimeText.text = durationString
    }


    @SuppressLint("MissingInflatedId", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflating and setting the content view must come first, since every findViewById below
        // searches this root.
        binding = DeviceInfoBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // get handlers for the SD card
        sdTotalText = findViewById(R.id.sd_total)
        sdFreeText = findViewById(R.id.sd_free)
        sdcardFreeText = findViewById(R.id.sd_used)
        sdcardTotalText = findViewById(R.id.sdcard_total)
        // get handlers for battery
        batteryIntent = this.registerReceiver(
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )!!

        battLevelText = findViewById(R.id.batt_level_value)
        battStatusText = findViewById(R.id.batt_status_val)
        battTechText = findViewById(R.id.batt_tech_val)
        battVoltText = findViewById(R.id.batt_voltage_val)
        battTempText = findViewById(R.id.batt_temp_val)
        battHealthText = findViewById(R.id.batt_health_val)
        batteryProgress = findViewById(R.id.progressBar)
        systemUpTimeText = findViewById(R.id.system_up_time)

        // Must follow all the findViewById calls above, because refreshInfo writes to those
        // lateinit views.
        refreshInfo()
        // scan the bundled meminfo asset for memory entries
        val pattern: Pattern = Pattern.compile("([a-zA-Z]+):\\s*(\\d+)")
        // A missing asset or a number too large for toLong lands in the catch below and is only
        // printed.
        try {
            val input = assets.open("meminfo")
            BufferedReader(InputStreamReader(input, Charsets.UTF_8), 8192).use { bufferedReader ->
                bufferedReader.lineSequence().forEach { line ->
                    val matcher: Matcher = pattern.matcher(line)
                    if (matcher.find(0)) {
                        val group: String = matcher.group(1) ?: ""
                        val value: String = matcher.group(2) ?: ""
                        if (group.contains("MemTotal") || group.contains("MemFree") || group.contains(
                                "SwapFree"
                            )
                        ) {
                            value.toLong()
                        }
                    }
                }
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        //get handlers for system memory
        Runtime.getRuntime().totalMemory()
        Runtime.getRuntime().freeMemory()


        // get SD card status & info
        // Internal Storage
        var stat = StatFs(Environment.getDataDirectory().path)
        // Converting to Long before multiplying avoids Int overflow: 10,000,000 blocks of 4096
        // bytes is about 41 GB, far past Int.MAX_VALUE.
        var availSize = stat.blockCount.toLong() * stat.blockSize.toLong()
        sdTotalText.text = Formatter.formatFileSize(this, availSize)
        // Internal Storage
        stat = StatFs(Environment.getDataDirectory().path)
        availSize = stat.availableBlocks.toLong() * stat.blockSize.toLong()
        sdFreeText.text = Formatter.formatFileSize(this, availSize)

        // SD Card
        sdcardFreeText.text = if ((Environment.getExternalStorageState()
                    == Environment.MEDIA_MOUNTED)
        ) run {
            var stat = StatFs(Environment.getExternalStorageDirectory().path)
            var availSize = stat.availableBlocks.toLong() * stat.blockSize.toLong()
            Formatter.formatFileSize(this, availSize)
        } else null
        sdcardTotalText.text = if ((Environment.getExternalStorageState()
                    == Environment.MEDIA_MOUNTED)
        ) run {
            var stat = StatFs(Environment.getExternalStorageDirectory().path)
            var totalSize = stat.blockCount.toLong() * stat.blockSize.toLong()
            Formatter.formatFileSize(this, totalSize)
        } else null


        binding.StorageInfoBtn.setOnClickListener(ViewClickListener(this, 0))
        binding.batteryinfoBtn.setOnClickListener(ActionClickListener(this, 1))
        binding.backBtn.setOnClickListener(MultiClickListener(this, 2))


        // Reads the kernel meminfo file, whose values are in kB, and returns 0 on an IOException
        // or when no line matches.
        fun readMemTotal(): Long {
            try {
                BufferedReader(FileReader("/proc/meminfo")).use { reader ->
                    val pattern = Pattern.compile("MemTotal:\\s*(\\d+) kB")
                    reader.lineSequence().forEach { line ->
                        val matcher = pattern.matcher(line)
                        // matches() needs the whole line to fit, so the line must end in " kB"
                        // with nothing trailing.
                        if (matcher.matches()) {
                            // Because use and forEach are inline, this return leaves readMemTotal
                            // itself, and use still closes the reader.
                            return matcher.group(1)?.toLongOrNull() ?: 0
                        }
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return 0
        }

        fun readMemFree(): Long {
            try {
                BufferedReader(FileReader("/proc/meminfo")).use { reader ->
                    val pattern = Pattern.compile("MemFree:\\s*(\\d+) kB")
                    reader.lineSequence().forEach { line ->
                        val matcher = pattern.matcher(line)
                        if (matcher.matches()) {
                            return matcher.group(1)?.toLongOrNull() ?: 0
                        }
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return 0
        }

        // Expects kB, as read from meminfo, and divides by 1024 per step with truncation:
        // 3,900,000 kB gives "3 GB", and 2,048 kB gives "2 MB".
        fun formatBytes(size: Long): String {
            return when {
                size >= 1024 * 1024 -> "${size / (1024 * 1024)} GB"
                size >= 1024 -> "${size / 1024} MB"
                else -> "$size KB"
            }
        }



        val ramTotal = readMemTotal()
        // Each call reopens and rescans /proc/meminfo, so used and free come from separate reads
        // and may not sum exactly to the total shown.
        val ramUsed = readMemTotal() - readMemFree()
        val ramFree = readMemFree()

        binding.ramSize.text = formatBytes(ramTotal)
        binding.ramUsed.text = " " + formatBytes(ramUsed)
        binding.ramFree.text = formatBytes(ramFree)
        // Sends a "device_info" analytics event each time the screen is created.
        PremiumHelper.getInstance().analytics.sendEvent("device_info")


    }

    /**
     * Also runs right after onCreate on first launch, so refreshInfo runs twice then.
     */
    override fun onResume() {
        super.onResume()
        // whenever the app resumes (i.e. user goes back to this view) refresh the info
        refreshInfo()
    }
}
