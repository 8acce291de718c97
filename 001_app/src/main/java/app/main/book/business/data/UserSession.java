package app.main.book.business.data;

import app.base.reader.data.manager.UserManager;
import app.main.book.business.auth.AlipayAuthHelper;
import app.cache.RewardTip;
import app.model2.UserInfo;
import zd.data.UserInfoHolder;

/**
 * The signed-in user's state the withdrawal page checks: login, Alipay binding and VIP.
 */
public class UserSession {

    public static boolean isLoggedIn() {
        return UserManager.isUserBind();
    }

    public static boolean isAlipayBound() {
        UserInfo userInfo = UserInfoHolder.INSTANCE.getUserInfo();
        return userInfo != null && userInfo.hasAliId() || AlipayAuthHelper.getInstance().isAuthorized();
    }

    public static boolean isVip() {
        return RewardTip.getInstance().isVip();
    }
}
