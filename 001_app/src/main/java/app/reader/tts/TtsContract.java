/*
 * Defines the view and presenter roles for the TTS button and personal-info display;
 * TtsBtnPresenter implements Presenter and drives a View2.
 */
package app.reader.tts;

import android.content.Context;

import com.evveza.common.base.BaseContractView;

import app.reader.tts.model.PersonalInfoBean;

public interface TtsContract {

    interface View2 extends BaseContractView<Presenter> {

        /**
         * 显示用户信息
         *
         * @param userInfoBean 用户信息
         */
        void showPersonalInfo(PersonalInfoBean userInfoBean);

        /**
         * Receives both server error messages and a fixed network-error text.
         */
        void loadError(int code, String msg);

        // 展示TTS按钮
        void setTtsButtonVisible(boolean visible);

        Context getContext();
    }

    interface Presenter {

        void cancel();

        /**
         * 获取个人信息
         */
        void loadPersonalInfo();

        // 获取TTS配置
        void loadTtsConfig();
    }
}
