/*
 * Binds tab titles to ShapeTextView rows. The tab at selectedIndex gets the selected fill and text
 * color, and every other tab gets the unselected ones.
 */
package com.melnovex.hfgs.pifu.dialog

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.melnovex.hfgs.pifu.R

class ShuiYinTabAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_shuiyin_tab, null) {

    // The host sets the selected tab, then rebinds.
    var selectedIndex = 0

    override fun convert(holder: BaseViewHolder, item: String) {
        // The cast needs the root view of item_shuiyin_tab to be a ShapeTextView.
        val tabText = holder.itemView as ShapeTextView
        tabText.text = item

        val shapeDrawableBuilder = tabText.shapeDrawableBuilder

        if (selectedIndex == holder.layoutPosition) {
            shapeDrawableBuilder.setSolidColor(Color.parseColor("#0038FF"))
            tabText.setTextColor(Color.parseColor("#ffFFFFFF"))
        } else {
            shapeDrawableBuilder.setSolidColor(Color.parseColor("#F6F6F6"))
            tabText.setTextColor(Color.parseColor("#80000000"))
        }

        // A fill change shows only after the builder is applied to the background.
        shapeDrawableBuilder.intoBackground()
    }
}
