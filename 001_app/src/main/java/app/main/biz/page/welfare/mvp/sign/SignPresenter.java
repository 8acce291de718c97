package app.main.biz.page.welfare.mvp.sign;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.main.welfare.screent.BookScreenSignView;
import com.evveza.common.eventbus.SignSuccessEvent;
import com.evveza.common.ui.mvp.YLPresenter;

import org.greenrobot.eventbus.EventBus;

import app.config.ReadCountUtil;
import app.reader.core.stats.track.UserSession;
import app.reader.exchange.ReadSettingManager;

/**
 * Presenter of the sign-in card in the reader. State 0 is idle; any other value is the ad type of a
 * sign request that is still running.
 */
public class SignPresenter extends YLPresenter<BookScreenSignView, Void> {
    private static final String TAG = "SignPresenter";

    private int state = 0;
    private boolean fromPage = false;

    @Override
    public void initData() {
        refreshView();
    }

    public void setFromPage(boolean fromPage) {
        this.fromPage = fromPage;
    }

    public boolean isFromPage() {
        return fromPage;
    }

    public void updateState(int state) {
        this.state = state;
        refreshView();
    }

    public int getTheme() {
        ReadSettingInfo settingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
        if (settingInfo == null) {
            return 0;
        }
        return settingInfo.isNight() ? 6 : settingInfo.getSkin();
    }

    public void onSignClick() {
        if (view == null || state != 0 || ReadCountUtil.isSignedToday(UserSession.getUserId())) {
            return;
        }
        Context context = getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        state = 1;
        refreshView();
        view.showAd((Activity) context, ReadCountUtil.getUserCount(UserSession.getUserId()) + 1);
    }

    public void onSignSuccess() {
        String userId = UserSession.getUserId();
        if (!ReadCountUtil.isSignedToday(userId)) {
            ReadCountUtil.markUserToday(userId);
            ReadCountUtil.incrementUserCount(userId);
            EventBus.getDefault().post(new SignSuccessEvent());
        }
        updateState(0);
    }

    public void refreshView() {
        if (view == null || view.signButton == null) {
            return;
        }
        String userId = UserSession.getUserId();
        boolean signed = ReadCountUtil.isSignedToday(userId);
        int count = ReadCountUtil.getUserCount(userId);
        Context context = view.getContext();
        view.contentText1.setText(context.getString(R.string.dialog_sign_title, signed ? count : count + 1));
        view.contentText2.setText(context.getString(R.string.sign_days_tip, count + 1));
        view.signButton.setEnabled(!signed && state == 0);
        view.signButton.setVisibility(signed ? View.GONE : View.VISIBLE);
    }
}
