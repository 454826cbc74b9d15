package y2

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.melnovex.hfgs.pifu.YApplication

/**
 * Opens the privacy policy and the user agreement, whose URLs are the manifest's meta-data.
 */
object AgreementLinks {

    fun openPrivacyPolicy(context: Context) {
        open(context, "PRIVACY_URL")
    }

    fun openUserAgreement(context: Context) {
        open(context, "AGREEMENT_URL")
    }

    private fun open(context: Context, key: String) {
        // A missing meta-data value opens nothing.
        val url = YApplication.getApplication().getMetaData(context, key) ?: return
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
