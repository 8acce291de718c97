/*
 * Turns a bound native ad into an interactive view. bindView measures the target view, and
 * bindClickViews and registerShake turn touches or gyroscope shakes into click coordinates.
 * handleAdClick then passes each click to the native ad's performBehavior. setNativeAd registers
 * this object with the native ad, which calls back through the AdActionHandler methods here to
 * launch apps, deep links, web pages, mini programs or APK downloads; these update openState and
 * fire eventCallback. Touch, shake and timing values live in public fields and are read back
 * through the AdLayoutParams getters. bindView only copies the native ad's callbacks if
 * setNativeAd ran first, and onDestroy drops the view and unregisters the sensor.
 */
package app.ad.api.render;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.content.FileProvider;

import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.download.DownloadListener;
import com.evveza.common.download.control.YYAppDownloadControl;
import com.evveza.thirdparty.api.model.ApiAppInfo;
import com.evveza.thirdparty.api.ui.activity.ApiSpecialWebActivity;
import com.evveza.thirdparty.api.ui.activity.ApiWebActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Random;

import ad.core2.AdSdk;
import ad.core.callback.AdRequest;
import adsdk.core.api.base.dialog.ApiDialogHelper;
import ad.sdk.api.core.nativead.AdActionHandler;
import ad.sdk.api.core.nativead.AdLayoutParams;
import ad.sdk.api.core.nativead.NativeAd2;
import app.bid.model.ShakeListener;
import ad.sdk.callback.AdEventListener;
import ad.sdk.callback.AdStateListener;
import ad.sdk.callback.DownloadListener2;
import app.bid.model.result.BaseAdResult;
import ad.manager2.AdManager;

/**
 * API 渲染广告的基类：记录触摸和摇一摇产生的点击，并处理点击、唤端与下载行为。
 */
public abstract class BaseApiAdResponse<Listener extends ApiAdListener> extends BaseAdResult implements ApiAdView, AdLayoutParams, AdActionHandler {

    public final String logTag = "ApiRenderResponse";

    /**
     * Click area code: the value passed to bindClickViews for touches, or 4 for shakes; read back
     * through getClickArea.
     */
    public int clickArea = 0;
    /**
     * How the last click was made: 1 for touch, 2 for shake, 0 before any click; read back through
     * getAnimType.
     */
    public int clickType = 0;

    public View view;
    public Listener adListener;

    /**
     * Copied from the native ad in bindView; this listener mirrors dialog and download events,
     * while downloadHandler is only told when a download completes.
     */
    public DownloadListener2 downloadListener;
    public AdStateListener downloadHandler;
    /**
     * Set once a deep link starts an activity; onResume clears it and reports a return that comes
     * within 1.5 s of the click.
     */
    public boolean deepLinkOpened = false;
    public int height;
    public int width;
    /**
     * Down and up points and times of the last click, relative to the bound view; a shake writes
     * one point to both down and up.
     */
    public float downX;
    public float downY;
    public float upX;
    public long downTime;
    public float upY;
    public long upTime;
    /**
     * Rectangle from (0,0) to the view's size, rebuilt by updateBounds; touches starting or ending
     * outside it are not counted as clicks.
     */
    public RectF viewBounds;
    /**
     * Off by default, so registerShake alone fires no click until setShakeEnabled(true).
     */
    public boolean shakeEnabled = false;
    public SensorManager sensorManager;
    public SensorEventListener sensorListener;
    /**
     * Shake click point is the base plus a random offset below each range when both ranges are
     * positive; base (100,200) with ranges (50,40) gives x in 100..149 and y in 200..239.
     */
    public int shakeRangeY;
    public int shakeBaseY;
    public int shakeBaseX;
    public int shakeRangeX;
    public AdEventListener eventCallback;
    /**
     * Blocks further shake clicks until onResume or the download dialog's close clears it; touch
     * clicks set it but never check it.
     */
    public boolean clicked = false;
    /**
     * 0 before any action, 1 once an action starts, 2 after a deep link opens, 3 when it fails;
     * exposed through getSlotType.
     */
    public int openState;
    public boolean impressionRecorded = false;

