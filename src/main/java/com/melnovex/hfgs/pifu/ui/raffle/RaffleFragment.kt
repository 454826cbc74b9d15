/*
 * Shows four daily raffle time slots in a horizontal list and the entries of the selected slot in
 * a vertical list, with join and elevate actions stored per item in a local lottery database.
 * loadTimeSlots rebuilds each slot's status from the clock, and selectedIndex then picks which
 * raffleList group fills raffleItems, the button text, the notWinning flag and whether the
 * countdown runs. Row clicks set selectedRaffle and mode, then performAction routes to joinClicked
 * or elevateClicked, which read and write records in a coroutine and post the new records back to
 * the main thread to update raffleItems. refreshList clears the records when the stored day
 * changes and syncs the flags again on resume and unhide.
 */
package com.melnovex.hfgs.pifu.ui.raffle

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jz.baselibs.extension.setItemSpacing
import com.jz.baselibs.extension.toIntSafe
import com.melnovex.hfgs.pifu.MainActivity
import com.melnovex.hfgs.pifu.R
import com.melnovex.hfgs.pifu.bean.LotteryRecord
import com.melnovex.hfgs.pifu.bean.RaffleListBean
import com.melnovex.hfgs.pifu.bean.RaffleTimeBean
import com.melnovex.hfgs.pifu.db.LotteryDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import helper.RaffleHelper
import storage.AnalyticsTracker
import utils.DateUtils
import java.util.Calendar
import java.util.Date

class RaffleFragment : Fragment() {

    /**
     * 0 selects the join path in performAction; the elevate row handler sets 1.
     */
    private var mode: Int = 0
    private var verticalAdapter: RaffleVerticalAdapter? = null
    private var horizontalList: RecyclerView? = null
    private var verticalList: RecyclerView? = null
    private var horizontalAdapter: RaffleHorizontalAdapter? = null
    /**
     * Read once in onCreateView from the activity; when it is null every slot shows an empty list.
     */
    private var raffleList: RaffleListBean? = null
    private val helper = RaffleHelper()
    private val timeSlots = ArrayList<RaffleTimeBean>()
    /**
     * Cleared and refilled in place, never reassigned, so the list handed to RaffleVerticalAdapter
     * is the one that changes.
     */
    private val raffleItems = ArrayList<RaffleListBean.RaffleBean>()
    private var selectedRaffle: RaffleListBean.RaffleBean? = null
    /**
     * The hours here must match the hours checked in updateCountdown.
     */
    private val timeSlotLabels = listOf("8:30", "12:30", "18:30", "20:30")
    /**
     * Index into timeSlots, so it stays in 0..3.
     */
    private var selectedIndex = 0
    private var countDownTimer: CountDownTimer? = null
    private var countdownView: TextView? = null

    /**
     * Writes straight into the fragment's countdownView, so ticks arriving while the view is gone
     * write to a null reference and do nothing.
     */
    class RaffleCountdownTimer(
        millisInFuture: Long,
        countDownInterval: Long,
        private val fragment: RaffleFragment
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            // Minutes are not wrapped at 60: 125,000 ms gives 2 and 5, shown as "02:05".
            val min = millisUntilFinished / 1000 / 60
            val sec = millisUntilFinished / 1000 % 60
            val time = String.format("%02d:%02d", min, sec)
            fragment.countdownView?.text = time
        }

