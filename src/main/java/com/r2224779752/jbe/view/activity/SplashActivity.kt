/*
 * Decides on launch whether to show the privacy consent dialog. A stored is_formal_version flag
 * sends the user straight to HomeActivity. Otherwise the dialog records the choice: agreeing sets
 * up the SDKs before opening HomeActivity, and refusing opens ExperienceActivity in trial mode.
 */
package com.r2224779752.jbe.view.activity

import android.content.Intent
import android.os.Build
import com.r2224779752.jbe.R
import com.r2224779752.jbe.base.BaseActivity
import com.r2224779752.jbe.base.InitSDkController
import com.r2224779752.jbe.util.PreferenceManager
import com.r2224779752.jbe.view.widget.PersonInfoDialog

/**
 * @description: 启动页
 */

class SplashActivity : BaseActivity() {

    override fun getLayout(): Int {
        return R.layout.actiivty_splash
    }

    override fun init() {
        openDialog()
    }

    private fun openDialog() {
        if (PreferenceManager.getField("is_formal_version")) {
            val intent = Intent()
            intent.setClass(this, HomeActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            val dialog = PersonInfoDialog(this)
            // Outside taps are ignored, so one of the two buttons must decide the flag.
            dialog.setCanceledOnTouchOutside(false)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dialog.create()
            }
            dialog.show()

            dialog.setPositiveButton(getString(R.string.comp_basic_privacy_agree)) { _, _ ->
                PreferenceManager.saveField("is_formal_version", true)
                // SDK setup runs only after consent, and it uses the application context so it
                // does not hold this activity, which finishes right after.
                InitSDkController.getInstance().initSdk(this@SplashActivity.applicationContext)
                val intent = Intent()
                intent.setClass(this@SplashActivity, HomeActivity::class.java)
                startActivity(intent)
                dialog.dismiss()
                finish()
            }
            dialog.setNegativeButton(getString(R.string.comp_basic_privacy_disagree)) { _, _ ->
                dialog.dismiss()
                PreferenceManager.saveField("is_formal_version", false)
                ExperienceActivity.startActivity(this)
                // Finishing removes the splash from the back stack in every branch.
                finish()
            }
        }
    }
}
