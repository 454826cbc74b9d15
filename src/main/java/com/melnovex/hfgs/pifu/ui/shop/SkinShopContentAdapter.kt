/*
 * Lists shop skins, showing each child bean's name, icon and coin price. Taps on a row's get
 * button are reported to the host through onGetClick with that row's position.
 */
package com.melnovex.hfgs.pifu.ui.shop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jz.baselibs.extension.loadImage
import com.jz.baselibs.extension.setClickListener
import com.melnovex.hfgs.pifu.R
import com.melnovex.hfgs.pifu.bean.SkinShopListBean

class SkinShopContentAdapter(
    private val context: Context,
    private val contentList: List<SkinShopListBean.SkinShopListChildBean>
) : RecyclerView.Adapter<SkinShopContentAdapter.ContentViewHolder>() {

    class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_skin_shop_content_item_title)
        val coinView: TextView = itemView.findViewById(R.id.tv_skin_shop_content_item_coin)
        val buttonView: TextView = itemView.findViewById(R.id.tv_skin_shop_content_item_get)
        val iconView: ImageView = itemView.findViewById(R.id.iv_skin_shop_content_item_icon)
    }

    /**
     * Receives the position from bind time. While this is null, taps on the get button do nothing.
     */
    var onGetClick: ((Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return contentList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.skin_shop_content_item, parent, false)
        return ContentViewHolder(view)
    }

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        val content = contentList[position]
        holder.titleView.text = content.name
        holder.iconView.loadImage(content.icon)
        // coin is shown in its plain toString form, with no unit or formatting added.
        holder.coinView.text = content.coin.toString()
        // Only the get button reports taps through this adapter. Taps elsewhere on the row are not
        // passed on.
        holder.buttonView.setClickListener {
            onGetClick?.invoke(position)
        }
    }
}
