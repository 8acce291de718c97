/*
 * Holds the app's server, page and reporting addresses as string constants, and turns numeric
 * action codes into signed request URLs. getUrl switches on an action code to pick one endpoint,
 * then hands it with the caller's post parameters to the three-argument signUrl. That signUrl
 * gathers the app version, app id, device and user identifiers, channel and session token at call
 * time and forwards them all to YYUrl.signUrl. The Context-free signUrl overload and signRiskUrl
 * feed the same YYUrl call with some slots changed, and all three cast the application context to
 * EvveZaApplication. Apart from the reassignable VIP address fields, every value is fixed when the
 * class loads.
 */
package com.evveza.adreader.service.api.action;

import android.content.Context;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.common.YYUrl;

import java.util.Map;

import app.reader.core.user.session.UserSession;
import app.core.JsonUtil;
import app.reader.core.util.report.DspReporter;
import app.reader.device.DeviceManager;

public class ActionUrl {
    public static final String ADS_NOTIFY_HOST = "https://adnotice.bookapp.example";
    public static final String BI_NOTIFY_HOST = "https://binotice.bookapp.example";
    /**
     * Prefix of the reporting endpoints near the end of the class and of NEW_USER_TURN_PAGE, which
     * is the only address on this host that getUrl returns (code 61).
     */
    public static final String BI_URL_BASE = "https://stats.bookapp.example";
    /**
     * Prefix of the chapter download, chapter audio and auto-buy endpoints; getUrl codes 0 to 2
     * also build their paths on it directly rather than through the download constants.
     */
    public static final String DL_URL_BASE = "https://download.bookapp.example";
    /**
     * Holds the same string as URL_BASE_GOWAY, but the gateway endpoints below are all
     * concatenated onto URL_BASE_GOWAY, so changing only this field moves none of them.
     */
    public static final String GOTUI_URL_BASE = "https://gateway.bookapp.example";
    /**
     * Prefix only for the home, user-center, recharge-checking and search addresses; most API
     * endpoints use URL_BASE_GOWAY instead.
     */
    public static final String URL_BASE = "https://main.bookapp.example";
    /**
     * Not final, so code can reassign it at run time, but URL_AD_VIP and URL_AD_VIP_WITH_CALLBACK
     * are built from it once during class initialisation and keep the old prefix after a
     * reassignment.
     */
    public static String URL_AD_VIP_BASE = "https://web.bookapp.example/privilegeVIP";
    /**
     * Final twin of URL_AD_VIP_BASE with the same text; the two _NEW addresses built from it are
     * compile-time constants that cannot follow a change to the non-final base.
     */
    public static final String URL_AD_VIP_BASE_NEW = "https://web.bookapp.example/privilegeVIP";
    /**
     * Evaluated once at class load: the base plus "?YYFullScreen=1", with the flag as the first
     * query parameter.
     */
    public static String URL_AD_VIP = URL_AD_VIP_BASE + "?YYFullScreen=1";
    /**
     * Same page as URL_AD_VIP with recharge_and_buy=1 placed before the full-screen flag, so the
     * flag follows an "&" rather than the "?".
     */
    public static String URL_AD_VIP_WITH_CALLBACK = URL_AD_VIP_BASE + "?recharge_and_buy=1&YYFullScreen=1";
    /**
     * Equal to URL_AD_VIP unless URL_AD_VIP_BASE has been reassigned; this one always keeps the
     * original prefix.
     */
    public static final String URL_AD_VIP_NEW = URL_AD_VIP_BASE_NEW + "?YYFullScreen=1";
    public static final String URL_AD_VIP_WITH_CALLBACK_NEW = URL_AD_VIP_BASE_NEW + "?recharge_and_buy=1&YYFullScreen=1";

    public static final String URL_BENEFIT = "https://web.bookapp.example/newBenefit";
    public static final String URL_BASE_AD = "https://adserver.bookapp.example";
    public static final String URL_TU_TIAN = "https://api.adpartner.example";
    public static final String URL_KUXUN_AD = "https://www.adfeed.example/pipi/newList";
    public static final String URL_BASE_GOWAY = "https://gateway.bookapp.example";
    /**
     * The three agreement addresses share one page and differ only in protocolType; unlike the
     * settings variants lower down, they also carry YYFullScreen=1.
     */
    public static final String URL_PRIVATE_AGREEMENT = "https://web.bookapp.example/appProtocol.html?protocolType=1&YYFullScreen=1";
    public static final String URL_USER_AGREEMENT = "https://web.bookapp.example/appProtocol.html?protocolType=2&YYFullScreen=1";
    public static final String URL_USER_LOGIN_AGREEMENT = "https://web.bookapp.example/appProtocol.html?protocolType=7&YYFullScreen=1";
    public static final String URL_HOME = URL_BASE + "/bookStore/userCenter";
    public static final String URL_UCENTER_BIND = URL_BASE + "/h5/ucenter/bind?YYFullScreen=1";
    public static final String URL_UCENTER_LOGIN = URL_BASE + "/h5/ucenter/login?YYFullScreen=1";
    /**
     * Returned by getUrl for code 25, so it is signed like the gateway endpoints even though it
     * lives on URL_BASE.
     */
    public static final String URL_RECHARGE_CHECKING = URL_BASE + "/api/recharge/checking";

    /**
     * Returned by getUrl for code 113; the gateway constants in this group are each reached
     * through a getUrl code and signed the same way.
     */
    public static final String URL_GET_DESKTOPCOMP_AWARD = URL_BASE_GOWAY + "/goway/act/app/desktopCompAward";//桌面组件奖励领取
    /**
     * getUrl code 31 resolves here, and code 32 resolves to the next constant.
     */
    public static final String URL_FULL_SCREEN_ADD_COINS = URL_BASE_GOWAY + "/goway/act/app/task/updateFullScreenStatus";//获取全屏状态奖励
    public static final String URL_WBL_AD_ADD_COINS = URL_BASE_GOWAY + "/goway/act/app/task/finishEasyGrowAd";//看完WBL广告的奖励
    /**
     * Code 106 resolves here. The daily-read constant below has the same path as
     * URL_READ_TASK_GOLD_RECEIVE, and getUrl returns only the latter, for code 105.
     */
    public static final String URL_DONE_SUCCESSIVE_READ_TIME = URL_BASE_GOWAY + "/goway/act/app/task/onGoingReadReward";//完成连续阅读任务
    public static final String URL_DONE_DAILY_READ_TIME = URL_BASE_GOWAY + "/goway/act/app/task/readAgeReqReward";//完成今日阅读任务
    /**
     * Code 107 resolves here, code 111 to the next constant, code 129 to URL_WA_BAO and code 29 to
     * URL_GET_READ_TASK_CONF.
     */
    public static final String URL_PULL_ACT_AWARD = URL_BASE_GOWAY + "/goway/act/app/comnSw/pullActAward";//触发活动奖励
    public static final String URL_READER_NEW_AWARD = URL_BASE_GOWAY + "/goway/act/app/comnSw/readerNewAward";//领取回流奖励
    public static final String URL_WA_BAO = URL_BASE_GOWAY + "/goway/benefit/app/reward/distribute";//挖宝获取奖励
    public static final String URL_GET_READ_TASK_CONF = URL_BASE_GOWAY + "/goway/act/app/task/getReadTask";//获取阅读活动配置

