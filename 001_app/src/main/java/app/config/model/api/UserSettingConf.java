package app.config.model.api;

public interface UserSettingConf {

    boolean isUnlockSwitch();

    void setUnlockSwitch(boolean unlockSwitch);

    int getRunMode();

    void setRunMode(int runMode);

    boolean isRecommendSwitch();

    void setRecommendSwitch(boolean recommendSwitch);

    boolean isPersonalRec();

    void setPersonalRec(boolean personalRec);

    boolean isPrivacyAgreement();

    void setPrivacyAgreement(boolean privacyAgreement);
}
