/*
 * Mutable result of one bid (bidding flag, price, winning ad name and price factor) filled through
 * setters by BiddingManager and stored per site there.
 */
package app.config.store.bidding;

public class BidResult {

    public boolean bidding;

    public int price;

    public String winAd;

    public int priceFactor;

    public void setBidding(boolean bidding) {
        this.bidding = bidding;
    }

    public void setPriceFactor(int priceFactor) {
        this.priceFactor = priceFactor;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setWinAd(String winAd) {
        this.winAd = winAd;
    }
}
