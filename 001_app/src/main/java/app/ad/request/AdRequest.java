/*
 * Holds the parameters of one ad request and fills them through a nested Builder. Callers chain
 * the Builder setters, each of which stores one value and returns the same Builder, then call
 * build. build copies every stored value into a new AdRequest and adds the fields the caller does
 * not supply: requestId from the content config's cp and placeId, createTime as the current
 * wall-clock milliseconds, and three values read from DownloadDialogConfig and AdManager at that
 * moment. setAdContentItem must be called before build, because build reads the config from that
 * item.
 */
package app.ad.request;

import java.util.HashMap;

import ad.manager2.AdManager;
import ad.config.AdConfig;
import app.ad.item.AdContentItem;
import app.layout.spec.LayoutSpec;
import app.layout.spec.SlotSpec;
import app.ad.util.AdUtils;
import app.config.store.download.DownloadDialogConfig;

/**
 * @Description 广告请求
 */
public class AdRequest {

    /**
     * 广告内容封装
     */
    public AdContentItem adContentItem;
    /**
     * 唯一ID
     */
    public String requestId;
    /**
     * 创建时间
     */
    public long createTime;
    /**
     * 请求方式
     */
    public int requestMode;
    /**
     * 是否显示下载确认框
     */
    public boolean sdkEnabled;
    /**
     * 是否允许事件统计
     */
    public boolean trackingEnabled;
    /**
     * 使用的CP标识
     */
    public int way;
    /**
     * 请求的广告类型
     */
    public int requestAdType;
    /**
     * 站点配置id
     */
    public int siteCfgId;
    /**
     * Starts as an empty string and is replaced in build by AdManager.getDeviceBrand(); the
     * Builder has no setter for it.
     */
    public String deviceInfo = "";
    /**
     * 广告位展示的宽度
     */
    public int width;
    /**
     * 广告位展示的高度
     */
    public int height;
    /**
     * 书籍id
     */
    public int bookId;
    /**
     * 章节id
     */
    public int chapterId;
    /**
     * 当前广告位
     */
    public int siteId;
    /**
     * 初始广告位
     */
    public int originId;
    /**
     * 会话id
     */
    public String sessionId;
    /**
     * 场景
     */
    public int scene;
    /**
     * 额外信息
     */
    public String extra;
    /**
     * 额外参数
     */
    public HashMap<String, String> extraMap;

    /**
     * 来源池标识
     */
    public int fromPool;
    /**
     * 池广告位id
     */
    public int poolSiteId;
    /**
     * 是否开启素材下发
     */
    public boolean enableMatNotify;
    /**
     * Both layout specs come only from the Builder's setLocalOption and setTtOption, and build
     * copies them as they are.
     */
    public SlotSpec localOption;
    public LayoutSpec ttOption;
    /**
     * 不喜欢原因
     */
    public int dislikeReason;
    /**
     * 是否禁止事件分析
     */
    public boolean forbidEventAnalysis;

    /**
     * Fields that are never set keep Java defaults: 0 for ints, false for booleans and null for
     * references, and build copies those defaults into the request unchanged. Setters can be
     * called in any order, and a later call overwrites an earlier one.
     */
    public static class Builder {
        public AdContentItem adContentItem;
        public int way;
        public int requestAdType;
        public String sessionId;
        public int siteCfgId;
        public int width;
        public int height;
        public String extra;
        public int bookId;
        public int chapterId;
        public int siteId;
        public int originId;
        public HashMap<String, String> extraMap;
        public int scene;
        public int fromPool;
        public int poolSiteId;
        public boolean enableMatNotify;
        /**
         * Stored under this name but copied into AdRequest.dislikeReason by build.
         */
        public int dislike;
        public LayoutSpec ttOption;
        public SlotSpec localOption;
        public boolean forbidEventAnalysis;
        public int requestMode;

        public Builder setBookId(int bookId) {
            this.bookId = bookId;
            return this;
        }

        public Builder setAdContentItem(AdContentItem adContentItem) {
            this.adContentItem = adContentItem;
            return this;
        }

        public Builder setChapterId(int chapterId) {
            this.chapterId = chapterId;
            return this;
        }

