/*
 * Shows a news fragment in trial mode. Tapping the go-home control either opens HomeActivity
 * directly or asks for consent first. The answer is stored under the is_formal_version flag, which
 * SplashActivity reads the same way, so once the user agrees, later taps skip the dialog.
 */
package com.r2224779752.jbe.view.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RelativeLayout
import com.r2224779752.jbe.R
import com.r2224779752.jbe.base.BaseActivity
import com.r2224779752.jbe.util.PreferenceManager
import com.r2224779752.jbe.view.fragment.NewsFragment
import com.r2224779752.jbe.view.widget.PersonInfoDialog

/**
 * @function 体验模式
 */
class ExperienceActivity : BaseActivity() {
    var goHomePage: RelativeLayout? = null

    companion object {
        /**
         * Entry point that SplashActivity uses when the user declines consent.
         */
        fun startActivity(context: Context) {
            val intent = Intent()
            intent.setClass(context, ExperienceActivity::class.java)
            context.startActivity(intent)
        }
    }
    override fun getLayout(): Int {
        return R.layout.activity_experience
    }

    override fun init() {
        goHomePage = findViewById(R.id.goHomePage)

        val newsFragment = NewsFragment()
        supportFragmentManager.beginTransaction().add(R.id.containerLay, newsFragment).commit()
        goHomePage?.setOnClickListener {
            openDialog()
        }
    }

    private fun openDialog() {
        // If the user has already agreed, go home and finish this screen, so back does not return
        // to trial mode.
        if (PreferenceManager.getField("is_formal_version")) {
            val intent = Intent()
            intent.setClass(this, HomeActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            val dialog = PersonInfoDialog(this)
            // Touching outside does not close the dialog, so the user must pick one of the two
            // buttons.
            dialog.setCanceledOnTouchOutside(false)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dialog.create()
            }
            dialog.show()

            dialog.setPositiveButton(getString(R.string.comp_basic_privacy_agree)) { _, _ ->
                PreferenceManager.saveField("is_formal_version", true)
                val intent = Intent()
                intent.setClass(this, HomeActivity::class.java)
                startActivity(intent)
                dialog.dismiss()
            }
            dialog.setNegativeButton(getString(R.string.comp_basic_privacy_disagree)) { _, _ ->
                //保持在当前页面
                dialog.dismiss()
                // Declining keeps the user on this page, with the flag stored as false.
                PreferenceManager.saveField("is_formal_version", false)
            }
        }
    }
}
