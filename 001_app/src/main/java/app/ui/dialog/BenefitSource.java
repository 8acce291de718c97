/*
 * Contract for a benefit data provider: it supplies a Context and returns SignResult handles for
 * the activity, its level list, and loadActFromCache.
 */
package app.ui.dialog;

import android.content.Context;

import com.evveza.adreader.bean.cash.BenefitActBean;
import com.evveza.adreader.bean.cash.LevelListBean;
import com.evveza.common.ui.mvp.YLSupporter;

import java.util.List;

import app.base.task.result.SignResult;

/**
 * Benefit模块的资源
 */
public interface BenefitSource extends YLSupporter {
    @Override
    Context getContext();

    SignResult<BenefitActBean> loadBenefitAct(boolean useCache);
    SignResult<List<LevelListBean>> loadTaskStyles();

    SignResult<BenefitActBean> loadActFromCache();
}
