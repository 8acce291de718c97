/*
 * Uploads phone info through DspReporter on a background thread after MMKvInitStartUp, but only
 * when the agreement and privacy flags are both set.
 */
package com.evveza.adreader.startup

import android.content.Context
import com.rousetime.android_startup.AndroidStartup
import app.core.JsonUtil
import app.reader.core.util.manager.DspReporter

class PhoneInfoStartUp : AndroidStartup<Void>() {
    override fun create(context: Context) : Void? {
        //如果用户已经点击接受了协议
        if (JsonUtil.getBoolean(context, "user_agreement", false)
            && JsonUtil.getBoolean(context, "user_privacy_next", false)
        ) {
            // 上传手机信息
            DspReporter.getInstance(context).uploadPhoneInfo(context)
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
     * False lets the main thread go on without waiting for the upload.
     */
    override fun waitOnMainThread(): Boolean = false
}
