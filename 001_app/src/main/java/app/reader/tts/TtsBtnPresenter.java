/*
 * Drives the reader's TTS button and personal-info display through a TtsContract.View2.
 * loadTtsConfig fetches the TTS config, and every outcome, success or failure, goes through
 * dispatchTtsConfig and postTtsConfig. Those drop a null config and otherwise set button
 * visibility on the UI thread. loadPersonalInfo posts a tagged form request, so cancel can abort
 * it by requestTag.
 */
package app.reader.tts;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.TtsBtnConfigBean;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.YYHandler;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;

import app.core.JsonUtil;
import app.reader.tts.model.PersonalInfoBean;

public class TtsBtnPresenter implements TtsContract.Presenter {
    public TtsContract.View2 view;
    /**
     * Tags the personal-info request; cancel passes whatever value this holds at that moment, so
     * both must agree for the request to be matched.
     */
    public String requestTag = "psersonal_info";

    public TtsBtnPresenter(TtsContract.View2 view) {
        this.view = view;
        // Registers this presenter with the view at once, so the view passed in must be non-null.
        this.view.setPresenter(this);
    }


    public static void dispatchTtsConfig(TtsBtnPresenter ttsBtnPresenter, TtsBtnConfigBean configBean) {
        ttsBtnPresenter.postTtsConfig(configBean);
    }

    private void applyTtsButtonState(TtsBtnConfigBean ttsBtnConfig) {
        // Shown only when both flags are true; for example, an open TTS button with the VIP flag
        // off stays hidden.
        boolean visible = ttsBtnConfig.ttsBtnOpen() &&
                ttsBtnConfig.ttsVipBtnOpen();
        view.setTtsButtonVisible(visible);
    }


    @Override
    public void cancel() {
        if (requestTag != null) {
            HttpEngine.getInstance().cancel(requestTag);
        }
    }

    private void postTtsConfig(TtsBtnConfigBean ttsBtnConfig) {
        // Failure paths dispatch null, so they leave the current button state untouched rather
        // than hiding the button.
        if (view == null || ttsBtnConfig == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> applyTtsButtonState(ttsBtnConfig));
    }

    @Override
    public void loadPersonalInfo() {
        HashMap<String, String> params = new HashMap<>();
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 58, params);
        ApiEngine.postFormASyncWithTag(requestTag, url, params, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                if (view != null) {
                    // The server's failure message is replaced by a fixed network-error text; only
                    // the code is passed through.
                    view.loadError(code, "网络错误，请检查网络");
                }
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    PersonalInfoBean personalInfo = JsonUtil.fromJsonType(response.getData(), new TypeToken<PersonalInfoBean>(){}.getType());
                    if (view != null) {
                        view.showPersonalInfo(personalInfo);
                    }
                } else {
                    if (view != null) {
                        view.loadError(response.getCode(), response.getMsg());
                    }
                }
            }
        }, true);
    }

    @Override
    public void loadTtsConfig() {
        // Reads the context from the view directly, so view must be set when this runs.
        ReadApi.instance().getTTSConfig(view.getContext(), new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                dispatchTtsConfig(TtsBtnPresenter.this, null);
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    dispatchTtsConfig(TtsBtnPresenter.this, null);
                    return;
                }
                try {
                    TtsBtnConfigBean ttsBtnConfigBean = JsonUtil.fromJson(response.getData(), TtsBtnConfigBean.class);
                    dispatchTtsConfig(TtsBtnPresenter.this, ttsBtnConfigBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    dispatchTtsConfig(TtsBtnPresenter.this, null);
                }
            }
        });
    }
}
