/*
 * Persists the selected tone string in the "speech_tone" table under key "selected_tone". Unlike
 * most sibling configs, isLazy returns false. loadMulti reads the value with the current one, or
 * "", as the default, and saveMulti writes it. setSelectedTone skips an identical reference, maps
 * null to "", and then writes through.
 */
package com.evveza.data.conf;

import com.lrz.multi.Interface.IMultiData;

import app.config.SpeechTone;
import app.config.store.ConfigHolder;
import app.store.core.GsonHolder;

public final class SpeechToneImp implements IMultiData, SpeechTone {

    public String selectedTone = "";

    @Override
    public boolean isLazy() {
        return false;
    }

    @Override
    public void loadMulti(boolean reload) {
        // The storage key "selected_tone" differs from the field name; the setter and saveMulti
        // use the same key.
        selectedTone = ConfigHolder.INSTANCE.storage().get("speech_tone", "selected_tone", selectedTone == null ? "" : selectedTone);
    }

    @Override
    public void saveMulti() {
        ConfigHolder.INSTANCE.storage().put("speech_tone", "selected_tone", selectedTone);
    }

    @Override
    public String toString() {
        return GsonHolder.GSON.toJson(this);
    }

    @Override
    public String getSelectedTone() {
        return this.selectedTone;
    }

    @Override
    public void setSelectedTone(String selectedTone) {
        if (this.selectedTone == selectedTone) {
            return;
        }
        if (selectedTone == null) {
            selectedTone = "";
        }
        this.selectedTone = selectedTone;
        ConfigHolder.INSTANCE.storage().put("speech_tone", "selected_tone", selectedTone);
    }

    @Override
    public String tableName() {
        return "speech_tone";
    }
}
