package com.evveza.adreader.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.app.TtsBtnConfigBean;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.adreader.databinding.ActivityReadBinding;
import com.evveza.adreader.databinding.ListenPermissionExpireDlgBinding;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.adreader.ui.read.readPage.paging.PayChapter;
import com.evveza.adreader.ui.read.readPage.paging.ScreenAdView;
import com.evveza.adreader.ui.read.readPage.unlock.ChapterUnlockInfo;
import com.evveza.adreader.ui.read.readPage.unlock.manager.ChapterUnlockManager;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.buy.ChapterBuyHelper;
import com.evveza.adreader.view.dlg.ListenVideoAgainDlg;
import com.evveza.common.http.base.ApiListener;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;
import com.evveza.common.http.base.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import ad.ReadTimeTracker;
import ad.manager.AdProviderRegistry;
import ad.manager2.AdManager;
import ad.sdk.RewardVideoAd2;
import ad.site.AdSiteManager;
import ad.site.base.AdProvider;
import ad.site.base.AdSlot2;
import app.ad.model.PageFillAdLoader;
import app.cache.bean.ListenChapterBean;
import app.config.ReadTimeUtil;
import app.core.module.reader.manager.BookShelfManager;
import app.reader.ad.scene.read.screen.ScreenListener;
import app.reader.ad.service.db.DatabaseHelper;
import app.reader.core.stats.tracker.UserSession;
import app.reader.exchange.ReadSettingManager;

/**
 * The reader. Opens a book at a chapter (from the intent, or the shelf's saved position), loads the
 * chapter list and each chapter's text from the chapter API and shows it a page at a time in the
 * PageView; a paid chapter shows the paywall instead. The menu, the catalog drawer, auto paging and
 * the listen (TTS) entry with its reward-video unlocks hang off this screen. A local TXT book is read
 * from its file instead, cut into chapters at its heading lines. The last page of a chapter shows the
 * chapter-end panel (RecomView) below the text; the reading time is tracked while the screen is on.
 */
