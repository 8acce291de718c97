/*
 * Drives a search screen that moves between three states: a home panel with saved history,
 * hot-search tags and a ranked list; an associate panel fed by typed text; and a result panel. The
 * two panels are fragments looked up by tag in search_container and shown or hidden on top of the
 * home panel. Page data comes from SearchViewModel's LiveData and fills the rotating hint, the
 * hot-search tags and the rank list. Empty and error signals show a placeholder only when no
 * history is stored. History is ReadHistory JSON under one key, and most clicks and exposures send
 * EventTracker events traced from the searchTrace extra.
 */
package com.evveza.adreader.ui.search

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.reader.history.ReadHistory
import app.reader.history.ReadRecord
import app.reader.history.SearchIndexData.SearchItem
import app.reader.history.SearchIndexData.SearchItem.HintList.HintItem
import app.reader.history.SearchIndexData.SearchItem.HotSearchGroup.HotSearchItem
import app.reader.history.SearchIndexData.SearchItem.RankGroup
import app.reader.history.SearchIndexData.SearchItem.RankGroup.RankItem
import app.reader.contract.SharedIndexState
import app.reader.exchange.ReadSettingManager
import app.reader.core.stat.event.EventTracker
import app.core.JsonUtil
import app.core.ResUtil
import app.reader.core.util.config.CashSignManager
import app.reader.core.util.config.CryptoUtils
import app.reader.ad.util.image.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evveza.adreader.R
import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.ui.base.BaseActivityKt
import com.evveza.adreader.ui.bookdetail.BookDetailActivity
import com.evveza.adreader.ui.search.adapter.HotSearchAdapter
import com.evveza.adreader.ui.search.adapter.HotSearchRankAdapter
import com.evveza.adreader.ui.search.adapter.SearchHistoryAdapter
import com.evveza.adreader.ui.search.associate.SearchAssociateFragment
import com.evveza.adreader.ui.search.result.SearchResultFragment
import com.evveza.adreader.ui.search.viewmodel.SearchViewModel
import com.evveza.common.ClickUtil
import com.evveza.common.database.DefaultKV
import com.evveza.common.util.KeyboardUtil
import com.evveza.common.util.Util

class SearchPageActivity : BaseActivityKt(), SearchAssociateFragment.AssociateListener {

    /**
     * Keys already reported. reportOnce uses the action itself as the key, so each such show event
     * is sent at most once per activity instance. exposeRankItems also merges cachedParams into
     * this map before each exposure call.
     */
    private val reportedKeys = mutableMapOf<String, String>()
    /**
     * Set to 1 when fillHintIntoInput copies the hint into the box, 0 when it does not, and 2 when
     * a history entry is tapped. The value reaches the result fragment through search() and
     * setPreInfo().
     */
    private var searchType: Int = 0
    /**
     * One of STATE_HOME, STATE_ASSOCIATE or STATE_RESULT. It picks the back behaviour and the
     * event ids used in doSearch, reportSearchButtonClick and reportBackClick.
     */
    private var searchState: Int = STATE_HOME
    /**
     * Cleared just before the code changes the input text itself, so afterTextChanged skips
     * opening the associate panel for that one change. afterTextChanged then sets it back to true.
     */
    private var allowAssociate = true
    /**
     * Read from the intent in initData. It is a nullable String, so when no trace extra was
     * passed, the concatenations below produce a "null" prefix.
     */
    private var searchTrace: String? = null
    /**
     * Config id of the current hint list. It is updated only when a non-empty list arrives and is
     * sent with the hint events and setPreInfo.
     */
    private var hintCfgId = ""
    private var hotSearchRankRv: RecyclerView? = null
    private var hotSearchRv: RecyclerView? = null
    private var hotSearchTitle: View? = null
    private var hotSearchLine: View? = null
    private var scrollView: NestedScrollView? = null
    private var clearIv: AppCompatImageView? = null
    private var backIv: AppCompatImageView? = null
    private var searchTv: AppCompatTextView? = null
    private var historyDeleteIv: AppCompatImageView? = null
    private var searchHistoryRv: RecyclerView? = null
    private var historyGroup: Group? = null
    private var rankCard: View? = null
    private var rankLayout: View? = null
    private var rankHeadView: View? = null
    /**
     * Config id of the rank list. showRankData sets it before reportRankExpose reads it.
     */
    private var rankCfgId = ""
    /**
     * Last non-empty hint list received. An empty or null update keeps the previous one.
     */
    private var hintList: List<HintItem> = emptyList()
    /**
     * Hint currently shown in the input. Its id goes to the hint click event and to the result
     * fragment when searchType is 1.
     */
    private var currentHint: HintItem? = null
    private var loadingRoot: FrameLayout? = null
    private var tipsTv: AppCompatTextView? = null
    private var searchEt: AppCompatEditText? = null

    /**
     * Passed to the rank adapter's reportExposure and merged into reportedKeys before every call.
     */
    private val cachedParams = HashMap<String, String>()
    /**
     * A delegated property gets a JVM getter named getHistoryAdapter, which would clash with the
     * explicit private function of that name below. The JvmName on the getter avoids the clash,
     * and the same applies to the next three properties.
     */
    @get:JvmName("historyAdapterLazy") private val historyAdapter: SearchHistoryAdapter by lazy { SearchHistoryAdapter() }
    @get:JvmName("hotSearchAdapterLazy") private val hotSearchAdapter: HotSearchAdapter by lazy { HotSearchAdapter() }
    @get:JvmName("hotSearchRankAdapterLazy") private val hotSearchRankAdapter: HotSearchRankAdapter by lazy { HotSearchRankAdapter() }
    /**
     * Scoped to this activity, so the observers registered in bindListeners and the retry in
     * showNetworkErrorState share one instance.
     */
    @get:JvmName("searchViewModelLazy") private val searchViewModel: SearchViewModel by lazy {
        ViewModelProviders.of(this)[SearchViewModel::class.java]
    }

