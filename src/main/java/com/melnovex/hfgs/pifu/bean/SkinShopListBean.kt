/*
 * Models the skin shop as a list of named tabs, each holding items with a name, an icon and a coin
 * price.
 */
package com.melnovex.hfgs.pifu.bean

data class SkinShopListBean(
    var pifu_shop_tab: MutableList<SkinShopTabBean>
) {

    data class SkinShopTabBean(
        var tab_name: String,
        var pifu_shop_list: MutableList<SkinShopListChildBean>
    )

    data class SkinShopListChildBean(
        var name: String,
        var icon: String,
        var coin: Int
    )
}
