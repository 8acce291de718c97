/*
 * Receives the total startup time and the per-task cost models; EvvezaStartupConfig registers it
 * as the timing callback.
 */
package com.evveza.adreader.startup

import app.startup.core.CostTimesCallback
import app.startup.core.model.CostTimesModel

class CostTimesListener : CostTimesCallback {
    override fun onCostTimes(
        totalTime: Long,
        costTimesModels: List<CostTimesModel>
    ) {
        for (model in costTimesModels) {
        }
    }
}
