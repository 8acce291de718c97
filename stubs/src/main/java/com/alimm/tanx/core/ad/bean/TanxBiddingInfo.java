// Stand-in for Tanx's bidding outcome that the app reports back.
package com.alimm.tanx.core.ad.bean;

public class TanxBiddingInfo {
    private boolean bidResult;
    private int winPrice;

    public boolean isBidResult() {
        return bidResult;
    }

    public void setBidResult(boolean bidResult) {
        this.bidResult = bidResult;
    }

    public int getWinPrice() {
        return winPrice;
    }

    public void setWinPrice(int winPrice) {
        this.winPrice = winPrice;
    }
}
