package cn.evvitra.ad.inland.base.natives;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.NativesVideoView;
import cn.evvitra.ad.inland.base.NetworkState;
import cn.evvitra.ad.inland.base.VideoPlayCallback;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import java.util.List;

/**
 * A native advert built from its material: for a video ad, registering the app's views creates
 * the video player (mcontainerLayout) that getNativeMediaAdView hands out, and starts its video.
 * The render result goes to onNativeAdRenderSuccess or onNativeAdRenderFailure.
 */
public abstract class EvvitraNativeAdImpMaterialListener extends EvvitraNativeAdvert {
    public NativesVideoView mcontainerLayout;

    public abstract void onNativeAdRenderSuccess();

    public abstract void onNativeAdRenderFailure(EvvitraAdBaseError error);

    @Override
    public View getNativeMediaAdView() {
        return mcontainerLayout;
    }

    @Override
    public void registerNativeView(Activity activity, ViewGroup container, List<View> clickViews,
                                   List<View> creativeViews, List<View> closeViews,
                                   EvvitraNativeADEventListener listener) {
        try {
            EvvitraNativeAdData data = getEvvitraNativeAdData();
            if (data != null && data.getEvvitraNativeType() == EvvitraNativeAdData.TYPE_VIDEO && mcontainerLayout == null) {
                if (activity == null || data.getVideoUrl() == null) {
                    onNativeAdRenderFailure(EvvitraAdBaseError.AD_RENDER_ERROR);
                    return;
                }
                mcontainerLayout = new NativesVideoView(activity, 0);
                try {
                    mcontainerLayout.videoControls.stateListener = new VideoPlayCallback(mcontainerLayout);
                    NetworkState.refresh(activity);
                    String coverUrl = data.getImgList().isEmpty() ? null : data.getImgList().get(0);
                    mcontainerLayout.videoControls.startPlay(data.getVideoUrl(), coverUrl);
                } catch (Throwable t) {
                    NativesVideoView failedView = mcontainerLayout;
                    mcontainerLayout = null;
                    failedView.destroy();
                    throw t;
                }
                LogEvvitra.e("EvvitraNativeAdImpMaterialListener video view created");
            }
            onNativeAdRenderSuccess();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            onNativeAdRenderFailure(EvvitraAdBaseError.AD_RENDER_ERROR);
        }
    }

    @Override
    public void destroy() {
        if (mcontainerLayout != null) {
            mcontainerLayout.destroy();
            mcontainerLayout = null;
        }
    }
}
