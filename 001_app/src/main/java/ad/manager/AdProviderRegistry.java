/*
 * Singleton map from site id to a single ad manager instance. The constructor registers managers
 * for sites 666, 667 and 81, and 667 and 81 each get their own instance of the same class. The
 * other methods look up a site and, when a manager is found, ask it to load chapter ads, reset it,
 * or reset and release it. Sites with no registered manager are skipped without any error.
 */
package ad.manager;

import java.util.HashMap;
import java.util.Map;

import ad.data.AdSession;
import ad.banner.assembly.AdPoolManager;
import ad.filter.check.RewardInsertPool;

/**
 * 广告池管理器
 */
public class AdProviderRegistry {

    /**
     * Built during class initialization, so the three constructor registrations run once, before
     * any caller can obtain the instance.
     */
    private static final AdProviderRegistry INSTANCE = new AdProviderRegistry();

    private final Map<Integer, BaseAdManager<? extends AdSession>> providers = new HashMap<Integer, BaseAdManager<? extends AdSession>>();

    private AdProviderRegistry() {
        registerProvider(666, AdPoolManager.class);
        registerProvider(667, RewardInsertPool.class);
        registerProvider(81, RewardInsertPool.class);
    }

    public static AdProviderRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * 预加载广告数据
     */
    public void prefetchBook(int bookId, int chapterId) {
        // Sites are tried in this fixed order. Of these ids, the constructor registers only 667
        // and 81; the others load only if they were added earlier through registerProvider.
        prefetchChapter(bookId, chapterId, 78);
        prefetchChapter(bookId, chapterId, 14);
        prefetchChapter(bookId, chapterId, 19);
        prefetchChapter(bookId, chapterId, 22);
        prefetchChapter(bookId, chapterId, 44);
        prefetchChapter(bookId, chapterId, 48);
        prefetchChapter(bookId, chapterId, 55);
        prefetchChapter(bookId, chapterId, 56);
        prefetchChapter(bookId, chapterId, 57);
        prefetchChapter(bookId, chapterId, 58);
        prefetchChapter(bookId, chapterId, 59);
        prefetchChapter(bookId, chapterId, 61);
        prefetchChapter(bookId, chapterId, 63);
        prefetchChapter(bookId, chapterId, 64);
        prefetchChapter(bookId, chapterId, 65);
        prefetchChapter(bookId, chapterId, 667);
        prefetchChapter(bookId, chapterId, 81);
        prefetchChapter(bookId, chapterId, 1);
    }

    public void prefetchChapter(int bookId, int chapterId, int siteId) {
        // When nothing is registered for siteId, getProvider returns null and the call ends
        // quietly.
        BaseAdManager<? extends AdSession> provider = getProvider(siteId);
        if (provider != null) {
            provider.loadChapterAd(bookId, chapterId);
        }
    }

    private void reloadProvider(int siteId, int bookId) {
        BaseAdManager<? extends AdSession> provider = getProvider(siteId);
        if (provider != null) {
            // The steps run as reset, then release, then, only for an AdPoolManager, removal of
            // this book's ads. AdPoolManager is the class the constructor registers for site 666.
            provider.reset();
            provider.release();
            if (provider instanceof AdPoolManager) {
                ((AdPoolManager) provider).removeBookAds(bookId);
            }
        }
    }

    private void stopProvider(int siteId) {
        BaseAdManager<? extends AdSession> provider = getProvider(siteId);
        if (provider != null) {
            provider.reset();
        }
    }

    public void resetBookProviders(int bookId) {
        // The constructor does not register sites 5 and 15, so only site 666 reaches a manager
        // unless 5 or 15 were registered elsewhere.
        reloadProvider(5, bookId);
        reloadProvider(15, bookId);
        reloadProvider(666, bookId);
    }

    /**
     * Resets managers for a fixed list of ids. Compared with prefetchBook, the list leaves out 57,
     * 667, 81 and 1, and adds 76 and 79.
     */
    public void stopAll() {
        stopProvider(78);
        stopProvider(14);
        stopProvider(19);
        stopProvider(22);
        stopProvider(44);
        stopProvider(48);
        stopProvider(55);
        stopProvider(56);
        stopProvider(58);
        stopProvider(59);
        stopProvider(61);
        stopProvider(63);
        stopProvider(64);
        stopProvider(65);
        stopProvider(76);
        stopProvider(79);
    }

    public BaseAdManager<? extends AdSession> getProvider(int siteId) {

        // An unregistered id gives null, and every caller in this class checks for that.
        // registerProvider never stores a null value.
        if (providers.containsKey(siteId)) {
            return providers.get(siteId);
        }
        return null;
    }

    /**
     * If siteId is already registered, the existing manager is returned and no new one is created.
     * A second registration for the same id is therefore ignored, even when it names a different
     * class.
     */
    public <M extends BaseAdManager<? extends AdSession>> BaseAdManager<? extends AdSession> registerProvider(int siteId, Class<M> classes) {

        if (providers.containsKey(siteId)) {
            return providers.get(siteId);
        }

        BaseAdManager manager = null;
        try {
            // Class.newInstance needs an accessible no-argument constructor. Any exception thrown
            // while creating or configuring the manager is printed, nothing is stored, and the
            // method returns null.
            manager = (BaseAdManager) classes.newInstance();
            // The manager receives its site id before it is put into the map.
            manager.setSiteId(siteId);

            providers.put(siteId, manager);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return manager;
    }
}
