package app.main.biz.page.welfare.mvp.box;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.evveza.ad.reader.bean.WaBaoCfg;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.ui.main.welfare.takeBox.TakeBoxView;
import com.evveza.common.ui.mvp.YLPresenter;

import java.util.HashMap;
import java.util.Map;

import app.cache.RewardCache;

/**
 * Presenter of the treasure box: it reads the WaBao config, counts the boxes opened down in it (claiming
 * each box's reward) and asks the view for the reward video that opens the next one.
 */
public class TakeBoxPresenter extends YLPresenter<TakeBoxView, Void> {
    private static final String TAG = "TakeBoxPresenter";

    private boolean dataReady = false;
    private int id = 0;
    private int level = 0;
    private int timesLeft = 0;

    @Override
    public void initData() {
        WaBaoCfg cfg = RewardCache.getInstance().getWaBaoCfg();
        if (cfg == null) {
            dataReady = false;
            return;
        }
        timesLeft = cfg.getTimes();
        level = RewardCache.getInstance().getLevelByEcpm(cfg.curEcpm);
        dataReady = true;
        refreshBox(false);
    }

    public boolean isDataReady() {
        return dataReady;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public void onBoxClick() {
        openBox();
    }

    public void onDirectClick() {
        openBox();
    }

    private void openBox() {
        Context context = getContext();
        if (!dataReady || timesLeft <= 0 || !(context instanceof Activity)) {
            return;
        }
        view.showAd((Activity) context, level);
    }

    public void refreshBox(boolean rewarded) {
        WaBaoCfg cfg = RewardCache.getInstance().getWaBaoCfg();
        if (rewarded) {
            id++;
            if (timesLeft > 0) {
                cfg.times = --timesLeft;
                Map<String, String> params = new HashMap<>();
                ApiEngine.postFormASyncWithTag(TAG, ActionUrl.getUrl(getContext(), 129, params), params, null);
            }
        }
        if (view == null || view.directText == null) {
            return;
        }
        boolean canOpen = dataReady && timesLeft > 0;
        view.lookText.setText(String.valueOf(timesLeft));
        view.boxImage.setEnabled(canOpen);
        view.directText.setVisibility(canOpen ? View.VISIBLE : View.GONE);
        view.lookLayout.setVisibility(canOpen ? View.VISIBLE : View.GONE);
        view.continueText.setVisibility(rewarded && canOpen ? View.VISIBLE : View.GONE);
        if (cfg != null && cfg.getConfig() != null && cfg.getConfig().rule != null) {
            view.descText.setText(cfg.getConfig().rule);
        }
        view.refresh();
    }
}
