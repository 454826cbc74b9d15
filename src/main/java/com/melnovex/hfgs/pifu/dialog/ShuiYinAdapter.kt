/*
 * Turns ShuiyinListBean items into a recycler list where each item's type picks one of twelve row
 * layouts, and marks one row as selected. The init block registers the type-to-layout pairs, and
 * the base adapter then inflates the layout that matches each item's type. Binding only toggles
 * the selection mark; the rest of each row comes from its layout. The host moves the selection
 * with setSelectedPosition and must rebind the rows before the mark moves on screen.
 */
package com.melnovex.hfgs.pifu.dialog

import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.baselibs.extension.kShow
import com.melnovex.hfgs.pifu.R
import com.melnovex.hfgs.pifu.bean.ShuiyinBean

class ShuiYinAdapter(data: MutableList<ShuiyinBean.ShuiyinListBean>) :
    BaseMultiItemQuickAdapter<ShuiyinBean.ShuiyinListBean, BaseViewHolder>(data) {

    /**
     * Starts at 0, so the first row shows as selected before any tap.
     */
    private var selectedPosition = 0

    init {
        addItemType(ShuiyinBean.ShuiyinListBean.TYPE_CHECK_IN, R.layout.item_shuiyin_type_check_in)
        addItemType(ShuiyinBean.ShuiyinListBean.TYPE_CHECK_IN2, R.layout.item_shuiyin_type_check_in2)
        addItemType(ShuiyinBean.ShuiyinListBean.TYPE_CHECK_IN3, R.layout.item_shuiyin_type_check_in3)

        addItemType(ShuiyinBean.ShuiyinListBean.TYPE_TIME_LOCATION, R.layout.item_shuiyin_type_time_location)
        addItemType(
            ShuiyinBean.ShuiyinListBean.TYPE_TIME_LOCATION2,
            R.layout.item_shuiyin_type_time_location2
        )

        addItemType(ShuiyinBean.ShuiyinListBean.TYPE_PROJECT, R.layout.item_shuiyin_type_project)
        addItemType(ShuiyinBean.ShuiyinListBean.TYPE_PROJECT2, R.layout.item_shuiyin_type_project2)
        addItemType(ShuiyinBean.ShuiyinListBean.TYPE_PROJECT3, R.layout.item_shuiyin_type_project3)

        addItemType(ShuiyinBean.ShuiyinListBean.TYPE_PATROL, R.layout.item_shuiyin_type_patrol)
        addItemType(ShuiyinBean.ShuiyinListBean.TYPE_PATROL2, R.layout.item_shuiyin_type_patrol2)
        addItemType(ShuiyinBean.ShuiyinListBean.TYPE_PATROL3, R.layout.item_shuiyin_type_patrol3)
        addItemType(ShuiyinBean.ShuiyinListBean.TYPE_PATROL4, R.layout.item_shuiyin_type_patrol4)
    }

    override fun convert(holder: BaseViewHolder, item: ShuiyinBean.ShuiyinListBean) {
        // getViewOrNull returns null for layouts that have no ivSelect view, and such rows are
        // skipped.
        val ivSelected = holder.getViewOrNull<View>(R.id.ivSelect)
        ivSelected?.kShow(selectedPosition == holder.layoutPosition)
    }

    fun getSelectedPosition(): Int = selectedPosition

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }
}
