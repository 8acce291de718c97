package app.startup.core.model;

/**
 * How long one startup task ran, in milliseconds since boot.
 */
public class CostTimesModel {

    public final String name;
    public final long startTime;
    public final long endTime;

    public CostTimesModel(String name, long startTime, long endTime) {
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
