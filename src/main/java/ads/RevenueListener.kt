/*
 * Logs each revenue-paid callback from the ad SDK with its placement id and show id.
 */
package ads

import android.util.Log
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdRevenueListener

class RevenueListener : ATAdRevenueListener {
    override fun onAdRevenuePaid(adInfo: ATAdInfo) {
        Log.i("adlog", "onAdRevenuePaid: ${adInfo.placementId} ${adInfo.showId}")
    }
}