    /**
     * Code 87 resolves here; the user-center login, code and binding endpoints after it map to
     * codes 64, 63, 65, 66, 60 and 71 in declaration order.
     */
    public static final String URL_AD_TAB_TYPE = URL_BASE_GOWAY + "/goway/retent/app/ads/getAdTabType";
    public static final String URL_PHONE_LOGIN = URL_BASE_GOWAY + "/goway/uc/app/user/login/loginByPhone";//手机号登录
    public static final String URL_PHONE_CODE = URL_BASE_GOWAY + "/goway/uc/app/user/pcode/send";//发送验证码
    public static final String URL_PHONE_BIND = URL_BASE_GOWAY + "/goway/uc/app/user/bind/bindPhone";//绑定手机号
    public static final String URL_QQ_LOGIN = URL_BASE_GOWAY + "/goway/uc/app/user/login/loginByQQ";//QQ 授权登录
    public static final String URL_ACCOUNT_LOGOUT = URL_BASE_GOWAY + "/goway/uc/app/user/login/logout";//注销用户登录
    public static final String URL_UMENG_LOGIN = URL_BASE_GOWAY + "/goway/uc/app/user/login/loginByYM";//友盟登录

    /**
     * The three login and binding endpoints here map to codes 9, 10 and 17; the teen-mode open,
     * close and unlock endpoints map to 11, 12 and 13, and the sex update to 33.
     */
    public static final String URL_WECHAT_LOGIN = URL_BASE_GOWAY + "/goway/uc/app/user/login/loginByWechatCode";
    public static final String URL_USER_CHECK_BIND = URL_BASE_GOWAY + "/goway/uc/app/user/bind/checkBind";
    public static final String URL_WECHAT_BIND = URL_BASE_GOWAY + "/goway/uc/app/user/bind/bindWechatByCode";
    public static final String URL_USER_TEEN_OPEN = URL_BASE_GOWAY + "/goway/uc/app/user/teen/open";//打开青少年模式
    public static final String URL_USER_TEEN_CLOSE = URL_BASE_GOWAY + "/goway/uc/app/user/teen/close";//关闭青少年模式
    public static final String URL_USER_TEEN_UNLOCK = URL_BASE_GOWAY + "/goway/uc/app/user/teen/unlock";
    public static final String URL_UPDATE_SEX = URL_BASE_GOWAY + "/goway/uc/app/user/updateSex";//更改性别

    /**
     * Binding maps to code 94 and authorisation-address retrieval to code 95.
     */
    public static final String URL_ALIPAY_BIND = URL_BASE_GOWAY + "/goway/uc/app/user/bind/bindAli";  //绑定支付宝
    public static final String URL_ALIPAY_GET_AUTH = URL_BASE_GOWAY + "/goway/uc/app/user/login/getAliLoginUrl";  //获取支付宝授权

    /**
     * Coin exchange maps to code 102 and VIP exchange to code 67.
     */
    public static final String URL_COIN_EXCHANGE = URL_BASE_GOWAY + "/goway/act/app/coinsExc/exchange";
    public static final String URL_EXCHANGE_VIP = URL_BASE_GOWAY + "/goway/act/app/coinVip/exchange"; //金币兑换VIP

    /**
     * No getUrl code returns this endpoint, so callers must build and sign it themselves, for
     * example through signUrl(String).
     */
    public static final String URL_READ_NEW_BOOK_UPLOAD = URL_BASE_GOWAY + "/goway/act/app/task/newBookUpload";
    /**
     * The old and new config endpoints map to codes 48 and 49; callers pick the version by
     * choosing the code.
     */
    public static final String URL_READ_NEW_USER_CONFIG = URL_BASE_GOWAY + "/goway/goread/app/config/newbPop/getCfgInfo";
    public static final String URL_READ_NEW_USER_CONFIG_NEW = URL_BASE_GOWAY + "/goway/goread/app/config/rpExitPopup/getConf";
    /**
     * The only API endpoint on its own host rather than a base constant; getUrl code 50 still
     * signs it.
     */
    public static final String URL_GET_USER_IP = "https://edge.bookapp.example/noway/app/ip"; //获取用户 IP 地址
    /**
     * Raffle draw and config map to codes 51 and 52, and the record lists that follow map to codes
     * 53 to 57 in declaration order.
     */
    public static final String URL_CASH_RAFFLE_DRAW = URL_BASE_GOWAY + "/goway/act/app/cashRaffle/draw"; //红包抽奖
    public static final String URL_CASH_RAFFLE_CONF = URL_BASE_GOWAY + "/goway/act/app/cashRaffle/getConfInfo"; //获取红包抽奖信息
    public static final String URL_VIP_RECORD_LIST = URL_BASE_GOWAY + "/goway/ads/app/vip/getUserRcdList";//VIP奖励记录
    public static final String URL_RECHARGE_RECORD_LIST = URL_BASE_GOWAY + "/goway/uc/app/account/getYBRechargeList";//读点记录
    /**
     * Both consumption-record endpoints use the /assemble prefix on the gateway instead of /goway;
     * they map to codes 55 and 56.
     */
    public static final String URL_BOOK_CONS_RECORD_LIST = URL_BASE_GOWAY + "/assemble/app/asset/getBookList";//阅读消耗记录
    public static final String URL_BOOK_CHAPTER_CONS_RECORD_LIST = URL_BASE_GOWAY + "/assemble/app/asset/getBookDetailList";//阅读消耗记录
    public static final String URL_WITHDRAW_RECORD_LIST = URL_BASE_GOWAY + "/goway/uc/app/withdraw/order/list";//提现记录
    /**
     * Code 58 resolves to this aggregated personal-center call and code 59 to the matrix list.
     */
    public static final String URL_PERSON = URL_BASE_GOWAY + "/assemble/app/ucenter/home";//个人中心数据聚合home
    public static final String URL_MATRIX_LIST = URL_BASE_GOWAY + "/goway/retent/app/ads/item/getList";

