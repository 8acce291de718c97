package app.ad.core.base.view.banner;

import android.content.Context;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.ad.sdk.core.data.template.TemplateAd;
import app.ad.sdk.core.data.template.TemplateAdListener;

/**
 * Base of the banner holders that show a template ad: the constructor inflates getLayoutId, then
 * bindViews and bindData fill it.
 */
public abstract class BaseBannerHolder<T extends TemplateAd> {
    public static final String TAG = "BaseBannerHolder";

    public Context context;
    public T nativeAd;
    public BannerViewListener bannerListener;
    public TemplateAdListener adListener;
    public View view;

    public BaseBannerHolder(Context context, T nativeAd, BannerViewListener listener) {
        this.context = context;
        this.nativeAd = nativeAd;
        this.bannerListener = listener;
        view = LayoutInflater.from(context).inflate(getLayoutId(), new FrameLayout(context), false);
        bindViews();
        bindData();
    }

    public Context getContext() {
        return context;
    }

    public View getView() {
        return view;
    }

    public T getNativeAd() {
        return nativeAd;
    }

    public BannerViewListener getBannerListener() {
        return bannerListener;
    }

    /**
     * Keeps the listener and hands it to the ad, which reports shown, clicked and closed to it.
     */
    public void setListener(TemplateAdListener listener) {
        this.adListener = listener;
        if (nativeAd != null) {
            nativeAd.setListener(listener);
        }
    }

    public abstract int getLayoutId();

    public abstract void bindViews();

    public abstract void bindData();

    public abstract RectF getViewRect();

    public abstract void applySkin(int skinTheme);
}
