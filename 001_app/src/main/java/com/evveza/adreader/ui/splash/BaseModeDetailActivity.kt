/*
 * Explains the basic-function mode and lets the user switch into it. onCreate inflates the layout
 * before setupViews looks up its views, and checking the box opens a ConfirmDialogFragment whose
 * result arrives in confirmDialogResult. That callback switches the session running mode to 2,
 * records an entry mode in DefaultKV only if none exists, and restarts the app from SplashActivity
 * in a new task.
 */
package com.evveza.adreader.ui.splash

import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.text.HtmlCompat
import app.reader.core.stats.event.EventTracker
import zd.data.UserSession
import com.evveza.adreader.R
import com.evveza.adreader.activity.SplashActivity
import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.activity.base.BaseActivity
import com.evveza.adreader.ui.dialogFragment.ConfirmDialogFragment
import com.evveza.common.database.DefaultKV

class BaseModeDetailActivity : BaseActivity(), ConfirmDialogFragment.Callback {

    /**
     * Assigned in setupViews, so it must not be read before onCreate has called that method.
     */
    private lateinit var mCheckBox: CheckBox

    private fun setupViews() {
        val tvTopBarTitle = findViewById<TextView>(R.id.top_bar_title)
        tvTopBarTitle.text = "关于基本功能模式"
        val tvInfor = findViewById<TextView>(R.id.tv_tips_content)
        tvInfor.text = HtmlCompat.fromHtml(
            resources.getString(R.string.base_mode_detail_content),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        mCheckBox = findViewById(R.id.cb_base_mode)
        // Only a checked state opens the dialog; unchecking the box has no effect.
        mCheckBox.setOnClickListener {
            if (mCheckBox.isChecked) {
                // Change to base mode
                val bundle = Bundle()
                bundle.putString("title", "温馨提示")
                bundle.putString("content", "已切换为基本功能模式，请您重新启动应用")
                bundle.putString("okbtn", "我知道了")
                bundle.putString("tag", "tag_change_mode_base")
                val dialog = ConfirmDialogFragment.newInstance(bundle)
                dialog.show(supportFragmentManager, "ConfirmDialogFragment")
            }
        }
        val imgBack = findViewById<AppCompatImageView>(R.id.top_bar_l_button)
        imgBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Both userTag and leftBtn are ignored, so any result from the dialog performs the switch.
     */
    override fun confirmDialogResult(userTag: String?, leftBtn: Boolean) {
        UserSession.INSTANCE.switchRunningMode(2)
        // Store the entry mode if none was stored yet
        val enterMode = DefaultKV.getInstance(EvveZaApplication.getContext())
            .getValue<Int>("key_enter_mode", -1)
        // The -1 default marks a missing key: on the first switch -1 is read and 2 is stored,
        // while an already stored value such as 1 is left unchanged.
        if (enterMode != null && enterMode == -1) {
            DefaultKV.getInstance(EvveZaApplication.getContext())
                .putValue("key_enter_mode", 2)
        }
        // Restart from the Splash Activity in a fresh task
        val intent = Intent(this@BaseModeDetailActivity, SplashActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes the current back stack, so SplashActivity
        // starts as the root of a new task and this screen is not returned to.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_base_mode_detail)
        setupViews()
        EventTracker.getInstance().trackEvent("59-3-1", "show", HashMap())
    }
}
