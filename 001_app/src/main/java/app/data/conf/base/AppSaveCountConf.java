package app.data.conf.base;

import java.io.Serializable;

public class AppSaveCountConf implements Serializable {

    public String lastBiSupplyLoginDate;
    public String recordEnterCountDate;
    public int enterAppAdPopCount;
    public long lastInsertAdShowTime;
    public int exitVideoAdPopCount;
    public String recordExitVideoDate;

    public String getLastBiSupplyLoginDate() {
        return lastBiSupplyLoginDate;
    }

    public void setLastBiSupplyLoginDate(String lastBiSupplyLoginDate) {
        this.lastBiSupplyLoginDate = lastBiSupplyLoginDate;
    }

    public String getRecordEnterCountDate() {
        return recordEnterCountDate;
    }

    public void setRecordEnterCountDate(String recordEnterCountDate) {
        this.recordEnterCountDate = recordEnterCountDate;
    }

    public int getEnterAppAdPopCount() {
        return enterAppAdPopCount;
    }

    public void setEnterAppAdPopCount(int enterAppAdPopCount) {
        this.enterAppAdPopCount = enterAppAdPopCount;
    }

    public long getLastInsertAdShowTime() {
        return lastInsertAdShowTime;
    }

    public void setLastInsertAdShowTime(long lastInsertAdShowTime) {
        this.lastInsertAdShowTime = lastInsertAdShowTime;
    }

    public int getExitVideoAdPopCount() {
        return exitVideoAdPopCount;
    }

    public void setExitVideoAdPopCount(int exitVideoAdPopCount) {
        this.exitVideoAdPopCount = exitVideoAdPopCount;
    }

    public String getRecordExitVideoDate() {
        return recordExitVideoDate;
    }

    public void setRecordExitVideoDate(String recordExitVideoDate) {
        this.recordExitVideoDate = recordExitVideoDate;
    }
}
