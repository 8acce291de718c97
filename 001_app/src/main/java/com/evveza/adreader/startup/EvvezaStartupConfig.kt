/*
 * Supplies the startup framework's config: logging off, a 400 ms await timeout and a
 * CostTimesListener for timing reports.
 */
package com.evveza.adreader.startup

import com.rousetime.android_startup.model.LoggerLevel
import app.startup.core.provider.ConfigProvider
import app.startup.core.model.StartupConfig

class EvvezaStartupConfig : ConfigProvider{
    override fun getConfig(): StartupConfig {
        return StartupConfig.Builder()
            .setLoggerLevel(LoggerLevel.NONE)
            .setAwaitTimeout(400L)
            .setCostTimesListener(CostTimesListener())
            .build()
    }
}
