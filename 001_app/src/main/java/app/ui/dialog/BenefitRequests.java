/*
 * Static helpers fetch the welfare configuration, keep one qualifying activity in an in-process
 * registry, and derive a level list from an activity's style data. loadBenefitAct either replays
 * the registered activity through a ResultEmitter or posts a request and maps the reply.
 * loadTaskStyles goes through the source's own loadBenefitAct(true), and fetchBenefitAct asks the
 * source for loadBenefitAct(false). Every failure path inside the mapping throws a
 * RequestException with code -11 instead of returning null.
 */
package app.ui.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.lrz.coroutine.flow.net.RequestException;
import com.evveza.adreader.bean.cash.BenefitActBean;
import com.evveza.adreader.bean.cash.BenefitBlockBean;
import com.evveza.adreader.bean.cash.BenefitInfoConf;
import com.evveza.adreader.bean.cash.BenefitStyleBean;
import com.evveza.adreader.bean.cash.LevelListBean;
import com.evveza.adreader.bean.cash.TaskVideoStyleDTO;
import com.evveza.common.util.Util;

import java.util.List;

import app.base.task.result.ResultEmitter;
import app.base.task.result.SignResult;
import app.base.task.result.net.RequestBuilder;
import app.base.task.result.net.RequestClient;
import app.base.task.runner.TaskRunner;
import app.hash.Sentinel;
import app.util.registry.ObjectRegistry;
import lib.bus.core.EventBus;

/**
 * task相关接口
 */
public final class BenefitRequests {
    /**
     * Registry key under which loadBenefitAct stores the activity it accepts; the cache path reads
     * the same key back.
     */
    private static final String MEMORY_KEY_BASE = "key_memory_benefit_list";
    private static final String DATA_EMPTY = "数据为空";

    /**
     * 获取默认的task组件配置接口
     */
    public static SignResult<BenefitActBean> loadBenefitAct(BenefitSource source, boolean useCache) {
        // A cache hit needs both a registered activity and useCache true; with useCache false any
        // stored value is ignored and a fresh request is made.
        BenefitActBean actBean = (BenefitActBean) ObjectRegistry.getByKey(MEMORY_KEY_BASE);
        if(actBean != null && useCache) {
            ResultEmitter<BenefitActBean> emitter = new ResultEmitter<BenefitActBean>() {};
            // The SignResult is taken from TaskRunner before next() pushes the cached bean, so the
            // caller gets a result carrying that value without any request.
            SignResult<BenefitActBean> benefitActBeanResultEmitter = TaskRunner.submit(emitter);
            emitter.next(actBean);
            return benefitActBeanResultEmitter;
        }
        RequestBuilder<BenefitInfoConf> requestBuilder = new RequestBuilder<BenefitInfoConf>() {
            {
                setUrl("https://api.example/goway/benefit/app/assemble/getWelfareCfg");
            }
        };
        RequestClient<BenefitInfoConf> clientTask = RequestClient.request(requestBuilder);
        // Only the path data, then blockList[0], then actList[0] is inspected, and that first
        // activity is stored and returned only when its task type equals 2; any null or empty
        // link, or another type, ends at the throw below. For example, a first activity of type 1
        // fails even if a later one has type 2.
        return clientTask.map(benefitInfo -> {
            if(benefitInfo == null || benefitInfo.getData() == null) {
                throw new RequestException(DATA_EMPTY, -11);
            }

            BenefitInfoConf.BenefitInfoBean data = benefitInfo.getData();
            List<BenefitBlockBean> blockList = data.getBlockList();
            if(blockList != null && blockList.size() > 0) {
                BenefitBlockBean firstBlock = blockList.get(0);
                if(firstBlock != null) {
                    List<BenefitActBean> actList = firstBlock.getActList();
                    if(actList != null && actList.size() > 0) {
                        BenefitActBean firstAct = actList.get(0);
                        if(firstAct.getTaskType() == 2) {
                            ObjectRegistry.putByKey(MEMORY_KEY_BASE, firstAct);
                            // The Sentinel event is posted after the registry write, so
                            // subscribers reacting to it can already read the new activity.
                            EventBus.getDefault().post(new Sentinel());
                            return firstAct;
                        }
                    }
                }
            }
            throw new RequestException(DATA_EMPTY, -11);
        }).POST();
    }

    /**
     * 获取样式配置接口
     */
    public static SignResult<List<LevelListBean>> loadTaskStyles(BenefitSource source) {
        // Only the first style entry is used: it needs a non-empty extra and a posSet containing
        // the character 3 (a substring test, so "13" also passes), and its extra JSON must give a
        // non-empty level list.
        return source.loadBenefitAct(true).map(actBean -> {
            if(actBean == null) {
                throw new RequestException(DATA_EMPTY, -11);
            }
            List<BenefitStyleBean> styleList = actBean.getStyleList();
            if(styleList != null && styleList.size() > 0) {
                BenefitStyleBean benefitStyleBean = styleList.get(0);
                if(benefitStyleBean == null
                        || TextUtils.isEmpty(benefitStyleBean.getExtra())
                        || TextUtils.isEmpty(benefitStyleBean.getPosSet())
                        || !benefitStyleBean.getPosSet().contains("3")) {
                    throw new RequestException(DATA_EMPTY, -11);
                }
                String extra = benefitStyleBean.getExtra();
                TaskVideoStyleDTO styleDTO = Util.Gson.fromJson(extra, TaskVideoStyleDTO.class);
                if(styleDTO == null){
                    throw new RequestException(DATA_EMPTY, -11);
                }
                List<LevelListBean> list = styleDTO.getList();
                if(list == null || list.size() <= 0){
                    throw new RequestException(DATA_EMPTY, -11);
                }
                // When the activity has taskExtra JSON, its list overrides key, reward status,
                // finish count and count by index, and levels beyond its length keep their own
                // values. For example, with 3 style levels and 2 config entries, levels 0 and 1
                // take the config values and level 2 stays unchanged.
                String taskExtra = actBean.getTaskExtra();
                if(!TextUtils.isEmpty(taskExtra)) {
                    TaskVideoStyleDTO styleDTO1 = Util.Gson.fromJson(taskExtra, TaskVideoStyleDTO.class);
                    if(styleDTO1 != null && styleDTO1.getList() != null) {
                        List<LevelListBean> configList = styleDTO1.getList();
                        for(int i = 0; i < list.size(); i++) {
                            if(i < configList.size()) {
                                list.get(i).setKey(configList.get(i).getKey());
                                list.get(i).setRewardStatus(configList.get(i).getRewardStatus());
                                list.get(i).setFinishCount(configList.get(i).getFinishCount());
                                list.get(i).setCount(configList.get(i).getCount());
                            }
                        }
                    }
                }
                return list;
            }

            throw new RequestException(DATA_EMPTY, -11);
        });
    }

    public static SignResult<BenefitActBean> fetchBenefitAct(BenefitSource source) {
        return source.loadBenefitAct(false);
    }

    public static Context getContext(BenefitSource source) {
        return null;
    }
}
