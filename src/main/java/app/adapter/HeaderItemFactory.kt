/*
 * Builds an AdHeaderItem for the given adapter, or returns null when none is made.
 */
package app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter

interface HeaderItemFactory {
    fun createHeader(adapter: BaseQuickAdapter<*, *>): AdHeaderItem?
}
