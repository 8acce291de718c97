/*
 * Shows a cancelable dialog that offers a VIP upgrade for a reading font, built from arguments
 * packed by the companion create method. When the view is created it reads the font type and trace
 * from those arguments, records a show event, and wires the close and open-VIP buttons, each of
 * which records its own click event tagged with the same font type and trace. The host gets
 * callbacks through a listener set before showing: onShow once the view is set up, onOpenVip on
 * the upgrade tap, and onDismiss when the fragment is destroyed.
 */
package com.evveza.adreader.view.dlg

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.evveza.adreader.R
import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.ui.dialogFragment.BaseDialogFragment
import com.evveza.common.util.ScreenUtils
import com.evveza.common.util.Util
import java.util.HashMap
import app.common.base.core.DensityUtil
import app.reader.exchange.ReadSettingManager
import app.reader.core.stat.event.EventTracker
import com.evveza.adreader.view.ToastUtil

class ReadFontVipDlg : BaseDialogFragment() {
    /**
     * Kept until onDestroy, which calls onDismiss on it and then clears it so the fragment no
     * longer holds the host.
     */
    private var listener: FontVipListener? = null

    fun setListener(listener: FontVipListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the title-less dialog theme here because the style must be in place before the
        // dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.dialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        listener?.onDismiss()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        dialog?.run {
            window?.run {
                val params = this.attributes
                // The width is the screen width minus 100dp. For example, a 1080px screen at
                // density 3 gives 1080 - 300 = 780px.
                params.width = ScreenUtils.getScreenWidth(this@ReadFontVipDlg.context) - DensityUtil.dp2px(100f)
                this.attributes = params
            }
            // Forwards the dialog's dismiss event to the fragment's own onDismiss handling.
            this.setOnDismissListener {
                this@ReadFontVipDlg.onDismiss(it)
            }
        }
    }

    override fun getResId(): Int {
        return R.layout.dialog_font_vip
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        // These defaults stay in place when the fragment has no arguments.
        var isNeedLogin = false
        var fontType = 0
        var trace = ""
        arguments?.run {
            isNeedLogin = getBoolean("isNeedLogin")
            fontType = getInt("fontType")
            // The string template turns a missing trace into the text "null" rather than an empty
            // string.
            trace = "${getString("trace")}"
        }

        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            val params: HashMap<String, String> = HashMap()
            params["type"] = fontType.toString()
            EventTracker.getInstance().track("12-73-3", "click", 
                EventTracker.getInstance().buildParams(fontType, trace, params))
            dismissDialog()
        }


        view.findViewById<View>(R.id.open_vip_bg).setOnClickListener {
            // With no network the tap only shows a toast, so neither the listener nor the tracker
            // is called.
            if (!Util.Network.isConnected()) {
                ToastUtil.show(EvveZaApplication.getContext(), R.string.http_error, Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            listener?.onOpenVip()
            val params: HashMap<String, String> = HashMap()
            params["type"] = fontType.toString()
            EventTracker.getInstance().track("12-73-2", "click", 
                EventTracker.getInstance().buildParams(fontType, trace, params))
        }

        val viewNightCover = view.findViewById<View>(R.id.view_night_mask)
        // A null settings object counts as day mode, so the mask shows only when isNight is
        // explicitly true.
        if (ReadSettingManager.getInstance().getReadSettingInfo()?.isNight == true) {
            viewNightCover.visibility = View.VISIBLE
        } else {
            viewNightCover.visibility = View.GONE
        }

        val params: HashMap<String, String> = HashMap()
        params["type"] = fontType.toString()
        EventTracker.getInstance().track("12-73-1", "show", 
            EventTracker.getInstance().buildParams(fontType, trace, params))
        // onShow runs after the show event has been tracked.
        listener?.onShow()

    }

    interface FontVipListener {
        fun onShow()
        fun onDismiss()
        fun onOpenVip()
        fun onLogin(trace: String)
    }

    /**
     * create stores every value in the argument Bundle, which the fragment framework restores when
     * the dialog is recreated.
     */
    companion object FACTORY {
        const val TAG = "ReadFontVipDlg"
        @JvmStatic
        fun create(isNeedLogin: Boolean, fontType: Int, trace: String): ReadFontVipDlg {
            return ReadFontVipDlg().apply {
                arguments = Bundle().apply {
                    putBoolean("isNeedLogin", isNeedLogin)
                    putInt("fontType", fontType)
                    putString("trace", trace)
                }
            }
        }
    }

}
