/*
 * Once the Google map is ready, a MarkerPlacer coroutine gets that map, the activity and the three
 * strings stored at construction.
 */
package app.ui

import androidx.lifecycle.lifecycleScope
import com.allelio.locationtraker.activities.MapActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlinx.coroutines.launch

class MapReadyListener(
    @JvmField val activity: MapActivity,

    @JvmField val firstValue: String,
    @JvmField val secondValue: String,
    @JvmField val thirdValue: String
) : OnMapReadyCallback {

    override fun onMapReady(map: GoogleMap) {
        // Running on the activity's lifecycleScope cancels the coroutine when the activity is
        // destroyed.
        activity.lifecycleScope.launch(
            block = MapActivity.MarkerPlacer(
                map, firstValue,
                activity, secondValue, thirdValue, null
            )
        )
    }
}
