/*
 * Builds a skin shop screen with a horizontal row of tabs above a list of shop items and a coin
 * counter. All of it is fed by the skin shop data on the hosting MainActivity's reward ad.
 * onCreateView reads that data once, sets up both lists and the click handlers, then fills them. A
 * tab tap in SkinShopTabAdapter calls selectTab, which swaps the content list to that tab's items.
 * Both adapters share this fragment's mutable lists, so the lists are edited in place and the
 * adapters notified. The coin text is refreshed on resume and whenever the fragment is shown
 * again.
 */
package com.melnovex.hfgs.pifu.ui.shop

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jz.baselibs.extension.setItemSpacing
import com.jz.baselibs.extension.highlightText
import com.jz.baselibs.extension.setClickListener
import com.jz.baselibs.extension.toIntSafe
import com.melnovex.hfgs.pifu.MainActivity
import com.melnovex.hfgs.pifu.R
import com.melnovex.hfgs.pifu.bean.SkinShopListBean
import com.melnovex.hfgs.pifu.dialog.CoinDialog
import com.melnovex.hfgs.pifu.dialog.RewardDialog
import com.melnovex.hfgs.pifu.ui.SettingActivity
import model.TabItem
import storage.AnalyticsTracker

class SkinShopFragment : Fragment() {

    private var tabRecyclerView: RecyclerView? = null
    private var contentRecyclerView: RecyclerView? = null
    private var tabAdapter: SkinShopTabAdapter? = null
    private var contentAdapter: SkinShopContentAdapter? = null
    private var coinTextView: TextView? = null

    private var shopListBean: SkinShopListBean? = null
    /**
     * Both lists are passed by reference to the adapters in initTabList and initContentList, so
     * adapters only see changes here after a notify call.
     */
    private val tabItems = mutableListOf<TabItem>()
    private val contentItems = mutableListOf<SkinShopListBean.SkinShopListChildBean>()
    /**
     * The cast runs on every access, so it needs the fragment attached to a MainActivity; when the
     * activity is null the cast throws.
     */
    private val mainActivity get() = activity as MainActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_skin_shop, container, false)
        // If the reward ad or its skin shop data is null, shopListBean stays null and populateTabs
        // leaves both lists empty.
        shopListBean = mainActivity.getRewardAd()?.skinShopData
        initTabList(view)
        initContentList(view)
        bindClickListeners(view)
        // Runs after both adapters exist, so populateTabs can notify them.
        bindViews(view)
        return view
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // A show or hide transaction on this fragment does not trigger onResume, so the coin
            // text is refreshed here as well.
            updateCoinText()
        }
    }

    override fun onResume() {
        super.onResume()
        updateCoinText()
    }

    private fun bindClickListeners(view: View) {
        view.findViewById<View>(R.id.iv_set).setClickListener {
            startActivityForResult(Intent(requireContext(), SettingActivity::class.java), 11)
        }
        view.findViewById<View>(R.id.iv_dialog_coin).setClickListener {
            showExchangeDialog()
        }
    }

    private fun initTabList(view: View) {
        tabRecyclerView = view.findViewById(R.id.tab_recycler_view)
        tabAdapter = SkinShopTabAdapter(requireContext(), tabItems)
        tabRecyclerView?.setItemSpacing(10f, true)
        tabRecyclerView?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        tabRecyclerView?.adapter = tabAdapter
        // By the time this runs the adapter has already moved the selection highlight; selectTab
        // only swaps the content items.
        tabAdapter?.setOnTabClickListener { position -> selectTab(position) }
    }

    private fun initContentList(view: View) {
        contentRecyclerView = view.findViewById(R.id.content_recycler_view)
        contentAdapter = SkinShopContentAdapter(requireContext(), contentItems)
        contentRecyclerView?.setItemSpacing(15f, true)
        contentRecyclerView?.adapter = contentAdapter

        // Every item's get action opens the same exchange dialog; the tapped item is not passed
        // on.
        contentAdapter?.onGetClick = {
            showExchangeDialog()
        }
    }

    // Returns true when there is no tab data to show.
    private fun populateTabs(): Boolean {
        // The pager adds this same fragment again after removing it: its view starts from empty lists.
        tabItems.clear()
        contentItems.clear()
        // Example: three tabs give three TabItems with only the first marked selected, and the
        // content list shows the first tab's items. bindViews ignores the returned Boolean.
        return shopListBean?.pifu_shop_tab?.let { tabList ->
            tabList.forEachIndexed { index, tabBean ->
                val tabItem = TabItem(R.drawable.icon_skin, tabBean.tab_name)
                if (index == 0) {
                    tabItem.selected = true
                }
                tabItems.add(tabItem)
            }
            tabAdapter?.notifyDataSetChanged()
            contentItems.addAll(tabList[0].pifu_shop_list)
            contentAdapter?.notifyDataSetChanged()
            false
        } ?: true
    }

    private fun bindViews(view: View) {
        coinTextView = view.findViewById(R.id.tv_coin)
        populateTabs()
    }

    private fun selectTab(index: Int) {
        val tabList = shopListBean?.pifu_shop_tab
        contentItems.clear()
        // The index is a tab adapter position, which matches tabList order because populateTabs
        // added one TabItem per tab in the same order.
        contentItems.addAll(tabList!![index].pifu_shop_list)
        contentAdapter?.notifyDataSetChanged()
    }

    private fun showExchangeDialog() {
        val currentCoins = AnalyticsTracker.getString("").toIntSafe()
        val coinLimit = mainActivity.getRewardAd()?.skinTimes ?: 0
        // skinTimes is compared with the stored count read through toIntSafe. With skinTimes 5 and
        // a stored 3, RewardDialog opens. With no reward ad the limit is 0, so CoinDialog opens.
        if (coinLimit > currentCoins) {
            val dialog = RewardDialog.createInstance()
            // After an exchange the coin text is redrawn. Closing the dialog asks the activity to
            // show an interstitial ad.
            dialog.setOnExchange { updateCoinText() }
            dialog.setOnClose { mainActivity.showInterstitialAd() }
            dialog.showDialog(parentFragmentManager)
        } else {
            CoinDialog.newInstance().showDialog(parentFragmentManager)
        }
    }

    fun updateCoinText() {
        val activity = mainActivity
        // Example: count 3 with 0 attempts shows "3", and with 2 attempts shows "3.2". With target
        // 10 the text becomes "3.2/10" and the "10" is highlighted.
        val displayText =
            if (activity.getCoinAttempts() == 0) "${activity.getCoinCount()}"
            else "${activity.getCoinCount()}.${activity.getCoinAttempts()}"
        coinTextView?.text = "$displayText/${mainActivity.getCoinTarget()}"
        coinTextView?.highlightText("${mainActivity.getCoinTarget()}", R.color.color_coin)
        coinTextView?.let {
            // The text shrinks uniformly from 14sp down to 8sp, in 2sp steps, to fit the view.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(it, 8, 14, 2, TypedValue.COMPLEX_UNIT_SP)
        }

        // When checkAndUpdateDailyFlag returns false, a value is written back to AnalyticsTracker.
        if (!activity.checkAndUpdateDailyFlag()) {
            AnalyticsTracker.putString("0", "")
        }
    }
}
