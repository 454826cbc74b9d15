/*
 * Builds an AdFooterItem for the given adapter, or returns null when none is made.
 */
package app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter

interface FooterItemFactory {
    fun createFooter(adapter: BaseQuickAdapter<*, *>): AdFooterItem?
}
