/*
 * Binds each EditShuiyinListBean to an item_edit_shuiyin row: it fills the title and detail texts
 * and shows icon_yes or icon_no according to the item's isChecked flag.
 */
package com.melnovex.hfgs.pifu.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melnovex.hfgs.pifu.R
import com.melnovex.hfgs.pifu.bean.EditShuiyinBean

class EditShuiyinAdapter :
    BaseQuickAdapter<EditShuiyinBean.EditShuiyinListBean, BaseViewHolder>(R.layout.item_edit_shuiyin, null) {

    override fun convert(holder: BaseViewHolder, item: EditShuiyinBean.EditShuiyinListBean) {
        holder.setText(R.id.shuiyinTitle, item.title)
        holder.setText(R.id.shuiyinText,item.detail)
        val checkIcon:ImageView = holder.getView(R.id.imgGou)
        // Both branches set the icon because a recycled row still shows the image from the item it
        // displayed before.
        if (item.isChecked) {
            checkIcon.setImageResource(R.mipmap.icon_yes)
        }else{
            checkIcon.setImageResource(R.mipmap.icon_no)
        }
    }

}
