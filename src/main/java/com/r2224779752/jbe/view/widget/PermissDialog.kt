/*
 * Builds a dialog with no title bar that is pinned to the top of the screen at full width and
 * shows a title and explanation text looked up from a permission string. createDialog must run
 * first; until then show and dismiss do nothing because the dialog is null.
 */
package com.r2224779752.jbe.view.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.r2224779752.jbe.R
import com.r2224779752.jbe.util.CommUtil

/**
 * 权限说明的dialog，显示在屏幕顶部
 */
class PermissDialog {

    private var customDialog: Dialog? = null

    fun createDialog(context: Context, permission: String): PermissDialog {
        // Each call replaces the held dialog without dismissing the one built earlier.
        customDialog = Dialog(context)

        customDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        customDialog?.setContentView(R.layout.dialog_permiss_tips)

        val tips = customDialog?.findViewById<View>(R.id.tv_tips) as TextView?
        val title = customDialog?.findViewById<View>(R.id.tv_title) as TextView?

        title?.text = CommUtil.getPermTitle(permission)
        tips?.text = CommUtil.getPerm2Tips(permission)
        // Back presses and outside taps cannot close it, so the caller must call dismiss.
        customDialog?.setCancelable(false)

        val dialogWindow = customDialog?.window
        if (null != dialogWindow) {
            dialogWindow.setGravity(Gravity.TOP)
            val lp = dialogWindow.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            dialogWindow.attributes = lp
        }
        return this
    }

    fun show(): PermissDialog {
        customDialog?.show()
        return this
    }

    fun dismiss() {
        customDialog?.dismiss()
    }
}