    /**
     * The withdrawal pages are web pages without the full-screen flag, and no getUrl code returns
     * any of them.
     */
    public static final String URL_WITHDRAW = "https://web.bookapp.example/newWithdrawal";//提现
    /**
     * Alias holding the same string as URL_WITHDRAW, so both names always point to the same page.
     */
    public static final String URL_WITH_DRAW = URL_WITHDRAW;//提现
    public static final String URL_RAFFLE_RECORD = "https://web.bookapp.example/newRaffleRecord?YYFullScreen=1";//现金抽奖记录
    public static final String URL_CASH_OUT = "https://web.bookapp.example/cash?YYFullScreen=1";//兑现
    public static final String URL_WITHDRAW_POP = "https://web.bookapp.example/explainPopup";//提现的弹窗

    /**
     * Format template: String.format with a numeric book id fills %d, so a book id of 42 makes the
     * address end in "book_id=42".
     */
    public static final String URL_RECOMMEND_END_PAGE = "https://web.bookapp.example/endpage?YYFullScreen=1&book_id=%d";

    /**
     * Resolves an action code through the switch and always returns a signed URL. For example,
     * code 7 selects URL_LOGIN, and the login address plus params go to signUrl(context, url,
     * params). Codes 0 to 130 have cases, except 112. The returned string depends on
     * YYUrl.signUrl, which receives every identifier this class collects.
     */
    public static String getUrl(Context context, int action, Map<String, String> params) {
        String url = "";
        switch (action) {
            // Codes 0 to 2 build their paths inline, although they equal URL_DOWNLOAD_CHAPTER,
            // URL_DOWNLOAD_BATCH_CHAPTER and URL_DOWNLOAD_BATCH_CHAPTER_GZIP. Editing those
            // constants does not change what these codes return.
            case 0:
                url = DL_URL_BASE + "/userCenter/v310/downloadChapter";
                break;
            case 1: {
                url = DL_URL_BASE + "/userCenter/batchDLChapter";
                break;
            }
            case 2: {
                url = DL_URL_BASE + "/userCenter/v342/batchDLChapter";
                break;
            }
            case 3: {
                // Code 3 is the first download code that goes through a named constant.
                url = URL_DOWNLOAD_CHAPTER_LIST;
                break;
            }
            case 4: {
                url = URL_CHECK_STATE;
                break;
            }
            case 5: {
                url = URL_GET_BUILTIN_NEW;
                break;
            }
            case 6: {
                url = URL_SHELF_BOOK_PULL;
                break;
            }
            case 7: {
                url = URL_LOGIN;
                break;
            }
            case 8: {
                url = URL_CHECK_APP_UPDATE;
                break;
            }
            case 9: {
                url = URL_WECHAT_LOGIN;
                break;
            }
            case 10: {
                url = URL_USER_CHECK_BIND;
                break;
            }
            case 11: {
                url = URL_USER_TEEN_OPEN;
                break;
            }
            case 12: {
                url = URL_USER_TEEN_CLOSE;
                break;
            }
            case 13: {
                url = URL_USER_TEEN_UNLOCK;
                break;
            }
            case 14: {
                url = URL_USER_GET_VIP_INFO;
                break;
            }
            case 15: {
                url = URL_GET_USER_READ_CONFIG;
                break;
            }
            case 16: {
                url = URL_GET_USER_READ_TASK_CONFIG;
                break;
            }
            case 17: {
                url = URL_WECHAT_BIND;
                break;
            }
            case 18: {
                url = URL_UPLOAD_BOOKID;
                break;
            }
            case 19: {
                url = URL_BOOKSHELF_RECOMMEND;
                break;
            }
            case 20: {
                url = URL_CHAPTER_RECOMMEND;
                break;
            }
            case 21: {
                url = URL_BOOKSHELF_ADBANNER_TOGGLE;
                break;
            }
            case 22: {
                url = URL_GET_BOOK_DETAIL;
                break;
            }
            case 23: {
                url = URL_OPEN_GET_AUTH_CODE;
                break;
            }
            case 24: {
                url = URL_GO_TUI_REGISTER;
                break;
            }
            case 25: {
                url = URL_RECHARGE_CHECKING;
                break;
            }
            case 26: {
                url = URL_GET_BOOK;
                break;
            }
            case 27: {
                url = URL_GET_BOOK_DETAIL_FULL;
                break;
            }
            case 28: {
                url = URL_GET_BOOK_DETAIL_RECOMMEND_LIST;
                break;
            }
            case 29: {
                url = URL_GET_READ_TASK_CONF;
                break;
            }
            case 30: {
                url = URL_ADD_READ_TIMER_RECORD;
                break;
            }
            case 31: {
                url = URL_FULL_SCREEN_ADD_COINS;
                break;
            }
            case 32: {
                url = URL_WBL_AD_ADD_COINS;
                break;
            }
            case 33: {
                url = URL_UPDATE_SEX;
                break;
            }
            case 34: {
                url = URL_FIRST_BOOK;
                break;
            }
            case 35: {
                url = URL_APP_BASIC_INFO;
                break;
            }
            case 36: {
                url = URL_UPDATE_CLOUDY_SHELF;
                break;
            }
            case 37: {
                url = URL_DELETE_CLOUDY_SHELF;
                break;
            }
            case 38: {
                url = URL_BOOK_STORE_MAIN;
                break;
            }
            case 39: {
                url = URL_BOOK_STORE_TOGGLE;
                break;
            }
            case 40: {
                url = URL_APP_MODE_DATA;
                break;
            }
            case 41: {
                url = URL_BOOK_STORE_FEED_MODULE;
                break;
            }
            case 42: {
                url = URL_BOOK_STORE_FEED_CLICK;
                break;
            }
            case 43: {
                url = URL_BOOK_STORE_RANK_LIST;
                break;
            }
            case 44: {
                url = URL_BOOK_STORE_RECOMMEND;
                break;
            }
            case 45: {
                url = URL_BOOK_VAULT_CONDITION;
                break;
            }
            case 46: {
                url = URL_BOOK_VAULT_CONDITION_SEARCH;
                break;
            }
            case 47: {
                url = URL_BOOK_STORE_TREE_BOOK_BY_RANKID;
                break;
            }
            case 48: {
                url = URL_READ_NEW_USER_CONFIG;
                break;
            }
            case 49: {
                url = URL_READ_NEW_USER_CONFIG_NEW;
                break;
            }
            case 50: {
                url = URL_GET_USER_IP;
                break;
            }
            case 51: {
                url = URL_CASH_RAFFLE_DRAW;
                break;
            }
            case 52: {
                url = URL_CASH_RAFFLE_CONF;
                break;
            }
            case 53: {
                url = URL_VIP_RECORD_LIST;
                break;
            }
            case 54: {
                url = URL_RECHARGE_RECORD_LIST;
                break;
            }
            case 55: {
                url = URL_BOOK_CONS_RECORD_LIST;
                break;
            }
            case 56: {
                url = URL_BOOK_CHAPTER_CONS_RECORD_LIST;
                break;
            }
            case 57: {
                url = URL_WITHDRAW_RECORD_LIST;
                break;
            }
            case 58: {
                url = URL_PERSON;
                break;
            }
            case 59: {
                url = URL_MATRIX_LIST;
                break;
            }
            case 60: {
                url = URL_ACCOUNT_LOGOUT;
                break;
            }
            case 61:
                // The only code that returns an address on BI_URL_BASE; it is signed like the
                // gateway calls.
                url = NEW_USER_TURN_PAGE;
                break;
            case 62: {
                // Private constant, so this code is the only way outside callers can obtain the
                // single-store address.
                url = URL_BOOK_STORE_PAGE_SINGLE;
                break;
            }
            case 63: {
                url = URL_PHONE_CODE;
                break;
            }
            case 64: {
                url = URL_PHONE_LOGIN;
                break;
            }
            case 65: {
                url = URL_PHONE_BIND;
                break;
            }
            case 66: {
                url = URL_QQ_LOGIN;
                break;
            }
            case 67: {
                url = URL_EXCHANGE_VIP;
                break;
            }
            case 68: {
                url = URL_SEARCH_ASSOCIATE;
                break;
            }
            case 69: {
                url = URL_SEARCH_CONDITION;
                break;
            }
            case 70: {
                url = URL_SEARCH_BY_KEYWORD;
                break;
            }
            case 71: {
                url = URL_UMENG_LOGIN;
                break;
            }
            case 72: {
                url = URL_UPDATE_AUTO_BUY;
                break;
            }
            case 73: {
                url = URL_SEARCH_INDEX;
                break;
            }
            case 74: {
                url = URL_MAIN_BOOK_CLASSIFY;
                break;
            }
            case 75: {
                url = URL_MAIN_BOOK_RANK_LIST_NEW;
                break;
            }
            case 76: {
                url = URL_MAIN_BOOK_RANK_LIST_PAGE_NEW;
                break;
            }
            case 77: {
                url = URL_BOOT_RANK_LIST_CONFIG;
                break;
            }
            case 78: {
                url = URL_BOOK_VAULT_RANK_LIST;
                break;
            }
            case 79: {
                url = URL_BOOK_VAULT_RANK_LIST_NEW;
                break;
            }
            case 80: {
                url = URL_MAIN_BOOK_SHELF_CHECK_SIGN;
                break;
            }
            case 81: {
                url = URL_MAIN_BOOK_SHELF_CHECK_SIGN_BENEFIT;
                break;
            }
            case 82: {
                url = URL_BOOK_CLASSIFY_TAG_SECOND_PAGE_SEARCH;
                break;
            }
            case 83: {
                url = URL_BOOK_CLASSIFY_TAG_SECOND_PAGE;
                break;
            }
            case 84:
                url = URL_READ_TASK_GOLD_GET_EXTR;
                break;
            case 85: {
                url = URL_READ_TASK_CHAPTER_END;
                break;
            }
            case 86: {
                url = URL_RECOMMEND_BOOK_LIST;
                break;
            }
            case 87: {
                url = URL_AD_TAB_TYPE;
                break;
            }
            case 88: {
                url = URL_BOOK_SHELF_SECTION;
                break;
            }
            case 89: {
                url = URL_BOOK_SHELF_SECTION_BOOK_LIST;
                break;
            }
            case 90: {
                url = URL_SECOND_BOOK_STORE_MAIN;
                break;
            }
            case 91: {
                url = URL_RANK_BANNER_LIST;
                break;
            }
            case 92: {
                // The target constant has a lowercase name, but its path is the gateway ads
                // configuration endpoint.
                url = tts_btn_config;
                break;
            }
            case 93: {
                url = URL_SEARCH_V4_INDEX;
                break;
            }
            case 94: {
                url = URL_ALIPAY_BIND;
                break;
            }
            case 95: {
                url = URL_ALIPAY_GET_AUTH;
                break;
            }
            case 96: {
                url = URL_BOOK_STORE_CLASSIFY_TAG_BOOK_LIST;
                break;
            }
            case 97: {
                url = URL_BOOK_STORE_ASSEMBLE_CONFIG;
                break;
            }
            case 98: {
                url = URL_USER_ACCOUNT_INFO;
                break;
            }
            case 99: {
                url = URL_COIN_EXC_DOWNLOAD_CONFIG;
                break;
            }
            case 100: {
                url = URL_BOOK_DEFAULT_OPEN_BOOK;
                break;
            }
            case 101: {
                url = URL_CHECK_DYNAMIC_MODE;
                break;
            }
            case 102: {
                url = URL_COIN_EXCHANGE;
                break;
            }
            case 103: {
                url = URL_SHARE_INFO;
                break;
            }
            case 104: {
                url = URL_SHARE_WEB_BI_REPORT;
                break;
            }
            case 105:
                url = URL_READ_TASK_GOLD_RECEIVE;
                break;
            case 106:
                url = URL_DONE_SUCCESSIVE_READ_TIME;
                break;
            case 107:
                url = URL_PULL_ACT_AWARD;
                break;
            case 108: {
                url = URL_BOOK_STORE_RECOMMEND_FEED;
                break;
            }
            case 109:
                url = URL_MESSAGE_LIST;
                break;
            case 110:
                url = URL_SHARE_QR_REQUEST;
                break;
            case 111:
                url = URL_READER_NEW_AWARD;
                break;
            // No case exists for 112, so that code falls to default like any unknown value.
            case 113:
                url = URL_GET_DESKTOPCOMP_AWARD;
                break;
            case 114:
                url = URL_APP_ACTIVITY_CFG;
                break;
            case 115:
                url = URL_WELFARE_SIGN;
                break;
            case 116:
                url = URL_SEVEN_SIGN_CONF;
                break;
            case 117:
                url = URL_SEVEN_SIGN_VIDEO;
                break;
            case 118:
                url = URL_SIGN_CHECK_CASH_VIDEO;
                break;
            case 119:
                url = URL_SIGN_CASH_WITHDRAW;
                break;
            case 120:
                url = URL_SIGN_CASH_BIND_WX;
                break;
            case 121:
                url = URL_SEVEN_SIGN_PATCH_VIDEO;
                break;
            case 122:
                url = URL_BOX_AWARD;
                break;
            case 123://获取连续包月信息

                url = URL_RENEW_INFO;
                break;
            case 124://关闭连续包月

                url = URL_CLOSE_RENEW;
                break;
            case 125: {
                url = URL_CHECK_COUNTDOWN_LAYER;
                break;
            }
            case 126: {
                url = URL_GET_COUNTDOWN_LAYER_AWARD;
                break;
            }
            case 127: {
                url = URL_BOOK_AUDIO_URL;
                break;
            }
            case 128: {
                url = URL_TTS_SEND;
                break;
            }
            case 129:
                url = URL_WA_BAO;
                break;
            case 130: {
                url = URL_GET_EARNINGS_RECORD;
                break;
            }
            // Unknown codes leave url as the empty string, and that empty string is still passed
            // to signUrl instead of causing an exception here.
            default:
                break;
        }
        // Every result goes through the full signUrl, which casts context.getApplicationContext()
        // to EvveZaApplication; a context from another application class throws
        // ClassCastException.
        return signUrl(context, url, params);
    }

