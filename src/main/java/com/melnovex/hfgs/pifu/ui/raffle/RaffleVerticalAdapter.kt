/*
 * Shows raffle prizes in a vertical list, one card per RaffleBean, each with a join button and a
 * button that raises the win rate. Taps on these buttons reach the host through onJoinClick and
 * onElevateClick. Each bind sets the join button's colour and label from notWinning and the item's
 * join flag, and sets the shown win rate from elevateCount. It then applies the staged button
 * colour with a single intoBackground call.
 */
package com.melnovex.hfgs.pifu.ui.raffle

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hjq.shape.view.ShapeTextView
import com.jz.baselibs.extension.loadImage
import com.jz.baselibs.extension.setClickListener
import com.melnovex.hfgs.pifu.R
import com.melnovex.hfgs.pifu.bean.RaffleListBean

class RaffleVerticalAdapter(
    private val context: Context,
    private val itemList: List<RaffleListBean.RaffleBean>
) : RecyclerView.Adapter<RaffleVerticalAdapter.VerticalViewHolder>() {


    class VerticalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById(R.id.iconImageView)
        val nameView: TextView = itemView.findViewById(R.id.nameTextView)
        val quantityView: TextView = itemView.findViewById(R.id.num)
        val winProbabilityView: TextView = itemView.findViewById(R.id.winProbability)
        val joinView: ShapeTextView = itemView.findViewById(R.id.join)
        val elevateView: TextView = itemView.findViewById(R.id.elevate)
    }

    var onJoinClick: ((Int) -> Unit)? = null

    var onElevateClick: ((Int) -> Unit)? = null

    /**
     * When true, every row shows the grey not-won button whatever its join flag says. The host
     * must rebind rows after changing it.
     */
    var notWinning: Boolean = false




    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VerticalViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.raffle_vertical_item, parent, false)
        return VerticalViewHolder(view)
    }

    override fun onBindViewHolder(holder: VerticalViewHolder, position: Int) {
        val item = itemList[position]

        holder.iconView.loadImage(item.icon)

        holder.nameView.text = item.name

        holder.quantityView.text = "数量：${item.quantity}"

        // Colours are only staged on this builder here. They reach the view when intoBackground
        // runs after the elevate block.
        val shapeBuilder = holder.joinView.shapeDrawableBuilder

        if (!notWinning) {
            // A true join flag swaps the enter label and yellow fill for the waiting label and
            // lighter fill.
            if (item.join) {
                shapeBuilder.setSolidColor(Color.parseColor("#FFFB93"))
                holder.joinView.text = "等待公布"
                holder.joinView.setTextColor(Color.parseColor("#EE910A"))
            }else{
                shapeBuilder.setSolidColor(Color.parseColor("#FFF621"))
                holder.joinView.text = "参与夺宝"
                holder.joinView.setTextColor(Color.parseColor("#333333"))
            }
        }else{
            shapeBuilder.setSolidColor(Color.parseColor("#EDEDED"))
            holder.joinView.text = "未中奖"
            holder.joinView.setTextColor(Color.parseColor("#666666"))
        }


        val elevateCount = item.elevateCount
        // Count 0 shows the base rate, 1 adds 0.3, and any other value, negatives included, adds
        // 0.6. toInt truncates, so winProbability 0.125 with count 0 shows 12%, and 0.1 with count
        // 1 shows 40%.
        when(elevateCount){
            0 -> {
                holder.elevateView.text = "提升60%中奖率"
                holder.winProbabilityView.text = "中奖率提升：${(item.winProbability * 100).toInt()}%"
            }
            1 -> {
                holder.elevateView.text = "提升30%中奖率"
                holder.winProbabilityView.text = "中奖率提升：${((item.winProbability + 0.3) * 100).toInt()}%"
            }
            else -> {
                holder.elevateView.text = "已达最大中奖率"
                holder.winProbabilityView.text = "中奖率提升：${((item.winProbability + 0.6) * 100).toInt()}%"
            }
        }

        shapeBuilder.intoBackground()

        // Both callbacks receive the position captured at bind time.
        holder.joinView.setClickListener {
            onJoinClick?.invoke(position)
        }

        holder.elevateView.setClickListener {
            onElevateClick?.invoke(position)
        }
    }

}
