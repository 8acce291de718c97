/*
 * A mutable bag of per-ad metadata attached to every ad object. Most fields are public and written
 * directly by managers and helpers. The rest are private and reached through accessors. adPosition
 * doubles as a status code that the isStatus helpers compare against the Flags constants and the
 * values 2 and 3. Several boolean setters store 1 or 0 into int fields.
 */
package ad.data.listener;

public class AdExtra {
    /**
     * Most string fields start as empty strings, so they can be compared or concatenated right
     * away. cpName, matchedKeyword and the unset ints start at null or 0.
     */
    public String adKey = "";
    public String materialId = "";
    public String cpMaterialId = "";
    public String globalMaterialId = "";
    public String adSourceName = "";
    public String adTypeName = "";
    public String adTag = "";
    /**
     * Read by the status helpers: 0 is idle, 1 is loading, and 2 or 3 count as pending.
     */
    public int adPosition = 0;
    public int adWidth = 0;
    public int adHeight = 0;
    public String dsp = "";
    public int bidType = 0;
    public int poolIndex = 0;
    public int adSort = 0;
    public int ecpmSort = 0;
    public int ecpmPoolIndex = 0;
    public float scaleX = 0;
    public float scaleY = 0;
    public int fillCount = 0;
    /**
     * Starts at Integer.MAX_VALUE, so any count compares below it until a caller lowers it.
     */
    public int maxCount = Integer.MAX_VALUE;
    public int minCount = 0;
    public boolean notified = false;
    public boolean isLoaded = false;
    public boolean adReady = false;
    public boolean isExpired = false;
    public boolean repeatInspected = false;
    public boolean bannerShakeDisabled = false;
    public boolean skipVideo = false;
    public boolean biddingUpper = false;
    public boolean showDlPopup = false;
    public int showCount = 0;
    public int clickCount = 0;
    public int closeCount = 0;
    public String requestKey = "";
    public String extraInfo = "";
    public int adType;
    public int subType;
    public int differentCp = 0;//未开启同cp竞价:0  开启同cp竞价：1
    public int bidFlag = 0;
    public int adStatus = 0;
    public int showDelay = 0;
    public int closeDelay = 0;
    public int sortOrder = 0;
    /**
     * These private fields are read and written only through the accessors further down.
     */
    private boolean countDownVisible;
    private boolean screenAdShowed;
    private boolean screenInsertAd;
    public int mode = 0;
    public int lastEcpm = 0;
    public int hasLeft = 0;
    /**
     * Set to true by BaseAdObject.isTodayAd when the ad was created on a different calendar day;
     * nothing here clears it.
     */
    public boolean dayRepeated = false;
    private int countDownTime;
    /**
     * AdTouchHelper.onAdViewClicked sets this after the first close report, which keeps later
     * clicks from logging again.
     */
    public boolean closeDialogShown = false;
    public String cpName;
    /**
     * Written either directly or through setFullScreen, which maps true to 1 and false to 0.
     */
    public int fullScreen = 0;//0非全面屏 1为全面屏
    public boolean isRewarded = false;
    public int loadTimeout;
    public int rotateSeconds;
    public int skipSeconds;
    public boolean dismissed;
    /**
     * Pool and delivery marks the managers set on an ad they hand out.
     */
    public int level;
    public int poolLevel;
    public int configTime;
    public int reqIntervalTime;
    public int reqCount;
    public int nextEcpm;
    public int showType;
    public int realAdSite;
    public boolean biddingDuration;
    public boolean exposureReported;
    public int adPrice;
    public int poolType;
    public String matchedKeyword;
    public boolean matchedByPackage;
    /**
     * Set on a native ad rendered as a custom splash; the splash pool gives it layout 103.
     */
    public boolean customSplash;
    /**
     * 1 marks a splash ad loaded as a reward ad.
     */
    public int rewardFlag;
    /**
     * The price the DSP returned, before any ratio is applied.
     */
    public int rawEcpm;
    /**
     * Private flags with getter and setter pairs; they are not touched by any other method in this
     * class.
     */
    private boolean compelFlag;
    private boolean screenInsertFlag;
    private int timeout;
    public boolean isStatusIdle() {
        return adPosition == Flags.MODE_DEFAULT;
    }
    public boolean isStatusLoading() {
        return adPosition == Flags.MODE_FORCED;
    }
    public boolean isCountDownVisible() {
        return countDownVisible;
    }
    /**
     * Any non-zero value counts as a bid flag, not only 1.
     */
    public boolean hasBidFlag() {
        return bidFlag != 0;
    }
    /**
     * Both 2 and 3 count as pending. Values outside 0 to 3 are neither idle, loading nor pending.
     */
    public boolean isPendingStatus() {
        return 2 == adPosition || 3 == adPosition;
    }
    public boolean isScreenInsertAd() {
        return screenInsertAd;
    }
    public void setFullScreen(boolean isFullScreen) {
        this.fullScreen = isFullScreen ? 1 : 0;
    }
    public void setScreenInsertAd(boolean screenInsertAd) {
        this.screenInsertAd = screenInsertAd;
    }
    /**
     * Stores the boolean as the 0/1 int that the field's own comment describes.
     */
    public void setDifferentCp(boolean differentCp) {
        this.differentCp = differentCp ? 1 : 0;
    }
    public void setCountDownVisible(boolean countDownVisible) {
        this.countDownVisible = countDownVisible;
    }
    public void setEcpmPoolIndex(int i) {
        ecpmPoolIndex = i;
    }
    public boolean isScreenAdShowed() {
        return screenAdShowed;
    }
    public void setPoolIndex(int poolIndex) {
        this.poolIndex = poolIndex;
    }
    public int getCountDownTime() {
        return countDownTime;
    }
    public void setCountDownTime(int countDownTime) {
        this.countDownTime = countDownTime;
    }
    /**
     * Interface fields are implicitly final, so these are constants even without the modifier. 0
     * means idle and 1 means loading in the status helpers.
     */
    public interface Flags {
        public static int MODE_DEFAULT = 0;
        public static int MODE_FORCED = 1;
    }
    public boolean isCompelFlag() {
        return compelFlag;
    }

