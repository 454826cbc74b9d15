/*
 * Shows a horizontal row of raffle time slots from a fixed list of RaffleTimeBean. The host
 * supplies the list, sets selectedPosition and listens through onItemClick. Each bind paints the
 * card background according to whether it is the selected slot. It then picks large active or
 * small inactive text styles from the slot's status, and for upcoming slots also from whether an
 * earlier slot is in progress.
 */
package com.melnovex.hfgs.pifu.ui.raffle

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hjq.shape.layout.ShapeLinearLayout
import com.jz.baselibs.extension.applyActiveStyle
import com.jz.baselibs.extension.applyInactiveStyle
import com.jz.baselibs.extension.setClickListener
import com.melnovex.hfgs.pifu.R
import com.melnovex.hfgs.pifu.bean.RaffleTimeBean

class RaffleHorizontalAdapter(
    private val context: Context,
    private val itemList: List<RaffleTimeBean>
) : RecyclerView.Adapter<RaffleHorizontalAdapter.HorizontalViewHolder>() {

    class HorizontalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.textView)
        val statusView: TextView = itemView.findViewById(R.id.textView2)
    }


    /**
     * Index whose card gets the opaque white background, while the others get the translucent one.
     * Nothing in this class changes it, so after setting it the host must have the affected rows
     * rebound before the backgrounds change.
     */
    var selectedPosition = 0

    /**
     * Receives the position the row had when it was bound. While this is null, taps do nothing.
     */
    var onItemClick: ((Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.raffle_horizontal_item, parent, false)
        return HorizontalViewHolder(view)
    }

    override fun onBindViewHolder(holder: HorizontalViewHolder, position: Int) {
        val content = itemList[position]
        holder.titleView.text = content.title
        (holder.itemView as? ShapeLinearLayout)?.shapeDrawableBuilder?.also {
            if (selectedPosition == position) {
                it.setSolidColor(Color.parseColor("#FFFFFFFF"))
            } else {
                it.setSolidColor(Color.parseColor("#99FFFFFF"))
            }
        }?.intoBackground()

        // Status 1 gets the large active style and status 2 the small inactive style. Any other
        // value is treated as an upcoming slot.
        if (content.status == 1) {
            holder.statusView.text = "进行中"
            holder.titleView.apply {
                applyActiveStyle()
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            }
            holder.statusView.apply {
                applyActiveStyle()
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            }
        }else if (content.status == 2){
            holder.statusView.text = "已结束"
            holder.titleView.apply {
                applyInactiveStyle()
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            }
            holder.statusView.apply {
                applyInactiveStyle()
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            }
        }else{
            holder.statusView.text = "即将开始"
            // An upcoming slot is dimmed when any earlier slot has status 1. For example, statuses
            // [2, 1, 0] dim the last item, while [2, 0, 0] shows both upcoming items as active.
            if (itemList.take(position).any { it.status == 1 }) {
                holder.titleView.apply {
                    applyInactiveStyle()
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                }
                holder.statusView.apply {
                    applyInactiveStyle()
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                }
            }else{
                holder.titleView.apply {
                    applyActiveStyle()
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                }
                holder.statusView.apply {
                    applyActiveStyle()
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                }
            }
        }

        holder.itemView.setClickListener {
            onItemClick?.invoke(position)
        }
    }

}