    /**
     * Signs with the same YYUrl call as signUrl but sends empty strings in the oaid, channel,
     * android-id, imei, openId and unionId slots. The user id comes from JsonUtil.getUserId
     * instead of the reporter's user info; the app version, app id, session token, device id, app
     * key and postParams are filled as usual.
     */
    public static String signRiskUrl(Context context, String url, Map<String, String> postParams) {
        return YYUrl.signUrl(context, url, JsonUtil.getAppVersion(), DspReporter.getInstance().getAppId(), "", "", "", "",
                ((EvveZaApplication) context.getApplicationContext()).getSessionToken(), "", postParams,
                DeviceManager.INSTANCE.getDeviceId(), "", String.valueOf(JsonUtil.getUserId()),
                DspReporter.getInstance().getAppKey());
    }

    /**
     * Overload for callers without a Context: it uses the application instance and passes null in
     * the slot where the other overload passes postParams. The same cast to EvveZaApplication
     * applies.
     */
    public static String signUrl(String url) {
        // The application instance serves both as the signing context and as the source of the
        // channel, so this overload gives the same identifiers as the Context version called with
        // the application.
        Context instance = EvveZaApplication.getInstance();
        return YYUrl.signUrl(instance, url, JsonUtil.getAppVersion(), DspReporter.getInstance().getAppId(),
                UserSession.getOaid(), JsonUtil.getChannel(instance), UserSession.getAndroidId(), UserSession.getImei(),
                ((EvveZaApplication) instance.getApplicationContext()).getSessionToken(),
                DspReporter.getInstance().getUserInfo().getOpenId(), null, DeviceManager.INSTANCE.getDeviceId(),
                DspReporter.getInstance().getUserInfo().getUnionId(),
                String.valueOf(DspReporter.getInstance().getUserInfo().getUserId()), DspReporter.getInstance().getAppKey());
    }

