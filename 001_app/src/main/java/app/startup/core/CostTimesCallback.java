package app.startup.core;

import java.util.List;

import app.startup.core.model.CostTimesModel;

public interface CostTimesCallback {

    void onCostTimes(long totalTime, List<CostTimesModel> costTimesModels);
}
