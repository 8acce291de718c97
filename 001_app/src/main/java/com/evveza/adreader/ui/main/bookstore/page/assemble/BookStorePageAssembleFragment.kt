/*
 * Shows a paged list of BookRankList sections for one channel and block, below a header with two
 * entry tiles. Loading goes through an injected AssemblePageLoader: requestData starts again at
 * page 1, requestNextPage asks for the current page, and the loader answers through onDataLoaded
 * or onLoadFailed. Both callbacks ignore results for another block id. The page counter is shared
 * by these paths: it is reset on a fresh load and advanced only after a non-empty matching result.
 * Exposure events come from comparing each idle-scroll visible range with the ids seen in the
 * previous scan.
 */
package com.evveza.adreader.ui.main.bookstore.page.assemble

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.evveza.adreader.R
import com.evveza.adreader.activity.BookRankListActivity
import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.ui.classify.BookClassifyActivity
import com.evveza.adreader.ui.listlevelpage.AssembleLevelPageActivity
import com.evveza.adreader.view.AppRefreshHeaderView
import com.evveza.common.ClickUtil
import com.evveza.common.base.BasePageFragment
import com.evveza.common.util.Util
import app.reader.contract.RefreshListener
import app.core.JsonUtil
import app.core.ResUtil
import app.core.base.util.image.ImageLoader
import com.evveza.adreader.view.ToastUtil
import app.reader.base.stats.event.EventTracker
import app.reader.base.ui.main.bookstore.page.assemble.AssembleContract
import app.reader.base.ui.main.bookstore.page.assemble.AssembleLoadMoreView
import app.reader.base.ui.main.bookstore.page.assemble.BookRankList
import kotlin.math.min

/**
 * The host must call setPageLoader and setPageVisible itself, because nothing here sets them; with
 * no loader, a request only changes the loading views.
 */
open class BookStorePageAssembleFragment : BasePageFragment() {

    private val assembleAdapter by lazy {
        AssembleAdapter()
    }

    /**
     * These three are filled from the newInstance bundle in onCreate. blockId is also the filter
     * for loader callbacks, and a zero blockId or channelId suppresses the show event.
     */
    var pageLevel = 0
    var channelId = 0
    var blockId = 0

    /**
     * Next page index to ask the loader for: 1 on a fresh load, then 2 after the first non-empty
     * page, 3 after the second, and so on.
     */
    private var page = 1
    /**
     * Holds the ids of items found in the most recent visible-range scan, as strings; only
     * presence of a key is checked.
     */
    private val exposedItems = HashMap<String, Any>()

    private var pageTrace: String? = null

    private var rootView: View? = null

    private var pageLoader: AssembleContract.AssemblePageLoader? = null

    private var recyclerView: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var tipsView: View? = null
    private var loadingImage: ImageView? = null
    private var loadingText: TextView? = null

    var refreshListener: RefreshListener? = null

    /**
     * Stays true until the first requestData call, so a non-forced request runs at most once while
     * forced ones always run.
     */
    private var needLoad = true
    private var lastRefreshTime: Long = 0

    /**
     * Read only by onLazyLoad, so the host must set it to true before lazy loading for the show
     * event to be sent.
     */
    private var pageVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = arguments
        if (null != bundle) {
            pageTrace = bundle.getString("PAGE_TRACE", "")
            channelId = bundle.getInt("PAGE_CHANNEL_ID")
            // The default of 1 applies only when the key is absent; newInstance always puts the
            // key.
            pageLevel = bundle.getInt("PAGE_LEVEL", 1)
            blockId = bundle.getInt("PAGE_BLOCK_ID", 0)
            // Replaces the incoming trace with one extended by this screen's code and the channel
            // id. Click traces and the classify screen later build on this result.
            pageTrace = EventTracker.getInstance().buildPageTrace(pageTrace, "33-15-1", "$channelId")
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // With a null parent, the root layout params from the XML are not applied, which is why
        // the lint warning is suppressed.
        rootView = inflater.inflate(R.layout.fragment_book_store_assemble, null)
        return rootView
    }

