package com.melnovex.hfgs.pifu.bean

/**
 * Serves only as the holder of the nested row class.
 */
class EditShuiyinBean {

    /**
     * One watermark option row.
     */
    class EditShuiyinListBean(var title: String, var detail: String, var isChecked: Boolean)
}
