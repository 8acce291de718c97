/*
 * Calling Glide.with forces Glide's one-time setup; this runs on the main thread after
 * MMKvInitStartUp, and startup waits for it.
 */
package com.evveza.adreader.startup

import android.content.Context
import com.bumptech.glide.Glide
import com.rousetime.android_startup.AndroidStartup

class SyncStartUp : AndroidStartup<Void>() {
    override fun create(context: Context) : Void? {
        // The returned RequestManager is dropped because only the setup side effect matters.
        Glide.with(context)
        return null
    }

    /**
     * 是否在主线程中执行init
     */
    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun dependenciesByName(): List<String> {
        return listOf(MMKvInitStartUp::class.java.name)
    }

    override fun waitOnMainThread(): Boolean = true
}
