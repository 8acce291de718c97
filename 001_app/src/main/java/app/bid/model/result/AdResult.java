package app.bid.model.result;

/**
 * ad api response data
 */
public interface AdResult {

    /**
     * @return int
     */
    int getAdType();

    /**
     * @return id
     */
    String getId();

    /**
     * bid price
     *
     * @return ecpm
     */
    int getEcpm();

    /**
     * request id
     *
     * @return string
     */
    String getRequestId();

    /**
     * check data is valid or expire
     *
     * @return true is valid, false is expire
     */
    boolean isValid();

    /**
     * destroy ad
     */
    void onDestroy();

    /**
     * page onPause
     */
    void onPause();

    /**
     * page onResume
     */
    void onResume();

    /**
     * @return int
     */
    int getBidSource();

    /**
     * @return sortOrder
     */
    int getSortOrder();

    /**
     * @return rawEcpm
     */
    int getRawEcpm();

    /**
     * @return bookId
     */
    int getBookId();

    /**
     * @return slotType
     */
    int getSlotType();


    /**
     * @return 100
     */
    int getFullWeight();

    /**
     * 返回额外信息
     *
     * @return string
     */
    String getExtra();

    /**
     * @return 优先级
     */
    int getPriority();

    /**
     * 是否参竞
     *
     * @return true是参与竞价，false没有参与竞价
     */
    boolean isBidding();

    /**
     * @return 渠道名
     */
    String getDspName();

    /**
     * 竞价成功
     *
     * @param price 胜者价格
     */
    void onBiddingSuccess(int price);

    /**
     * 结算价格
     *
     * @return int
     */
    int getSettlePrice();

    /**
     * 获取广告位
     *
     * @return string
     */
    String getSlotId();

    /**
     * @return int
     */
    int getAdSource();

    /**
     * BaseAdResult only forwards these three values to the native ad's reportEvent. It does
     * nothing once the ad has been destroyed.
     */
    void notifyWin(int price, int reason, String winAd);

    /**
     * @return true 摇一摇灵敏度大于0
     */
    boolean hasWindPercent();

    /**
     * @return creativeId
     */
    String getCreativeId();
}
