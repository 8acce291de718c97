/*
 * Ad error codes in the 20000 and 30000 ranges, paired with message strings. The first messages
 * are fixed English literals, the later ones come from string resources, and the trailing alias
 * names reuse those messages under other names.
 */
package ad.constant;

import com.evveza.ad.R;
import com.evveza.common.YYUtils;

import ad.manager2.AdManager;

public interface AdErrorCodes {
    int CODE_20000 = 20000;
    int CODE_20001 = 20001;
    int CODE_20003 = 20003;
    int CODE_20004 = 20004;
    int CODE_20005 = 20005;
    int CODE_20006 = 20006;
    int CODE_20007 = 20007;
    int CODE_20008 = 20008;
    String MSG_NO_ACCESS_CP = "no access this cp";
    int CODE_20009 = 20009;
    int CODE_20010 = 20010;
    String MSG_INIT_NOT_SUCCESS = "init sdk not success";
    int CODE_20011 = 20011;
    String MSG_CONFIG_LOAD_FAIL = "config load fail";
    int CODE_20012 = 20012;
    String MSG_AD_CONFIG_INVALID = "ad config invalid";
    int CODE_20013 = 20013;
    String MSG_AD_INVALID = "ad invalid";
    int CODE_20014 = 20014;
    String MSG_LOAD_AD_EXCEPTION = "load ad exception";



    int CODE_30000 = 30000;
    /**
     * These values are computed once, when the interface is first initialized. They take their
     * text from whatever context AdManager.getContext2 returns at that moment and never change
     * after that. Reading one of the int codes, which are compile-time constants, does not trigger
     * this.
     */
    String MSG_NO_SLOT = YYUtils.getString(AdManager.getContext2(), R.string.yyad_no_slot);
    int CODE_30001 = 30001;
    /**
     * This holds a string resource id, not text, so a caller has to resolve it through a context
     * before showing it.
     */
    int RES_NO_SCENE = R.string.yyad_no_scene;
    String MSG_TYPE_ERROR = YYUtils.getString(AdManager.getContext2(), R.string.yyad_type_error);
    String MSG_NO_FIT_AD = YYUtils.getString(AdManager.getContext2(), R.string.yyad_no_fit_ad);
    String MSG_CONTEXT_NULL = YYUtils.getString(AdManager.getContext2(), R.string.yyad_context_null);
    String MSG_CALL_FUNCTION_ERROR = YYUtils.getString(AdManager.getContext2(), R.string.yyad_call_function_error);
    /**
     * The names other callers use for these messages.
     */
    String MSG_CONTEXT_MISSING = MSG_CONTEXT_NULL;
    /**
     * Each alias holds the same String as its source, so editing a source message changes every
     * alias that points to it.
     */
    String MSG_LOAD_FAILED = MSG_LOAD_AD_EXCEPTION;
    String NO_AD = MSG_NO_FIT_AD;
    String NO_AD_AVAILABLE = MSG_NO_FIT_AD;
    String NO_AD_CACHED = MSG_NO_FIT_AD;
    String NO_AD_ERROR_MSG = MSG_NO_FIT_AD;
    String NO_AD_MESSAGE = MSG_NO_FIT_AD;
    String NO_CACHE_AD = MSG_NO_FIT_AD;



}
