/*
 * When the map finishes loading, this searches the map's custom data for an entry whose alias
 * equals the requested place. After a delay, it opens that entry's place info on the map. Nothing
 * happens if no place was passed or no entry matches.
 */
package com.melvonor.renlevex.presentation.listener

import android.os.Handler
import android.os.Looper
import com.melvonor.core.extensions.isNotNullOrEmpty
import com.melvonor.renlevex.presentation.models.VisioMoveCustomData
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.renlevex.visiomoveessential.VMEMapView
import com.renlevex.visiomoveessential.listeners.VMELifeCycleListener
import org.json.JSONObject

class RenlevexListener(private var mapview: VMEMapView, val place: String?) :
    VMELifeCycleListener() {

    companion object {
        private const val TAG = "RenlevexListener"
        private const val SHOW_PLACE_DELAY = 500L
    }

    override fun mapDidLoad(mapView: VMEMapView?) {
        super.mapDidLoad(mapView)
        if (place.isNotNullOrEmpty()) {
            var key : String = ""
            val json: JSONObject = mapview.customData
            val typeFactory =
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            // Each custom-data value is turned back into a string and decoded leniently into
            // VisioMoveCustomData, and only its alias is compared.
            val listAdapter = typeFactory.adapter(VisioMoveCustomData::class.java)
            // The first entry whose alias matches the requested place wins
            for (jsonKey in json.keys()) {
                val jsonValue = json[jsonKey]
                if(listAdapter.lenient().fromJson(jsonValue.toString())?.alias == place){
                    key = jsonKey
                    break
                }
            }
            if (key.isNotEmpty()) {
                // The call is posted to the main looper with a 500 ms delay rather than run
                // directly inside the load callback.
                Handler(Looper.getMainLooper()).postDelayed({
                    mapview.showPlaceInfo(key)
                }, SHOW_PLACE_DELAY)
            }
        }
    }
}
