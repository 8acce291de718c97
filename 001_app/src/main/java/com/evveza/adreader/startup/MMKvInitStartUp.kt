/*
 * Initializes MMKV and the stores built on it on the main thread, which waits for it, so tasks
 * that depend on it run afterward. It then loads ad state, sets the config store adapter before
 * ConfigHolder.init, loads sex info, and stores in ReaderState whether a builtin book applies.
 */
package com.evveza.adreader.startup

import android.content.Context
import android.text.TextUtils
import com.rousetime.android_startup.AndroidStartup
import com.tencent.mmkv.MMKV
import com.evveza.adreader.util.Gender
import com.evveza.common.database.DefaultKV
import java.util.regex.Pattern
import ad.store.ReaderAdPrefs
import app.reader.ad.ReaderState
import app.reader.core.user.session.UserSession
import app.core.JsonUtil
import app.reader.core.util.manager.SexInfoHolder
import app.config.store.ConfigHolder
import zd.data.MmkvStoreAdapter

class MMKvInitStartUp : AndroidStartup<Void>() {
    override fun create(context: Context) : Void? {
        // MMKV初始化
        MMKV.initialize(context)
        DefaultKV.getInstance(context)
        // 初始化广告相关数据
        ReaderAdPrefs.refreshAdState(context)
        // 初始化配置存储adapter
        ConfigHolder.instance.setStoreAdapter(MmkvStoreAdapter())

        ConfigHolder.init(context)

        SexInfoHolder.getInstance().init(context)
        // Runs after SexInfoHolder.init because parseBuiltinBookInfo reads its sex type, id and
        // name.
        ReaderState.hasBuiltinBook = parseBuiltinBookInfo(context)

        return null
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

    private fun parseBuiltinBookInfo(context: Context): Boolean {
        val targetChn = UserSession.getTargetChannel(context)

        var ret = false
        // 不是已经获取过预置的
        if (!JsonUtil.getBoolean(context, "obtain_builtin_book", false)) {
            // 是否头条包
            val isTouTiaoChannel = "examplechannel" == "toutiao"
            // 是否包含预置文件
            val containBuiltInBookInfo = Pattern.matches("([a-zA-Z0-9-]+)[_][0|1][_]([0-9]+)", JsonUtil.getBuiltinBookInfo(context))

            if (!TextUtils.isEmpty(SexInfoHolder.getInstance().getSexType())
                && !TextUtils.isEmpty(SexInfoHolder.getInstance().getSexId())
                && !TextUtils.isEmpty(SexInfoHolder.getInstance().getSexName())
                && targetChn == null || isTouTiaoChannel || containBuiltInBookInfo
            ) {
                DefaultKV.getInstance(context).putValue("noSex", 0)
                if (targetChn == null) {
                    DefaultKV.getInstance(context).putValue("sex_type_name", Gender.UNKNOWN.getName())
                }
                ret = true
            }
        }
        return ret
    }
}
