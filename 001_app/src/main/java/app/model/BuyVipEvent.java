/*
 * Carries whether a VIP purchase happened, together with an event id; both can be changed after
 * construction through their setters.
 */
package app.model;

public class BuyVipEvent {
    // 是否购买VIP
    private boolean buyVip;
    private String eventId;

    public BuyVipEvent(boolean buyVip, String eventId) {
        this.buyVip = buyVip;
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }

    public void setBuyVip(boolean buyVip) {
        this.buyVip = buyVip;
    }

    public boolean isBuyVip() {
        return buyVip;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