    /**
     * Sends the screen's show event only when both ids are non-zero and the host has marked the
     * page visible; for example, blockId 0 returns with no event.
     */
    override fun onLazyLoad() {
        if (blockId == 0 || channelId == 0 || !pageVisible) {
            return
        }
        HashMap<String, String>().apply {
            put("plv", pageLevel.toString())
            put("channelId", channelId.toString())
            put("blockId", blockId.toString())
        }.let {
            EventTracker.getInstance().trackEvent(
                "33-15-1",
                "show",
                EventTracker.getInstance().buildParams(blockId, "33", it)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val root = rootView ?: return
        val refresh = root.findViewById<SmartRefreshLayout>(R.id.book_store_refreshLayout)
        refresh.setRefreshHeader(AppRefreshHeaderView(activity, 0))
        refresh.setOnRefreshListener { onPullRefresh(it) }
        refreshLayout = refresh

        loadingText = root.findViewById(R.id.loading_tv)
        loadingImage = root.findViewById(R.id.loading_img)
        // The loading animation is attached here but kept hidden until requestData makes it
        // visible.
        ImageLoader.load(context, R.drawable.page_loading, loadingImage)

        loadingImage?.visibility = View.GONE

        val tips = root.findViewById<View>(R.id.tips_v)
        tips.setOnClickListener { onTipsClick(it) }
        tips.setBackgroundColor(Color.TRANSPARENT)
        tipsView = tips

        val itemRecyclerView = root.findViewById<RecyclerView>(R.id.book_store_item_recyclerview)
        itemRecyclerView.setHasFixedSize(true)
        // 取消动画
        if (itemRecyclerView.itemAnimator != null) {
            (itemRecyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        }
        // Exposure is scanned only once scrolling stops, so items passed during a fling are not
        // reported.
        itemRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    findVisibleItem()
                }
            }
        })

        val assembleHeader = View.inflate(itemRecyclerView.context, R.layout.view_assemble_header, null)
        val rankImage = assembleHeader.findViewById<ImageView>(R.id.image_assemble_rank)
        val storeImage = assembleHeader.findViewById<ImageView>(R.id.image_book_store)
        ImageLoader.loadCorner(rankImage, R.drawable.icon_assemble_rank, 12)
        ImageLoader.loadCorner(storeImage, R.drawable.icon_assemble_book_store, 12)
        assembleHeader.findViewById<View>(R.id.layout_rank).setOnClickListener { onRankClick(it) }
        assembleHeader.findViewById<View>(R.id.layout_book_store).setOnClickListener { onBookStoreClick(it) }

        // The lazy adapter lives as long as the fragment and can outlive its view. Clearing
        // headers first keeps exactly one header when the view is recreated.
        assembleAdapter.removeAllHeaderView()
        assembleAdapter.addHeaderView(assembleHeader)

        assembleAdapter.setOnItemClickListener { adapter, view2, position ->
            onItemClick(adapter, view2, position)
        }
        itemRecyclerView.adapter = assembleAdapter
        setupLoadMore()

