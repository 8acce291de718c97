package cn.evvitra.ad.inland.core;

import cn.evvitra.ad.inland.base.adapter.BaseAdAdapter;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterInitConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraServiceConfig;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdvert;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;

/**
 * One ad source of a load: its config, its adapter, and the state of its request (0 loading,
 * 1 filled, 2 failed) with the price or the error it returned.
 */
public final class AdSourceData {
    private final EvvitraServiceConfig.DataBean.AdBean.PlacementBean.SourcesBean sourcesBean;
    private BaseAdAdapter adapter;
    private final EvvitraAdapterADConfig adapterADConfig;
    private final EvvitraAdapterInitConfig adapterInitConfig;
    private volatile int loadSuccessState = 0;
    private double price;
    private int errorCode;
    private String errorMessage;
    private EvvitraNativeAdvert nativeAdvert;

    public AdSourceData(EvvitraServiceConfig.DataBean.AdBean.PlacementBean.SourcesBean sourcesBean, BaseAdAdapter adapter,
                        EvvitraAdapterADConfig adapterADConfig, EvvitraAdapterInitConfig adapterInitConfig) {
        this.sourcesBean = sourcesBean;
        this.adapter = adapter;
        this.adapterADConfig = adapterADConfig;
        this.adapterInitConfig = adapterInitConfig;
        // a waterfall source is ranked by its configured price until it returns one
        this.price = sourcesBean == null ? 0 : sourcesBean.getPrice();
    }

    public BaseAdAdapter getAdapter() {
        return adapter;
    }

    public EvvitraServiceConfig.DataBean.AdBean.PlacementBean.SourcesBean getAdSourceConfig() {
        return sourcesBean;
    }

    public EvvitraAdapterADConfig getAdapterADConfig() {
        return adapterADConfig;
    }

    public EvvitraAdapterInitConfig getAdapterInitConfig() {
        return adapterInitConfig;
    }

    public String getPlatName() {
        return sourcesBean == null ? "" : sourcesBean.getPlatformName();
    }

    public String getPlatform() {
        return getPlatName();
    }

    public double getPriceRatio() {
        return sourcesBean == null ? 1 : sourcesBean.getPriceRatio();
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * The source's details that go with its fill, bid and impression events.
     */
    public String getEventParam() {
        return "platform=" + getPlatName()
                + "&placementId=" + (sourcesBean == null ? "" : sourcesBean.getPlacementId())
                + "&bidding=" + (sourcesBean != null && sourcesBean.isBidding() ? 1 : 0)
                + "&price=" + (price * getPriceRatio());
    }

    public int getLoadSuccessState() {
        return loadSuccessState;
    }

    public void setLoadSuccessState(int loadSuccessState) {
        this.loadSuccessState = loadSuccessState;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public EvvitraNativeAdvert getNativeAdvert() {
        return nativeAdvert;
    }

    public void setNativeAdvert(EvvitraNativeAdvert nativeAdvert) {
        this.nativeAdvert = nativeAdvert;
    }

    // short names that AdResponse reads
    public BaseAdAdapter b() {
        return getAdapter();
    }

    public String f() {
        return getPlatName();
    }

    public double g() {
        return getPrice();
    }

    public EvvitraServiceConfig.DataBean.AdBean.PlacementBean.SourcesBean i() {
        return getAdSourceConfig();
    }

    public EvvitraAdapterADConfig j() {
        return getAdapterADConfig();
    }

    public EvvitraAdapterInitConfig k() {
        return getAdapterInitConfig();
    }

    public String m() {
        return getEventParam();
    }

    public void destroy() {
        try {
            if (nativeAdvert != null) {
                nativeAdvert.destroy();
                nativeAdvert = null;
            }
            if (adapter != null) {
                adapter.destroy();
                adapter = null;
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public String toString() {
        return "AdSourceData{platform=" + getPlatName() + ", state=" + loadSuccessState + ", price=" + price + "}";
    }
}
