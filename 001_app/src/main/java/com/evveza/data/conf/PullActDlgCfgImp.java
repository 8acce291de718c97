/*
 * Keeps one string, firstBookId, in the "pull_act_dlg" table of config storage: loadMulti reads it
 * in, saveMulti writes it out, and the setter writes through on each accepted change. isLazy
 * returns true. tableName returns the same literal the storage calls use, so a rename must change
 * all of them together.
 */
package com.evveza.data.conf;

import com.lrz.multi.Interface.IMultiData;

import app.config.PullActDlgConf;
import app.config.store.ConfigHolder;
import app.store.core.GsonHolder;

public final class PullActDlgCfgImp implements IMultiData, PullActDlgConf {

    public String firstBookId = "";

    @Override
    public void loadMulti(boolean reload) {
        // The current value, or "" if it is null, is passed as the default argument to the read.
        firstBookId = ConfigHolder.INSTANCE.storage().get(
                "pull_act_dlg",
                "firstBookId",
                firstBookId == null ? "" : firstBookId
        );
    }

    @Override
    public void saveMulti() {
        ConfigHolder.INSTANCE.storage().put("pull_act_dlg", "firstBookId", firstBookId);
    }

    @Override
    public String toString() {
        return GsonHolder.GSON.toJson(this);
    }

    @Override
    public String getFirstBookId() {
        return this.firstBookId;
    }

    @Override
    public void setFirstBookId(String firstBookId) {
        // Only a reference check: the same object returns early with no write, but an equal string
        // from elsewhere is still written. null becomes "", so the field is not null after a set.
        if (this.firstBookId == firstBookId) {
            return;
        }
        if (firstBookId == null) {
            firstBookId = "";
        }
        this.firstBookId = firstBookId;
        ConfigHolder.INSTANCE.storage().put("pull_act_dlg", "firstBookId", firstBookId);
    }

    @Override
    public boolean isLazy() {
        return true;
    }

    @Override
    public String tableName() {
        return "pull_act_dlg";
    }
}