    /**
     * Sends the rank-list show event with the current rankCfgId, once per showRankData call.
     */
    private fun reportRankExpose() {
        val extra = HashMap<String, String>()
        extra["cfgId"] = rankCfgId
        EventTracker.getInstance().track(
            "40-5-1", "show",
            EventTracker.getInstance().buildParamsMap(0, searchTrace + "_40-1-1", extra)
        )
    }

    /**
     * Back only leaves the activity from the home state. From the associate or result state it
     * clears the input with a new hint, hides the panel, which resets searchState to home, and
     * re-reports the history.
     */
    private fun handleBack() {
        when (searchState) {
            STATE_HOME -> {
                finish()
            }

            STATE_ASSOCIATE -> {
                cycleHint()
                hideAssociateFragment()
                refreshSearchHistory(true)
            }

            STATE_RESULT -> {
                cycleHint()
                hideResultFragment()
                refreshSearchHistory(true)
                // The keyboard is requested 200 ms later, so the user returns to an empty, focused
                // box after leaving the results.
                searchEt?.let { et -> et.postDelayed({ focusAndShowKeyboard(et) }, 200) }
            }
        }
    }

    private fun reportSearchEntryClick() {
        EventTracker.getInstance().track(
            "40-6-3", "click",
            EventTracker.getInstance().buildParams(0, searchTrace + "_40-1-1", "")
        )
    }

    private fun focusAndShowKeyboard(et: EditText) {
        KeyboardUtil.showKeyBoard(et)
    }

    // Falls back to the old SharedPreferences storage when the KV store has no history yet
    private fun loadSearchHistoryJson(): String? {
        val context = EvveZaApplication.getContext()
        val fromKV = DefaultKV.getInstance(context).getValue(KEY_SEARCH_HISTORY, "")
        val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        // isNullOrEmpty treats a missing value and an empty string alike. The result is "" or null
        // when neither store holds history, and callers treat both as "no history".
        return if (fromKV.isNullOrEmpty()) {
            prefs.getString(KEY_SEARCH_HISTORY, "")
        } else {
            fromKV
        }
    }

    private fun loadHotSearch() {
        searchViewModel.searchIndex()
    }

    private fun getHistoryAdapter(): SearchHistoryAdapter {
        return historyAdapter
    }

    private fun getHotSearchAdapter(): HotSearchAdapter {
        return hotSearchAdapter
    }

    private fun getHotSearchRankAdapter(): HotSearchRankAdapter {
        return hotSearchRankAdapter
    }

    /**
     * The key is removed from both stores. Otherwise loadSearchHistoryJson would fall back to the
     * SharedPreferences copy and bring the history back. Only the group is hidden; the adapter's
     * list is left as it is.
     */
    private fun clearSearchHistory() {
        historyGroup?.visibility = View.GONE
        DefaultKV.getInstance(EvveZaApplication.getInstance()).remove(KEY_SEARCH_HISTORY)
        val context = EvveZaApplication.getContext()
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
            .remove(KEY_SEARCH_HISTORY).apply()
    }

    private fun getSearchViewModel(): SearchViewModel {
        return searchViewModel
    }

    /**
     * Moves the tapped record to the front of the adapter's own list and stores that list in
     * DefaultKV. Example: [A, B, C] with a record matching B at i = 1 becomes [B', A, B, C] after
     * add(0), then [B', A, C] after removeAt(2). If nothing matches by keyword and type, the list
     * is stored unchanged.
     */
    private fun saveHistoryItem(record: ReadRecord) {
        val list = getHistoryAdapter().data
        if (list.isNotEmpty()) {
            for ((i, item) in list.withIndex()) {
                if (TextUtils.equals(record.keyword, item.keyword) && record.type == item.type) {
                    // The loop breaks right after the list changes, so iteration never continues
                    // over the shifted list.
                    list.add(0, record)
                    list.removeAt(i + 1)
                    break
                }
            }
        }
        val json = Util.Gson.toJson(ReadHistory(list))
        DefaultKV.getInstance(EvveZaApplication.getInstance()).putValue(KEY_SEARCH_HISTORY, json)
    }

    /**
     * Example: typed "  a&b " gives "ab". If the typed text is blank, the hint is cleaned the same
     * way. If the result equals the default search text resource, "" is returned and doSearch
     * rejects it.
     */
    private fun getSearchText(): String {
        var text = searchEt?.text.toString()
        text = text.replace("&".toRegex(), "").trim { it <= ' ' }
        if (text.isBlank()) {
            val hint = searchEt?.hint.toString()
            text = hint.replace("&".toRegex(), "").trim { it <= ' ' }
        }
        return if (text != getString(R.string.search_default_text)) text else ""
    }

    /**
     * When the box is empty and shows a real hint, the hint becomes the query. This lets the
     * search button search the suggested word.
     */
    private fun fillHintIntoInput() {
        val currentText = searchEt?.text
        val hintText = searchEt?.hint
        if (currentText.isNullOrBlank() && hintText != null && !hintText.isBlank() && hintText != getString(
                R.string.search_default_text
            )
        ) {
            searchEt?.editableText?.clear()
            // The insert below fires afterTextChanged. With this flag cleared, that pass does not
            // open the associate panel.
            allowAssociate = false
            searchEt?.editableText?.insert(0, hintText.toString())
            searchEt?.setSelection(hintText.length)
            clearIv?.visibility = View.VISIBLE
            searchType = 1
            reportHintClick()
        } else {
            searchType = 0
        }
    }

