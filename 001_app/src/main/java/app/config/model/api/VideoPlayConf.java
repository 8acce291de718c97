package app.config.model.api;

public interface VideoPlayConf {

    boolean isMute();

    void setMute(boolean mute);
}