        public Builder setDislike(int dislike) {
            this.dislike = dislike;
            return this;
        }

        public Builder setEnableMatNotify(boolean enableMatNotify) {
            this.enableMatNotify = enableMatNotify;
            return this;
        }

        /**
         * Config form of the flag: only 1 enables it.
         */
        public Builder setEnableMatNotify(int enableMatNotify) {
            // For example, 1 gives true, while 0, 2 or -1 all give false.
            return setEnableMatNotify(enableMatNotify == 1);
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        /**
         * The map reference is stored, not copied, so the built AdRequest shares the same map with
         * the caller and later changes to it show through.
         */
        public Builder setExtraMap(HashMap<String, String> extraMap) {
            this.extraMap = extraMap;
            return this;
        }

        public Builder setForbidEventAnalysis(boolean forbidEventAnalysis) {
            this.forbidEventAnalysis = forbidEventAnalysis;
            return this;
        }

        public Builder setFromPool(int fromPool) {
            this.fromPool = fromPool;
            return this;
        }

        /**
         * Width and height can only be set together, and calling it twice keeps only the second
         * pair.
         */
        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setLocalOption(SlotSpec localOption) {
            this.localOption = localOption;
            return this;
        }

        public Builder setOriginId(int originId) {
            this.originId = originId;
            return this;
        }

        public Builder setPoolSiteId(int poolSiteId) {
            this.poolSiteId = poolSiteId;
            return this;
        }

        public Builder setRequestAdType(int requestAdType) {
            this.requestAdType = requestAdType;
            return this;
        }

        public Builder setRequestMode(int requestMode) {
            this.requestMode = requestMode;
            return this;
        }

        public Builder setScene(int scene) {
            this.scene = scene;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setSiteCfgId(int siteCfgId) {
            this.siteCfgId = siteCfgId;
            return this;
        }


        public Builder setSiteId(int siteId) {
            this.siteId = siteId;
            return this;
        }

        public Builder setTtOption(LayoutSpec ttOption) {
            this.ttOption = ttOption;
            return this;
        }

        public Builder setWay(int way) {
            this.way = way;
            return this;
        }

        /**
         * Each call creates a fresh AdRequest, so one Builder can produce several requests, each
         * with requestId, createTime and the read flags computed anew at that call.
         */
        public AdRequest build() {
            AdRequest adRequest = new AdRequest();
            adRequest.requestAdType = this.requestAdType;
            adRequest.sessionId = this.sessionId;
            adRequest.adContentItem = this.adContentItem;
            adRequest.way = this.way;
            adRequest.width = this.width;
            adRequest.height = this.height;
            adRequest.extra = this.extra;
            adRequest.enableMatNotify = this.enableMatNotify;
            adRequest.siteCfgId = this.siteCfgId;
            adRequest.bookId = this.bookId;
            adRequest.chapterId = this.chapterId;
            adRequest.siteId = this.siteId;
            adRequest.originId = this.originId;
            adRequest.extraMap = this.extraMap;
            adRequest.scene = this.scene;
            adRequest.fromPool = this.fromPool;
            adRequest.poolSiteId = this.poolSiteId;
            //模版请求数据
            adRequest.ttOption = this.ttOption;
            adRequest.localOption = this.localOption;
            adRequest.dislikeReason = this.dislike;
            adRequest.forbidEventAnalysis = this.forbidEventAnalysis;
            //默认参数设置
            AdConfig adConfig = adRequest.adContentItem.content;
            adRequest.requestId = AdUtils.generateId(adConfig.cp, adConfig.placeId);
            // Wall-clock milliseconds since the epoch, taken when build runs rather than when the
            // Builder was created.
            adRequest.createTime = System.currentTimeMillis();
            // These are primitive snapshots taken at build time, so later changes in
            // DownloadDialogConfig or AdManager do not update an existing request.
            adRequest.sdkEnabled = DownloadDialogConfig.isShowAdDownloadDialog();
            adRequest.deviceInfo = AdManager.getDeviceBrand();
            adRequest.trackingEnabled = AdManager.isAdEnabled();
            adRequest.requestMode = this.requestMode;
            return adRequest;
        }
    }
}