    /**
     * searchState is reset to home even when no associate fragment was ever added.
     */
    private fun hideAssociateFragment() {
        val fm = supportFragmentManager
        val fragment = fm.findFragmentByTag("SearchAssociateFragment") as SearchAssociateFragment?
        if (fragment != null && fragment.isAdded) {
            fm.beginTransaction().hide(fragment).commitAllowingStateLoss()
        }
        searchState = STATE_HOME
    }

    /**
     * Empties the input and shows the next hint from the shared rotation. Clearing the editable
     * fires afterTextChanged with empty text, which calls back here through cycleHintAction.
     */
    private fun cycleHint() {
        // Returns early when ClickUtil reports a fast repeat for the input's id. This is the same
        // key the editor action listener checks.
        if (ClickUtil.isFastDoubleClick(searchEt!!.id)) return
        allowAssociate = false
        if (searchEt?.editableText != null) {
            searchEt?.editableText?.replace(0, searchEt!!.editableText.length, "")
        }
        val index = SharedIndexState.getInstance().searchPrefillIndex
        // An out-of-range stored index restarts at 0. Example with 3 hints and a stored 5: hint 0
        // is shown and 1 is stored, then 1 with 2 stored, then 2 with 0 stored.
        val currentIndex = if (index in 0 until hintList.size) index else 0
        if (hintList.isNotEmpty()) {
            currentHint = hintList[currentIndex]
            currentHint?.let {
                searchEt?.hint = it.word
                reportHintShow(currentHint?.id.toString())
                // The index lives in SharedIndexState rather than in this activity, so the
                // rotation continues from where the last instance stopped.
                SharedIndexState.getInstance().searchPrefillIndex = (currentIndex + 1) % hintList.size
            }
        }
        clearIv?.visibility = View.GONE
    }

    override fun onAssociateClick(bookId: Int, bookName: String) {
        saveAssociateKeyword(bookId, bookName)
    }

    private fun hideResultFragment() {
        val fm = supportFragmentManager
        val fragment = fm.findFragmentByTag("SearchResultFragment") as SearchResultFragment?
        if (fragment != null && fragment.isAdded) {
            fragment.clearResults()
            fm.beginTransaction().hide(fragment).commitAllowingStateLoss()
        }
        searchState = STATE_HOME
    }

    /**
     * Reuses the tagged fragment when present. A new one gets the keyword through newInstance,
     * while an already added one is shown and receives it through updateKeyword.
     */
    private fun showAssociateFragment(text: String) {
        val fm = supportFragmentManager
        val fragment = fm.findFragmentByTag("SearchAssociateFragment") as SearchAssociateFragment?
            ?: SearchAssociateFragment.newInstance(text, "")
        if (fragment != null) {
            if (!fragment.isAdded) {
                fm.beginTransaction()
                    .add(R.id.search_container, fragment, "SearchAssociateFragment")
                    .commitAllowingStateLoss()
            } else {
                fm.beginTransaction().show(fragment).commitAllowingStateLoss()
                fragment.updateKeyword(text)
            }
        }
        // hideResultFragment resets searchState to home, so the associate state must be assigned
        // after it.
        hideResultFragment()
        searchState = STATE_ASSOCIATE
    }

    /**
     * A new non-empty list replaces the stored one. Since hintList then equals list, reading
     * list[currentIndex] stays in range. With an empty update only the focus request runs.
     */
    private fun applyHintList(
        cfgId: String,
        list: List<HintItem>?
    ) {
        if (!list.isNullOrEmpty()) {
            hintList = list
            hintCfgId = cfgId
        }
        if (hintList.isNotEmpty()) {
            val et = searchEt ?: return
            if (!list.isNullOrEmpty()) {
                val index = SharedIndexState.getInstance().searchPrefillIndex
                val currentIndex = if (index in 0 until hintList.size) index else 0
                currentHint = list[currentIndex]
                et.hint = currentHint?.word
                reportHintShow(currentHint?.id.toString())
                SharedIndexState.getInstance().searchPrefillIndex = (currentIndex + 1) % hintList.size
            }
            et.requestFocus()
        }
    }

    /**
     * Saves the keyword, then shows the result fragment. The trace suffix is picked from the state
     * before the switch. Example: trace "home" in the associate state gives "home_40-3-3".
     */
    private fun doSearch(keywords: String?) {
        if (keywords.isNullOrBlank()) {
            showToast("请输入搜索关键词")
            return
        }
        saveKeyword(keywords)
        val fm = supportFragmentManager
        var fragment = fm.findFragmentByTag("SearchResultFragment") as SearchResultFragment?
        val trace = searchTrace + "_" + when (searchState) {
            STATE_HOME -> "40-1-3"
            STATE_ASSOCIATE -> "40-3-3"
            else -> "40-4-3"
        }
        // A new fragment is given the trace when it is created.
        if (fragment == null) {
            fragment = SearchResultFragment.newInstance(trace)
        }
        if (fragment != null) {
            if (!fragment.isAdded) {
                fm.beginTransaction()
                    .add(R.id.search_container, fragment, "SearchResultFragment")
                    .commitAllowingStateLoss()
                // A newly added fragment only receives the keyword here. An existing one is also
                // told to search(true, searchType).
                fragment.setSearchContent(keywords)
            } else {
                fm.beginTransaction().show(fragment).commitAllowingStateLoss()
                fragment.setSearchContent(keywords)
                fragment.search(true, searchType)
            }
            // The hint id is passed only when the query came from the hint (searchType 1).
            fragment.setPreInfo(
                searchType, hintCfgId,
                if (searchType == 1 && currentHint != null) currentHint?.id.toString() else ""
            )
        }
        // hideAssociateFragment sets searchState to home, so STATE_RESULT is assigned after it.
        hideAssociateFragment()
        searchState = STATE_RESULT
    }

