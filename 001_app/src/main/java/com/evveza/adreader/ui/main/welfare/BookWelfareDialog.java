/*
 * Shows the sign-in reward dialog. The SignData passed in through the fragment arguments picks the
 * current prize and is handed on to an embedded BookWelfareView. That view reports back through a
 * SignListener to dismiss the dialog or to open a SignPatchDialogFragment, and a patch dialog that
 * ends with TRUE marks the matching prize received in both the data and the view. Setting up the
 * view also stamps today's date into the user's sign record and may bump the show count; the
 * cancel button logs an analytics event before dismissing.
 */
package com.evveza.adreader.ui.main.welfare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.evveza.ad.bean.sign.SignData;
import com.evveza.adreader.R;
import com.evveza.common.ui.base.BaseDialogFragment;
import com.evveza.common.util.Util;

import java.util.HashMap;

import app.shared.core.analytics.event.EventTracker;
import app.core.common.stats.event.UserSession;
import app.config.ReadCountUtil;
import app.config.SignConf;
import app.cache.CacheManager;

public class BookWelfareDialog extends BaseDialogFragment<Boolean> {
    public SignData signData;
    public SignData.Prize currentPrize;
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_TRANSPARENT = 1;

    public BookWelfareView bookWelfareView;

    /**
     * Logs the cancel click as event "30-11-3". The type is "2" for source 1001 and "1" otherwise,
     * the award is added only when a current prize exists, and isAuto is the view style plus one,
     * so style 0 is sent as "1".
     */
    private void reportCancelClick(View view){
        HashMap<String,String> map = new HashMap<>();
        if(signData.source == 1001) {
            map.put("type","2");
        }else {
            map.put("type","1");
        }
        if(currentPrize != null)map.put("award", currentPrize.type+"");
        map.put("id", signData.getId()+"");
        map.put("isCloseShade", signData.getIsCloseShade()+"");
        map.put("isAuto",( (bookWelfareView.getStyle()+1) )+"");
        map.put("source",signData.source+"");
        EventTracker.getInstance().reportEvent("30-11-3", "click", EventTracker.getInstance().buildParams(0, "", map));

        // The result comes from ReadCountUtil.isSignedToday rather than being fixed, unlike
        // onDismissRequested, which always passes true.
        dismissAllowingStateLoss(ReadCountUtil.isSignedToday(UserSession.getUserId()));
    }

    /**
     * 展示签到弹窗
     *
     * @param fragmentManager 必填
     * @param signData        实体类
     */

    public static BookWelfareDialog show(FragmentManager fragmentManager, SignData signData) {
        // Packs the SignData under "data", the key that initIntentData reads back.
        BookWelfareDialog bookSignDialogFragment = new BookWelfareDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", signData);
        bookSignDialogFragment.setArguments(bundle);
        bookSignDialogFragment.show(fragmentManager);
        return bookSignDialogFragment;
    }

    /**
     * Shows the dialog, with a transparent background when asked (the reader's sign sheet passes
     * false).
     */
    public static BookWelfareDialog show(FragmentManager fragmentManager, SignData signData, boolean backgroundTransparent) {
        // Same as showTransparent; both build the dialog the same way.
        return showTransparent(fragmentManager, signData, backgroundTransparent);
    }

    /**
     * 透明展示
     */
    public static BookWelfareDialog showTransparent(FragmentManager fragmentManager, SignData signData, boolean backgroundTransparent) {
        BookWelfareDialog bookSignDialogFragment = new BookWelfareDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", signData);
        bundle.putBoolean("backgroundTransparent", backgroundTransparent);
        bookSignDialogFragment.setArguments(bundle);
        bookSignDialogFragment.show(fragmentManager);
        return bookSignDialogFragment;
    }

    @Override
    public boolean canceledOnTouchOutside() {
        // Touching outside closes the dialog only when isCloseShade is 1; without data it never
        // does.
        return signData!=null  && signData.isCloseShade() == 1;
    }

    @Override
    public void initIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            signData = (SignData) bundle.getSerializable("data");
        }
        // An empty SignData keeps later code from dereferencing null; initView then dismisses if
        // its prize list is null or empty.
        if (signData == null) {
            signData = new SignData();
        }
        // levelId is 1-based: levelId 3 with five prizes selects prizes.get(2), and a levelId of 0
        // or one beyond the list leaves currentPrize null.
        if (signData.getLevelId() >= 1 && signData.getPrizes()!=null && signData.getPrizes().size()>=signData.getLevelId())
            this.currentPrize = signData.getPrizes().get(signData.getLevelId() - 1);
    }

    public View rootView;
    @Override
    public void initView(View contentView) {
        rootView = contentView;
        bookWelfareView = contentView.findViewById(R.id.view_sign);
        // Returning here skips the listener setup and the sign-record update below.
        if (signData.getPrizes() == null || signData.getPrizes().isEmpty()) {
            dismissAllowingStateLoss();
            return;
        }
        Bundle bundle = new Bundle();
        // The view receives this SignData under "sign_data".
        bundle.putSerializable("sign_data", signData);
        bookWelfareView.setArguments(bundle);

        bookWelfareView.setmSignListener(new BookWelfareView.SignListener() {
            @Override
            public void onDismissRequested() {
                dismissAllowingStateLoss(true);
            }

            @Override
            public void onPatchRequested(SignData.Prize prize, int popCount) {
                // Opened on the child fragment manager; its Boolean result arrives in
                // onPatchDismissed.
                SignPatchDialogFragment fragment = SignPatchDialogFragment.show(getChildFragmentManager(), popCount, signData.source, prize);
                fragment.setOnDismissListener(aBoolean -> onPatchDismissed(prize, aBoolean));
            }

            private void onPatchDismissed(SignData.Prize prize, Boolean isSign) {
                if (isSign != Boolean.TRUE)
                    return;
                // Prize ids are 1-based list positions, so id 2 updates index 1; the size check
                // skips ids past the end of the list.
                if(signData!= null && signData.getPrizes() != null && signData.getPrizes().size() > (prize.getId() - 1)) {
                    signData.getPrizes().get(prize.getId() - 1).setStatus(1);
                    bookWelfareView.markPrizeReceived(prize);
                }
            }
        });

        contentView.findViewById(R.id.bt_cancel).setOnClickListener(v -> {
            reportCancelClick(v);
        });

        // Runs on every setup that gets past the empty-prize check, overwriting the record's date
        // with today's date as yyyy-MM-dd.
        SignConf.SignRecord signRecord = ReadCountUtil.getUserRecord(UserSession.getUserId());
        signRecord.date = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        ReadCountUtil.saveUserRecord(UserSession.getUserId(), signRecord);
        SignConf signConf =  CacheManager.instance.get(SignConf.class);
        // The show count is left alone in the first cycle when auto-sign is on. Otherwise it grows
        // only if there is a current prize whose sign way is not 2.
        if (!(signConf.isInFirstCycle()&&  signConf.isAutoSign())) {
            if (currentPrize != null && currentPrize.getSignWay() != 2) {
                ReadCountUtil.incrementShowCount();
            }
        }
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_book_welfare, null);
    }
}