        recyclerView = itemRecyclerView
    }

    /**
     * Load-more asks for the next page when two items remain. It also works when the list does not
     * fill the screen, and clicking the end footer is enabled. Subclasses may override this setup.
     */
    open fun setupLoadMore() {
        assembleAdapter.loadMoreModule.loadMoreView = AssembleLoadMoreView()
        assembleAdapter.loadMoreModule.setOnLoadMoreListener {
            retryLoad()
        }
        assembleAdapter.loadMoreModule.enableLoadMoreEndClick = true
        assembleAdapter.loadMoreModule.preLoadNumber = 2
        assembleAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
    }

    private fun completeLoadMore() {
        assembleAdapter.loadMoreModule.loadMoreComplete()
    }

    /**
     * Notifies the listener and then forces requestData, which resets page to 1, so the list is
     * replaced rather than appended to.
     */
    private fun onPullRefresh(refreshLayout: RefreshLayout) {
        lastRefreshTime = SystemClock.currentThreadTimeMillis()
        refreshListener?.onRefresh()
        requestData(true)
    }

    /**
     * Hides the list and shows the message text with its icon above it. noData true picks the
     * no-content text and image; false picks the reload text with the network image.
     */
    private fun showErrorState(noData: Boolean) {
        tipsView?.visibility = View.GONE
        loadingImage?.visibility = View.GONE
        loadingText?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
        loadingText?.setText(if (noData) R.string.error_no_content else R.string.error_reload)
        val drawable = ResUtil.getDrawable(
            EvveZaApplication.getContext(),
            if (noData) R.drawable.error_no_content else R.drawable.error_no_network
        )
        if (drawable != null) {
            loadingText?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null)
        }
    }

    /**
     * Existing items stay on screen after a failure; the full error state is shown only when the
     * list is empty.
     */
    private fun showNetworkError() {
        ToastUtil.showToast(context, R.string.http_error, 0)
        refreshLayout?.finishRefresh()
        if (assembleAdapter.data.size == 0) {
            showErrorState(false)
        }
    }

    private fun onTipsClick(view: View) {
        loadingImage?.visibility = View.GONE
        tipsView?.visibility = View.GONE
        requestData(true)
    }

    private fun onRankClick(view: View) {
        BookRankListActivity.startBookRankListActivity(activity, 0, 0, 0, 0, "")
    }

    private fun onBookStoreClick(view: View) {
        BookClassifyActivity.openClassify(activity, "0", pageTrace);
    }

    /**
     * The click event's return value is the click trace, which is passed on to the opened screen.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = assembleAdapter.data[position] as BookRankList
        val trace = reportItemExposure(true, item)
        openAssembleLevel(item, trace)
    }

    private fun openAssembleLevel(it: BookRankList, trace: String) {
        // Ignores a click that ClickUtil reports as too soon after the previous one.
        if (ClickUtil.isFastDoubleClick(99)) {
            return
        }
        // Types 10 and 12 open a banner list from a URL built from the item id; every other type
        // opens the level page.
        if (it.type == 10 || it.type == 12) {
            // banner类型
            val url = "evveza://bookStore/v4/section/bannerList/${it.id}"
            JsonUtil.openBannerList(activity, url, it.title, trace, pageLevel)
        } else {
            AssembleLevelPageActivity.startLevelPage(activity, it.id, it.title, trace, "")
        }
    }

    /**
     * Uses the current page value, which onDataLoaded has already advanced. Offline, it fails the
     * load-more footer after 800 ms instead of calling the loader.
     */
    fun requestNextPage() {
        if (!Util.Network.isConnected()) {
            recyclerView?.postDelayed({
                assembleAdapter.loadMoreModule.loadMoreFail()
            }, 800)
            return
        }

        pageLoader?.load(channelId, blockId, page)
    }

    /**
     * needLoad is cleared before the network check, so an offline first attempt is not repeated by
     * a later non-forced call. Offline, the network error is posted after 400 ms and page is not
     * reset.
     */
    fun requestData(forceRequest: Boolean) {
        if (!forceRequest && !needLoad) {
            return
        }

        needLoad = false
        if (!Util.Network.isConnected()) {
            recyclerView?.postDelayed({
                showNetworkError()
            }, 400L)
            return
        }

        page = 1
        tipsView?.visibility = View.GONE
        loadingText?.visibility = View.GONE
        loadingImage?.visibility = View.VISIBLE

        // Re-enables load-more, which is needed after a previous load-more end.
        assembleAdapter.loadMoreModule.isEnableLoadMore = true
        pageLoader?.load(channelId, blockId, page)
    }

    private fun retryLoad() {
        requestNextPage()
    }

    /**
     * Reports a show event only for items that entered view since the last scan. For example, if
     * the previous set was {5, 6} and items 6 and 7 are now visible, only 7 is reported and the
     * set becomes {6, 7}.
     */
    private fun findVisibleItem() {
        val view = recyclerView ?: return
        if (view.layoutManager == null || assembleAdapter.data.size <= 0) {
            return
        }

        var firstVisibleItem = 0
        var lastVisibleItemPosition = 0

        if (view.layoutManager != null && view.layoutManager is LinearLayoutManager) {
            val linearLayoutManager = view.layoutManager as LinearLayoutManager
            firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
            lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
        }

        val invalidInt = RecyclerView.NO_POSITION
        if (firstVisibleItem == invalidInt || lastVisibleItemPosition == invalidInt) {
            return
        }

        // The previous ids are kept in cache only for this comparison. Items that scrolled out
        // leave the set and are reported again if they come back into view.
        val cache = HashMap<String, Any>()
        cache.putAll(exposedItems)
        exposedItems.clear()

        // Shifted by the header count and clamped to the data size so the index never passes the
        // last loaded item; e.g. one header, first 2, last 6, 5 items gives indices 1 to 4.
        val headerCount = assembleAdapter.headerLayoutCount
        val count = min(lastVisibleItemPosition + 1 - headerCount, assembleAdapter.data.size)
        for (i in maxOf(firstVisibleItem - headerCount, 0) until count) {
            val item = assembleAdapter.getItem(i)
            exposedItems[item.id.toString()] = item.id.toString()

            if (!cache.contains(item.id.toString())) {
                reportItemExposure(false, item)
            }
        }
    }

    /**
     * Always sends the event, as a click or a show depending on click. Only a click returns a
     * trace, built from pageTrace and the item id; otherwise it returns an empty string.
     */
    private fun reportItemExposure(click: Boolean, item: BookRankList): String {
        HashMap<String, String>().apply {
            put("plv", pageLevel.toString())
            put("channelId", channelId.toString())
            put("blockId", blockId.toString())
            put("rankId", item.id.toString())
        }.let {
            val action = if (click) "click" else "show"
            EventTracker.getInstance().trackEvent(
                "33-15-2",
                action,
                EventTracker.getInstance().buildParams(item.id, "33", it)
            )
            return if (click) {
                EventTracker.getInstance().buildClickTrace(
                    pageTrace,
                    "33-15-2",
                    "${item.id}",
                    it
                )
            } else {
                ""
            }
        }

    }

    fun setPageLoader(pageLoader: AssembleContract.AssemblePageLoader?) {
        this.pageLoader = pageLoader
    }

    fun setPageVisible(pageVisible: Boolean) {
        this.pageVisible = pageVisible
    }

    /**
     * The loading views and refresh animation are reset before the block check, so even a result
     * for another block stops the indicators.
     */
    fun onDataLoaded(
        blockId: Int,
        data: MutableList<BookRankList>
    ) {
        if (loadingImage?.visibility == View.VISIBLE) {
            loadingImage?.visibility = View.GONE
        }
        recyclerView?.visibility = View.VISIBLE
        refreshLayout?.visibility = View.VISIBLE
        tipsView?.visibility = View.GONE
        loadingText?.visibility = View.GONE
        assembleAdapter.loadMoreModule.isEnableLoadMore = true
        refreshLayout?.finishRefresh()
        if (this.blockId != blockId) {
            return
        }
        // An empty first page shows the no-content state. An empty later page ends load-more
        // instead, leaving the loaded items in place.
        if (data.isEmpty()) {
            if (page == 1) {
                refreshLayout?.visibility = View.GONE
                showErrorState(true)
            } else {
                assembleAdapter.loadMoreModule.loadMoreEnd(false)
            }
            return
        }

        // Page 1 replaces the list, then scans the visible items after 150 ms so first-screen
        // items are reported without any scroll. Later pages are appended.
        if (page == 1) {
            assembleAdapter.setList(data)
            recyclerView?.postDelayed({
                reportVisibleItemsDelayed()
            }, 150)
        } else {
            assembleAdapter.addData(data)
        }
        // Advanced only here, after non-empty matching data, so an empty or failed page leaves it
        // unchanged and a retry asks for the same page.
        page++
        completeLoadMore()
    }

    /**
     * With no items loaded, empty chooses between the no-content and reload error states.
     * Otherwise the list is kept and the footer is failed, so load-more can retry.
     */
    fun onLoadFailed(
        blockId: Int,
        empty: Boolean
    ) {
        if (loadingImage?.visibility == View.VISIBLE) {
            loadingImage?.visibility = View.GONE
        }
        refreshLayout?.finishRefresh()

        if (this.blockId != blockId) {
            return
        }

        if (assembleAdapter.data.size == 0) {
            refreshLayout?.visibility = View.GONE
            showErrorState(empty)
        } else {
            tipsView?.visibility = View.GONE
            assembleAdapter.loadMoreModule.isEnableLoadMore = true
            assembleAdapter.loadMoreModule.loadMoreFail()
        }
    }

    private fun reportVisibleItemsDelayed() {
        findVisibleItem()
    }

    companion object {
        /**
         * Bundle keys match the ones read in onCreate; the fragment is created with its arguments
         * already set.
         */
        fun newInstance(
            channelId: Int,
            pageTrace: String,
            pageLevel: Int,
            blockId: Int
        ): BookStorePageAssembleFragment {
            val fragment = BookStorePageAssembleFragment()
            val bundle = Bundle()
            bundle.putString("PAGE_TRACE", pageTrace)
            bundle.putInt("PAGE_CHANNEL_ID", channelId)
            bundle.putInt("PAGE_LEVEL", pageLevel)
            bundle.putInt("PAGE_BLOCK_ID", blockId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
