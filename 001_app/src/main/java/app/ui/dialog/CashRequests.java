/*
 * Static helpers wrap the benefit cash endpoints, namely account info, reward token, withdraw
 * config, reward notification, task page and registration, and each one returns a SignResult.
 * Balances are mirrored into UserCoinStore for the current UserSession: loadCashAccount writes the
 * server values and can answer from them, and notifyReward adds each granted reward locally.
 * notifyReward chains two steps, first loading a token from the SignRecord and then posting the
 * notification, and forwards either the reply or a RequestException to a single emitter.
 */
package app.ui.dialog;

import android.widget.Toast;

import com.lrz.coroutine.flow.net.RequestException;
import com.evveza.adreader.bean.RegisterBean;
import com.evveza.adreader.bean.cash.CashAccountBean;
import com.evveza.adreader.bean.cash.NotifyEntity;
import com.evveza.adreader.bean.cash.PurseWithDrawBean;
import com.evveza.common.BaseEntity;
import com.evveza.common.util.Util;

import java.util.UUID;

import app.cache.CacheManager;
import app.base.task.DebugLogger;
import app.base.task.result.ResultEmitter;
import app.base.task.result.SignResult;
import app.base.task.result.net.CodecUtil;
import app.base.task.result.net.RequestBuilder;
import app.base.task.result.net.RequestClient;
import app.base.task.runner.TaskRunner;
import app.hash.Marker;
import app.hash.TypedPageHash;
import app.reader.core.user.session.UserSession;
import com.evveza.adreader.view.ToastUtil;
import app.config.AccountConf;
import app.config.UserCoinStore;
import lib.bus.core.EventBus;

/**
 * 广告领取
 */
public final class CashRequests {

    /**
     * Without fetchForce, a non-null userCoin in AccountConf selects the local answer: a
     * CashAccountBean is built from UserCoinStore's cash and coins and pushed through an emitter,
     * with no request. With fetchForce true the network is always used.
     */
    public static SignResult loadCashAccount(SignRecord record, boolean fetchForce) {
        if(!fetchForce
                && CacheManager.instance.get(AccountConf.class).getUserCoin() != null) {
            ResultEmitter emitter = new ResultEmitter<CashAccountBean>(){};
            SignResult emitterSignResult = TaskRunner.submit(emitter);
            BaseEntity<CashAccountBean.CashAccount> entity = new CashAccountBean();
            entity.setData(new CashAccountBean.CashAccount());
            entity.getData().setCash(UserCoinStore.getUserAmount(UserSession.current()));
            entity.getData().setCoins(UserCoinStore.getUserCoin(UserSession.current()));
            emitter.next(entity);
            return emitterSignResult;
        }
        RequestBuilder<CashAccountBean> requestBuilder = new RequestBuilder<CashAccountBean>() {
            {
                setUrl("https://api.example/goway/benefit/app/account/getInfo");
            }
        };
        RequestClient<CashAccountBean> requestClient = RequestClient.request(requestBuilder);
        // 缓存信息
        SignResult result = requestClient.subscribe(cashAccountBean -> {
            if(cashAccountBean.getData() != null) {
                UserCoinStore.setUserAmount(UserSession.current(), cashAccountBean.getData().getCash());
                UserCoinStore.setUserCoin(UserSession.current(), cashAccountBean.getData().getCoins());
            }
        }).method(1);
        return result;
    }
    /**
     * 获取激励广告的token
     */
    public static SignResult<String> fetchRewardToken(SignRecord record) {
        RequestBuilder<BaseEntity<String>> builder = new RequestBuilder<BaseEntity<String>>() {
            {
                setUrl("https://api.example/goway/benefit/app/reward/getToken");
            }
        };
        RequestClient<BaseEntity<String>> requestClient = RequestClient.request(builder);
        // A null reply or null data becomes a RequestException with code -1, and the error handler
        // shows a request exception's message as a short toast.
        SignResult<String> result = requestClient.map(object -> {
            if(object == null || object.getData() == null) {
                throw new RequestException("领取失败，请重新尝试", -1);
            }
            return object.getData();
        }).error((CodecUtil) requestException -> ToastUtil.show(Util.getApp(),
                requestException.getMessage(), Toast.LENGTH_SHORT)).POST();
        return result;
    }

