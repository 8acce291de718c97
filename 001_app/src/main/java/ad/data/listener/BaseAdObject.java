/*
 * A generic base for ad items. It wraps an SDK-specific ad of type T together with the AdRequest
 * slot it was loaded for. Most getters read configuration through adSlot.adContentItem.content, so
 * adSlot must be set before they are called; the two-argument constructor does this. Price state
 * is held in ecpm, insuredEcpm, realEcpm and sortEcpm, which setEcpm keeps in step. The many alias
 * getters forward to these primary members. Subclasses supply the lifecycle hooks through the
 * abstract methods.
 */
package ad.data.listener;

import ad.base.view.AbstractCardItem;
import ad.data.AdItem;
import app.ad.request.AdRequest;
import app.ad.util.DateFormatUtils;
import ad.manager2.AdManager;

/**
 * Implementation of {@link AdItem} shared by the different ad nativeAd
 * types.
 */
@SuppressWarnings("ConstantConditions")
public abstract class BaseAdObject<T> implements AdItem {
    /**
     * Starts empty and is set through setAdRequestId. It is separate from getRequestId, which
     * reads the slot's requestId.
     */
    public String adRequestId = "";
    public final String logTag = "YYAdObj";
    public T nativeAd;
    public AdRequest adSlot;//Current slot information
    /**
     * Each ad gets its own AdExtra. AdTouchHelper and isTodayAd write flags into it.
     */
    public AdExtra extra = new AdExtra();
    public int ecpm = 0;
    public int materialType = 0;
    public int sortEcpm;
    public int realEcpm;
    public String cp = "";
    public int behavior = 0;
    public int clickBehavior = 0;
    public long createTime;
    public int adStyle;
    public int meddlePriority;
    public AbstractCardItem adView;
    public boolean inspectRepeat;
    public int insuredEcpm;
    public int averageEcpm;
    /**
     * Leaves nativeAd, adSlot and createTime unset, so adSlot must be assigned before any
     * slot-based getter or setEcpm is used.
     */
    @Deprecated
    public BaseAdObject() {}
    @Override
    public void setSortEcpm(int sortEcpm) {
        this.sortEcpm = sortEcpm;
    }
    @Override
    public boolean isInspectRepeat() {
        return inspectRepeat;
    }
    public void setInspectRepeat(boolean inspectRepeat) {
        this.inspectRepeat = inspectRepeat;
    }
    @Override
    public String getRequestId() {
        return getAdSlot().requestId;
    }
    @Override
    public String getAdRequestId() {
        return adRequestId;
    }
    public void setAdRequestId(String adRequestId) {
        this.adRequestId = adRequestId;
    }
    @Override
    public String getSlotRequestId() {
        return getAdSlot().requestId;
    }
    @Override
    public int getEcpm() {
        return this.ecpm;
    }
    /**
     * Recomputes every derived price from a new bid. When bidding is ready, the real price is the
     * bid, and the sort price is the bid scaled by the percent ratio: ecpm 500 with ratio 80 sorts
     * at 400. Otherwise the insured floor is used for both prices. The floor sorts as-is when the
     * slot's price is fixed; if not, it is scaled by the ratio: floor 333 with ratio 50 sorts at
     * 166, since integer division truncates.
     */
    public void setEcpm(int eCpm) {
        this.ecpm = eCpm;
        // This must run before the branch, because the non-bidding path reads the refreshed
        // insuredEcpm field.
        setInsuredEcpm(adSlot.adContentItem.getInsuredEcpm());
        if(isBiddingReady()){
            setRealEcpm(ecpm);//实际得到的价格
            setSortEcpm(ecpm * getEcpmRatio() / 100);//排序价格
        }else {
            setRealEcpm(insuredEcpm);//实际得到的价格
            if (getAdSlot().adContentItem.isFixedEcpm()) {
                setSortEcpm(insuredEcpm);//排序价格
            } else {
                setSortEcpm(insuredEcpm * getEcpmRatio() / 100);//排序价格
            }
        }
    }
    @Override
    public int getAdSourceId() {
        return getAdSlot().adContentItem.content.sourceId;
    }
    @Override
    public int getSlotType() {
        return getAdSlot().adContentItem.content.slotType;
    }
    @Override
    public int getAdStyle() {
        return adStyle;
    }
    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }
    @Override
    public int getAdType() {
        return getAdSlot().adContentItem.content.type;
    }
    @Override
    public int getUseMode() {
        return getAdSlot().adContentItem.content.mode;
    }
    /**
     * Ads are grouped by their cp string, which is the same value getAdProviderName returns.
     */
    @Override
    public String getGroupKey() {
        return getAdProviderName();
    }
    @Override
    public long getCreateTime() {
        return createTime;
    }
    @Override
    public String getCp() {
        return cp;
    }
    public void setCp(String cp) {
        this.cp = cp;
    }
    /**
     * The provider name is the cp field. getCpName, getAdSourceName, getPlatformName and
     * getGroupKey all come back to this value.
     */
    @Override
    public String getAdProviderName() {
        return cp;
    }
    @Override
    public String getCodeId() {
        return getAdSlot().adContentItem.content.codeId;
    }
    /**
     * Returns the same codeId as getCodeId, so the config and request code and placement aliases
     * all give one value.
     */
    @Override
    public String getPlacementId() {
        return getAdSlot().adContentItem.content.codeId;
    }
    @Override
    public AdExtra getExtra() {
        return extra;
    }
    @Override
    public AdRequest getRequest() {
        return getAdSlot();
    }

    /**
     * Sort price and price both return sortEcpm; floor and guarantee price both return
     * insuredEcpm; weight is the ecpm ratio.
     */
    @Override
    public int getSortPrice() {
        return getSortEcpm();
    }

    @Override
    public int getPrice() {
        return getSortEcpm();
    }

    @Override
    public int getFloorPrice() {
        return getInsuredEcpm();
    }

    @Override
    public int getGuaranteePrice() {
        return getInsuredEcpm();
    }

    @Override
    public int getWeight() {
        return getEcpmRatio();
    }

    @Override
    public String getConfigCode() {
        return getCodeId();
    }

    @Override
    public String getConfigPlacement() {
        return getCodeId();
    }

    @Override
    public String getRequestCode() {
        return getPlacementId();
    }

    @Override
    public String getRequestPlacement() {
        return getPlacementId();
    }

    @Override
    public String getCpName() {
        return getCp();
    }

    @Override
    public long getTimestamp() {
        return getCreateTime();
    }

    @Override
    public String getAdSourceName() {
        return getAdProviderName();
    }

    @Override
    public String getPlatformName() {
        return getAdProviderName();
    }

    /**
     * This item is its own ad object.
     */
    public AdItem getAdObject() {
        return this;
    }
    @Override
    public AbstractCardItem getAdView() {
        return adView;
    }
    @Override
    public void setAdView(AbstractCardItem adView) {
        this.adView = adView;
    }
    @Override
    public int getMeddlePriority() {
        return meddlePriority;
    }
    @Override
    public void setMeddlePriority(int meddlePriority) {
        this.meddlePriority = meddlePriority;
    }
    @Override
    public int getPriority() {
        return getAdSlot().adContentItem.content.priority;
    }
    @Override
    public int getOrder() {
        return getAdSlot().adContentItem.content.order;
    }
    @Override
    public boolean isDownload() {
        // behavior 12 marks a download ad
        return this.behavior == 12;
    }
    @Override
    public int getBehavior() {
        return behavior;
    }
    public void setBehavior(int behavior) {
        this.behavior = behavior;
    }
    @Override
    public int getClickBehavior() {
        return clickBehavior;
    }
    @Override
    public void setClickBehavior(int clickBehavior) {
        this.clickBehavior = clickBehavior;
    }
    @Override
    public int getMaterialType() {
        return materialType;
    }
    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }
    public void setNativeAd(T nativeAd) {
        this.nativeAd = nativeAd;
    }
    /**
     * An ad counts as repeatable unless the content's repeatable field is exactly 1; 0 and any
     * other value count as repeatable.
     */
    @Override
    public boolean isRepeatable() {
        return getAdSlot().adContentItem.content.repeatable != 1;
    }
    @Override
    public int getAverageEcpm() {
        return averageEcpm;
    }
    @Override
    public void setAverageEcpm(int averageEcpm) {
        this.averageEcpm = averageEcpm;
    }
    @Override
    public int getSortEcpm() {
        return sortEcpm;
    }
    @Override
    public int getRealEcpm() {
        return realEcpm;
    }
    @Override
    public void setRealEcpm(int realEcpm) {
        this.realEcpm = realEcpm;
    }
    @Override
    public int getInsuredEcpm() {
        return insuredEcpm;
    }
    @Override
    public void setInsuredEcpm(int insuredEcpm) {
        this.insuredEcpm = insuredEcpm;
    }
    @Override
    public int getEcpmRatio() {
        return getAdSlot().adContentItem.content.ecpmRatio;
    }
    /**
     * True only when biddingType equals 1. Readiness is a separate check, decided by the slot's
     * content item.
     */
    @Override
    public boolean isBidding() {
        return getAdSlot().adContentItem.content.biddingType == 1;
    }
    @Override
    public boolean isBiddingReady() {
        return getAdSlot().adContentItem.isBiddingReady();
    }
    @Override
    public int getAdDelay() {
        return getAdSlot().adContentItem.content.adDelay;
    }
    @Override
    public AdRequest getAdSlot() {
        return adSlot;
    }
    @Override
    public int getLoadTimeout() {
        return getAdSlot().adContentItem.content.loadTimeout;
    }
    /**
     * Compares today's date string with createTime formatted as yyyy-MM-dd. On a mismatch it sets
     * extra.dayRepeated and returns false, so an ad loaded before midnight stops counting as
     * today's once the date changes.
     */
    public boolean isTodayAd() {
        String current = DateFormatUtils.today();
        String createTime = DateFormatUtils.formatDate(getCreateTime(), "yyyy-MM-dd");
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String tempLog = "广告是否是当天广告: " + current.equals(createTime) + " 加载时间: " + createTime + " 广告商: " + getAdProviderName() + " 广告位: " + getAdSlot().adContentItem.content.siteId + " 代码位: " + getAdSlot().adContentItem.content.codeId;
        }
        if (!current.equals(createTime)) {
            getExtra().dayRepeated = true;
            return false;
        } else {
            return true;
        }
    }
    public abstract void onAdShow2();
    public abstract void onAdError2(int code, String message);
    public abstract void onAdLoad();
    public abstract void onAdDestroy();
    public abstract void onAdPause();
    public abstract void onAdResume();
    /**
     * createTime is stamped with the wall clock at construction. isTodayAd and getTimestamp read
     * it later.
     */
    public BaseAdObject(T nativeAd, AdRequest adSlot) {
        this.nativeAd = nativeAd;
        this.adSlot = adSlot;
        this.createTime = System.currentTimeMillis();
    }
    /**
     * Both methods return fixed values here; subclasses can override them.
     */
    @Override
    public boolean isValidAd() {
        return false;
    }
    @Override
    public int getEcpmStatus() {
        return 0;
    }
}