    public void setCompelFlag(boolean compelFlag) {
        this.compelFlag = compelFlag;
    }

    public boolean isScreenInsertFlag() {
        return screenInsertFlag;
    }

    public void setScreenInsertFlag(boolean screenInsertFlag) {
        this.screenInsertFlag = screenInsertFlag;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Marks of the reader pools (category: 3 interstitial template, 4 20:3 banner, 5 interstitial
     * only, 6 banner only, 7 banner template) and of the multi-ad groups an ad is shown in.
     */
    public int category;
    public int siteId;
    public int bookId;
    public int maxEcpm;
    public int ecpmCeiling;
    public int showFlag;
    public boolean isBidding;
    public int refreshTime;
    public int customRefreshTime;
    public int order;
    public boolean preferred;
    public String groupId = "";
    public int groupFlag;
    public int groupSize;
    public int groupPosition;
    public String groupTag = "";
    public int slot;
    public String title = "";
    private int index;
    private int ecpmIndex;
    private int bannerIndex;
    private boolean fixed;
    private boolean pinned;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setEcpmIndex(int ecpmIndex) {
        this.ecpmIndex = ecpmIndex;
    }

    public void setBannerIndex(int bannerIndex) {
        this.bannerIndex = bannerIndex;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    /**
     * Maps true to 1 and false to 0. Because groupFlag is public, callers can still write other
     * ints directly.
     */
    public void setGroupFlag(boolean groupFlag) {
        this.groupFlag = groupFlag ? 1 : 0;
    }

    public void setScreenAdShowed(boolean screenAdShowed) {
        this.screenAdShowed = screenAdShowed;
    }
}
