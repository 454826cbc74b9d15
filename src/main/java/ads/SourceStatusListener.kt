/*
 * Logs the ad SDK's per-source load results under the tag adlog: the placement id when a source
 * fills, and also the full error info when one fails.
 */
package ads

import android.util.Log
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError

class SourceStatusListener : ATAdSourceStatusListener {
    override fun onAdSourceLoadFilled(adInfo: ATAdInfo) {
        Log.i("adlog", "onAdSourceLoadFilled: ${adInfo.placementId}")
    }

    override fun onAdSourceLoadFail(adInfo: ATAdInfo, adError: AdError) {
        Log.i("adlog", "onAdSourceLoadFail: ${adInfo.placementId} ${adError.fullErrorInfo}")
    }
}
