/*
 * Loads the saved user login state through UserInfoHolder on a background thread after
 * MMKvInitStartUp, but only once the agreement and privacy flags are both true.
 */
package com.evveza.adreader.startup

import android.content.Context
import com.rousetime.android_startup.AndroidStartup
import app.core.JsonUtil
import zd.data.UserInfoHolder

class UserInfoStartUp : AndroidStartup<Void>() {
    override fun create(context: Context) : Void? {
        //如果用户已经点击接受了协议
        if (JsonUtil.getBoolean(context, "user_agreement", false)
            && JsonUtil.getBoolean(context, "user_privacy_next", false)
        ) {
            // 初始化用户登录状态
            UserInfoHolder.INSTANCE.loadUserInfo(context)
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
        return listOf(MMKvInitStartUp::class.java.name)
    }

    /**
     * The main thread does not wait, so early screens may run before user info has loaded.
     */
    override fun waitOnMainThread(): Boolean = false
}