    /**
     * 加载提现界面的配置
     */
    public static SignResult<PurseWithDrawBean> loadWithdrawConfig(SignRecord record) {
        RequestBuilder<PurseWithDrawBean> builder = new RequestBuilder<PurseWithDrawBean>() {
            {
                setUrl("https://api.example/goway/benefit/app/withdraw/getCfg");
                // reqType is sent as the string "2"; failures here are only logged together with
                // their code.
                addParam("reqType", 2 + "");
            }
        };
        SignResult<PurseWithDrawBean> removerSignResult = RequestClient.request(builder).error((CodecUtil) requestException ->
                DebugLogger.log("CashAccountSupporter", "code =" + requestException.getCode(), requestException)).POST();
        return removerSignResult;
    }

    /**
     * 领取激励
     */
    public static SignResult notifyReward(SignRecord record, int ecpm, String key, int position) {
        // The emitter is submitted up front so the caller holds a result at once; it later
        // receives either the NotifyEntity or the RequestException from whichever step failed.
        ResultEmitter emitter = new ResultEmitter<NotifyEntity>(){};
        SignResult baseEntitySignResult = TaskRunner.submit(emitter);
        // The notify request is built only after the record's token arrives, so its token
        // parameter is the value delivered here.
        record.loadToken().subscribe(s -> {
            RequestBuilder<NotifyEntity> builder = new RequestBuilder<NotifyEntity>() {
                {
                    setUrl("https://api.example/goway/benefit/app/reward/notify");
                    addParam("key", key);
                    // transId is a new random UUID with its dashes removed and lowercased, giving
                    // 32 hex characters per call.
                    addParam("transId", UUID.randomUUID().toString().replace("-", "").toLowerCase());
                    addParam("token", s);
                    addParam("ecpm", ecpm + "");
                }
            };
            RequestClient<NotifyEntity> client = RequestClient.request(builder);
            client.error((CodecUtil) requestException -> {
                // Code 114015 makes the record reload and 115021 shows the server message as a
                // toast; in every case the exception is still forwarded to the emitter.
                if(requestException.getCode() == 114015) {
                    record.reload();
                } else if(requestException.getCode() == 115021) {
                    ToastUtil.show(Util.getApp(),
                            requestException.getMessage(), Toast.LENGTH_SHORT);
                }
                emitter.next(requestException);
            }).subscribe(notifyDataBaseEntity -> {
                if(notifyDataBaseEntity == null || notifyDataBaseEntity.getData() == null) {
                    throw new RequestException("领取失败，请重新尝试", -2);
                }
                // rewardType 1 adds the amount to the stored cash and 2 adds it to the stored
                // coins, while other types change neither. For example, stored cash 100 with
                // rewardAmount 20 and type 1 becomes 120.
                if (notifyDataBaseEntity.getData().getRewardType() == 1) {
                    int now = UserCoinStore.getUserAmount(UserSession.current()) + notifyDataBaseEntity.getData().getRewardAmount();
                    UserCoinStore.setUserAmount(UserSession.current(), now);
                } else if (notifyDataBaseEntity.getData().getRewardType() == 2) {
                    int now = UserCoinStore.getUserCoin(UserSession.current()) + notifyDataBaseEntity.getData().getRewardAmount();
                    UserCoinStore.setUserCoin(UserSession.current(), now);
                }
                // A TypedPageHash carrying the type and position is posted only for a positive
                // amount, whereas Marker is posted on every successful notify.
                if(notifyDataBaseEntity.getData().getRewardAmount() > 0) {
                    EventBus.getDefault().post(new TypedPageHash(notifyDataBaseEntity.getData().getRewardType(), position));
                }
                EventBus.getDefault().post(new Marker());
                emitter.next(notifyDataBaseEntity);
            })
                    .POST();
        }).error((CodecUtil) requestException -> emitter.next(requestException));
        return baseEntitySignResult;
    }

    public static SignResult loadTaskPage(SignRecord assembly, String key, int position) {
        return assembly.loadPage(0, key, position);
    }

    public static SignResult<RegisterBean> registerAccount(SignRecord assembly) {
        SignResult<RegisterBean> result = RequestClient.request(new RequestBuilder<RegisterBean>(){
            {
                setUrl("https://api.example/goway/benefit/app/account/register");
            }
        }).subscribe(registerBean -> {
            // A positive transAmount is recorded in AccountConf's coin-change map under the
            // current session; zero, a negative amount or missing data leaves the map untouched.
            if(registerBean != null
                    && registerBean.getData() != null
                    && registerBean.getData().getTransAmount() > 0) {
                CacheManager.instance.get(AccountConf.class).getCoinChange()
                        .put(UserSession.current(), registerBean.getData().getTransAmount());
            }
        }).POST();
        return result;
    }
}