    /**
     * Does nothing for an empty list, so the hot-search views keep their layout visibility.
     * Otherwise it shows them in a flex layout capped at two lines.
     */
    private fun showHotSearch(
        cfgId: String,
        list: List<HotSearchItem>
    ) {
        if (list.isNotEmpty()) {
            hotSearchTitle?.visibility = View.VISIBLE
            hotSearchLine?.visibility = View.VISIBLE
            hotSearchRv?.visibility = View.VISIBLE
            hotSearchRv?.let { rv ->
                rv.layoutManager = FlexBoxLayoutMaxLinesManager(this).apply {
                    this.maxLines = 2
                }
            }
            hotSearchRv?.adapter = getHotSearchAdapter()
            getHotSearchAdapter().setList(list)
            reportHotSearchShow(cfgId)
            // Posted so the exposure runs after layout, when findLastVisibleItemPosition reflects
            // the rows that fit in the two lines.
            hotSearchRv?.post { exposeHotSearchItems(list) }
            getHotSearchAdapter().setOnItemClickListener { adapter, view, position ->
                onHotSearchClick(adapter, view, position)
            }
        }
    }

    /**
     * Both branches hide search_mask; the night setting only changes the status bar colour. Any
     * exception is printed and ignored.
     */
    private fun updateNightTheme() {
        try {
            val info = ReadSettingManager.getInstance().readSettingInfo
            if (info != null && info.isNight()) {
                findViewById<View>(R.id.search_mask).visibility = View.GONE
                JsonUtil.setStatusBarColor(R.color.readMenu, this)
            } else {
                findViewById<View>(R.id.search_mask).visibility = View.GONE
                JsonUtil.setStatusBarColor(R.color.color_white, this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called once from initData, after the views are found and the initial text is set. Because of
     * this order, the TextWatcher does not see the text from the intent.
     */
    private fun bindListeners() {
        backIv?.setOnClickListener {
            if (!ClickUtil.isFastDoubleClick(it.id)) {
                reportSearchEntryClick()
                handleBack()
            }
        }
        searchTv?.setOnClickListener {
            if (!ClickUtil.isFastDoubleClick(it.id)) {
                reportSearchButtonClick()
                fillHintIntoInput()
                doSearch(getSearchText())
                KeyboardUtil.hideKeyBoard(it)
            }
        }
        clearIv?.setOnClickListener {
            if (!ClickUtil.isFastDoubleClick(it.id)) {
                cycleHint()
                hideAssociateFragment()
                hideResultFragment()
                searchEt?.let { et -> et.postDelayed({ showKeyboardAfterClear(et) }, 100) }
            }
        }
        historyDeleteIv?.setOnClickListener {
            if (!ClickUtil.isFastDoubleClick(it.id)) {
                reportClearHistoryClick()
                clearSearchHistory()
            }
        }
        // The three observers are bound to this activity's lifecycle. Data fills the page, while
        // the empty and error flags may replace it with a placeholder.
        getSearchViewModel().searchResult.observe(this) { data ->
            onPageDataLoaded(data)
        }
        getSearchViewModel().emptyLiveData.observe(this) {
            showNoResultState(it)
        }
        getSearchViewModel().errorLiveData.observe(this) {
            showNetworkErrorState(it)
        }
        // Every editor action hides the keyboard and sends the state-dependent event from
        // reportBackClick. Only IME_ACTION_SEARCH runs a search.
        searchEt?.let { et ->
            et.setOnEditorActionListener { _, actionId, _ ->
                if (!ClickUtil.isFastDoubleClick(et.id)) {
                    reportBackClick()
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        fillHintIntoInput()
                        doSearch(getSearchText())
                    }
                    KeyboardUtil.hideKeyBoard(et)
                }
                // Returning false leaves the action unconsumed, so default IME handling still
                // runs.
                false
            }
        }
        searchEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
            }

            // Non-empty text shows the clear button and, unless the change came from code, the
            // associate panel. Empty text starts a new hint, closes the associate panel, refreshes
            // history without reporting and raises the keyboard 100 ms later.
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: return
                if (text.isNotEmpty()) {
                    clearIv?.visibility = View.VISIBLE
                    if (allowAssociate) {
                        showAssociate(text)
                    }
                    // Re-enabled after every change, so a cleared flag suppresses only one change.
                    setAllowAssociate(true)
                } else {
                    clearIv?.visibility = View.GONE
                    cycleHintAction()
                    if (searchState == STATE_ASSOCIATE) {
                        hideAssociateFragment()
                    }
                    setAllowAssociate(true)
                    refreshHistoryState(false)
                    searchEt?.let { et -> et.postDelayed({ KeyboardUtil.showKeyBoard(et) }, 100) }
                }
            }
        })
        // Rank exposure is measured only when scrolling settles, through the 500 ms delayed
        // scheduleRankExpose.
        hotSearchRankRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scheduleRankExpose()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    /**
     * Hides the loader and placeholder, then fills each section that is present. A null section
     * leaves its views as they were.
     */
    private fun onPageDataLoaded(pageData: SearchItem) {
        loadingRoot?.visibility = View.GONE
        scrollView?.visibility = View.VISIBLE
        tipsTv?.visibility = View.GONE
        pageData.hintData?.let {
            applyHintList(it.cfgId.toString(), it.list)
        }
        pageData.hotSearchData?.let {
            showHotSearch(it.cfgId.toString(), it.list)
        }
        pageData.rankData?.let {
            showRankData(it)
        }
    }

