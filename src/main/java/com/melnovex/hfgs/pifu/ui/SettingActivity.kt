/*
 * Settings screen whose two rows open the privacy policy and the user agreement through
 * AgreementLinks; a row whose URL meta-data is missing does nothing when tapped.
 */
package com.melnovex.hfgs.pifu.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jz.baselibs.extension.setClickListener
import com.melnovex.hfgs.pifu.R
import y2.AgreementLinks

class SettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        findViewById<View>(R.id.tv_privacy).setClickListener { AgreementLinks.openPrivacyPolicy(this) }
        findViewById<View>(R.id.tv_agreement).setClickListener { AgreementLinks.openUserAgreement(this) }
    }
}
