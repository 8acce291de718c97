/*
 * Fetches search index data for the search screen. A high-priority background task reads the
 * latest read-history entry, builds an encoded payload and a signed request URL, then launches a
 * coroutine that calls SearchManager. The outcome goes to one of three LiveData values:
 * searchResult for data, errorLiveData for failures and emptyLiveData for an empty result, each
 * written with postValue.
 */
package com.evveza.adreader.ui.search.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.reader.history.SearchIndexData
import app.reader.core.security.codec.CryptoUtils
import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.service.api.action.ActionUrl
import com.evveza.adreader.ui.search.manager.SearchManager
import com.evveza.common.executor.DefaultExecutorSupplier
import com.evveza.common.executor.Priority
import com.evveza.common.executor.PriorityRunnable
import com.evveza.data.database.AppDatabase
import kotlinx.coroutines.launch

class SearchViewModel : ViewModel() {

    private var manager: SearchManager = SearchManager()


    // Search item
    val searchResult = MutableLiveData<SearchIndexData.SearchItem>()

    // Broadcast API error / empty
    val errorLiveData = MutableLiveData(false)
    val emptyLiveData = MutableLiveData(false)

    companion object {
        const val SEARCH_VIEW_MODEL_TAG = "SearchViewModel"
    }

    /**
     * Load the search index data
     */
    fun searchIndex() {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
            .submit(object : PriorityRunnable(Priority.HIGH) {
                override fun run() {
                    val latestHistory =
                        AppDatabase.getInstance().readHistoryDao().getHistory(9)
                    // When the history table has no entry the book id falls back to 0, so the
                    // request is still sent with readerBookId "0".
                    val bookId = latestHistory?.bookId ?: 0
                    val data = CryptoUtils.encode("8002")
                    // The same bookId and data are signed into the URL here and passed again as
                    // separate arguments to the manager, so the two must stay in step.
                    val map: Map<String, String> = mapOf(
                        "readerBookId" to bookId.toString(),
                        "data" to data
                    )
                    val url =
                        ActionUrl.signUrl(
                            EvveZaApplication.getContext(),
                            "https://api.reader.example/app/search/v4/index",
                            map
                        )
                    // The coroutine is started from the executor thread; viewModelScope cancels it
                    // when the ViewModel is cleared, and SearchManager rethrows that cancellation
                    // instead of reporting an error.
                    viewModelScope.launch {
                        val response = manager.searchIndex(url, bookId, data)
                        // SearchManager returns null both for exceptions and for non-zero codes,
                        // so both cases end up here.
                        if (response == null) { // API error
                            errorLiveData.postValue(true)
                        } else if (response.code == 0 && response.data == null) { // Response OK, but data is null
                            emptyLiveData.postValue(true)
                        } else if (response.code == 0 && response.data != null) { // Response OK and data is not null
                            searchResult.postValue(response.data)
                        }
                    }
                }
            })
    }
}