    /**
     * Reads every value fresh on each call, with nothing cached here. It calls
     * DspReporter.getInstance().getUserInfo() three times for openId, unionId and user id, so a
     * user change between those reads could mix the two users. The user id is turned into text
     * with String.valueOf before it is passed on.
     */
    public static String signUrl(Context context, String url, Map<String, String> postParams) {
        return YYUrl.signUrl(context, url, JsonUtil.getAppVersion(), DspReporter.getInstance().getAppId(),
                UserSession.getOaid(), JsonUtil.getChannel(context), UserSession.getAndroidId(), UserSession.getImei(),
                ((EvveZaApplication) context.getApplicationContext()).getSessionToken(),
                DspReporter.getInstance().getUserInfo().getOpenId(), postParams, DeviceManager.INSTANCE.getDeviceId(),
                DspReporter.getInstance().getUserInfo().getUnionId(),
                String.valueOf(DspReporter.getInstance().getUserInfo().getUserId()), DspReporter.getInstance().getAppKey());
    }

    public static final String URL_LIUJIANFANG = "https://m.6.cn/e/bdgo?src=YOUR_SOURCE_ID";
    /**
     * Target of getUrl code 7; the shelf, book-state and update endpoints below map to codes 4, 8,
     * 5 and 6.
     */
    public static final String URL_LOGIN = URL_BASE_GOWAY + "/assemble/app/auth/autoLogin";//登陆
    public static final String URL_CHECK_STATE = URL_BASE_GOWAY + "/goway/goread/app/book/checkState";//获取书本状态
    public static final String URL_CHECK_APP_UPDATE = URL_BASE_GOWAY + "/goway/goinfra/app/pkg/checkAppUpdate";//检查APP更新
    public static final String URL_GET_BUILTIN_NEW = URL_BASE_GOWAY + "/goway/goread/app/shelf/v4/getBookList";//获取书架
    public static final String URL_SHELF_BOOK_PULL = URL_BASE_GOWAY + "/goway/goread/app/shelf/v4/pullBook";//书架刷新
    /**
     * Book detail maps to code 22, the wap-id lookup to 26, the full detail to 27 and the detail
     * recommendation list to 28.
     */
    public static final String URL_GET_BOOK_DETAIL = URL_BASE_GOWAY + "/goway/goread/app/shelf/getBookDetail";//获取书籍详情
    public static final String URL_GET_BOOK = URL_BASE_GOWAY + "/goway/goread/app/shelf/getBookByWapId";
    public static final String URL_GET_BOOK_DETAIL_FULL = URL_BASE_GOWAY + "/goway/goread/app/book/detail";
    public static final String URL_GET_BOOK_DETAIL_RECOMMEND_LIST = URL_BASE_GOWAY + "/goway/goread/app/book/getDetailRecomList";
    /**
     * Auth code maps to code 23 and registration to code 24; the new-book reward endpoint after
     * them has no getUrl code.
     */
    public static final String URL_OPEN_GET_AUTH_CODE = URL_BASE_GOWAY + "/goway/open/app/user/getAuthCode";
    public static final String URL_GO_TUI_REGISTER = URL_BASE_GOWAY + "/goway/tui/app/user/v2/register";
    public static final String URL_READ_TASK_GOLD_NEW_BOOK = URL_BASE_GOWAY + "/goway/act/app/task/newBookReward";

    /**
     * The section set maps to code 97 and the classify-tag book list to code 96.
     */
    public static final String URL_BOOK_STORE_ASSEMBLE_CONFIG = URL_BASE_GOWAY + "/goway/goread/app/section/v4/getSectionSet";
    public static final String URL_BOOK_STORE_CLASSIFY_TAG_BOOK_LIST = URL_BASE_GOWAY + "/goway/goread/app/clsTag/getBookList";

