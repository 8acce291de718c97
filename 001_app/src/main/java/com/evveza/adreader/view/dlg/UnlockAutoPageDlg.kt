/*
 * Shows a cancelable dialog for unlocking automatic page turning, either by opening VIP or by
 * spending coins, with the coin price passed as a string through create. When the view is created
 * it reads the price and a login flag from the arguments, puts the price into the exchange button
 * text, and tracks a show event. Close only dismisses. Open-VIP and the coin exchange both need a
 * network connection and report to the listener set by the host. The coin path also checks login
 * and the locally stored coin balance before it calls onClickCoinExc.
 */
package com.evveza.adreader.view.dlg

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.evveza.adreader.R
import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.ui.dialogFragment.BaseDialogFragment
import com.evveza.common.database.DefaultKV
import com.evveza.common.ui.recycle.inter.OnTimeClickListener
import com.evveza.common.util.ScreenUtils
import com.evveza.common.util.Util
import java.util.HashMap
import app.common.base.core.DensityUtil
import app.reader.exchange.ReadSettingManager
import app.reader.core.stat.event.EventTracker
import app.common.base.stats.event.UserSession
import com.evveza.adreader.view.ToastUtil

/**
 * 解锁自动翻页弹窗
 */
class UnlockAutoPageDlg : BaseDialogFragment() {
    /**
     * onDestroy clears this without calling anything on it, so the host gets no dismissal
     * callback.
     */
    private var listener: AutoPageListener? = null

    fun setListener(listener: AutoPageListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null;
    }

    override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        dialog?.run {
            window?.run {
                val params = this.attributes
                // The width is the screen width minus 100dp. For example, a 720px screen at
                // density 2 gives 720 - 200 = 520px.
                params.width = ScreenUtils.getScreenWidth(this@UnlockAutoPageDlg.context) - DensityUtil.dp2px(100f)
                this.attributes = params
            }
        }
    }

    override fun getResId(): Int {
        return R.layout.dialog_unlock_auto_page
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)

        // The price stays empty when it is absent, and an empty price makes the coin button do
        // nothing once it passes the network and login checks.
        var coinNum = ""
        var isNeedLogin = false
        arguments?.run {
            // A missing or null price becomes an empty string, so later checks never see null.
            coinNum = getString("coinNum") ?:""
            isNeedLogin = getBoolean("isNeedLogin")
        }

        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismissDialog()
        }

        view.findViewById<View>(R.id.open_vip_bg).setOnClickListener {
            if (!Util.Network.isConnected()) {
                ToastUtil.show(EvveZaApplication.getContext(), R.string.http_error, Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            listener?.onOpenVip()
            EventTracker.getInstance().track("12-64-2", "click", 
                HashMap<String, Any>())
        }

        val renewVip: TextView = view.findViewById(R.id.tv_exc_auto_page)
        renewVip.text = resources.getString(R.string.coin_exc_auto_page_content, coinNum)
        renewVip.setOnClickListener(object : OnTimeClickListener() {
            override fun onTimeClick(v: View?) {
                if (!Util.Network.isConnected()) {
                    ToastUtil.show(EvveZaApplication.getContext(), R.string.http_error, Toast.LENGTH_SHORT)
                    return
                }
                // Login is demanded only when create was given isNeedLogin true. The trace handed
                // to onLogin is the same id this button uses for its click event.
                if (isNeedLogin && !UserSession.isLogin()) {
                    listener?.onLogin("12-64-3")
                    return
                }
                // The price must be non-empty and all digits. So "50" passes, while "-5" or "5.0"
                // skip both the exchange and the tracking.
                if (coinNum.isNotEmpty() && TextUtils.isDigitsOnly(coinNum)) {
                    // The balance is read from the local key-value store with 0 as the default, so
                    // a missing value counts as no coins. For example, a balance of 30 against a
                    // price of 50 shows the shortage toast instead of calling the listener.
                    val num = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_user_coin_num", 0)
                    if (num >= coinNum.toInt())
                        listener?.onClickCoinExc()
                    else
                        ToastUtil.showText(EvveZaApplication.getContext(), "账号金币不足", Toast.LENGTH_SHORT)

                    // The click is tracked whether or not the balance was enough, but only when
                    // the price was valid.
                    EventTracker.getInstance().track("12-64-3", "click", HashMap<String, Any>())
                }
            }
        })

        val viewNightCover = view.findViewById<View>(R.id.view_night_mask)
        // A null settings object counts as day mode, so the mask shows only for an explicit night
        // setting.
        if (ReadSettingManager.getInstance().getReadSettingInfo()?.isNight == true) {
            viewNightCover.visibility = View.VISIBLE
        } else {
            viewNightCover.visibility = View.GONE
        }
        // Unlike the coin click, this event is sent with an empty parameter map.
        EventTracker.getInstance().track("12-64-1", "show", HashMap<String, Any>())
    }

    /**
     * onClickCoinExc is called only after the network, login and balance checks pass. onLogin
     * receives the button's event id as its trace.
     */
    interface AutoPageListener {
        fun onClickCoinExc()
        fun onOpenVip()
        fun onLogin(trace: String)
    }

    /**
     * create keeps the price as a string, so parsing and validation happen only when the coin
     * button is tapped.
     */
    companion object FACTORY {
        const val TAG = "UnlockAutoPageDlg"
        @JvmStatic
        fun create(coinNum: String, isNeedLogin: Boolean): UnlockAutoPageDlg {
            return UnlockAutoPageDlg().apply {
                arguments = Bundle().apply {
                    putString("coinNum", coinNum)
                    putBoolean("isNeedLogin", isNeedLogin)
                }
            }
        }
    }

}
