// Stand-in for the vivo ad SDK's BaseAdParams: the position id and floor price of a request.
package com.vivo.mobilead;

public class BaseAdParams {
    protected final String positionId;
    protected int floorPrice;

    protected BaseAdParams(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getFloorPrice() {
        return floorPrice;
    }
}