    /**
     * The read, VIP and config endpoints in this group map to codes 14, 15, 16, 18, 19, 20, 21 and
     * 30 in declaration order.
     */
    public static final String URL_USER_GET_VIP_INFO = URL_BASE_GOWAY + "/assemble/app/read/getVipInfo";//获取VIP信息
    public static final String URL_GET_USER_READ_CONFIG = URL_BASE_GOWAY + "/assemble/app/read/getInitCfg";
    public static final String URL_GET_USER_READ_TASK_CONFIG = URL_BASE_GOWAY + "/goway/act/app/assemble/getReadCfg";
    public static final String URL_UPLOAD_BOOKID = URL_BASE_GOWAY + "/goway/goread/app/shelf/idsPush";//上传bookid
    public static final String URL_BOOKSHELF_RECOMMEND = URL_BASE_GOWAY + "/goway/retent/app/shelf/getShelfRecommend";//获取书架推荐
    public static final String URL_CHAPTER_RECOMMEND = URL_BASE_GOWAY + "/goway/retent/app/chapter/getEndRecommend";//获取章节尾的推荐书籍
    public static final String URL_BOOKSHELF_ADBANNER_TOGGLE = URL_BASE_GOWAY + "/goway/retent/app/shelf/toggleAdBanner";
    public static final String URL_ADD_READ_TIMER_RECORD = URL_BASE_GOWAY + "/goway/act/app/task/addBatchTimerRcd";//上报阅读时长


    /**
     * Lowercase constant reached by getUrl code 92; the first-book, app-info and cloud-shelf save
     * and delete endpoints that follow map to codes 34 to 37.
     */
    public static final String tts_btn_config = URL_BASE_GOWAY + "/goway/goinfra/app/config/ads/getConfig";
    public static final String URL_FIRST_BOOK = URL_BASE_GOWAY + "/goway/goread/app/shelf/reportFirstBookEvent";//上报第一本书
    public static final String URL_APP_BASIC_INFO = URL_BASE_GOWAY + "/assemble/app/basic/getAppInfo";
    public static final String URL_UPDATE_CLOUDY_SHELF = URL_BASE_GOWAY + "/goway/uland/app/cloudyShelf/save";
    public static final String URL_DELETE_CLOUDY_SHELF = URL_BASE_GOWAY + "/goway/uland/app/cloudyShelf/delete";

    /**
     * The store, mode, feed and ranking constants here map to codes 38 to 43, then 108 for the
     * recommendation feed and 44 for the recommendation list.
     */
    public static final String URL_BOOK_STORE_MAIN = URL_BASE_GOWAY + "/goway/goread/app/bookStore/v4/getMain";//书城首页聚合接口
    public static final String URL_BOOK_STORE_TOGGLE = URL_BASE_GOWAY + "/goway/goread/app/bookStore/v4/toggle";//开关控制
    public static final String URL_APP_MODE_DATA = URL_BASE_GOWAY + "/goway/goread/app/bookStore/v4/getMainByMode";//获取模式配置数据
    public static final String URL_BOOK_STORE_FEED_MODULE = URL_BASE_GOWAY + "/goway/goread/app/feed/getFeedModuleInfo";//获取模块配置数据
    public static final String URL_BOOK_STORE_FEED_CLICK = URL_BASE_GOWAY + "/goway/goread/app/feed/click";//点击上报
    public static final String URL_BOOK_STORE_RANK_LIST = URL_BASE_GOWAY + "/goway/goread/app/section/v4/book/list";//获取榜单
    public static final String URL_BOOK_STORE_RECOMMEND_FEED = URL_BASE_GOWAY + "/goway/goread/app/feed/getRecFeedList";
    public static final String URL_BOOK_STORE_RECOMMEND = URL_BASE_GOWAY + "/goway/goread/app/section/v4/recommend/list";
    /**
     * The second-level tab and its search map to codes 83 and 82. The library recommend endpoint
     * has no getUrl code, and condition, condition search and rank-tree map to 45, 46 and 47.
     */
    public static final String URL_BOOK_CLASSIFY_TAG_SECOND_PAGE = URL_BASE_GOWAY + "/goway/goread/app/classify/getNavTab";//二级页接口
    public static final String URL_BOOK_CLASSIFY_TAG_SECOND_PAGE_SEARCH = URL_BASE_GOWAY + "/goway/goread/app/classify/v352/search";
    public static final String URL_BOOK_VAULT_RECOMMEND = URL_BASE_GOWAY + "/goway/goread/app/classify/index";//全部书库推荐
    public static final String URL_BOOK_VAULT_CONDITION = URL_BASE_GOWAY + "/goway/goread/app/classify/getCondition";//全部书库查询条件获取
    public static final String URL_BOOK_VAULT_CONDITION_SEARCH = URL_BASE_GOWAY + "/goway/goread/app/classify/search";//全部书库条件查询
    public static final String URL_BOOK_STORE_TREE_BOOK_BY_RANKID = URL_BASE_GOWAY + "/goway/goread/app/rank/getTreeWithBookByRankId";//根据榜单ID获得书籍
    /**
     * Private, unlike its neighbours; getUrl code 62 is its only shown use.
     */
    private static final String URL_BOOK_STORE_PAGE_SINGLE = URL_BASE_GOWAY + "/goway/goread/app/bookStore/getSingle";//单独获取书城配置

    /**
     * Built on URL_BASE rather than the gateway, and no getUrl code returns it.
     */
    public static final String URL_SEARCH = URL_BASE + "/bookStore/search";//搜索
    /**
     * Reporting-host address that getUrl signs under code 61.
     */
    public static final String NEW_USER_TURN_PAGE = BI_URL_BASE + "/api/turnPage/create";
    /**
     * The associate-word, condition and keyword searches map to codes 68, 69 and 70.
     */
    public static final String URL_SEARCH_ASSOCIATE = URL_BASE_GOWAY + "/goway/goread/app/search/v4/getBookByAssociateWord";//搜索联想接口
    public static final String URL_SEARCH_CONDITION = URL_BASE_GOWAY + "/goway/goread/app/search/getCondition";//搜索条件
    public static final String URL_SEARCH_BY_KEYWORD = URL_BASE_GOWAY + "/goway/goread/app/search/v4/getBookByKeyword";//搜索接口

    /**
     * These four download constants equal the paths that getUrl codes 1, 2, 3 and 0 produce. Only
     * the list endpoint is used by its name in getUrl (code 3).
     */
    public static final String URL_DOWNLOAD_BATCH_CHAPTER = DL_URL_BASE + "/userCenter/batchDLChapter"; //批量下载接口
    public static final String URL_DOWNLOAD_BATCH_CHAPTER_GZIP = DL_URL_BASE + "/userCenter/v342/batchDLChapter"; //批量下载接口,gzip
    public static final String URL_DOWNLOAD_CHAPTER_LIST = DL_URL_BASE + "/userCenter/downloadChapterList"; //下载目录接口
    public static final String URL_DOWNLOAD_CHAPTER = DL_URL_BASE + "/userCenter/v310/downloadChapter"; //下载接口

