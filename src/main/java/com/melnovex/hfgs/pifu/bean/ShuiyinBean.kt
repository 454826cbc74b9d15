/*
 * Holds the list of watermark styles; each ShuiyinListBean carries only its item type, from which
 * a multi-type adapter picks a layout. The twelve type codes run 1 to 12 across check-in,
 * time-location, project and patrol variants.
 */
package com.melnovex.hfgs.pifu.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * The watermark styles, each shown with the layout of its item type.
 */
class ShuiyinBean(var list: MutableList<ShuiyinListBean>?) {

    class ShuiyinListBean(override val itemType: Int) : MultiItemEntity {
        companion object {
            const val TYPE_CHECK_IN = 1
            const val TYPE_CHECK_IN2 = 2
            const val TYPE_CHECK_IN3 = 3
            const val TYPE_TIME_LOCATION = 4
            const val TYPE_TIME_LOCATION2 = 5
            const val TYPE_PROJECT = 6
            const val TYPE_PROJECT2 = 7
            const val TYPE_PROJECT3 = 8
            const val TYPE_PATROL = 9
            const val TYPE_PATROL2 = 10
            const val TYPE_PATROL3 = 11
            const val TYPE_PATROL4 = 12
        }
    }
}
