/*
 * Adapter whose load sends no ad request and only calls the base class's manual().
 */
package ads

import adbase.AdAdapterBase
import arch.AdCallback
import ads.request.AdRequestItem
import android.content.Context

class EmptyAdapter(callback: AdCallback, adRequestItem: AdRequestItem) :
    AdAdapterBase(callback, adRequestItem) {

    override fun load(context: Context) {
        manual()
    }
}
