/*
 * Runs a coin draw whose counters persist as strings in AnalyticsTracker and are read back with
 * toIntSafe. drawReward reloads both counters on every call. Only getTodayCount resets the draw
 * count under key_l_ts, when the stored time under key_l_t falls on another day.
 */
package reward

import com.jz.baselibs.extension.toIntSafe
import com.jz.baselibs.extension.toLongSafe
import utils.DateUtils
import storage.AnalyticsTracker
import java.util.Random

class CoinRewardDraw {

    private var totalCoins = 0

    private var todayDraws = 0

    fun drawReward(): String {
        todayDraws = AnalyticsTracker.getString("key_l_ts", "0").toIntSafe()
        totalCoins = AnalyticsTracker.getString("key_l_t_c", "0").toIntSafe()
        // A zero total, as on a first draw, grants 100 coins to key_l_t_c and to the balance under
        // key_c.
        if (totalCoins == 0) {
            totalCoins += 100
            todayDraws++
            AnalyticsTracker.putString(todayDraws.toString(), "key_l_ts")
            AnalyticsTracker.putString(totalCoins.toString(), "key_l_t_c")
            val coin = AnalyticsTracker.getString("key_c", "0").toIntSafe()
            AnalyticsTracker.putString((coin + 100).toString(), "key_c")
            return "恭喜你，获得100金币"
        } else if (totalCoins >= 1000) {
            // At 1000 or more, the count is set to 5 and nothing is granted.
            AnalyticsTracker.putString("5", "key_l_ts")
        } else {
            // nextInt(10) gives 0 to 9, so 60 coins come with a one-in-ten chance, and other
            // values only count the draw.
            val nextInt = Random().nextInt(10)
            if (nextInt == 0) {
                totalCoins += 60
                todayDraws++
                AnalyticsTracker.putString(todayDraws.toString(), "key_l_ts")
                AnalyticsTracker.putString(totalCoins.toString(), "key_l_t_c")
                val coin = AnalyticsTracker.getString("key_c", "0").toIntSafe()
                AnalyticsTracker.putString((coin + 60).toString(), "key_c")
                return "恭喜你，获得60金币"
            } else {
                todayDraws++
                AnalyticsTracker.putString(todayDraws.toString(), "key_l_ts")
                return "谢谢参与"
            }
        }
        return "谢谢参与"
    }

    fun getTodayCount(): Int {
        val time = AnalyticsTracker.getString("key_l_t", "0").toLongSafe()
        val currentTimeMillis = System.currentTimeMillis()
        if (!DateUtils.isSameDay(time, currentTimeMillis)) {
            AnalyticsTracker.putString(System.currentTimeMillis().toString(), "key_l_t")
            AnalyticsTracker.putString("0", "key_l_ts")
        }
        return AnalyticsTracker.getString("key_l_ts", "0").toIntSafe()
    }

}
