/*
 * Holds a map from string keys to UnlockCount records and persists it as one value in table
 * "unlock_count" under key "user_data". loadMulti rebuilds the map from the store, and saveMulti
 * writes it back whole.
 */
package com.zenvorio.data.conf;

import com.lrz.multi.Interface.IMultiData;
import com.lrz.multi.MultiHashMap;

import java.util.Map;

import app.config.model.api.UnlockConf;
import app.config.model.api.UnlockCount;
import app.storage.core.DataStoreManager;
import app.storage.core.ZLAll;

public final class UnlockConfImp implements IMultiData, UnlockConf {
    public Map<String, UnlockCount> userData = new MultiHashMap<>("unlock_count", "user_data");

    @Override
    public boolean isLazy() {
        return true;
    }

    @Override
    public void loadMulti(boolean force) {
        userData = new MultiHashMap<>("unlock_count", "user_data");
        // The empty anonymous subclass keeps UnlockCount as a generic type argument that
        // reflection can read. The stored entries are merged into the new map.
        userData.putAll(DataStoreManager.INSTANCE.getStore().get("unlock_count", "user_data",
                new MultiHashMap<UnlockCount>("unlock_count", "user_data") {
                }));
    }

    @Override
    public void saveMulti() {
        DataStoreManager.INSTANCE.getStore().put("unlock_count", "user_data", userData);
    }

    @Override
    public String tableName() {
        return "unlock_count";
    }

    @Override
    public String toString() {
        return ZLAll.gson.toJson(this);
    }

    @Override
    public void setUserData(Map<String, UnlockCount> userData) {
        // This same-instance guard is needed because clear() before putAll() would otherwise wipe
        // the map. A null argument ends up clearing it.
        if (userData == this.userData) {
            return;
        }
        if (userData == null) {
            userData = new MultiHashMap<>("unlock_count", "user_data");
        }
        this.userData.clear();
        this.userData.putAll(userData);
    }

    @Override
    public Map<String, UnlockCount> getUserData() {
        return this.userData;
    }

}
