/*
 * Builds an AdBannerItem for the given adapter, or returns null when none is made.
 */
package app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter

public interface BannerItemFactory {

    fun createBanner(adapter: BaseQuickAdapter<*, *>): AdBannerItem?
}
