/*
 * Shows a seven-day check-in row and a five-step usage-time reward row, and keeps progress in
 * AnalyticsTracker string keys. key_c_i_d holds the next day to check in, key_c_i_t the last
 * check-in time in millis, key_c_i_m the claimed reward indices joined by commas, and key_c the
 * coin total. Calls with the ad flag set only hand off to MainActivity.handleFeature. Calls
 * without it validate, write the new values, restyle the affected box and show a CoinDialog.
 * refreshViews repaints every box from storage on resume and whenever the fragment is shown again.
 */
package com.melnovex.hfgs.pifu.ui.checkin

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hjq.shape.layout.ShapeLinearLayout
import com.jz.baselibs.extension.dpToPx
import com.jz.baselibs.extension.setClickListener
import com.melnovex.hfgs.pifu.MainActivity
import com.melnovex.hfgs.pifu.R
import com.melnovex.hfgs.pifu.dialog.CoinDialog
import com.jz.baselibs.extension.toIntSafe
import com.jz.baselibs.extension.toLongSafe
import logging.Logger
import storage.AnalyticsTracker
import utils.DateUtils

class CheckInChildFragment : Fragment() {

    /**
     * Coin payouts for the usage-time rewards, matched by index with minuteThresholds; for
     * example, index 2 needs 600 and pays 150.
     */
    private val coinRewards = listOf(50, 100, 150, 200, 300)
    /**
     * Usage thresholds compared directly with MainActivity.getUsageTime(), one per box21..box25.
     */
    private val minuteThresholds = listOf(120, 300, 600, 1200, 1800)

    private fun bindClickListeners(view: View) {
        view.findViewById<View>(R.id.box11).setClickListener { }
        view.findViewById<View>(R.id.box12).setClickListener { }
        view.findViewById<View>(R.id.box13).setClickListener { }
        view.findViewById<View>(R.id.box14).setClickListener { }
        view.findViewById<View>(R.id.box15).setClickListener { }
        view.findViewById<View>(R.id.box16).setClickListener { }
        view.findViewById<View>(R.id.box17).setClickListener { }
        view.findViewById<View>(R.id.box21).setClickListener { }
        view.findViewById<View>(R.id.box22).setClickListener { }
        view.findViewById<View>(R.id.box23).setClickListener { }
        view.findViewById<View>(R.id.box24).setClickListener { }
        view.findViewById<View>(R.id.box25).setClickListener { }
        // Both action views pass true, so a tap only reaches the ad hand-off. Progress is written
        // only when checkIn or claimNextReward runs with the flag false, as the default calls from
        // CheckInFragment do.
        view.findViewById<View>(R.id.iv_check_in).setClickListener {
            checkIn(true)
        }
        view.findViewById<View>(R.id.tv_claim_reward).setClickListener {
            claimNextReward(true)
        }
    }

    /**
     * Checks in for whatever day key_c_i_d currently holds, with 1 as the default when nothing is
     * stored.
     */
    fun checkIn(isAd:Boolean=false) {
        val savedDay = AnalyticsTracker.getString("key_c_i_d", "1")
        val day = savedDay.toIntSafe()
        checkInForDay(day,isAd)
    }

    private fun checkInForDay(day: Int,needAd:Boolean) {
        val savedTime = AnalyticsTracker.getString("key_c_i_t", "0").toLongSafe()
        Logger.log("cjr", "checkInTime  $savedTime")
        var savedDay = AnalyticsTracker.getString("key_c_i_d", "1").toIntSafe()
        // A stored day ahead of the requested one means that day was already taken. An equal one
        // is allowed once the cooldown since key_c_i_t has passed, and a lower one is treated as
        // too early.
        when {
            savedDay > day -> mainActivity.showToast("已签到，明天再来")
            savedDay == day -> if (DateUtils.isWithinCooldown(savedTime, System.currentTimeMillis())) {
                mainActivity.showToast("未到签到时间")
            } else {
                // With needAd the method stops after the hand-off and stores nothing.
                if(needAd){
                    mainActivity.handleFeature("2")
                }else{
                    // The new time becomes the cooldown start for the next call. Example: stored
                    // day 3 grants 300 coins, stores day 4 and shows a CoinDialog with 300.
                    AnalyticsTracker.putString(System.currentTimeMillis().toString(), "key_c_i_t")
                    savedDay += 1
                    AnalyticsTracker.putString(savedDay.toString(), "key_c_i_d")
                    val rewardCoins = day * 100
                    val updatedAmount = mainActivity.getCoinCount() + rewardCoins
                    AnalyticsTracker.putString(updatedAmount.toString(), "key_c")

                    val root = requireView()
                    // Passing day + 1 as the target puts this box in the claimed branch of
                    // styleDayItem, which does not read savedTime.
                    updateDayItem( day,root, day+1, savedTime)
                    CoinDialog.newInstance().apply {
                        setRewardCoins(rewardCoins)
                    }.showDialog(parentFragmentManager)
                    mainActivity.showToast("签到成功")
                }
            }

            else -> mainActivity.showToast("未到签到时间")
        }
    }