public class ReadActivity extends BaseActivity implements PageView.PageListener, ReadMenu.MenuListener,
        ChapterBuyHelper.BuyCallback, AutoPageView.AutoPageListener, ScreenAdView.ConfigListener, ScreenListener {
    private static final String TAG = "ReadActivity";

    public static final String KEY_BOOK_ID = "keyBookId";
    public static final String KEY_TRACE = "keyIsTmpBookTrace";
    public static final String KEY_IS_TMP_BOOK = "keyIsTmpBook";
    public static final String KEY_AUTO_OPEN_BOOK = "keyAutoOpenBook";
    public static final String KEY_CHAPTER_INDEX = "keyChapterIndex";
    public static final String KEY_BOOK_NAME = "keyBookName";
    public static final String KEY_FROM = "keyFrom";
    public static final String KEY_TTS_CONFIG = "keyTtsConfig";
    /**
     * The reward-video slot that grants listen time.
     */
    public static final int LISTEN_REWARD_SLOT = 15;
    private static final int MIN_FONT = 12;
    private static final int MAX_FONT = 30;
    /**
     * A TXT book's chapter heading line, e.g. "第十二章 归来" or "第3回".
     */
    private static final Pattern CHAPTER_HEADING = Pattern.compile("\\s*第[0-9零一二三四五六七八九十百千万两]+[章节回].*");

    public ListenVideoAgainDlg listenVideoAgainDlg;
    public TtsBtnConfigBean ttsConfig;
    public boolean isListenPermissionShown;

    private final Gson gson = new Gson();
    private final List<ChapterInfo> chapters = new ArrayList<>();
    private final Set<Integer> readChapters = new HashSet<>();
    private final List<String> localTexts = new ArrayList<>();
    private final Handler readTimeHandler = new Handler(Looper.getMainLooper());
    private final Runnable readTick = new Runnable() {
        @Override
        public void run() {
            recordReadTime();
            readTimeHandler.postDelayed(this, 1000);
        }
    };
    private long trackedSeconds;
    private ActivityReadBinding binding;
    private BookShelfItem bookShelfItem;
    private ReadSettingInfo readSetting;
    private String trace = "";
    private int chapterPosition;
    private boolean openAtLastPage;
    private int loadingChapterId;
    private Dialog pageController;
    private Dialog listenPermissionDlg;
    private ArrayAdapter<String> catalogAdapter;

    /**
     * Opens (or, when the reader is already on top, re-targets) the reader at a chapter.
     */
    public static void openReader(Context context, Activity activity, int bookId, int chapterIndex, String bookName,
                                  String from, TtsBtnConfigBean ttsConfig) {
        Context starter = activity != null ? activity : context;
        Intent intent = new Intent(starter, ReadActivity.class);
        intent.putExtra(KEY_BOOK_ID, String.valueOf(bookId));
        intent.putExtra(KEY_CHAPTER_INDEX, chapterIndex);
        intent.putExtra(KEY_BOOK_NAME, bookName);
        intent.putExtra(KEY_FROM, from);
        if (ttsConfig != null) {
            intent.putExtra(KEY_TTS_CONFIG, new Gson().toJson(ttsConfig));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!(starter instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.startActivity(intent);
    }

    public static BookShelfItem getBookShelfItem(ReadActivity activity) {
        return activity.bookShelfItem;
    }

    public static Dialog getPageController(ReadActivity activity) {
        return activity.pageController;
    }

    public static Dialog getListenPermissionDlg(ReadActivity activity) {
        return activity.listenPermissionDlg;
    }

    /**
     * Offers a reward video for duration minutes of listening; type is reported with the reward.
     * From the listen-again dialog the user has already agreed, so the video starts at once.
     */
    public static void showUnlockDialog(ReadActivity activity, int duration, int type, boolean fromAgainDlg) {
        if (activity.isFinishing()) {
            return;
        }
        ListenVideoRewardListener listener = new ListenVideoRewardListener(activity, duration, type, fromAgainDlg);
        if (fromAgainDlg) {
            activity.playListenVideo(listener);
            return;
        }
        activity.showListenDialog(activity.getString(R.string.read_listen_unlock_title),
                activity.getString(R.string.read_listen_unlock_notice, duration), () -> activity.playListenVideo(listener));
    }

    /**
     * Shown when the listen time has run out: a reward video grants duration more minutes.
     */
    public static void showFinalUnlockDialog(ReadActivity activity, int duration, boolean fromAgainDlg) {
        if (activity.isFinishing()) {
            return;
        }
        ListenPermissionRewardListener listener = new ListenPermissionRewardListener(activity, duration, fromAgainDlg);
        if (fromAgainDlg) {
            activity.playListenVideo(listener);
            return;
        }
        activity.isListenPermissionShown = false;
        activity.listenPermissionDlg = activity.showListenDialog(activity.getString(R.string.read_listen_expire_title),
                activity.getString(R.string.read_listen_unlock_notice, duration), () -> activity.playListenVideo(listener));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        readSetting = ReadSettingManager.getInstance().getReadSettingInfo();
        if (readSetting == null) {
            readSetting = ReadSettingInfo.load(this);
        }
        binding.readView.setPageListener(this);
        // The touch listener first: RecomView uses it unchecked once a config listener is set.
        binding.chapterEndRecommend.setTouchEventListener((event, isRecommend) -> binding.readView.onTouchEvent(event));
        binding.chapterEndRecommend.setConfigListener(this);
        binding.readView.setTextSizeSp(readSetting.getFontSize());
        binding.readMenu.setMenuListener(this);
        binding.viewAutoPage.setAutoPageListener(this);
        binding.bookCover.setCoverListener(this::onCoverClick);
        binding.catalogRoot.setOnSwipeClose(this::closeCatalog);
        binding.backImage.setOnClickListener(v -> finish());
        binding.loadErrorBackImage.setOnClickListener(v -> finish());
        binding.loadErrorContainer.setOnClickListener(v -> loadChapterList());
        binding.menuIcon.setOnClickListener(v -> showMenu());
        setupCatalog();
        applyNight();
        handleIntent(getIntent());
        loadTtsConfig();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        int bookId = parseInt(intent.getExtras() == null ? null : intent.getExtras().get(KEY_BOOK_ID));
        trace = stringExtra(intent, KEY_TRACE);
        String ttsJson = intent.getStringExtra(KEY_TTS_CONFIG);
        if (!TextUtils.isEmpty(ttsJson)) {
            ttsConfig = gson.fromJson(ttsJson, TtsBtnConfigBean.class);
        }
        BookShelfItem saved = BookShelfManager.getInstance().getBook(bookId);
        if (bookShelfItem == null || bookShelfItem.getBookId() != bookId) {
            bookShelfItem = saved != null ? saved : new BookShelfItem();
            bookShelfItem.setBookId(bookId);
            chapters.clear();
            readChapters.clear();
            AdManager.getInstance().initAd(this, bookId, config -> showBanner());
            // the page-fill pool's config, which each page turn's fill request needs
            AdProviderRegistry.getInstance().prefetchChapter(bookId, bookShelfItem.getChapterIndex(), 666);
            binding.chapterEndRecommend.setTrace(trace);
            binding.chapterEndRecommend.loadChapterEndConfig(this, bookId);
        }
        if (intent.hasExtra(KEY_CHAPTER_INDEX)) {
            bookShelfItem.setChapterIndex(intent.getIntExtra(KEY_CHAPTER_INDEX, 0));
        }
        String bookName = intent.getStringExtra(KEY_BOOK_NAME);
        if (!TextUtils.isEmpty(bookName)) {
            bookShelfItem.setBookName(bookName);
        }
        binding.readMenu.setTitle(bookShelfItem.getBookName());
        if (bookShelfItem.getChapterIndex() <= 0 && !"TRUE".equals(stringExtra(intent, KEY_AUTO_OPEN_BOOK))) {
            binding.bookCover.bind(bookShelfItem);
            binding.bookCover.show();
        } else {
            binding.bookCover.hide();
        }
        if (chapters.isEmpty()) {
            loadChapterList();
        } else {
            openChapter(positionOf(bookShelfItem.getChapterIndex()), false);
        }
    }

    private static String stringExtra(Intent intent, String key) {
        Object value = intent.getExtras() == null ? null : intent.getExtras().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    private static int parseInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void loadTtsConfig() {
        if (ttsConfig != null) {
            return;
        }
        ReadApi.instance().getTTSConfig(this, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0 && response.getData() != null) {
                    try {
                        ttsConfig = gson.fromJson(String.valueOf(response.getData()), TtsBtnConfigBean.class);
                    } catch (Exception e) {
                        ttsConfig = null;
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    private void showLoading(boolean loading) {
        binding.loadingImage.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) {
            binding.loadErrorContainer.setVisibility(View.GONE);
        }
    }

    private void showLoadError(String msg) {
        showLoading(false);
        binding.loadErrorContainer.setVisibility(View.VISIBLE);
        binding.loadErrorText.setText(TextUtils.isEmpty(msg) ? getString(R.string.read_load_error) : msg);
    }

    private void loadChapterList() {
        showLoading(true);
        if (bookShelfItem.isLocal()) {
            loadLocalBook();
            return;
        }
        ChapterApi.instance().getChapterList(this, bookShelfItem.getBookId(), new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (isFinishing()) {
                    return;
                }
                List<ChapterInfo> list = null;
                if (response.getCode() == 0 && response.getData() != null) {
                    try {
                        list = gson.fromJson(String.valueOf(response.getData()),
                                new TypeToken<List<ChapterInfo>>() {
                                }.getType());
                    } catch (Exception e) {
                        list = null;
                    }
                }
                showChapterList(list, response.getMsg());
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isFinishing()) {
                    showLoadError(msg);
                }
            }
        });
    }

    private void showChapterList(List<ChapterInfo> list, String errorMsg) {
        if (list == null || list.isEmpty()) {
            showLoadError(errorMsg);
            return;
        }
        chapters.clear();
        chapters.addAll(list);
        bookShelfItem.setChapterCount(chapters.size());
        refreshCatalog();
        openChapter(positionOf(bookShelfItem.getChapterIndex()), false);
    }

    /**
     * Reads the local book's file off the main thread and cuts it into chapters (ids 1, 2, …).
     */
    private void loadLocalBook() {
        String path = bookShelfItem.getFilePath();
        String bookName = bookShelfItem.getBookName();
        new Thread(() -> {
            List<ChapterInfo> list = new ArrayList<>();
            List<String> texts = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"))) {
                splitLocalBook(reader, bookName, list, texts);
            } catch (IOException e) {
                list.clear();
            }
            runOnUiThread(() -> {
                localTexts.clear();
                localTexts.addAll(texts);
                showChapterList(list, null);
            });
        }, TAG).start();
    }

    /**
     * A chapter starts at each heading line; text before the first heading is a chapter named after
     * the book, and is left out when blank.
     */
    private static void splitLocalBook(BufferedReader reader, String bookName, List<ChapterInfo> list,
                                       List<String> texts) throws IOException {
        String title = null;
        StringBuilder text = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            if (CHAPTER_HEADING.matcher(line).matches()) {
                addLocalChapter(title, bookName, text, list, texts);
                title = line.trim();
            } else {
                text.append(line).append('\n');
            }
        }
        addLocalChapter(title, bookName, text, list, texts);
    }

    private static void addLocalChapter(String title, String bookName, StringBuilder text, List<ChapterInfo> list,
                                        List<String> texts) {
        String content = text.toString().trim();
        text.setLength(0);
        if (title == null && content.isEmpty()) {
            return;
        }
        list.add(new ChapterInfo(list.size() + 1, title == null ? bookName : title));
        texts.add(content);
    }

    /**
     * The list position of a chapter id; ids not in the list (0 for a new book) open the first.
     */
    private int positionOf(int chapterId) {
        for (int i = 0; i < chapters.size(); i++) {
            if (chapters.get(i).getChapterID() == chapterId) {
                return i;
            }
        }
        return 0;
    }

    private void openChapter(int position, boolean atLastPage) {
        if (position < 0 || position >= chapters.size()) {
            return;
        }
        chapterPosition = position;
        openAtLastPage = atLastPage;
        ChapterInfo chapter = chapters.get(position);
        loadingChapterId = chapter.getChapterID();
        binding.chapterPaying.hide();
        binding.readMenu.setChapterProgress(position, chapters.size());
        showLoading(true);
        if (bookShelfItem.isLocal()) {
            ChapterContent content = new ChapterContent();
            content.content = localTexts.get(position);
            showChapter(chapter, content);
            return;
        }
        ChapterApi.instance().downloadChapter(this, bookShelfItem.getBookId(), chapter.getChapterID(), chapterListener(chapter));
    }

    private ApiListener chapterListener(ChapterInfo chapter) {
        return new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (isFinishing() || chapter.getChapterID() != loadingChapterId) {
                    return;
                }
                ChapterContent content = null;
                if (response.getCode() == 0 && response.getData() != null) {
                    try {
                        content = gson.fromJson(String.valueOf(response.getData()), ChapterContent.class);
                    } catch (Exception e) {
                        content = null;
                    }
                }
                if (content == null) {
                    showLoadError(response.getMsg());
                    return;
                }
                showChapter(chapter, content);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isFinishing() && chapter.getChapterID() == loadingChapterId) {
                    showLoadError(msg);
                }
            }
        };
    }

    private void showChapter(ChapterInfo chapter, ChapterContent content) {
        showLoading(false);
        String title = TextUtils.isEmpty(content.title) ? chapter.getTitle() : content.title;
        boolean unlocked = ChapterUnlockManager.getInstance().isChapterUnlocked(bookShelfItem.getBookId(), chapter.getChapterID());
        if (TextUtils.isEmpty(content.content) && (content.payInfo != null || content.unlockInfo != null) && !unlocked) {
            PayChapter payChapter = new PayChapter(bookShelfItem.getBookId(), chapter.getChapterID(), title);
            payChapter.setPayInfo(content.payInfo);
            payChapter.unlockInfo = content.unlockInfo;
            binding.readView.setChapter(title, "", false);
            binding.chapterPaying.bind(payChapter);
            binding.chapterEndRecommend.setVisibility(View.GONE);
            return;
        }
        binding.readView.setChapter(title, content.content, openAtLastPage);
        openAtLastPage = false;
        readChapters.add(chapter.getChapterID());
        bookShelfItem.setChapterIndex(chapter.getChapterID());
        bookShelfItem.setChapterName(title);
        bookShelfItem.setLastReadTime(System.currentTimeMillis());
        binding.readMenu.setTitle(title);
    }

    /**
     * Keeps the position on the shelf (for a shelved book) and in the reading history.
     */
    private void saveProgress() {
        if (bookShelfItem == null || bookShelfItem.getChapterIndex() <= 0) {
            return;
        }
        if (BookShelfManager.getInstance().isInShelf(bookShelfItem.getBookId())) {
            DatabaseHelper.getInstance(this).update(bookShelfItem);
        }
        BookReadHistoryItem history = new BookReadHistoryItem();
        history.bookId = bookShelfItem.getBookId();
        history.bookName = bookShelfItem.getBookName();
        history.bookCover = bookShelfItem.getBookCover();
        history.chapterId = bookShelfItem.getChapterIndex();
        history.chapterName = bookShelfItem.getChapterName();
        history.readTime = System.currentTimeMillis();
        new Thread(() -> AppDatabase.getInstance().bookReadHistoryDao().insert(history), TAG).start();
    }

    /**
     * How many different chapters were read since the reader opened.
     */
    public int getThisValidChapterNo() {
        return readChapters.size();
    }

    public void showMenu() {
        binding.readMenu.setNight(readSetting.isNight());
        binding.readMenu.show();
    }

    public void hideMenu() {
        binding.readMenu.hide();
    }

    public String getScreenAdInfo() {
        return describeAd(binding.adContainer);
    }

    public String getBannerAdInfo() {
        return describeAd(binding.viewBanner);
    }

    private static String describeAd(ViewGroup container) {
        if (container.getVisibility() != View.VISIBLE || container.getChildCount() == 0) {
            return null;
        }
        View ad = container.getChildAt(0);
        Object tag = ad.getTag();
        return tag != null ? String.valueOf(tag) : ad.getClass().getSimpleName();
    }

    /**
     * The reader's banner (site 5: the video banner the reader's ad config holds): shown while it is
     * ready; a tap plays its reward video.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void showBanner() {
        AdProvider banner = AdSiteManager.getSite(5);
        if (isFinishing() || banner == null || !banner.isReady()) {
            binding.viewBanner.setVisibility(View.GONE);
            return;
        }
        AdSlot2 slot = banner.createSlot(banner.getLayout());
        String imageUrl = String.valueOf(slot.trackUrls.get(0));
        ImageView image = new ImageView(this);
        image.setTag(imageUrl);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(this).load(imageUrl).into(image);
        image.setOnClickListener(v -> slot.show(this, 5, 0));
        binding.viewBanner.removeAllViews();
        binding.viewBanner.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (54 * getResources().getDisplayMetrics().density)));
        binding.viewBanner.setVisibility(View.VISIBLE);
        banner.bindConfig(slot.config);
    }

    /**
     * Adds the seconds read since the last tick to today's reading time, which the ad layer sends
     * as uReadTime, and hands today's total in minutes to the chapter-end tasks, whose goals are minutes.
     */
    private void recordReadTime() {
        long seconds = ReadTimeTracker.getReadSeconds();
        ReadTimeUtil.recordReadTime(AdManager.getRetryCount() + seconds - trackedSeconds);
        trackedSeconds = seconds;
        binding.chapterEndRecommend.onReadTick(AdManager.getRetryCount() / 60);
    }

    /**
     * The chapter-end panel shows on a chapter's last page, below its text.
     */
    private void updateChapterEnd(int pageIndex, int pageCount) {
        if (chapters.isEmpty() || binding.chapterPaying.isShowing() || pageIndex != pageCount - 1) {
            binding.chapterEndRecommend.setVisibility(View.GONE);
            return;
        }
        ChapterInfo chapter = chapters.get(chapterPosition);
        binding.chapterEndRecommend.setVisibility(View.VISIBLE);
        binding.chapterEndRecommend.showChapterEnd(bookShelfItem.getBookId(), chapter.getChapterID(),
                binding.readView.getContentBottom(), 0, AdManager.isAdEnabled(), chapter.getIsVip() == 1,
                getRequestParams(), null, 0, false);
    }

    private void applyNight() {
        boolean night = readSetting.isNight();
        binding.readView.setNightMode(night);
        binding.screenMask.setVisibility(night ? View.VISIBLE : View.GONE);
    }

    private void onCoverClick() {
        binding.bookCover.hide();
    }

    private void setupCatalog() {
        catalogAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView catalogList = new ListView(this);
        catalogList.setAdapter(catalogAdapter);
        catalogList.setOnItemClickListener((parent, view, position, id) -> {
            closeCatalog();
            binding.bookCover.hide();
            openChapter(position, false);
        });
        binding.chapterViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(catalogList);
                return catalogList;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        binding.markTab.setVisibility(View.GONE);
        binding.chapterTab.setOnClickListener(v -> binding.chapterViewPager.setCurrentItem(0));
    }

    private void refreshCatalog() {
        List<String> titles = new ArrayList<>();
        for (ChapterInfo chapter : chapters) {
            titles.add(chapter.getTitle());
        }
        catalogAdapter.clear();
        catalogAdapter.addAll(titles);
        catalogAdapter.notifyDataSetChanged();
    }

    private void openCatalog() {
        binding.readSlideContainer.openDrawer(Gravity.START);
    }

    private void closeCatalog() {
        binding.readSlideContainer.closeDrawer(Gravity.START);
    }

    @Override
    public void onPrevChapter() {
        if (chapterPosition > 0) {
            openChapter(chapterPosition - 1, true);
        } else {
            binding.bookCover.bind(bookShelfItem);
            binding.bookCover.show();
        }
    }

    @Override
    public void onNextChapter() {
        if (chapterPosition < chapters.size() - 1) {
            openChapter(chapterPosition + 1, false);
        } else {
            binding.viewAutoPage.stop();
            if (bookShelfItem.isLocal()) {
                // The end page recommends from the server's books; a local file has none there.
                Toast.makeText(this, R.string.read_last_chapter, Toast.LENGTH_SHORT).show();
                return;
            }
            WebViewActivity.showForResult(this, String.format(ActionUrl.URL_RECOMMEND_END_PAGE, bookShelfItem.getBookId()),
                    WebViewActivity.RECOMMEND_END_PAGE, bookShelfItem.getBookName(),
                    WebViewActivity.REQUEST_FORM_READACTIVITY_BOOK_END, "");
        }
    }

    @Override
    public void onCenterClick() {
        if (binding.readMenu.isShowing()) {
            hideMenu();
        } else {
            showMenu();
        }
    }

    @Override
    public void onPageChanged(int pageIndex, int pageCount) {
        hideMenu();
        updateChapterEnd(pageIndex, pageCount);
        if (!chapters.isEmpty()) {
            PageFillAdLoader pageFill = new PageFillAdLoader(bookShelfItem.getBookId(), chapterId());
            pageFill.setScreenListener(this);
            pageFill.attachActivity(this);
        }
    }

    @Override
    public boolean isAdEnabled() {
        return AdManager.isAdEnabled();
    }

    @Override
    public boolean isVerticalScroll() {
        return false;
    }

    @Override
    public boolean isTouchEnabled() {
        return true;
    }

    @Override
    public boolean isTopBarShown() {
        return binding.readMenu.isShowing();
    }

    @Override
    public void handleTouch(MotionEvent event, int w, int h) {
        binding.readView.onTouchEvent(event);
    }

    @Override
    public int bookId() {
        return bookShelfItem.getBookId();
    }

    @Override
    public int chapterId() {
        return chapters.isEmpty() ? 0 : chapters.get(chapterPosition).getChapterID();
    }

    @Override
    public boolean isFirstScreen() {
        return binding.readView.getPageIndex() == 0;
    }

    /**
     * No chapter ad rule reaches the reader, so the ad managers' own config decides.
     */
    @Override
    public ListenChapterBean getRequestParams() {
        return null;
    }

    @Override
    public void onMenuBack() {
        finish();
    }

    @Override
    public void onPrevChapterClick() {
        if (chapterPosition > 0) {
            openChapter(chapterPosition - 1, false);
        }
    }

    @Override
    public void onNextChapterClick() {
        onNextChapter();
    }

    @Override
    public void onCatalogClick() {
        openCatalog();
    }

    @Override
    public void onNightClick() {
        readSetting.setNight(!readSetting.isNight());
        readSetting.save();
        binding.readMenu.setNight(readSetting.isNight());
        applyNight();
    }

    @Override
    public void onFontSizeChange(int delta) {
        int size = Math.max(MIN_FONT, Math.min(MAX_FONT, readSetting.getFontSize() + delta));
        readSetting.setFontSize(size);
        readSetting.save();
        binding.readView.setTextSizeSp(size);
    }

    @Override
    public void onListenClick() {
        if (UserSession.getListenExpireTime() > System.currentTimeMillis()) {
            showPageController();
        } else {
            showFinalUnlockDialog(this, ttsConfig == null ? 30 : ttsConfig.getDuration(), false);
        }
    }

    @Override
    public void onAutoPageClick() {
        binding.getRoot().setSwipeLocked(true);
        binding.viewAutoPage.start();
    }

    @Override
    public void onCopyClick() {
        binding.viewReadCopySelect.show(binding.readView.getPageText());
    }

    @Override
    public void onChapterProgress(int chapterIndex) {
        openChapter(chapterIndex, false);
    }

    @Override
    public void onAutoNextPage() {
        binding.readView.nextPage();
    }

    @Override
    public void onAutoPageStopped() {
        binding.getRoot().setSwipeLocked(false);
    }

    /**
     * The listen panel: how much listen time is left, start listening, or watch a video for more.
     */
    private void showPageController() {
        long leftMinutes = Math.max(0, (UserSession.getListenExpireTime() - System.currentTimeMillis()) / 60000L);
        int duration = ttsConfig == null ? 30 : ttsConfig.getDuration();
        pageController = showListenDialog(getString(R.string.read_listen_title),
                getString(R.string.read_listen_left, leftMinutes), this::startListening,
                () -> showUnlockDialog(this, duration, 1, false));
    }

    private void startListening() {
        Intent intent = new Intent(this, SpeechActivity2.class);
        intent.putExtra(SpeechActivity2.KEY_BOOK_ID, bookShelfItem.getBookId());
        intent.putExtra(SpeechActivity2.KEY_CHAPTER_ID, chapters.isEmpty() ? 0 : chapters.get(chapterPosition).getChapterID());
        intent.putExtra(SpeechActivity2.KEY_BOOK_NAME, bookShelfItem.getBookName());
        startActivity(intent);
    }

    private Dialog showListenDialog(String title, String notice, Runnable onConfirm) {
        return showListenDialog(title, notice, onConfirm, null);
    }

    /**
     * onRewardVideo, when given, adds the button that offers a video for more listen time.
     */
    private Dialog showListenDialog(String title, String notice, Runnable onConfirm, Runnable onRewardVideo) {
        ListenPermissionExpireDlgBinding dlgBinding = ListenPermissionExpireDlgBinding.inflate(getLayoutInflater());
        Dialog dialog = new Dialog(this);
        dialog.setContentView(dlgBinding.getRoot());
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dlgBinding.tvTitle.setText(title);
        dlgBinding.tvNotice.setText(notice);
        dlgBinding.dialogMask.setVisibility(readSetting.isNight() ? View.VISIBLE : View.GONE);
        dlgBinding.ivClose.setOnClickListener(v -> dialog.dismiss());
        dlgBinding.bigButton.setVisibility(View.GONE);
        dlgBinding.btRewardVideo.setVisibility(onRewardVideo == null ? View.GONE : View.VISIBLE);
        dlgBinding.btRewardVideo.setOnClickListener(v -> {
            dialog.dismiss();
            if (onRewardVideo != null) {
                onRewardVideo.run();
            }
        });
        dlgBinding.button.setOnClickListener(v -> {
            dialog.dismiss();
            onConfirm.run();
        });
        dialog.show();
        return dialog;
    }

    private void playListenVideo(ad.fullscreen.RewardEventListener listener) {
        int chapterId = chapters.isEmpty() ? 0 : chapters.get(chapterPosition).getChapterID();
        new RewardVideoAd2(LISTEN_REWARD_SLOT, bookShelfItem.getBookId(), chapterId, "").showAd(this, listener);
    }

    @Override
    public int getBuyBookId() {
        return bookShelfItem.getBookId();
    }

    @Override
    public int getBuyChapterId() {
        return chapters.isEmpty() ? 0 : chapters.get(chapterPosition).getChapterID();
    }

    @Override
    public void onBuyResult(boolean success, String msg) {
        if (success) {
            binding.chapterPaying.hide();
            openChapter(chapterPosition, false);
        } else {
            Toast.makeText(this, TextUtils.isEmpty(msg) ? getString(R.string.read_buy_failed) : msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && !binding.readMenu.isShowing()) {
            binding.readView.nextPage();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && !binding.readMenu.isShowing()) {
            binding.readView.prevPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (binding.readMenu.isShowing()) {
            hideMenu();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        ReadTimeTracker.start();
        trackedSeconds = ReadTimeTracker.getReadSeconds();
        readTimeHandler.postDelayed(readTick, 1000);
    }

    @Override
    public void onPause() {
        readTimeHandler.removeCallbacks(readTick);
        ReadTimeTracker.stop();
        recordReadTime();
        super.onPause();
        saveProgress();
    }

    @Override
    public void onDestroy() {
        binding.viewAutoPage.stop();
        if (pageController != null && pageController.isShowing()) {
            pageController.dismiss();
        }
        if (listenPermissionDlg != null && listenPermissionDlg.isShowing()) {
            listenPermissionDlg.dismiss();
        }
        AdManager.getInstance().getAdRead().detachLifecycle();
        super.onDestroy();
    }

    /**
     * A chapter as the chapter API returns it: the text, or for a paid chapter its pay info.
     */
    static class ChapterContent {
        int chapterId;
        String title;
        String content;
        DLChapterPayInfo payInfo;
        ChapterUnlockInfo unlockInfo;
    }
}
