/*
 * Shows a centered, white dialog with no title bar. Its message carries two tappable spans that
 * open the user agreement and privacy policy pages in WebActivity. Views are looked up only in
 * onCreate, which Dialog runs on the first show, so the title, message and button setters do
 * nothing if called before that. Button clicks go to the caller's DialogInterface listener with
 * this dialog and the matching button constant.
 */
package com.r2224779752.jbe.view.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView

import com.r2224779752.jbe.R
import com.r2224779752.jbe.view.activity.WebActivity
import com.r2224779752.jbe.view.span.LinkedSpan

/**
 * 个人信息保护提示的dialog，
 * 内容中含用户协议与隐私协议的链接
 */

class PersonInfoDialog : Dialog {

    private var tvTitle: TextView? = null
    private var tvMessage: TextView? = null

    private var btnPostitive: Button? = null
    private var btnNegative: Button? = null

    constructor(context: Context) : super(context) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_person_info)
        tvTitle = findViewById(R.id.dialog_title)
        tvMessage = findViewById(R.id.dialog_message)
        btnPostitive = findViewById(R.id.dialog_positive_button)
        btnNegative = findViewById(R.id.dialog_negative_button)
        val win = window
        if (null != win) {
            win.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            val lp = win.attributes
            // Width is the screen width minus dialog_margin on both sides, e.g. 1080 px minus 2 ×
            // 48 px gives 1032 px.
            lp?.width = win.context.resources.displayMetrics.widthPixels - win.context.resources.getDimensionPixelSize(R.dimen.dialog_margin) * 2
            lp?.height = win.context.resources.displayMetrics.widthPixels - win.context.resources.getDimensionPixelSize(R.dimen.dialog_margin) * 2
            win?.attributes = lp
            win.setGravity(Gravity.CENTER)
            // Without LinkMovementMethod, taps on the clickable spans set in initData would not
            // reach them.
            tvMessage?.movementMethod = LinkMovementMethod.getInstance()
        }
        initData()
    }

    fun setTitle(title: String) {
        tvTitle?.text = title
    }

    fun setMessage(message: String) {
        // Replaces the spanned text from initData with plain text, so the policy links are lost.
        tvMessage?.text = message
    }

    /**
     * Each span starts at the opening bracket of its title and ends where the following phrase
     * begins. For example, in "阅读《用户协议》及《隐私协议》，以帮助您更好的了解我们对于您…" the user span covers indices 2 to
     * 8 and the privacy span covers 9 to 15. If any phrase is missing from the string, indexOf
     * gives -1 and setSpan throws.
     */
    private fun initData() {
        val text = context.getString(R.string.comp_basic_privacy_content)
        val ssBuilder = SpannableStringBuilder(text)
        ssBuilder.setSpan(userLinkSpan, text.indexOf("《用户协议》"), text.indexOf("及《隐私协议》"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssBuilder.setSpan(privacyLinkSpan, text.indexOf("《隐私协议》"), text.indexOf("，以帮助您更好的了解我们对于您"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvMessage?.text = ssBuilder
    }


    /**
     * This is a getter, so every read builds a new span. Each click starts WebActivity with this
     * dialog's context.
     */
    private val privacyLinkSpan: LinkedSpan
        get() = LinkedSpan.Creater().setLinkedLine(false)
                .setLinkedColor(Color.parseColor("#2D6DE8"))
                .setLinkedClickListener(object : LinkedSpan.OnLinkedClickListener {
                    override fun click(view: View) {
                        WebActivity.startActivity(context, "http://policy.example/PrivateWebSite/persondatadesc.html")
                    }
                }).create()

    private val userLinkSpan: LinkedSpan
        get() = LinkedSpan.Creater().setLinkedLine(false)
                .setLinkedColor(Color.parseColor("#2D6DE8"))
                .setLinkedClickListener(object : LinkedSpan.OnLinkedClickListener {
                    override fun click(view: View) {
                        WebActivity.startActivity(context, "http://policy.example/PrivateWebSite/userprotocol.html")
                    }
                }).create()

    fun setPositiveButton(text: String, onClickListener: DialogInterface.OnClickListener) {
        btnPostitive?.text = text
        // The dialog stays open after a click unless the listener dismisses it.
        btnPostitive?.setOnClickListener { onClickListener.onClick(this@PersonInfoDialog, DialogInterface.BUTTON_POSITIVE) }
    }

    fun setNegativeButton(text: String, onClickListener: DialogInterface.OnClickListener) {
        btnNegative?.text = text
        btnNegative?.setOnClickListener { onClickListener.onClick(this@PersonInfoDialog, DialogInterface.BUTTON_NEGATIVE) }
    }
}
