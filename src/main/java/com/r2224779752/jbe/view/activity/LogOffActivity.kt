/*
 * Shows a screen whose toolbar title is the important_reminder string at a small fixed size;
 * tapping the toolbar or the back text closes it.
 */
package com.r2224779752.jbe.view.activity

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.r2224779752.jbe.R
import com.r2224779752.jbe.base.BaseActivity
import java.util.Objects

class LogOffActivity:BaseActivity() {

    var toolbar: Toolbar? = null
    var goBack: TextView? = null

    override fun getLayout(): Int {
        return R.layout.activity_logoff
    }

    override fun init() {
        toolbar = findViewById(R.id.toolbar)
        goBack = findViewById(R.id.backTv)
        setSupportActionBar(toolbar)
        //设置文字大小
        val spannableString = SpannableString(getString(R.string.important_reminder))
        // AbsoluteSizeSpan(12) is in pixels because no dip flag is passed, and it spans the whole
        // string from 0 to length.
        spannableString.setSpan(
            AbsoluteSizeSpan(12),
            0,
            spannableString.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        // requireNonNull throws if setSupportActionBar left no action bar in place.
        Objects.requireNonNull<ActionBar>(supportActionBar).title = spannableString
        toolbar?.title = spannableString
        toolbar?.setOnClickListener { finish() }
        goBack?.setOnClickListener { finish() }
    }
}
