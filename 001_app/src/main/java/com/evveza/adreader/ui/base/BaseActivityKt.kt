/*
 * Base for activities that supply a layout and an initData hook. onCreate sets the layout, applies
 * the night-mode overlay, sets up a transparent status bar and fills activityContext. It calls
 * initData last, so subclasses can use both the views and the context. It also lets a screen block
 * touches.
 */
package com.evveza.adreader.ui.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.gyf.immersionbar.ImmersionBar
import com.evveza.adreader.R
import com.evveza.adreader.activity.base.BaseActivity
import app.reader.exchange.ReadSettingManager

abstract class BaseActivityKt: BaseActivity() {
    /**
     * onCreate fills this with the activity only while it is still null, so a value set beforehand
     * is kept.
     */
    var activityContext: Context? = null



    abstract fun getLayoutResId(): Int

    abstract fun initData()

    private fun initImmersionBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .autoDarkModeEnable(true)
            .init()
    }


    /**
     * A screen whose behavior the config forbids takes no touches; back still leaves it.
     */
    fun setBehaviorForbidden(forbidden: Boolean) {
        if (forbidden) {
            // Repeating a call with the same value leaves the flags unchanged.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    @SuppressLint("InflateParams")
    fun initModeNight() {
        // Nothing changes when no read setting info exists.
        val readSettingInfo = ReadSettingManager.getInstance().getReadSettingInfo()
        if (readSettingInfo != null) {
            val vNight = findViewById<View>(R.id.v_night)
            if (readSettingInfo.isNight) {
                if (vNight != null) {
                    vNight.visibility = View.VISIBLE
                } else {
                    // When the layout has no v_night view, the overlay layout is inflated without
                    // a parent and added at full size above the content, so the size comes from
                    // these params.
                    val params = ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    val viewFilter = LayoutInflater.from(this).inflate(R.layout.layout_night_mode_bg, null)
                    addContentView(viewFilter, params)
                }
            } else {
                if (vNight != null) {
                    vNight.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutResId = getLayoutResId()
        setContentView(layoutResId)
        // Must follow setContentView so that findViewById can find v_night.
        initModeNight()

        initImmersionBar()

        if(activityContext == null){
            activityContext = this
        }

        initData()

    }
}