        override fun onFinish() {
            fragment.countdownView?.text = "00:00"
            fragment.horizontalAdapter?.notifyDataSetChanged()
            fragment.verticalAdapter?.notifyDataSetChanged()
        }
    }

    private fun startCountdown(seconds: Int) {
        // Cancelling first keeps one timer writing to the view; seconds from getRemainingSeconds
        // is at most 3600, so the Int product cannot overflow.
        countDownTimer?.cancel()
        countDownTimer = RaffleCountdownTimer((seconds * 1000).toLong(), 1000L, this).also { it.start() }
    }

    /**
     * Order matters: setupHorizontalList computes timeSlots and selectedIndex, which
     * fillRaffleItems, setupVerticalList and updateButtonText all read.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_raffle, container, false)
        raffleList = requireMainActivity().getRewardAd()?.raffleData
        countdownView = view.findViewById(R.id.timeView)
        setupHorizontalList(view)
        fillRaffleItems(selectedIndex)
        setupVerticalList(view)
        updateButtonText(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onResume starts the countdown again for the new view.
        countDownTimer?.cancel()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Statuses are recomputed on every toggle, because time has passed while the fragment was
        // hidden.
        loadTimeSlots()
        if (!hidden) {
            updateCountdown()
            refreshList()
        } else {
            countDownTimer?.cancel()
        }
        horizontalAdapter?.notifyDataSetChanged()
        verticalAdapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        loadTimeSlots()
        refreshList()
        updateCountdown()
        horizontalAdapter?.notifyDataSetChanged()
        verticalAdapter?.notifyDataSetChanged()
    }

    /**
     * Builds today's slot times and grades each by the current time; a slot is open from its start
     * until 30 minutes later. At 12:45 the 8:30 slot is over (9:00 passed), 12:30 is open (15
     * minutes left) and 18:30 has not started.
     */
    private fun loadTimeSlots() {
        timeSlots.clear()
        timeSlotLabels.forEachIndexed { index, timeStr ->
            val time = timeStr.split(":")
            val hour = time[0].toIntSafe()
            val min = time[1].toIntSafe()

            val now = Calendar.getInstance()
            val nowTime = now.timeInMillis

            val cal = Calendar.getInstance()
            cal.set(Calendar.HOUR_OF_DAY, hour)
            cal.set(Calendar.MINUTE, min)
            // Milliseconds are left at their current value, so slot times carry the sub-second
            // part of the current time.
            cal.set(Calendar.SECOND, 0)
            val target = cal.timeInMillis
            val diff = target + 30 * 60 * 1000L - nowTime
            // 0 = not started yet, 1 = within the 30-minute window, 2 = over
            val status = if (nowTime < target) 0
            else if (diff <= 0) 2 else 1


            val item = RaffleTimeBean().apply {
                title = timeStr
                this.status = status
                position = index
            }
            timeSlots.add(item)
        }
    }

    private fun setupHorizontalList(view: View) {
        loadTimeSlots()
        // Picks the first slot not yet over, falling back to 0 after 21:00 when all four are over.
        // At 13:10 this gives index 2.
        selectedIndex = timeSlots.indexOfFirst { it.status == 1 || it.status == 0 }
            .let { if (it < 0) 0 else it }
        horizontalList = view.findViewById(R.id.horizontalList)
        horizontalAdapter = RaffleHorizontalAdapter(requireContext(), timeSlots).apply {
            selectedPosition = selectedIndex
            // A tab switch does not call refreshList; it only reloads the items, redraws and
            // recomputes the button and countdown.
            onItemClick = {
                selectedIndex = it
                fillRaffleItems(it)
                verticalAdapter?.notWinning = timeSlots[it].status == 2
                verticalAdapter?.notifyDataSetChanged()
                horizontalAdapter?.selectedPosition = it
                horizontalAdapter?.notifyDataSetChanged()
                updateButtonText(view)
                updateCountdown()
            }
        }
        horizontalList?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        horizontalList?.setItemSpacing(10.0f, true)
        horizontalList?.adapter = horizontalAdapter
    }

    private fun updateButtonText(view: View) {
        val textView: TextView = view.findViewById(R.id.joinBtn)
        // Any status outside 0..2 shows the not-started text.
        textView.text = when (timeSlots[selectedIndex].status) {
            0 -> "即将开始"
            1 -> "进行中"
            2 -> "已结束"
            else -> "即将开始"
        }
    }

    private fun setupVerticalList(view: View) {
        verticalList = view.findViewById(R.id.verticalList)
        verticalAdapter = RaffleVerticalAdapter(requireContext(), raffleItems)
        verticalAdapter?.notWinning = timeSlots[selectedIndex].status == 2
        // The adapter passes a row index, which is turned into the item here; performAction later
        // uses that item's id, not the row index.
        verticalAdapter?.onJoinClick = {
            selectedRaffle = raffleItems[it]
            mode = 0
            performAction(true)
        }
        verticalAdapter?.onElevateClick = {
            selectedRaffle = raffleItems[it]
            mode = 1
            performAction(true)
        }
        verticalList?.layoutManager = LinearLayoutManager(requireContext())
        verticalList?.setItemSpacing(12.0f, true)
        verticalList?.adapter = verticalAdapter
    }

    private fun fillRaffleItems(type: Int) {
        raffleItems.clear()
        // Slot indexes 0..2 map to raffle1..raffle3, and anything else, including 3, to raffle4.
        val items = when (type) {
            0 -> raffleList?.raffle1
            1 -> raffleList?.raffle2
            2 -> raffleList?.raffle3
            else -> raffleList?.raffle4
        }
        raffleItems.addAll(items ?: ArrayList())
    }

    /**
     * position is an item id from performAction and serves as the record key. Joining is allowed
     * only while the slot is open.
     */
    private fun joinClicked(position: Int, needAd: Boolean) {
        when (timeSlots[selectedIndex].status) {
            0 -> {
                (activity as? MainActivity)?.showToast("未开始")
            }

            1 -> {
                // Runs on the activity's lifecycleScope, so the database work is tied to the
                // activity rather than to this fragment's view.
                activity?.lifecycleScope?.launch {
                    val db = LotteryDatabase.getDatabase(requireContext())
                    val lotteryRecord = db.getLotteryDao().getRecord(position)
                    if (lotteryRecord == null) {
                        // With needAd true, a first join hands off to handleFeature("4") and writes
                        // nothing. A record is inserted only when called with needAd false. An
                        // existing record is always incremented, whatever needAd is.
                        if (needAd) {
                            requireMainActivity().handleFeature("4")
                        } else {
                            db.getLotteryDao().insert(LotteryRecord(0,position,1,0))
                        }
                    } else {
                        db.getLotteryDao().update(lotteryRecord.copy(joinCount = lotteryRecord.joinCount+1))
                        Handler(Looper.getMainLooper()).post {
                            showJoinedToast()
                        }
                    }
                    // The records are read again after every branch; on the hand-off branch
                    // nothing was written, so the join flags stay as they were.
                    val all = db.getLotteryDao().getAll()
                    Handler(Looper.getMainLooper()).post {
                        updateJoinState(all)
                    }
                }
            }

            2 -> {
                (activity as? MainActivity)?.showToast("已结束")
            }
        }
    }

    /**
     * Unlike joining, elevating is also allowed before the slot starts. Each item can be raised
     * twice: counts 0 and 1 go through the needAd hand-off, then a needAd false pass writes the
     * next count, and count 2 or more only shows the maximum message.
     */
    private fun elevateClicked(position: Int, needAd: Boolean) {
        when (timeSlots[selectedIndex].status) {
            0, 1 -> {
                activity?.lifecycleScope?.launch {
                    val db = LotteryDatabase.getDatabase(requireContext())
                    val lotteryRecord = db.getLotteryDao().getRecord(position)
                    if (lotteryRecord == null) {
                        if (needAd) {
                            requireMainActivity().handleFeature("4")
                        } else {
                            // With no record, the needAd false pass inserts a new record instead
                            // of taking the update path below.
                            db.getLotteryDao().insert(LotteryRecord(0,position,0,1))
                            (activity as? MainActivity)?.showToast("您已成功提升30%中奖率到30%，可继续提升")
                        }
                    } else {
                        if (lotteryRecord.elevateCount==0){
                            if (needAd) {
                                requireMainActivity().handleFeature("4")
                            } else {
                                (activity as? MainActivity)?.showToast("您已成功提升30%中奖率到30%，可继续提升")
                            }
                        } else if (lotteryRecord.elevateCount==1){
                            if (needAd) {
                                requireMainActivity().handleFeature("4")
                            } else {
                                (activity as? MainActivity)?.showToast("您已成功提升最大60%中奖率")
                            }
                        } else {
                            (activity as? MainActivity)?.showToast("已提升到最大中奖率")
                            // Leaving here skips the reread below, so the list is not redrawn for
                            // an item already at the maximum.
                            return@launch
                        }
                        // The count is written only on the needAd false pass. The needAd true pass
                        // only hands off to handleFeature("4").
                        if (!needAd) {
                            db.getLotteryDao().update(lotteryRecord.copy(elevateCount = lotteryRecord.elevateCount+1))
                        }
                    }
                    val all = db.getLotteryDao().getAll()
                    activity?.runOnUiThread {
                        updateElevateState(all)
                    }
                }
            }

            2 -> {
                (activity as? MainActivity)?.showToast("已结束")
            }
        }
    }

    private fun refreshList() {
        // Runs on the IO dispatcher and returns to the UI thread only to apply the records.
        activity?.lifecycleScope?.launch(Dispatchers.IO) {
            val db = LotteryDatabase.getDatabase(requireContext())
            // Records are kept for one day only
            val old = AnalyticsTracker.getString("key_o_a_t", "0").toLong()
            val current = System.currentTimeMillis()
            if (!DateUtils.isSameDay(old, current)) {
                db.getLotteryDao().deleteAll()
                AnalyticsTracker.putString("${System.currentTimeMillis()}","key_o_a_t")
            }
            val all = db.getLotteryDao().getAll()
            activity?.runOnUiThread {
                refreshList(all)
            }
        }
    }

    private fun refreshList(records: List<LotteryRecord>) {
        // An empty table resets every item. Otherwise only items with a matching record change,
        // and the others keep their current flags.
        if (records.isEmpty()) {
            raffleItems.forEach {
                it.join = false
                it.elevateCount = 0
            }
        } else {
            records.forEach {
                raffleItems.forEach { item ->
                    if (it.itemId == item.id) {
                        item.join = it.joinCount > 0
                        item.elevateCount = it.elevateCount
                    }
                }
            }
        }
        verticalAdapter?.notifyDataSetChanged()
    }

    /**
     * Touches only the join flag, so elevate counts from the same records are left alone.
     */
    private fun updateJoinState(records: List<LotteryRecord>) {
        records.forEach {
            raffleItems.forEach { item ->
                if (it.itemId == item.id) {
                    item.join = it.joinCount > 0
                }
            }
        }
        verticalAdapter?.notifyDataSetChanged()
    }

    private fun showJoinedToast() {
        (activity as? MainActivity)?.showToast("已参与")
    }

    /**
     * Redraws once per record inside the loop, and not at all when records is empty.
     */
    private fun updateElevateState(records: List<LotteryRecord>) {
        records.forEach {
            raffleItems.forEach { item ->
                if (it.itemId == item.id) {
                    item.elevateCount = it.elevateCount
                }
            }
            verticalAdapter?.notifyDataSetChanged()
        }
    }


    /**
     * Runs the timer only in the second half of a slot hour and only when the selected slot is
     * open; otherwise the view shows "00:00". At 12:45 with the 12:30 slot selected it starts with
     * 880 to 900 seconds.
     */
    private fun updateCountdown() {
        val time = DateUtils.getFormatHm(Date())
        val hour: Int
        val min: Int
        val split = time.split(":")
        hour = split[0].toIntSafe()
        min = split[1].toIntSafe()
        val valid = hour == 8 || hour == 12 || hour == 18 || hour == 20
        // Uses the adapter's selected position and falls back to slot 0 while the adapter is null.
        if (valid && min >= 30 && timeSlots[horizontalAdapter?.selectedPosition?:0].status == 1) {
            startCountdown(getRemainingSeconds())
        } else {
            countDownTimer?.cancel()
            countdownView?.text = "00:00"
        }
    }

    private fun getRemainingSeconds(): Int {
        val now = Calendar.getInstance()
        val min = now.get(Calendar.MINUTE)
        val sec = now.get(Calendar.SECOND)
        // Gives the seconds left until the next full hour, which is when a slot's window closes.
        // At 12:45:20 this is 40 + 14*60 = 880 seconds, shown as 14:40.
        return (60 - sec) + (60 - 1 - min) * 60
    }

    private fun requireMainActivity(): MainActivity {
        // Throws if the fragment is detached or hosted by another activity type.
        return activity as MainActivity
    }

    /**
     * mode 0 joins and any other value elevates. With no selection the item id falls back to 0.
     * The row click handlers call this with needAd true.
     */
    fun performAction(needAd: Boolean = false) {
        when (mode) {
            // A missing selection sends id 0, which becomes the record key.
            0 -> joinClicked(selectedRaffle?.id?:0, needAd)
            else -> elevateClicked(selectedRaffle?.id?:0, needAd)
        }
    }
}