    /**
     * Sets only the state text: 1 shows claimed, 2 shows ready to claim, and any other value shows
     * the day's coin amount, day × 100, so day 5 shows 500.
     */
    private fun setRewardLabel(container: ShapeLinearLayout, textReward: TextView, textState: TextView, day: Int, state: Int) {
        when (state) {
            1 -> textState.text = "已领"
            2 -> textState.text = "待领取"
            else -> textState.text = (day * 100).toString()
        }
    }
    /**
     * Chooses a style by comparing a box's day with targetDay, the next day to check in. Earlier
     * days get the claimed fill with no stroke. The target day shows its amount while the cooldown
     * from lastCheckInMillis still runs, and the ready-to-claim stroke once it has passed. Later
     * days show their amount. Example: with targetDay 3, days 1 and 2 read claimed and days 4 to 7
     * show 400 to 700.
     */
    private fun styleDayItem(day: Int, targetDay: Int, container: ShapeLinearLayout, textReward: TextView, textState: TextView, lastCheckInMillis: Long) {
        val builder = container.shapeDrawableBuilder
        when {
            day < targetDay -> {
                setRewardLabel(container, textReward, textState, targetDay, 1)
                builder.setSolidColor(Color.parseColor("#FDE3D2"))
                builder.setStrokeWidth(dpToPx(0f))
                textReward.setTextColor(Color.parseColor("#EE910A"))
                textState.setTextColor(Color.parseColor("#EE910A"))
            }
            day == targetDay -> {
                if (DateUtils.isWithinCooldown(lastCheckInMillis, System.currentTimeMillis())) {
                    setRewardLabel(container, textReward, textState, targetDay, 3)
                    builder.setSolidColor(Color.parseColor("#80FFFFFF"))
                    builder.setStrokeColor(Color.parseColor("#C2DFE7DD"))
                    builder.setStrokeWidth(dpToPx(2f))
                    textReward.setTextColor(Color.parseColor("#79861A"))
                    textState.setTextColor(Color.parseColor("#79861A"))
                } else {
                    setRewardLabel(container, textReward, textState, targetDay, 2)
                    builder.setSolidColor(Color.parseColor("#80FFFFFF"))
                    builder.setStrokeColor(Color.parseColor("#F8CBAD"))
                    builder.setStrokeWidth(dpToPx(2f))
                    textReward.setTextColor(Color.parseColor("#79861A"))
                    textState.setTextColor(Color.parseColor("#79861A"))
                }
            }
            else -> {
                setRewardLabel(container, textReward, textState, day, 3)
                builder.setSolidColor(Color.parseColor("#80FFFFFF"))
                builder.setStrokeColor(Color.parseColor("#C2DFE7DD"))
                builder.setStrokeWidth(dpToPx(2f))
                textReward.setTextColor(Color.parseColor("#79861A"))
                textState.setTextColor(Color.parseColor("#79861A"))
            }
        }
        // None of the builder changes above reach the view until the builder is applied here.
        builder.intoBackground()
    }
    private fun updateDayItem(day: Int, root: View, targetDay: Int, lastCheckInMillis: Long) {
        // Days 1 to 6 map to box11..box16; any other day, including 7, falls back to box17 with
        // the _7 views.
        val (container, textReward, textState) = when (day) {
            1 -> Triple(
                root.findViewById<ShapeLinearLayout>(R.id.box11),
                root.findViewById<TextView>(R.id.tv_reward_1),
                root.findViewById<TextView>(R.id.tv_state_1)
            )
            2 -> Triple(
                root.findViewById<ShapeLinearLayout>(R.id.box12),
                root.findViewById<TextView>(R.id.tv_reward_2),
                root.findViewById<TextView>(R.id.tv_state_2)
            )
            3 -> Triple(
                root.findViewById<ShapeLinearLayout>(R.id.box13),
                root.findViewById<TextView>(R.id.tv_reward_3),
                root.findViewById<TextView>(R.id.tv_state_3)
            )
            4 -> Triple(
                root.findViewById<ShapeLinearLayout>(R.id.box14),
                root.findViewById<TextView>(R.id.tv_reward_4),
                root.findViewById<TextView>(R.id.tv_state_4)
            )
            5 -> Triple(
                root.findViewById<ShapeLinearLayout>(R.id.box15),
                root.findViewById<TextView>(R.id.tv_reward_5),
                root.findViewById<TextView>(R.id.tv_state_5)
            )
            6 -> Triple(
                root.findViewById<ShapeLinearLayout>(R.id.box16),
                root.findViewById<TextView>(R.id.tv_reward_6),
                root.findViewById<TextView>(R.id.tv_state_6)
            )
            else -> Triple(
                root.findViewById<ShapeLinearLayout>(R.id.box17),
                root.findViewById<TextView>(R.id.tv_reward_7),
                root.findViewById<TextView>(R.id.tv_state_7)
            )
        }
        styleDayItem(day, targetDay, container, textReward, textState, lastCheckInMillis)
    }
    /**
     * Casts the host activity each time it is read, so it throws when the fragment is detached or
     * hosted by another activity.
     */
    private val mainActivity: MainActivity
        get() = activity as MainActivity
    /**
     * Grants reward index once usage reaches its threshold and the index is not yet in key_c_i_m.
     * Membership is a substring test for the index digit.
     */
    private fun claimMinuteReward(index: Int,needAd:Boolean) {
        val useAppTime = mainActivity.getUsageTime()
        Logger.log("cjr", "useAppTime  $useAppTime")
        val claimed = AnalyticsTracker.getString("key_c_i_m")
        val requiredMinutes = minuteThresholds[index]

        if (useAppTime >= requiredMinutes) {
            if (claimed.contains(index.toString())) {
                mainActivity.showToast("已领取")
            } else {
                if(needAd){
                    mainActivity.handleFeature("3")
                }else{
                    mainActivity.showToast("领取成功")

                    // 已领取的序号以逗号拼接保存
                    val updatedList = "$claimed,$index"
                    AnalyticsTracker.putString(updatedList, "key_c_i_m")

                    // Coins are added to MainActivity.getCoinCount() and written back as text
                    // under key_c.
                    val rewardValue = coinRewards[index]
                    val updatedCoins = mainActivity.getCoinCount() + rewardValue
                    AnalyticsTracker.putString(updatedCoins.toString(), "key_c")
                    val root = requireView()

                    // updatedList is passed in rather than re-read, so the box is drawn from the
                    // value just written and lands in the claimed style.
                    updateMinuteItem( useAppTime, requiredMinutes,updatedList,index,root)
                    CoinDialog.newInstance().apply { setRewardCoins(rewardValue) }.showDialog(parentFragmentManager)
                }
            }
        } else {
            mainActivity.showToast("不可领取")
        }
    }
    /**
     * Picks the lowest index 0..4 whose digit is absent from key_c_i_m and tries it. When every
     * index is found the result is -1 and only a toast follows. Example: with 0 and 1 claimed,
     * index 2 is tried and needs 600.
     */
    fun claimNextReward(needAd:Boolean=false) {
        val claimedIds = AnalyticsTracker.getString("key_c_i_m")
        val index = minuteThresholds.indices.firstOrNull { !claimedIds.contains(it.toString()) } ?: -1
        if (index >= 0) claimMinuteReward(index,needAd) else mainActivity.showToast("已全部领取")
    }
    /**
     * Indices 0 to 3 map to box21..box24, and any other index lands on box25. A row is drawn
     * claimed only when the threshold is met and the index is present. A met but unclaimed row
     * shows ready to claim; otherwise the row shows its coin payout.
     */
    private fun updateMinuteItem(currentMins: Int, requiredMins: Int, claimed: String, index: Int,root: View) {

        val (container, textReward, textState) = when (index) {
            0 -> Triple(
                root.findViewById<ShapeLinearLayout>(R.id.box21),
                root.findViewById<TextView>(R.id.tv_reward_21),
                root.findViewById<TextView>(R.id.tv_state_21)
            )
            1 -> Triple(
                root.findViewById<ShapeLinearLayout>(R.id.box22),
                root.findViewById<TextView>(R.id.tv_reward_22),
                root.findViewById<TextView>(R.id.tv_state_22)
            )
            2 -> Triple(
                root.findViewById<ShapeLinearLayout>(R.id.box23),
                root.findViewById<TextView>(R.id.tv_reward_23),
                root.findViewById<TextView>(R.id.tv_state_23)
            )
            3 -> Triple(
                root.findViewById<ShapeLinearLayout>(R.id.box24),
                root.findViewById<TextView>(R.id.tv_reward_24),
                root.findViewById<TextView>(R.id.tv_state_24)
            )
            else -> Triple(
                root.findViewById<ShapeLinearLayout>(R.id.box25),
                root.findViewById<TextView>(R.id.tv_reward_25),
                root.findViewById<TextView>(R.id.tv_state_25)
            )
        }
        val builder = container.shapeDrawableBuilder
        when {
            currentMins >= requiredMins && claimed.contains(index.toString()) -> {
                textState.text = "已领取"
                builder.setSolidColor(Color.parseColor("#FDE3D2"))
                builder.setStrokeWidth(dpToPx(0f))
                textReward.setTextColor(Color.parseColor("#EE910A"))
                textState.setTextColor(Color.parseColor("#EE910A"))
            }
            currentMins >= requiredMins -> {
                textState.text = "待领取"
                builder.setSolidColor(Color.parseColor("#80FFFFFF"))
                builder.setStrokeColor(Color.parseColor("#F8CBAD"))
                builder.setStrokeWidth(dpToPx(2f))
                textReward.setTextColor(Color.parseColor("#79861A"))
                textState.setTextColor(Color.parseColor("#79861A"))
            }
            else -> {
                textState.text = coinRewards[index].toString()
                builder.setSolidColor(Color.parseColor("#80FFFFFF"))
                builder.setStrokeColor(Color.parseColor("#C2DFE7DD"))
                builder.setStrokeWidth(dpToPx(2f))
                textReward.setTextColor(Color.parseColor("#79861A"))
                textState.setTextColor(Color.parseColor("#79861A"))
            }
        }
        builder.intoBackground()
    }
    /**
     * Each day box is styled against the stored next day, and each usage box against the current
     * usage total and the claimed list.
     */
    private fun refreshViews(view: View) {
        // 每日签到状态刷新
        val savedTime = AnalyticsTracker.getString("key_c_i_t", "0").toLongSafe()
        val savedDay = AnalyticsTracker.getString("key_c_i_d", "1").toIntSafe()
        // Seven boxes, one per day; day 7 goes through the fallback mapping in updateDayItem.
        for (day in 1..7) {
            updateDayItem(day, view, savedDay, savedTime)
        }

        // 在线时长奖励刷新
        val usageMins = mainActivity.getUsageTime()
        val claimed = AnalyticsTracker.getString("key_c_i_m")
        Logger.log("cjr", "checkInMinute  $claimed")
        updateMinuteItems(view, claimed, usageMins)
    }
    private fun updateMinuteItems(root: View, claimed: String, currentMins: Int) {
        minuteThresholds.forEachIndexed { index, required ->
            updateMinuteItem(currentMins, required, claimed, index,root)
        }

    }
    /**
     * Only inflates the layout and wires clicks; box styling waits for onResume or
     * onHiddenChanged.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_check_in_child, container, false)
        bindClickListeners(root)
        return root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // saveUsageTime runs before the repaint, whose usage boxes read getUsageTime().
            mainActivity.saveUsageTime()
            // When the view does not exist, nothing is repainted.
            view?.let { refreshViews(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Repaints on every resume, so state changed while paused appears on return.
        view?.let { refreshViews(it) }
    }
}
