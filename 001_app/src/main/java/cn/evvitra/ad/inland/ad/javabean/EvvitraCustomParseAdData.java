package cn.evvitra.ad.inland.ad.javabean;

import java.util.List;

/**
 * The in-house ad server's answer reduced to its first bid, with that bid's material at hand.
 */
public class EvvitraCustomParseAdData {
    private final EvvitraCustomAdData adData;
    private EvvitraCustomAdData.SeatbidBean.BidBean bidBean;

    public EvvitraCustomParseAdData(EvvitraCustomAdData adData) {
        this.adData = adData;
    }

    public EvvitraCustomAdData getAdData() {
        return adData;
    }

    /**
     * Finds the first bid of the answer; null when it holds none.
     */
    public EvvitraCustomAdData.SeatbidBean.BidBean parseBid() {
        bidBean = null;
        if (adData != null && adData.getSeatbid() != null) {
            for (EvvitraCustomAdData.SeatbidBean seatbid : adData.getSeatbid()) {
                List<EvvitraCustomAdData.SeatbidBean.BidBean> bids = seatbid == null ? null : seatbid.getBid();
                if (bids != null && !bids.isEmpty() && bids.get(0) != null) {
                    bidBean = bids.get(0);
                    break;
                }
            }
        }
        return bidBean;
    }

    public EvvitraCustomAdData.SeatbidBean.BidBean getBidBean() {
        return bidBean != null ? bidBean : parseBid();
    }

    public double getBidPrice() {
        EvvitraCustomAdData.SeatbidBean.BidBean bid = getBidBean();
        return bid == null ? 0 : bid.getPrice();
    }

    public EvvitraCustomAdData.SeatbidBean.BidBean.AppInfoBean getAppInfoBean() {
        EvvitraCustomAdData.SeatbidBean.BidBean bid = getBidBean();
        return bid == null ? null : bid.getApp_info();
    }

    public EvvitraCustomAdData.SeatbidBean.BidBean.VideoBean getVideoBean() {
        EvvitraCustomAdData.SeatbidBean.BidBean bid = getBidBean();
        return bid == null ? null : bid.getVideo();
    }

    public String getTitle() {
        EvvitraCustomAdData.SeatbidBean.BidBean bid = getBidBean();
        return bid == null ? null : bid.getTitle();
    }

    public String getDes() {
        EvvitraCustomAdData.SeatbidBean.BidBean bid = getBidBean();
        return bid == null ? null : bid.getDes();
    }

    public String getBrand_name() {
        EvvitraCustomAdData.SeatbidBean.BidBean bid = getBidBean();
        return bid == null ? null : bid.getBrand_name();
    }

    public String getBrand_logo() {
        EvvitraCustomAdData.SeatbidBean.BidBean bid = getBidBean();
        return bid == null ? null : bid.getBrand_logo();
    }
}
