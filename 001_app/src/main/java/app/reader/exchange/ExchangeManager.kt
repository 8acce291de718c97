/*
 * Sends an exchange request as an asynchronous form POST. The outcome comes back through
 * ExchangeCallback, by way of an ExchangeListener that carries the item's position.
 */
package app.reader.exchange

import android.content.Context
import com.evveza.adreader.service.api.action.ActionUrl
import com.evveza.adreader.service.api.base.ApiEngine
import java.util.HashMap

class ExchangeManager(val listener: ExchangeCallback?) {

    fun requestExchange(
        context: Context,
        id: String,
        levelId: String,
        position: Int,
        sourceType: Int
    ) {
        val map = HashMap<String, String>()
        map["id"] = id
        // Only source types 1, 2, 6 and 7 add a source field, e.g. type 6 sends source 32; any
        // other type posts without one.
        when(sourceType) {
            1 -> map["source"] = "22"
            2 -> map["source"] = "21"
            6 -> map["source"] = "32"
            7 -> map["source"] = "33"
        }

        map["levelId"] = levelId
        ApiEngine.postFormASync(context, ActionUrl.getUrl(context, 102, HashMap()), map,
            ExchangeListener(context, this, position), null,false)
    }

    interface ExchangeCallback{

        fun onSuccess(msg:String, position: Int)

        fun onError(msg: String)
    }
}
