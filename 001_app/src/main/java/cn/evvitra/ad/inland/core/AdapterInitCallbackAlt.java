/*
 * Holds the ad response, slot ID and adapter given at construction and uses them only when
 * initialization fails. Success does nothing; failure writes one error log line built from those
 * three values and the failure message.
 */
package cn.evvitra.ad.inland.core;

import cn.evvitra.ad.inland.base.adapter.BaseAdAdapter;
import cn.evvitra.ad.inland.base.init.EvvitraMediaInitCallback;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

/**
 * 广告适配器初始化回调类
 * 实现了VlionMediaInitCallback接口，用于处理广告适配器的初始化结果
 */
public final class AdapterInitCallbackAlt implements EvvitraMediaInitCallback {
    /**
     * 广告管理器实例
     */
    public final AdResponse manager;

    /**
     * 广告位ID
     */
    public final String slotId;

    /**
     * 基础广告适配器实例
     */
    public final BaseAdAdapter adapter;

    /**
     * 构造函数
     *
     * @param manager 广告管理器实例
     * @param slotId  广告位ID
     * @param adapter 基础广告适配器实例
     */
    public AdapterInitCallbackAlt(final AdResponse manager,
                                  final String slotId,
                                  final BaseAdAdapter adapter) {
        // The references are stored as given and read only in onFail. A null adapter therefore
        // surfaces there, inside the try block, as a NullPointerException that is caught and
        // uploaded, not at construction.
        this.manager = manager;
        this.slotId = slotId;
        this.adapter = adapter;
    }

    /**
     * 初始化成功回调方法，不做处理
     */
    @Override
    public final void onSuccess() {
    }

    /**
     * 初始化失败回调方法
     *
     * @param msg 失败信息描述
     */
    @Override
    public final void onFail(final String msg) {
        try {
            // 记录错误日志，输出广告管理器标签、广告位ID、适配器网络名称和失败信息
            LogEvvitra.e(AdResponse.getTag(manager) + " " + slotId + " init adapter " + adapter.getNetworkName() + " fail:" + msg);
        } catch (Throwable e) {
            // 捕获异常并上报SDK
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
