package ad.data;

import ad.base.view.AbstractCardItem;
import ad.data.listener.AdExtra;
import app.ad.request.AdRequest;

/** Base interface implemented by advertisement response objects. */
public interface AdItem {
    /**
     * getAdRequestId is kept per response. In BaseAdObject, getSlotRequestId and getRequestId both
     * return the slot request's id instead.
     */
    String getAdRequestId();

    String getSlotRequestId();

    /** @return current ECPM */
    int getEcpm();

    String getCp();

    int getAdSourceId();

    int getSlotType();

    /** @return ad style type */
    int getAdStyle();

    /** @return ad type */
    int getAdType();

    boolean isRepeatable();

    int getAdDelay();

    /** @return the priority of the slot configuration */
    int getPriority();

    int getOrder();

    boolean isDownload();

    int getEcpmStatus();

    AdRequest getAdSlot();

    AbstractCardItem getAdView();

    void setAdView(AbstractCardItem adView);

    String getRequestId();

    /** @return timestamp in which the response object was created locally */
    long getCreateTime();

    /** @return additional metadata */
    AdExtra getExtra();

    boolean isInspectRepeat();

    int getMeddlePriority();

    void setMeddlePriority(int price);

    void setAverageEcpm(int averageEcpm);

    int getAverageEcpm();

    void setSortEcpm(int sortEcpm);

    boolean isBidding();

    boolean isBiddingReady();

    int getEcpmRatio();

    int getInsuredEcpm();

    String getAdProviderName();

    void setInsuredEcpm(int insured);

    /**
     * Real, insured and sort ECPM are normally derived together by BaseAdObject.setEcpm. Calling
     * one setter alone leaves the other two unchanged.
     */
    void setRealEcpm(int price);

    int getSortEcpm();

    int getBehavior();

    String getCodeId();

    String getPlacementId();

    int getRealEcpm();

    int getLoadTimeout();

    int getMaterialType();

    int getClickBehavior();

    void setClickBehavior(int clickBehavior);

    void setBehavior(int behavior);

    boolean isValidAd();

    /**
     * Mode of the ad's content config (ModeType).
     */
    int getUseMode();

    /**
     * The key the multi-ad builder groups ads by: their ad source.
     */
    String getGroupKey();

    /**
     * Names other callers use for the members above.
     */
    AdRequest getRequest();

    int getSortPrice();

    int getPrice();

    int getFloorPrice();

    int getGuaranteePrice();

    int getWeight();

    String getConfigCode();

    String getConfigPlacement();

    String getRequestCode();

    String getRequestPlacement();

    String getCpName();

    long getTimestamp();

    String getAdSourceName();

    String getPlatformName();
}