    /**
     * updateBounds resets both to 0, so the bounds start at the view's own origin.
     */
    public float offsetX, offsetY;
    public float shakeX, shakeY, shakeZ;

    /**
     * Each AdLayoutParams getter below returns one click field whatever its name: offsets, shake
     * axes, down and up points, down and up times, area and click type.
     */
    @Override
    public float getPaddingLeft() {
        return offsetX;
    }

    @Override
    public float getPaddingRight() {
        return offsetY;
    }

    @Override
    public float getPaddingTop() {
        return shakeX;
    }

    @Override
    public float getRatioX() {
        return shakeY;
    }

    @Override
    public float getRatioY() {
        return shakeZ;
    }

    @Override
    public float getPivotRatio() {
        return upX;
    }

    @Override
    public float getPaddingBottom() {
        return downX;
    }

    @Override
    public float getMaxScale() {
        return downY;
    }

    @Override
    public float getMinScale() {
        return upY;
    }

    @Override
    public int getClickArea() {
        return clickArea;
    }

    @Override
    public long getDurationMillis() {
        return downTime;
    }

    @Override
    public long getDelayMillis() {
        return upTime;
    }

    @Override
    public int getAnimType() {
        return clickType;
    }

    /**
     * Stores the view, copies the native ad's callbacks, then measures the view on every global
     * layout until width and height are both non-zero; only then does the layout listener remove
     * itself, so a zero-sized view keeps it attached.
     */
    public void bindView(View targetView) {
        view = targetView;
        if (nativeAd != null) {
            eventCallback = nativeAd.getNativeSlot();
            downloadListener = nativeAd.getCreativeSpec();
            downloadHandler = nativeAd.getImageSpec();
        }
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateBounds();
                if (width != 0 && height != 0) {
                    targetView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * Bounds use the view's own coordinates, the same frame as MotionEvent getX/getY; a 300x150
     * view gives (0,0,300,150).
     */
    private void updateBounds() {
        if (view == null) return;
        offsetX = 0f;
        offsetY = 0f;
        width = view.getWidth();
        height = view.getHeight();

        float left = offsetX;
        float top = offsetY;
        float right = left + width;
        float bottom = top + height;

        viewBounds = new RectF(left, top, right, bottom);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /**
     * Returns without a native ad or with a non-positive inherited shakeSensitivity; otherwise it
     * builds a shake listener with that sensitivity and registers it on the gyroscope at the
     * fastest rate.
     */
    public void registerShake(Context context) {
        if (nativeAd == null || shakeSensitivity <= 0.0F) {
            return;
        }
        if (sensorManager == null) {
            // The manager is fetched once and reused; unregisterShake sets it to null, so the next
            // registration fetches it again.
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
        if (sensorManager != null) {
            sensorListener = new ShakeListener(shakeSensitivity) {
                @Override
                public void onShake(float x, float y, float z) {
                    // One shake burst yields a single click, because clicked stays true until
                    // onResume or the dialog's close resets it.
                    if (clicked || !shakeEnabled) return;
                    // pick the simulated click position
                    int posX = shakeBaseX;
                    int posY = shakeBaseY;
                    // Offsets are used only when both ranges are positive, since Random.nextInt
                    // throws on a bound of zero or less.
                    if (shakeRangeX > 0 && shakeRangeY > 0) {
                        Random random = new Random();
                        posX += random.nextInt(shakeRangeX);
                        posY += random.nextInt(shakeRangeY);
                    }
                    // A shake has no real touch, so down and up share one point and nearly the
                    // same timestamp.
                    downTime = System.currentTimeMillis();
                    upX = downX = posX;
                    upY = downY = posY;
                    upTime = System.currentTimeMillis();

                    clickArea = 4;
                    clickType = 2; // shake

                    BaseApiAdResponse.this.shakeX = x;
                    BaseApiAdResponse.this.shakeY = y;
                    BaseApiAdResponse.this.shakeZ = z;

                    // The context passed to registerShake is cast to Activity here, so registering
                    // with a non-Activity context fails on the first shake.
                    handleAdClick((Activity) context, getBehavior());
                }
            };
            sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_FASTEST);
        }
    }

    /**
     * Can be called repeatedly; once the manager is null, nothing more is unregistered.
     */
    public void unregisterShake() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        sensorManager = null;
    }

    /**
     * Registering this object as the interaction and behavior listener is what routes the native
     * ad's actions into the AdActionHandler methods below.
     */
    @Override
    public void setNativeAd(NativeAd2 nativeObj) {
        super.setNativeAd(nativeObj);
        nativeAd.setInteractionListener(this);
        nativeAd.setBehaviorListener(this);
    }

    public void setShakeEnabled(boolean canUseShake) {
        shakeEnabled = canUseShake;
    }

    public void setAdListener(Listener adListener) {
        this.adListener = adListener;
    }

    /**
     * Each touch listener returns false, so the views' own click handling still runs; the
     * clickType argument becomes clickArea when a touch counts as a click.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void bindClickViews(List<View> views, int clickType) {
        if (views == null) return;
        for (View i : views) {
            i.setClickable(true);
            i.setOnTouchListener((v, event) -> handleTouch(clickType, v, event));
        }
    }

    /**
     * postDelayed runs the report on the view's UI thread 100 ms later.
     */
    public void postExposure(View displayView) {
        // report the exposure after a short delay
        displayView.postDelayed(() -> reportExposure(displayView), 100);
    }

    /**
     * Records the down point and time; on up, it counts a click only when both the down and up
     * points lie inside the bounds. Every path returns false, so the event is never consumed.
     */
    private boolean handleTouch(int clickType, View v, MotionEvent event) {
        // refresh the bounds before checking the touch position
        updateBounds();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            downTime = System.currentTimeMillis();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only count the click if it starts and ends inside the view bounds
            if (!viewBounds.contains(downX, downY)) {
                return false;
            }
            if (!viewBounds.contains(event.getX(), event.getY())) {
                return false;
            }
            upX = event.getX();
            upY = event.getY();
            upTime = System.currentTimeMillis();

            clickArea = clickType;
            BaseApiAdResponse.this.clickType = 1; // touch

            // Assumes the touched view's context is an Activity.
            handleAdClick((Activity) v.getContext(), getBehavior());
            return false;
        }
        return false;
    }

    /**
     * Tells the host listener first, then hands the displayed view to the native ad.
     */
    private void reportExposure(View displayView) {
        if (AdSdk.config.debug && nativeAd != null) {
            String message = "API广告曝光 广告商: " + nativeAd.getChannelName() + " 广告素材宽度: " + nativeAd.getVideoWidth() + " 广告素材高度: " + nativeAd.getVideoHeight();
        }

        if (adListener != null) {
            adListener.onAdExposed();
        }

        if (nativeAd != null) {
            nativeAd.bindView(displayView);
        }
    }

    /**
     * Sets clicked before anything else, then fires onAdClickPrepare, the native ad's behavior for
     * this activity, and onAdClick in that order, so the host hears onAdClick after the behavior
     * has started.
     */
    public void handleAdClick(Activity activity, int behavior) {
        clicked = true;

        if (AdSdk.config.debug && nativeAd != null) {
            String message = "API广告点击 广告商: " + nativeAd.getChannelName() + " 广告素材宽度: " + nativeAd.getVideoWidth() + " 广告素材高度: " + nativeAd.getVideoHeight();
        }

        if (adListener != null) {
            adListener.onAdClickPrepare();
        }

        if (nativeAd != null) {
            nativeAd.performBehavior(activity, behavior);
        }

        if (adListener != null) {
            adListener.onAdClick();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Clears clicked so shakes work again; after a deep link it reports onAdExpose only for a
     * return within 1500 ms of upTime. A click at t resumed at t+1200 reports, but one resumed at
     * t+2000 does not.
     */
    @Override
    public void onResume() {
        super.onResume();
        clicked = false;
        if (deepLinkOpened) {
            deepLinkOpened = false;
            long now = System.currentTimeMillis();
            // the user came back within 1.5 s of the deep-link click
            if (now - upTime <= 1500L) {
                if (eventCallback != null) {
                    eventCallback.onAdExpose();
                }
            }
        }
    }

    /**
     * 通知广告关闭
     */
    public void notifyAdClose() {
        if (nativeAd != null) {
            nativeAd.onAdClose();
        }
    }

    /**
     * 下载弹窗关闭
     */
    public void notifyDialogClosed() {
        // Host listener first; the download listener hears the closed dialog as onDownloadIdle.
        if (adListener != null) {
            adListener.onDialogClosed();
        }
        if (downloadListener != null) downloadListener.onDownloadIdle();
    }

    /**
     * 下载弹窗展示
     */
    public void notifyDialogShown() {
        // The download listener hears the shown dialog as onDownloadCancel.
        if (adListener != null) {
            adListener.onDialogShown();
        }
        if (downloadListener != null) downloadListener.onDownloadCancel();
    }

    /**
     * 下载进度变化
     */
    public void notifyDownloadProgress(int progress, long speed) {
        // Speed goes only to the download listener, and startDownload2 always passes 0.
        if (adListener != null) {
            adListener.onDownloadProgress(progress);
        }
        if (downloadListener != null) downloadListener.onProgress(progress, speed);
    }

    /**
     * 开始下载
     */
    public void notifyDownloadStarted() {
        if (adListener != null) {
            adListener.onStartDownload();
        }
        if (downloadListener != null) downloadListener.onStartDownload();
    }

    /**
     * 下载完成
     */
    public void notifyDownloadCompleted() {
        if (adListener != null) {
            adListener.onDownloadCompleted();
        }
        if (downloadListener != null) downloadListener.onCompleted();
    }

    /**
     * Null before bindView and after onDestroy; the download and dialog paths return early when it
     * is null.
     */
    public Context getContext() {
        return view == null ? null : view.getContext();
    }

    /**
     * This getter and the five that follow return 0 without a native ad, otherwise they delegate
     * to an accessor under another name; download status, for example, comes from
     * getInteractionType.
     */
    @Override
    public int getMaterialType() {
        if (nativeAd == null) return 0;
        return nativeAd.getMaterialType();
    }

    @Override
    public int getLayoutStyle() {
        if (nativeAd == null) return 0;
        return nativeAd.getAdStyle();
    }

    @Override
    public int getTemplateId() {
        if (nativeAd == null) return 0;
        return nativeAd.getRenderType();
    }

    @Override
    public int getDownloadStatus() {
        if (nativeAd == null) return 0;
        return nativeAd.getInteractionType();
    }

    @Override
    public int getMaterialWidth() {
        if (nativeAd == null) return 0;
        return nativeAd.getVideoWidth();
    }

    @Override
    public int getMaterialHeight() {
        if (nativeAd == null) return 0;
        return nativeAd.getVideoHeight();
    }

    @Override
    public void recordImpression(View displayView) {
        // Only the first call posts an exposure, and this class never resets the flag, so an
        // instance reports once.
        if (impressionRecorded) return;
        impressionRecorded = true;
        postExposure(displayView);
    }

    @Override
    public int getBehavior() {
        return nativeAd == null ? 0 : nativeAd.getBehavior();
    }

    /**
     * For behavior 0 or 10 it reports onAdClick and returns false without launching. Otherwise it
     * marks the open as started and launches the package's launch intent, reporting onAdShow and
     * true on success, or onAdClick and false on any exception.
     */
    @Override
    public boolean canHandleUrl(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        int behavior = getBehavior();
        if (behavior == 0 || behavior == 10) {
            if (eventCallback != null) eventCallback.onAdClick();
            return false;
        }
        markStarted();
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName);
            context.startActivity(new Intent(launchIntentForPackage));
            if (eventCallback != null) eventCallback.onAdShow();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (eventCallback != null) eventCallback.onAdClick();
            return false;
        }
    }

    /**
     * Only moves 0 to 1, so an opened or failed state from an earlier deep link is kept.
     */
    private void markStarted() {
        if (openState == 0) {
            openState = 1;
        }
    }

    private void markOpened() {
        openState = 2;
    }

    private void markFailed() {
        openState = 3;
    }

    @Override
    public int getSlotType() {
        return openState;
    }

    /**
     * Opens the URL as an ACTION_VIEW intent; a failure such as no matching app is only printed,
     * with no callback and no state change.
     */
    @Override
    public void openDeepLink(Activity activity, String urlStr) {
        if (activity == null) return;
        markStarted();
        try {
            Uri uri = Uri.parse(urlStr);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            activity.startActivity(intent);
            if (eventCallback != null) eventCallback.onAdLoad();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts an in-app web activity with the URL and provider and reports onAdStart;
     * openDownloadPage does the same through a different activity.
     */
    @Override
    public void openLandingPage(Activity activity, String urlStr, String provider) {
        if (activity == null) return;
        markStarted();
        ApiSpecialWebActivity.start(activity, urlStr, provider);
        if (eventCallback != null) eventCallback.onAdStart();
    }

    @Override
    public void openDownloadPage(Activity activity, String urlStr, String provider) {
        if (activity == null) return;
        markStarted();
        ApiWebActivity.start(activity, urlStr, provider);
        if (eventCallback != null) eventCallback.onAdStart();
    }

    /**
     * Delegates entirely, leaving openState unchanged.
     */
    @Override
    public void openPlayStore(Activity activity, String urlStr, String provider) {
        AdManager.openLink(activity, urlStr, provider);
    }

    /**
     * Launches the deep link rather than checking an installation. It returns true with state 2
     * and deepLinkOpened set once an activity starts, and false with state 3 for an empty URL or
     * any launch exception.
     */
    @Override
    public boolean isAppInstalled(Context context, String url) {
        if (context == null) return false;
        try {
            // Reported before the URL is checked, so it fires even for an empty URL.
            if (eventCallback != null) eventCallback.onAdReward();
            if (TextUtils.isEmpty(url)) {
                markFailed();
                return false;
            }
            YYLog.logD("deeplinkTest", "deepLink url: " + url);
            Intent i;
            // URLs containing "tbopen:" get a plain data intent with new-task, single-top and
            // clear-task flags; all other URLs are parsed as intent: URIs.
            if (url.contains("tbopen:")) {
                YYLog.logD("deeplinkTest", "淘宝唤端: ");
                i = new Intent();
                i.setData(Uri.parse(url));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                YYLog.logD("deeplinkTest", "普通deepLink: ");
                //直接唤起对应的协议
                i = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector and adding BROWSABLE limits resolution to
                // implicit, browsable activities, so the parsed URI cannot name an explicit
                // target.
                i.setComponent(null);
                i.setSelector(null);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(i);
            markOpened();
            // Lets onResume detect a quick return to this app.
            deepLinkOpened = true;
            if (eventCallback != null) eventCallback.onAdComplete();
            if (eventCallback != null) eventCallback.onAdDismiss();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // After onAdClose the method falls through to mark the failure and return false.
            if (eventCallback != null) eventCallback.onAdClose();
        }
        markFailed();
        return false;
    }

    /**
     * When the slot's autoDownload is set, the download starts at once. Otherwise a confirmation
     * dialog opens over the bound view's context, cast to Activity; only onConfirm starts the
     * download, and closing the dialog clears clicked and reruns onResume.
     */
    @Override
    public void downloadApp(String downloadUrl, String fileName, ApiAppInfo appInfo) {
        if (nativeAd == null) return;
        AdRequest slot = nativeAd.getApiSlot();
        markStarted();
        if (slot.autoDownload) {
            startDownload2(downloadUrl, fileName);
        } else {
            Context context = getContext();
            if (context == null) return;
            notifyDialogShown();
            ApiDialogHelper.show((Activity) context, appInfo, nativeAd.getApiSlot().night, new ApiDialogHelper.DialogCloseListener() {
                @Override
                public void onDialogClose() {
                    clicked = false;
                    notifyDialogClosed();
                    BaseApiAdResponse.this.onResume();
                }

                @Override
                public void onConfirm() {
                    startDownload2(downloadUrl, fileName);
                }
            });
        }
    }

    /**
     * Launches a WeChat mini program through reflection on its open SDK, so those classes are
     * looked up only at run time; if they are absent, the exception lands in the catch and reports
     * onAdDestroy. With no configured app id it reports onAdDestroy and leaves openState
     * unchanged.
     */
    @Override
    public void openWebView(Context context, String userName, String path) {
        if (TextUtils.isEmpty(AdSdk.config.wechatAppId)) {
            if (eventCallback != null) eventCallback.onAdDestroy();
            return;
        }
        markStarted();
        try {
            @SuppressLint("PrivateApi")
            Class<?> reqClass = Class.forName("com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram");
            Object req = reqClass.getConstructor().newInstance();
            Class<?> reqInnerClass = Class.forName("com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram$Req");
            Object reqInner = reqInnerClass.getDeclaredConstructor().newInstance();
            Field username = reqInnerClass.getField("userName");
            username.set(reqInner, userName);
            Field path2 = reqInnerClass.getField("path");
            path2.set(reqInner, path);
            // The release type is read from the static constant on Req, so the object passed to
            // getInt is ignored.
            Field type = reqInnerClass.getField("MINIPTOGRAM_TYPE_RELEASE");
            Field miniType = reqInnerClass.getField("miniprogramType");
            miniType.set(reqInner, type.getInt(reqInnerClass));
            Class<?> wxApiClass = Class.forName("com.tencent.mm.opensdk.openapi.WXAPIFactory");
            Method createWXAPI = wxApiClass.getMethod("createWXAPI", Context.class, String.class);
            Object iwxApiObj = createWXAPI.invoke(null, context, AdSdk.config.wechatAppId);
            Class<?> baseReq = Class.forName("com.tencent.mm.opensdk.modelbase.BaseReq");
            Method sendReq = iwxApiObj.getClass().getMethod("sendReq", baseReq);

            // sendReq's boolean result picks onAdSkip when true and onAdDestroy when false.
            boolean result = (boolean) sendReq.invoke(iwxApiObj, reqInner);
            if (result) {
                if (eventCallback != null) eventCallback.onAdSkip();
            } else {
                if (eventCallback != null) eventCallback.onAdDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (eventCallback != null) eventCallback.onAdDestroy();
        }
    }

    /**
     * The file is named by the URL's MD5 plus .apk, so one URL always maps to one file in the
     * app's external Downloads directory. The fileName argument from downloadApp becomes only the
     * download title. The method returns early when the context, native ad or directory is
     * unavailable.
     */
    private void startDownload2(String url, String title) {
        Context context = getContext();
        if (context == null || nativeAd == null) return;
        String fileName = YYUtils.md5(url) + ".apk";
        File path1 = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (path1 == null) return;
        YYAppDownloadControl.getControl().startDownload(url, title, fileName, path1.getAbsolutePath(), new DownloadListener() {
            @Override
            public void onStartDownload() {
                notifyDownloadStarted();
            }

            @Override
            public void onProgress(int progress) {
                notifyDownloadProgress(progress, 0);
            }

            @Override
            public void onCompleted(File file) {
                // The installer starts before downloadHandler and the listeners hear of
                // completion.
                installApk(context, file);
                if (downloadHandler != null) downloadHandler.onShow();
                notifyDownloadCompleted();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(int errorCode, String msg) {
                // Errors reach only the download listener; adListener's onAdError is not called
                // here.
                if (downloadListener != null) downloadListener.onError(errorCode, msg);
            }
        });
    }

    /**
     * From API 24 the file is shared through a FileProvider with authority packageName +
     * ".fileprovider" and read permission, because file URIs cannot be handed to other apps there.
     * Older versions use a plain file URI. Any exception, including a provider that does not cover
     * the file, is only printed.
     */
    private void installApk(Context context, File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                //设置intent的data和Type属性。
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            // addFlags keeps the read-permission flag set above, and NEW_TASK lets the launch work
            // from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        // Clearing the view makes getContext return null, so later download and dialog paths stop
        // early; the shake listener is then removed.
        super.onDestroy();
        view = null;
        unregisterShake();
    }
}
