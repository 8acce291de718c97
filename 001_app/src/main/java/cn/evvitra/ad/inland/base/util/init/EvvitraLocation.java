package cn.evvitra.ad.inland.base.util.init;

/**
 * A location handed in by the host app; empty (0, 0) when the app shares none.
 */
public class EvvitraLocation {
    private double latitude;
    private double longitude;

    public EvvitraLocation() {
    }

    public EvvitraLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
