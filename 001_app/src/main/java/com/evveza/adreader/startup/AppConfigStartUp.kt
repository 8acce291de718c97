/*
 * Runs CashSignManager setup on a background thread after MMKvInitStartUp, but only when the
 * agreement and privacy flags are both true; otherwise it does nothing.
 */
package com.evveza.adreader.startup

import android.content.Context
import com.rousetime.android_startup.AndroidStartup
import com.evveza.common.database.DefaultKV
import app.core.JsonUtil
import app.reader.core.util.manager.CashSignManager

class AppConfigStartUp : AndroidStartup<Void>() {
    override fun create(context: Context) : Void? {
        // 如果用户已经点击接受了协议
        if (JsonUtil.getBoolean(context, "user_agreement", false)
            && JsonUtil.getBoolean(context, "user_privacy_next", false)
        ) {
            initAppConfig(context)
        }
        return null
    }

    /**
     * 是否在主线程中执行init
     */
    override fun callCreateOnMainThread(): Boolean {
        return false
    }

    override fun dependenciesByName(): List<String> {
        // MMKV is initialized there, so DefaultKV is ready before initAppConfig reads it.
        return listOf(MMKvInitStartUp::class.java.name)
    }

    override fun waitOnMainThread(): Boolean = false


    private fun initAppConfig(ctx: Context){
        //初始化读取是否显示小红点
        CashSignManager.getInstance().init(ctx)

        // The red-dot link is applied after init, and a missing key gives an empty string.
        CashSignManager.getInstance().setRedDotLink(DefaultKV.getInstance(ctx).getValue("app_need_show_red_dot_link", ""))
    }

}