    /**
     * The account info endpoint maps to code 98; the two history-protocol endpoints that follow
     * have no getUrl code.
     */
    public static final String URL_USER_ACCOUNT_INFO = URL_BASE_GOWAY + "/goway/uc/app/account/getAccount";

    public static final String URL_GET_HISTORICAL_CONTENT = URL_BASE_GOWAY + "/goway/goinfra/app/config/historyProtocol/getContent";//获取历史协议内容

    public static final String URL_GET_HISTORICAL_LIST = URL_BASE_GOWAY + "/goway/goinfra/app/config/historyProtocol/getList";//获取历史协议列表

    /**
     * The banner list, default-open book and dynamic-mode endpoints map to codes 91, 100 and 101.
     */
    public static final String URL_RANK_BANNER_LIST = URL_BASE_GOWAY + "/goway/goread/app/section/bannerList"; //获取轮播图列表
    public static final String URL_BOOK_DEFAULT_OPEN_BOOK = URL_BASE_GOWAY + "/goway/goread/app/shelf/v4/getDftOpen";
    public static final String URL_CHECK_DYNAMIC_MODE = URL_BASE_GOWAY + "/goway/goinfra/app/config/commonSw/getDynamicToggleMode";
    /**
     * The search index and the classify and ranking endpoints map to codes 73 to 79 in declaration
     * order.
     */
    public static final String URL_SEARCH_INDEX = URL_BASE_GOWAY + "/goway/goread/app/search/index";//搜索首页数据
    public static final String URL_MAIN_BOOK_CLASSIFY = URL_BASE_GOWAY + "/goway/goread/app/classify/v4/index"; //主书城分类推荐
    public static final String URL_MAIN_BOOK_RANK_LIST_NEW = URL_BASE_GOWAY + "/goway/goread/app/rank/v4/index";//获取榜单
    public static final String URL_MAIN_BOOK_RANK_LIST_PAGE_NEW = URL_BASE_GOWAY + "/goway/goread/app/rank/v4/searchBook";//获取榜单书籍接口
    public static final String URL_BOOT_RANK_LIST_CONFIG = URL_BASE_GOWAY + "/goway/goread/app/rank/index";
    public static final String URL_BOOK_VAULT_RANK_LIST = URL_BASE_GOWAY + "/goway/goread/app/rank/bookList";
    public static final String URL_BOOK_VAULT_RANK_LIST_NEW = URL_BASE_GOWAY + "/goway/goread/app/rank/searchBook";
    /**
     * Sign-in state maps to code 80 and the shelf benefit to code 81.
     */
    public static final String URL_MAIN_BOOK_SHELF_CHECK_SIGN = URL_BASE_GOWAY + "/goway/act/app/signin/getSignInState";//签到状态
    public static final String URL_MAIN_BOOK_SHELF_CHECK_SIGN_BENEFIT = URL_BASE_GOWAY + "/goway/benefit/app/assemble/getShelfBenefit";//福利中心

    /**
     * The v4 search index maps to code 93 and the second store main page to code 90.
     */
    public static final String URL_SEARCH_V4_INDEX = URL_BASE_GOWAY + "/goway/goread/app/search/v4/index";//搜索首页接口
    public static final String URL_SECOND_BOOK_STORE_MAIN = URL_BASE_GOWAY + "/goway/goread/app/bookStore/v4/getSecondMain";

    /**
     * The offline download config maps to code 99 and the sign-in cash withdraw to code 119.
     */
    public static final String URL_COIN_EXC_DOWNLOAD_CONFIG = URL_BASE_GOWAY + "/goway/act/app/coinsExc/getOffLineDLConf";//金币兑换下载弹窗配置
    public static final String URL_SIGN_CASH_WITHDRAW = URL_BASE_GOWAY + "/goway/act/app/sevenSignin/withdraw";
    /**
     * Share info and the share click report map to codes 103 and 104, and the countdown-layer
     * check and award map to 125 and 126.
     */
    public static final String URL_SHARE_INFO = URL_BASE_GOWAY + "/goway/goread/app/book/getShareInfo";//获取分享信息
    public static final String URL_SHARE_WEB_BI_REPORT = URL_BASE_GOWAY + "/goway/goread/h5/share/report";//h5分享点击上报
    public static final String URL_CHECK_COUNTDOWN_LAYER = URL_BASE_GOWAY + "/goway/act/app/countdownLayer/checkVideoCB";
    public static final String URL_GET_COUNTDOWN_LAYER_AWARD = URL_BASE_GOWAY + "/goway/act/app/countdownLayer/award";
    /**
     * Audio lives on the download host, not the gateway, but getUrl code 127 signs it the same
     * way.
     */
    public static final String URL_BOOK_AUDIO_URL = DL_URL_BASE + "/userCenter/chapter/getChapterAudio";
    /**
     * TTS send maps to code 128; the sign-in, app config and video-check endpoints after it map to
     * codes 115, 114, 116, 117, 118, 120 and 121.
     */
    public static final String URL_TTS_SEND = URL_BASE_GOWAY + "/goway/act/app/tts/send";//tts上报接口
    public static final String URL_WELFARE_SIGN = URL_BASE_GOWAY + "/goway/act/app/sevenSignin/award";//七日签到
    public static final String URL_APP_ACTIVITY_CFG = URL_BASE_GOWAY + "/goway/act/app/assemble/getAppCfg";
    public static final String URL_SEVEN_SIGN_CONF = URL_BASE_GOWAY + "/goway/act/app/sevenSignin/getConf";//七日签到
    public static final String URL_SEVEN_SIGN_VIDEO = URL_BASE_GOWAY + "/goway/act/app/sevenSignin/checkVideoCB";//七日签到领取
    public static final String URL_SIGN_CHECK_CASH_VIDEO = URL_BASE_GOWAY + "/goway/act/app/sevenSignin/checkCashVideo";
    public static final String URL_SIGN_CASH_BIND_WX = URL_BASE_GOWAY + "/goway/uc/app/user/bind/bindWxWithdraw";//绑定微信提现
    public static final String URL_SEVEN_SIGN_PATCH_VIDEO = URL_BASE_GOWAY + "/goway/act/app/sevenSignin/checkPatchVideoCB";//七日签到补签接口

