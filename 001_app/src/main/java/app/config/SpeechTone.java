/*
 * Declares the speech_tone group, which stores the selected tone as one String under
 * selected_tone.
 */
package app.config;

import app.storage.cache.annotation.Config;
import app.storage.cache.annotation.ReadKey;
import app.storage.cache.annotation.WriteKey;

@Config(name = "speech_tone")
public interface SpeechTone {
    @WriteKey(name = "selected_tone")
    void setSelectedTone(String tone);

    @ReadKey(name = "selected_tone")
    String getSelectedTone();
}
