/*
 * A dialog that shows the box-game rules from the cached reward config, styled to match the
 * reader's current setting. showRule opens it with empty arguments, tapping outside cancels it,
 * and the confirm text closes it.
 */
package com.evveza.adreader.ui.main.welfare.takeBox;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.evveza.ad.reader.bean.WaBaoCfg;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.common.ui.base.BaseDialogFragment;

import app.reader.exchange.ReadSettingManager;
import app.main.biz.util.theme.NightThemeView;
import app.cache.RewardCache;

public class WaBaoRuleDialog extends BaseDialogFragment<Boolean> {
    public TextView ruleText;

    public static void showRule(FragmentManager manager) {
        WaBaoRuleDialog dialog = new WaBaoRuleDialog();
        dialog.setArguments(new Bundle());
        dialog.show(manager);
    }

    @Override
    public boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    public void initView(View viewRoot) {
        ReadSettingInfo info = ReadSettingManager.getInstance().getReadSettingInfo();
        // Night mode takes priority over skin 5, which gets the brown look; other skins keep the
        // layout's default. The cast requires the layout root to implement NightThemeView.
        if (info != null) {
            if (info.isNight()) {
                ((NightThemeView) viewRoot).setNightTheme();
            } else if (info.getSkin() == 5) {
                ((NightThemeView) viewRoot).setBrownTheme();
            }
        }

        ruleText = viewRoot.findViewById(R.id.text_rule_content);
        WaBaoCfg waBaoCfg = RewardCache.getInstance().getWaBaoCfg();
        // The rule text is set only when both the cached config and its inner config exist;
        // otherwise the layout's own text stays.
        if (waBaoCfg != null && waBaoCfg.getConfig() != null) {
            ruleText.setText(waBaoCfg.getConfig().rule);
        }
        // dismissAllowingStateLoss closes the dialog even if the host has already saved its state.
        viewRoot.findViewById(R.id.text_know).setOnClickListener(this::dismissOnClick);
    }

    private void dismissOnClick(View view) {
        dismissAllowingStateLoss();
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_wabao_rule, null);
    }
}
