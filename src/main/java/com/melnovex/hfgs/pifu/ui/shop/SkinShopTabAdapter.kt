/*
 * Renders each TabItem as a pill that shows its title. A selected item is black with white text;
 * any other is white with grey text. The adapter keeps the caller's list by reference and stores
 * the selection in the items themselves. A tap clears every item's flag, sets the tapped one,
 * redraws all rows and then reports the position to the listener. While no listener is set, taps
 * change nothing.
 */
package com.melnovex.hfgs.pifu.ui.shop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hjq.shape.layout.ShapeLinearLayout
import com.melnovex.hfgs.pifu.R
import model.TabItem

class SkinShopTabAdapter(
    private val context: Context,
    private val tabItems: List<TabItem>
) : RecyclerView.Adapter<SkinShopTabAdapter.TabViewHolder>() {

    /**
     * Null until setOnTabClickListener is called; onItemClick ignores taps while it is null.
     */
    private var listener: OnTabClickListener? = null

    fun setOnTabClickListener(listener: OnTabClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.skin_shop_tab_item, parent, false)
        return TabViewHolder(view)
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        val tabItem = tabItems[position]
        // Null when the row's root is not a ShapeLinearLayout; in that case only the text colour
        // changes.
        val shape = (holder.itemView as? ShapeLinearLayout)?.getShapeDrawableBuilder()
        holder.textView.text = tabItem.title

        if (tabItem.selected) {
            holder.textView.setTextColor(context.resources.getColor(R.color.white))
            shape?.setSolidColor(context.resources.getColor(R.color.black))
        } else {
            holder.textView.setTextColor(context.resources.getColor(R.color.color_D2D2D2))
            shape?.setSolidColor(context.resources.getColor(R.color.white))
        }

        // Builds the colour chosen above into the row's background drawable.
        shape?.intoBackground()

        // The position captured here stays current because every selection change rebinds all rows
        // through notifyDataSetChanged.
        holder.itemView.setOnClickListener {
            onItemClick(tabItem, position, it)
        }
    }

    override fun getItemCount(): Int {
        return tabItems.size
    }

    private fun onItemClick(item: TabItem, index: Int, v: View) {
        listener?.let { clickListener ->
            tabItems.forEach {
                it.selected = false
            }
            item.selected = true
            // Rebinding every row removes the highlight from the previously selected tab.
            notifyDataSetChanged()
            clickListener.onTabClick(index)
        }
    }

    fun interface OnTabClickListener {
        fun onTabClick(position: Int)
    }

    class TabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tabTextView)
    }
}