    /**
     * A false flag is ignored. With stored history, only the loader is hidden and the history
     * stays visible; otherwise the no-content placeholder takes over the scroll area.
     */
    private fun showNoResultState(isError: Boolean) {
        if (!isError) return
        loadingRoot?.visibility = View.GONE
        val history = loadSearchHistoryJson()
        if (history.isNullOrEmpty()) {
            scrollView?.visibility = View.GONE
            tipsTv?.visibility = View.VISIBLE
            val drawable = ResUtil.getDrawable(this, R.drawable.error_no_content)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tipsTv?.setCompoundDrawables(null, drawable, null, null)
            tipsTv?.text = getString(R.string.no_relevant_books)
            // tipsTv is shared with the network-error state, so a no-op listener replaces any
            // retry listener set there.
            tipsTv?.setOnClickListener { }
        }
    }

    /**
     * Same layout rule as showNoResultState, with a retry listener on the placeholder.
     */
    private fun showNetworkErrorState(isError: Boolean) {
        if (!isError) return
        loadingRoot?.visibility = View.GONE
        val history = loadSearchHistoryJson()
        if (history.isNullOrEmpty()) {
            scrollView?.visibility = View.GONE
            tipsTv?.visibility = View.VISIBLE
            val drawable = ResUtil.getDrawable(this, R.drawable.error_no_network)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tipsTv?.setCompoundDrawables(null, drawable, null, null)
            tipsTv?.text = getString(R.string.error_reload)
            tipsTv?.setOnClickListener {
                // Retry shows the loader and asks the view model again. The outcome comes back
                // through the observers bound in bindListeners.
                if (!ClickUtil.isFastDoubleClickOneSecond()) {
                    loadingRoot?.visibility = View.VISIBLE
                    loadHotSearch()
                }
            }
        }
    }

    private fun cycleHintAction() {
        cycleHint()
    }

    private fun refreshHistoryState(force: Boolean) {
        refreshSearchHistory(force)
    }

    private fun setAllowAssociate(allow: Boolean) {
        allowAssociate = allow
    }

    /**
     * With stored history, the group is shown and the adapter is filled. report sends the section
     * event once and one show event per entry; onResume passes false so returning to the screen
     * sends none. Without history, the group is hidden.
     */
    private fun refreshSearchHistory(report: Boolean) {
        val json = loadSearchHistoryJson()
        if (!json.isNullOrEmpty()) {
            if (report) {
                reportOnce("40-2-1")
            }
            val history = Util.Gson.fromJson(json, ReadHistory::class.java, ReadHistory(ArrayList()))
            historyGroup?.visibility = View.VISIBLE
            // The layout manager is created again on each refresh and caps the history tags at
            // three lines.
            searchHistoryRv?.let { rv ->
                rv.layoutManager = FlexBoxLayoutMaxLinesManager(this).apply {
                    this.maxLines = 3
                }
            }
            searchHistoryRv?.adapter = getHistoryAdapter()
            getHistoryAdapter().setList(history.list)
            if (report) {
                val list = history.list
                if (list != null) {
                    for (i in 0 until list.size) {
                        reportHistoryItem(i, false, history.list[i])
                    }
                }
            }
            getHistoryAdapter().setOnItemClickListener { adapter, view, position ->
                onHistoryItemClick(adapter, view, position)
            }
        } else {
            historyGroup?.visibility = View.GONE
        }
    }

    private fun reportHintShow(id: String) {
        val params = HashMap<String, String>()
        params["cfgId"] = hintCfgId
        params["id"] = id
        EventTracker.getInstance().track(
            "40-6-1", "show",
            EventTracker.getInstance().buildParamsMap(0, searchTrace + "_40-1-1", params)
        )
    }

    /**
     * Sends the show event only for an action that has not been sent yet in this instance.
     */
    private fun reportOnce(action: String) {
        if (!reportedKeys.containsKey(action)) {
            EventTracker.getInstance().track(
                action, "show",
                EventTracker.getInstance().buildParams(0, searchTrace + "_40-1-1", "")
            )
            reportedKeys[action] = action
        }
    }

    /**
     * Sends a show or click event for one history entry. Only clicks return trace info for the
     * next screen; show calls return "".
     */
    private fun reportHistoryItem(
        position: Int,
        isClick: Boolean,
        item: ReadRecord
    ): String {
        val params = HashMap<String, String>()
        params["pos"] = position.toString()
        params["type"] = item.type.toString()
        val action = if (isClick) "click" else "show"
        EventTracker.getInstance().track(
            "40-2-4", action,
            EventTracker.getInstance().buildParamsMap(0, searchTrace + "_40-1-1_40-2-1", params)
        )
        return if (isClick) {
            EventTracker.getInstance().getTraceInfo(searchTrace + "_40-1-1_40-2-1", "40-2-4", "0", params)
        } else ""
    }

