package config

import com.melnovex.hfgs.pifu.bean.BenefitBean
import com.melnovex.hfgs.pifu.bean.RaffleListBean
import com.melnovex.hfgs.pifu.bean.SkinShopListBean

/**
 * The remote config: the shop, raffle and lucky-draw data, the daily skin-exchange count and the
 * ad placements.
 */
class AdConfigList {
    var skinShopData: SkinShopListBean? = null
    var raffleData: RaffleListBean? = null
    var benefitData: BenefitBean? = null
    var skinTimes: Int = 0
    /**
     * Null when the config has no placements; the other fields default to null or 0.
     */
    var items: List<AdConfig>? = null
}