    /**
     * The chest award maps to code 122, the shelf section and its book list to 88 and 89, and the
     * renewal info and close endpoints to 123 and 124.
     */
    public static final String URL_BOX_AWARD = URL_BASE_GOWAY + "/goway/act/app/task/chestTaskAward";//宝箱奖励
    public static final String URL_BOOK_SHELF_SECTION = URL_BASE_GOWAY + "/goway/goread/app/shelf/getSection";//获取分区
    public static final String URL_BOOK_SHELF_SECTION_BOOK_LIST = URL_BASE_GOWAY + "/goway/goread/app/shelf/getSecBookList";//获取分区书籍
    public static final String URL_RENEW_INFO = URL_BASE_GOWAY + "/goway/uc/app/user/contract/detail";//获取连续包月信息
    public static final String URL_CLOSE_RENEW = URL_BASE_GOWAY + "/goway/uc/app/user/contract/close";//关闭连续包月
    /**
     * The reporting-host addresses in this block have no getUrl code; callers that need signed
     * versions must pass them to signUrl themselves.
     */
    public static final String URL_TTS_REPORT = BI_URL_BASE + "/api/tts/button/creat";//bi TTS服务上报
    public static final String URL_INNER_ERROR_LOG = BI_URL_BASE + "/api/errLog/create.do";//内部异常日志bi上报
    public static final String URL_DEEP_LINK_REPORT = BI_URL_BASE + "/api/reactLogin/create.do";//deeplink bi上报
    public static final String URL_CLOUDY_BOOKSHELF_REPORT = BI_URL_BASE + "/api/uland/button/create";
    public static final String URL_UPDATE_BI_INFO_DATA = BI_URL_BASE + "/api/bus/create";
    public static final String URL_UPDATE_BI_INFO_DATA_SYNC = BI_URL_BASE + "/api/bus/createSyncly";
    public static final String URL_READ_HISTORY_REPORT = BI_URL_BASE + "/api/history/button/create";
    public static final String URL_PUSH_PULL_CONTENT = BI_URL_BASE + "/api/lastRead/create.do";

    /**
     * The settings pages end in "?" so callers can append their own query string directly.
     */
    public static final String URL_SETTING_CHILD = "https://web.bookapp.example/childRules?";
    public static final String URL_SETTING_OTHER_INFO = "https://web.bookapp.example/sdk?";
    /**
     * Same pages as URL_USER_AGREEMENT and URL_PRIVATE_AGREEMENT without the YYFullScreen=1 flag.
     */
    public static final String URL_SETTING_USER_AGREEMENT = "https://web.bookapp.example/appProtocol.html?protocolType=2";
    public static final String URL_SETTING_PRIVACY_POLICY = "https://web.bookapp.example/appProtocol.html?protocolType=1";
    public static final String URL_SETTING_PERSONAL_RECOMMEND = "https://web.bookapp.example/recExplain?";
    public static final String URL_SETTING_PERSONAL_INFO = "https://web.bookapp.example/personalInfo?";
    public static final String URL_SETTING_WELFARE_EXC = "https://web.bookapp.example/welfareExchange?";
    public static final String URL_LEAD_SCHEME = BI_URL_BASE + "/app/evt/deeplink/create";//引流scheme上报
    public static final String URL_RECOMMEND_REPORT = BI_URL_BASE + "/api/shelf/logTop";//推荐书籍相关埋点上报
    public static final String URL_RECOMMEND_ADD_DEL_BOOK_REPORT = BI_URL_BASE + "/api/shelf/logBook";
    /**
     * Ends in "type=", so the caller must append the type value to finish the address.
     */
    public static final String URL_COIN_EXC_CONFIG = "https://web.bookapp.example/coinVipPop.html?type=";
    /**
     * Auto-buy update on the download host; it maps to getUrl code 72.
     */
    public static final String URL_UPDATE_AUTO_BUY = DL_URL_BASE + "/asset/updateAuto";//自动买

    /**
     * Read-task config has no getUrl code; the earnings bill list maps to 130, the end
     * recommendation list to 86 and the chapter-end config to 85.
     */
    public static final String URL_READ_TASK_GOLD_CONFIG = URL_BASE_GOWAY + "/goway/act/app/task/getReadAgeTask";//获取任务信息
    public static final String URL_GET_EARNINGS_RECORD = URL_BASE_GOWAY + "/goway/benefit/app/account/getBillList";
    public static final String URL_RECOMMEND_BOOK_LIST = URL_BASE_GOWAY + "/goway/retent/app/chapterEndRec/getBookList";//获取结尾推荐
    public static final String URL_READ_TASK_CHAPTER_END = URL_BASE_GOWAY + "/goway/retent/app/chapterEndRec/getConf";
    public static final String URL_READ_TASK_GOLD_FROM_END = URL_BASE_GOWAY + "/goway/act/app/task/readAgeCheckVideoCB";
    /**
     * Same benefit page as URL_BENEFIT with from=1 added as the only query parameter.
     */
    public static final String URL_READ_TIME_TASK = "https://web.bookapp.example/newBenefit?from=1";
    public static final String URL_READ_TASK_FIRST_LOGIN = URL_BASE_GOWAY + "/goway/act/app/task/firstLogin";
    /**
     * Same path as URL_DONE_DAILY_READ_TIME; getUrl returns this name for code 105. The video sign
     * endpoint below maps to code 84.
     */
    public static final String URL_READ_TASK_GOLD_RECEIVE = URL_BASE_GOWAY + "/goway/act/app/task/readAgeReqReward";//提取阅读奖励
    public static final String URL_READ_TASK_GOLD_GET_EXTR = URL_BASE_GOWAY + "/assemble/app/video/getSign";

    /**
     * The cloud-shelf pull, query and progress endpoints have no getUrl code; only save and delete
     * are reachable through codes 36 and 37.
     */
    public static final String URL_PULL_CLOUDY_SHELF = URL_BASE_GOWAY + "/goway/uland/app/cloudyShelf/pull";//云书架更新
    public static final String URL_QUERY_CLOUDY_SHELF = URL_BASE_GOWAY + "/goway/uland/app/cloudyShelf/query";//云书架查询
    public static final String URL_CHECK_CLOUDY_BOOK_PROGRESS = URL_BASE_GOWAY + "/goway/uland/app/cloudyShelf/get";
    /**
     * The message list maps to code 109 and the share-data setter to code 110.
     */
    public static final String URL_MESSAGE_LIST = URL_BASE_GOWAY + "/goway/goread/app/message/getList";
    public static final String URL_SHARE_QR_REQUEST = URL_BASE_GOWAY + "/goway/goread/app/book/setShareData";//设置分享数据
}
