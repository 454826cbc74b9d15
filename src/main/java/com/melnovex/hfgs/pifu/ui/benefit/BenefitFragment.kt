/*
 * Builds the lucky-draw page from the reward config that MainActivity holds: one full-width image
 * per config URL, loaded by Glide, above a draw button. A tap shows a toast once today's count
 * reaches 5 and otherwise passes feature "5" to MainActivity; spin draws a coin reward and shows
 * it in a CoinDialog.
 */
package com.melnovex.hfgs.pifu.ui.benefit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.jz.baselibs.extension.loadImage
import com.jz.baselibs.extension.setClickListener
import com.melnovex.hfgs.pifu.MainActivity
import com.melnovex.hfgs.pifu.R
import com.melnovex.hfgs.pifu.dialog.CoinDialog
import reward.CoinRewardDraw

/**
 * The lucky draw: the config's pictures and a draw button; each draw follows a reward video.
 */
class BenefitFragment : Fragment() {

    private val coinRewardDraw = CoinRewardDraw()
    /**
     * A getter that casts on every use: if the fragment is hosted outside MainActivity or is not
     * yet attached, it throws.
     */
    private val mainActivity get() = activity as MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_benefit, container, false)
        val images = view.findViewById<LinearLayout>(R.id.ll_benefit_images)
        // With no config, no benefit data or no image list, the ?. chain adds no images.
        mainActivity.getRewardAd()?.benefitData?.image?.forEach { url ->
            val imageView = ImageView(requireContext()).apply { adjustViewBounds = true }
            images.addView(imageView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            imageView.loadImage(url)
        }
        view.findViewById<View>(R.id.tv_draw).setClickListener {
            // drawReward stores 5 once the total is spent, so 5 means no draw is left today.
            if (coinRewardDraw.getTodayCount() >= 5) {
                mainActivity.showToast("今日抽奖次数已用完，请明天再来")
            } else {
                mainActivity.handleFeature("5")
            }
        }
        return view
    }

    fun spin() {
        CoinDialog.newInstance().apply {
            setResult(coinRewardDraw.drawReward())
        }.showDialog(parentFragmentManager)
    }
}
