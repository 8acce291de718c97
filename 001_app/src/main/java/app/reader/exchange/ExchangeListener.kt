/*
 * Handles the result of an exchange request sent by ExchangeManager and passes success or failure
 * to that manager's optional callback, together with the list position the listener was created
 * for.
 */
package app.reader.exchange

import android.content.Context
import com.evveza.adreader.service.api.UserApi
import com.evveza.common.YYHandler
import com.evveza.common.http.base.ApiListener
import com.evveza.common.http.base.ApiResponse

class ExchangeListener(
    val context: Context,
    val exchangeManager: ExchangeManager,
    val position: Int
) : ApiListener {
    override fun onFailure(code: Int, message: String) {
        exchangeManager.listener?.onError(message)
    }

    override fun onResponse(response: ApiResponse) {
        if(response.code == 0){
            // 兑换成功
            UserApi.instance().getUserAccountInfo(context, null, 34)

            YYHandler.getInstance().runOnUi {
                exchangeManager.listener?.onSuccess("兑换成功", position)
            }
        } else{
           exchangeManager.listener?.onError(response.msg)
        }

    }
}
