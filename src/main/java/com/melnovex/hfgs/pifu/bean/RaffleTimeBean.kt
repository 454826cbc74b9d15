package com.melnovex.hfgs.pifu.bean

/**
 * One daily raffle slot: its "H:mm" title, status (0 not started, 1 open, 2 ended) and index.
 */
class RaffleTimeBean {
    var title: String = ""
    /**
     * Defaults to 0, not started, until it is set.
     */
    var status: Int = 0
    var position: Int = 0
}
