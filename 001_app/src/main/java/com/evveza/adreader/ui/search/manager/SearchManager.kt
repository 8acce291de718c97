package com.evveza.adreader.ui.search.manager

import app.network.api.ApiClient
import app.network.api.SearchApi
import app.reader.history.SearchIndexData
import com.evveza.adreader.view.ToastUtil
import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.bean.ApiResponse
import kotlin.coroutines.cancellation.CancellationException

class SearchManager {

    /**
     * Returns the response only when its code is 0; otherwise shows the server message and returns null
     */
    suspend fun searchIndex(url: String, readerBookId: Int, data: String): ApiResponse<SearchIndexData.SearchItem>? {
        // Any exception other than cancellation from creating the service or making the call is
        // swallowed and reported as null, the same result as a non-zero code.
        try {
            val apiService = ApiClient.createService(SearchApi::class.java)
            val response = apiService.searchIndex(url, readerBookId, data)
            if (response != null) {
                if (response.code == 0) {
                    return response
                }
                // With a null or empty message no toast is shown, so the caller only sees null.
                if (!response.message.isNullOrEmpty()) {
                    ToastUtil.show(EvveZaApplication.getInstance(), response.message, 0)
                }
            }
            return null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    companion object {
        const val SEARCH_API_TAG = "SearchApi"
    }
}