    /**
     * Needs a network connection. Type 0 entries search their keyword and type 1 entries open the
     * book detail with their bookId; any other type is only reordered.
     */
    private fun onHistoryItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        searchEt?.let { KeyboardUtil.hideKeyBoard(it) }
        if (Util.Network.isConnected()) {
            // Cleared before setText so putting the keyword in the box does not open the associate
            // panel.
            allowAssociate = false
            val item = getHistoryAdapter().data[position]
            searchEt?.setText(item.keyword)
            searchEt?.setSelection(item.keyword.length)
            searchType = 2
            val trackParam = reportHistoryItem(position, true, item)
            when (item.type) {
                0 -> doSearch(item.keyword)
                1 -> {
                    BookDetailActivity.launch(this, item.bookId, trackParam)
                }
            }
            // Runs last, so for type 0 the adapter's reordered list overwrites what
            // saveHistoryEntry stored during doSearch.
            saveHistoryItem(item)
        } else {
            showToast("网络异常，请检查网络")
        }
    }

    // Skips the header (first child) and the footer (last child) of the rank list
    private fun exposeRankItems() {
        // Children are the attached views, with child i mapping to data[i - 1]. Example: header,
        // three rows and footer give childCount 5, so i runs 1..3 and reads data[0..2]. With fewer
        // than 3 children the range is empty.
        val childCount = hotSearchRankRv?.childCount ?: return
        val maxItem = childCount - 2
        for (i in 1..maxItem) {
            val child = hotSearchRankRv?.getChildAt(i) ?: continue
            // Only fully visible rows are reported, and only when a trace exists. Exceptions from
            // the adapter's reporting are swallowed.
            if (isViewVisible(child) && searchTrace != null) {
                val item = getHotSearchRankAdapter().data[i - 1]
                try {
                    // reportedKeys keeps the keys already sent across rank exposure passes.
                    reportedKeys.putAll(cachedParams)
                    searchTrace?.let {
                        getHotSearchRankAdapter().reportExposure(
                            reportedKeys, cachedParams, i, rankCfgId, it, item
                        )
                    }
                } catch (ignore: Exception) {
                }
            }
        }
    }

    /**
     * Reports positions 0 up to the last visible one. A result of -1 (nothing laid out) reports
     * nothing.
     */
    private fun exposeHotSearchItems(list: List<HotSearchItem>) {
        val manager = hotSearchRv?.layoutManager as FlexBoxLayoutMaxLinesManager
        val lastIndex = manager.findLastVisibleItemPosition()
        if (lastIndex >= 0) {
            for (i in 0..lastIndex) {
                reportHotSearchItem(i, false, list[i])
            }
        }
    }

    /**
     * Typed queries are stored as type 0 with bookId 0. Type 0 is what onHistoryItemClick turns
     * back into a search.
     */
    private fun saveKeyword(keywords: String?) {
        if (keywords.isNullOrBlank()) return
        saveHistoryEntry(ReadRecord(keywords, 0, 0))
    }

    private fun showKeyboardAfterClear(et: EditText) {
        KeyboardUtil.showKeyBoard(et)
    }

    /**
     * Opens the item's jumpUrl with click trace info. Type 3 items also send their bookId through
     * the "8002" reporter.
     */
    private fun onRankItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if (Util.Network.isConnected()) {
            val item = getHotSearchRankAdapter().data[position]
            val trackParam = reportRankItem(true, position, item)
            JsonUtil.jumpToPage(this, item.jumpUrl, item.bookName, trackParam, 0)
            if (item.type == 3) {
                CryptoUtils.instance.getReporter("8002")
                    .report(item.bookId.toString())
            }
        } else {
            showToast("网络异常，请检查网络")
        }
    }

    /**
     * Sends a show or click event for a rank row with its position, rank, config and book ids.
     * Only clicks return trace info.
     */
    private fun reportRankItem(
        isClick: Boolean,
        position: Int,
        item: RankItem
    ): String {
        val params = HashMap<String, String>()
        params["pos"] = position.toString()
        params["rankId"] = item.rankId.toString()
        params["cfgId"] = rankCfgId
        params["bookId"] = item.bookId.toString()
        val action = if (isClick) "click" else "show"
        EventTracker.getInstance().track(
            "40-5-2", action,
            EventTracker.getInstance().buildParamsMap(0, searchTrace + "_40-1-1_40-5-1", params)
        )
        return if (isClick) {
            EventTracker.getInstance().getTraceInfo(searchTrace + "_40-1-1_40-5-1", "40-5-2", item.bookId.toString(), params)
        } else ""
    }

    private fun onRankHeadClick(view: View) {
        searchEt?.let { KeyboardUtil.hideKeyBoard(it) }
    }

    private fun onRankFooterClick(view: View) {
        searchEt?.let { KeyboardUtil.hideKeyBoard(it) }
    }

    /**
     * Needs a network connection. It opens the tag's jumpUrl with the click trace info from
     * reportHotSearchItem.
     */
    private fun onHotSearchClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if (Util.Network.isConnected()) {
            val item = getHotSearchAdapter().data[position]
            val trackParam = reportHotSearchItem(position, true, item)
            JsonUtil.jumpToPage(this, item.jumpUrl, item.displayName, trackParam, 0)
        } else {
            showToast("网络异常，请检查网络")
        }
    }

    private fun retryRankExpose() {
        scheduleRankExpose()
    }

    /**
     * The 500 ms delay lets the list finish laying out or settling before exposeRankItems checks
     * child visibility.
     */
    private fun scheduleRankExpose() {
        try {
            hotSearchRankRv?.postDelayed({ exposeRankItems() }, 500)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun reportHotSearchShow(cfgId: String) {
        val params = HashMap<String, String>()
        params["cfgId"] = cfgId
        EventTracker.getInstance().track(
            "40-1-5", "show",
            EventTracker.getInstance().buildParamsMap(0, searchTrace + "_40-1-1", params)
        )
    }

    /**
     * Sends a show or click event for one hot-search tag. Only clicks return trace info.
     */
    private fun reportHotSearchItem(
        position: Int,
        isClick: Boolean,
        item: HotSearchItem
    ): String {
        val params = HashMap<String, String>()
        params["pos"] = position.toString()
        params["id"] = item.id.toString()
        params["style"] = item.style.toString()
        val action = if (isClick) "click" else "show"
        EventTracker.getInstance().track(
            "40-1-6", action,
            EventTracker.getInstance().buildParamsMap(0, searchTrace + "_40-1-1_40-1-5", params)
        )
        return if (isClick) {
            EventTracker.getInstance().getTraceInfo(searchTrace + "_40-1-1_40-1-5", "40-1-6", item.id.toString(), params)
        } else ""
    }

    private fun showAssociate(text: String) {
        showAssociateFragment(text)
    }

    /**
     * Associate picks are stored as type 1 with the bookId. Type 1 is what onHistoryItemClick uses
     * to open the book detail.
     */
    private fun saveAssociateKeyword(bookId: Int, text: String?) {
        if (text.isNullOrBlank()) return
        saveHistoryEntry(ReadRecord(text, 1, bookId))
    }

    private fun reportPageShow() {
        EventTracker.getInstance().track(
            "40-1-1", "show",
            EventTracker.getInstance().buildParams(0, searchTrace + "_40-1-1", "")
        )
    }

    /**
     * An empty list makes the card INVISIBLE, so it still takes its space, and stops there.
     * Otherwise the list is filled and the page show is reported.
     */
    private fun showRankData(rankData: RankGroup) {
        val items = rankData.list
        if (items.isNullOrEmpty()) {
            rankCard?.visibility = View.INVISIBLE
            return
        }
        rankCfgId = rankData.cfgId.toString()
        hotSearchRankRv?.layoutManager = LinearLayoutManager(this)
        hotSearchRankRv?.isNestedScrollingEnabled = true
        hotSearchRankRv?.adapter = getHotSearchRankAdapter()
        getHotSearchRankAdapter().setList(rankData.list)
        reportRankExpose()
        // The header is inflated once and reused on later calls; only its title text is refreshed.
        if (rankHeadView == null) {
            rankHeadView = layoutInflater.inflate(R.layout.head_hot_search_rank, getHotSearchRankAdapter().headerLayout)
            getHotSearchRankAdapter().addHeaderView(rankHeadView!!)
        }
        val rankList = rankData.list
        if (rankList.isNullOrEmpty()) {
            rankHeadView?.setOnClickListener { onRankHeadClick(it) }
        }
        rankHeadView?.findViewById<AppCompatTextView>(R.id.head_tv)?.text = rankData.title
        // A footer is added only while the adapter has none, so repeated data keeps a single
        // footer.
        if (getHotSearchRankAdapter().footerLayout == null) {
            val footerView = layoutInflater.inflate(R.layout.footer_hot_search_rank, getHotSearchRankAdapter().footerLayout)
            val footerList = rankData.list
            val isEmpty = footerList.isNullOrEmpty()
            if (isEmpty) {
                footerView.setOnClickListener { onRankFooterClick(it) }
            }
            getHotSearchRankAdapter().addFooterView(footerView)
        }
        getHotSearchRankAdapter().setOnItemClickListener { adapter, view, position -> onRankItemClick(adapter, view, position) }
        rankLayout?.visibility = View.VISIBLE
        // Posted so the first exposure check runs after the new rows are laid out.
        hotSearchRankRv?.post { retryRankExpose() }
    }

    /**
     * Sends nothing when no hint has been shown.
     */
    private fun reportHintClick() {
        val hint = currentHint ?: return
        val params = HashMap<String, String>()
        params["cfgId"] = hintCfgId
        params["id"] = hint.id.toString()
        EventTracker.getInstance().track(
            "40-6-2", "click",
            EventTracker.getInstance().buildParamsMap(0, searchTrace + "_40-1-1", params)
        )
    }

    /**
     * Uses the same state-to-id mapping as the trace suffix in doSearch, so it must be called
     * before doSearch changes searchState.
     */
    private fun reportSearchButtonClick() {
        val action = when (searchState) {
            STATE_HOME -> "40-1-3"
            STATE_ASSOCIATE -> "40-3-3"
            else -> "40-4-3"
        }
        EventTracker.getInstance().track(
            action, "click",
            EventTracker.getInstance().buildParams(0, searchTrace + "_40-1-1", "")
        )
    }

    private fun reportBackClick() {
        val action = when (searchState) {
            STATE_HOME -> "40-1-4"
            STATE_ASSOCIATE -> "40-3-5"
            else -> "40-4-4"
        }
        EventTracker.getInstance().track(
            action, "click",
            EventTracker.getInstance().buildParams(0, searchTrace + "_40-1-1", "")
        )
    }

    private fun reportClearHistoryClick() {
        EventTracker.getInstance().track(
            "40-2-5", "click",
            EventTracker.getInstance().buildParams(0, searchTrace + "_40-1-1", "")
        )
    }

    // Moves the record to the front of the stored history, keeping at most 10 entries
    private fun saveHistoryEntry(record: ReadRecord) {
        val json = loadSearchHistoryJson()
        if (!json.isNullOrEmpty()) {
            val history = Util.Gson.fromJson(json, ReadHistory::class.java)
            var existing: ReadRecord? = null
            for (item in history.list) {
                if (record.keyword == item.keyword) {
                    existing = item
                    break
                }
            }
            if (existing != null) {
                history.list.remove(existing)
            }
            history.list.add(0, record)
            if (history.list.size > 10) {
                history.list = history.list.subList(0, 10)
            }
            val newJson = Util.Gson.toJson(history)
            DefaultKV.getInstance(EvveZaApplication.getInstance()).putValue(KEY_SEARCH_HISTORY, newJson)
        } else {
            val list: MutableList<ReadRecord> = ArrayList()
            list.add(record)
            val history = ReadHistory(list)
            val newJson = Util.Gson.toJson(history)
            DefaultKV.getInstance(EvveZaApplication.getInstance()).putValue(KEY_SEARCH_HISTORY, newJson)
        }
    }

    private fun showKeyboardAfterStart(et: EditText) {
        KeyboardUtil.showKeyBoard(et)
    }

    /**
     * True only when the whole height is on screen. Example: a 100 px row with 60 px visible gives
     * 60 < 100, so false.
     */
    private fun isViewVisible(view: View): Boolean {
        val r = Rect()
        return view.getGlobalVisibleRect(r) && r.bottom - r.top >= view.height
    }

    /**
     * Order matters. Views are found first, then the intent text is set before bindListeners
     * attaches the TextWatcher. searchTrace is read before the first events, and the keyboard is
     * raised 300 ms later.
     */
    override fun initData() {
        // Forbidden only when the whole config chain exists and isForbid("search") returns true; a
        // missing config leaves it false.
        setBehaviorForbidden(
            CashSignManager.getInstance().appBasicInfo
                ?.behaviorConf?.isForbid("search") == true
        )
        backIv = findViewById(R.id.back_iv)
        searchEt = findViewById(R.id.search_et)
        // A placeholder hint until the view model delivers a hint list.
        searchEt?.hint = "请输入搜索关键字"
        clearIv = findViewById(R.id.search_clear_iv)
        searchTv = findViewById(R.id.search_tv)
        scrollView = findViewById(R.id.scroll_view)
        historyDeleteIv = findViewById(R.id.history_delete_iv)
        searchHistoryRv = findViewById(R.id.search_history_rv)
        hotSearchRv = findViewById(R.id.hot_search_rv)
        hotSearchTitle = findViewById(R.id.hot_search_tv)
        hotSearchLine = findViewById(R.id.hot_search_line)
        hotSearchRankRv = findViewById(R.id.hot_search_rank_rv)
        historyGroup = findViewById(R.id.search_history_group)
        rankCard = findViewById(R.id.rank_cv)
        rankLayout = findViewById(R.id.rank_cl)
        tipsTv = findViewById(R.id.tips_tv)
        val loadingImg = findViewById<ImageView>(R.id.loading_img)
        loadingRoot = findViewById(R.id.loading_root)
        ImageLoader.loadImage(this, R.drawable.page_loading, loadingImg)
        loadingRoot?.visibility = View.VISIBLE
        val keyboard = intent.getStringExtra(KEY_SEARCH_BOARD)
        searchEt?.setText(keyboard)
        searchTrace = intent.getStringExtra(KEY_SEARCH_TRACE)
        reportPageShow()
        refreshSearchHistory(true)
        loadHotSearch()
        bindListeners()
        searchEt?.let { et -> et.postDelayed({ showKeyboardAfterStart(et) }, 300) }
    }

    /**
     * Every touch-down anywhere hides the keyboard before normal dispatch. Code that wants it
     * shown uses postDelayed to raise it again.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            searchEt?.let { KeyboardUtil.hideKeyBoard(it) }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The default back handling is not called; handleBack calls finish only in the home state.
     */
    override fun onBackPressed() {
        handleBack()
    }

    /**
     * Hides the keyboard and drops focus before the activity pauses.
     */
    override fun onPause() {
        searchEt?.let {
            KeyboardUtil.hideKeyBoard(it)
            it.clearFocus()
        }
        super.onPause()
    }

    /**
     * Reapplies the night theme and reloads history without reporting, picking up entries saved
     * while another screen was open.
     */
    override fun onResume() {
        super.onResume()
        updateNightTheme()
        initModeNight()
        refreshSearchHistory(false)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_search_page
    }

    companion object {
        const val KEY_SEARCH_BOARD = "search_key_board"
        const val KEY_SEARCH_TRACE = "search_key_trace"
        const val KEY_SEARCH_HISTORY = "search_history_key"
        const val STATE_ASSOCIATE = 1
        const val STATE_HOME = 0
        const val STATE_RESULT = 2

        /**
         * Open [SearchPageActivity].
         *
         * @param context   the context
         * @param searchKey default keyword to pre-fill
         * @param prefix    trace prefix for event tracking
         */
        fun start(context: Context, searchKey: String, prefix: String) {
            // The keyword becomes the initial input text and the prefix becomes searchTrace. Both
            // are read in initData.
            val intent = Intent(context, SearchPageActivity::class.java)
            intent.putExtra(KEY_SEARCH_BOARD, searchKey)
            intent.putExtra(KEY_SEARCH_TRACE, prefix)
            context.startActivity(intent)
        }
    }
}
