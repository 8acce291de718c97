// Stand-in for the Ptg SDK's express (self-rendered) native ad.
package com.torvalia.adsdk.lib.interf;

import android.view.View;

import com.torvalia.adsdk.lib.model.AdError;

import java.util.List;

public interface PtgNativeExpressAd extends PtgAd {
    void setExpressInteractionListener(AdInteractionListener listener);

    ExtraInfo getExtraInfo();

    void render(View container);

    interface AdInteractionListener {
        void onRenderSuccess(View view);

        void onRenderFail(AdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismiss();
    }

    class ExtraInfo {
        private List<View> clickViewList;

        public void setClickViewList(List<View> views) {
            clickViewList = views;
        }

        public List<View> getClickViewList() {
            return clickViewList;
        }
    }
}
