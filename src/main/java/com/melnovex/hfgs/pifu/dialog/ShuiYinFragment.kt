/*
 * Shows the list from shuiyinData in a RecyclerView backed by ShuiYinAdapter, and reports taps
 * that change the selection through onItemSelected. shuiyinData must be set before the view is
 * created, because the adapter is built once in onViewCreated. A null shuiyinData gives an empty
 * list.
 */
package com.melnovex.hfgs.pifu.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.melnovex.hfgs.pifu.R
import com.melnovex.hfgs.pifu.bean.ShuiyinBean

class ShuiYinFragment : Fragment() {
    var shuiyinData: ShuiyinBean? = null
    private var recyclerView: RecyclerView? = null

    // 回调方法，用于在点击时通知宿主弹窗
    var onItemSelected: ((Int) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_shuiyin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView?.let {
            val shuiYinAdapter = ShuiYinAdapter(shuiyinData?.list ?: mutableListOf()).apply {
                this.setOnItemClickListener { adapter, v, position ->
                    // 更新选中位置
                    if (getSelectedPosition() != position) {
                        // 通知宿主弹窗选中位置被改变
                        onItemSelected?.invoke(position)
                    }
                    // Tapping the row that is already selected skips the callback but still
                    // rebinds. The full rebind clears the old mark and draws the new one.
                    setSelectedPosition(position)
                    adapter.notifyDataSetChanged()
                }
            }
            it.adapter = shuiYinAdapter
        }
    }
}
