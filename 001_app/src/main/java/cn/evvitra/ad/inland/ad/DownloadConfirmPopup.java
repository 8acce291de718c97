/*
 * Shows a full-screen, bottom-anchored popup with an app's icon, name, description and details,
 * and reports the user's choice through a DownloadConfirmListener. The constructor inflates the
 * layout and wires every listener, and show then displays the popup and fills in the app info. The
 * download button reports onConfirm; the close button, a tap on the backdrop and the back key
 * report onCancel. Each of these paths then dismisses the popup. Errors while building or showing
 * are caught and passed to the SDK manager instead of being thrown.
 */
package cn.evvitra.ad.inland.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.evvitra.ad.inland.ad.javabean.EvvitraCustomAdData;
import cn.evvitra.ad.inland.ad.javabean.EvvitraCustomParseAdData;
import cn.evvitra.ad.inland.ad.view.button.EvvitraButtonSolidBgView;
import cn.evvitra.ad.inland.ad.view.dialog.EvvitraDownloadSecondConfirmActivity;
import cn.evvitra.ad.inland.ad.view.text.EvvitraDownloadBottomTextView;
import cn.evvitra.ad.inland.base.javabean.EvvitraADClickType;
import cn.evvitra.ad.inland.base.network.ok.HttpRequestUtil;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;

/**
 * 下载确认弹窗：展示应用信息，点击下载按钮回调点击，关闭或返回时回调取消。
 */
public final class DownloadConfirmPopup extends PopupWindow {

    public ImageView imgIcon;
    public TextView tvTitle;
    public TextView tvDescription;
    public EvvitraButtonSolidBgView btnDownload;
    public EvvitraDownloadBottomTextView tvDetal;
    public ImageView imgClose;
    public Activity activity;
    /**
     * Set only in show, so it is null before then; every handler checks for null, and a tap before
     * show just dismisses the popup.
     */
    public EvvitraDownloadSecondConfirmActivity.DownloadConfirmListener callback;
    /**
     * Passed to the icon bitmap download in show and set to null in dismiss.
     */
    public PopupImageCallback imageCallback = new PopupImageCallback();

    public DownloadConfirmPopup(Activity activity) {
        this.activity = activity;
        initView();
    }

    public final void initView() {
        try {
            View rootView = LayoutInflater.from(activity).inflate(R.layout.evvitra_cn_ad_download_layout, null, false);
            this.setContentView(rootView);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Focusable lets the popup take key events such as back, which the key listener below
            // handles.
            this.setFocusable(true);
            // Outside touches do not dismiss the popup; because it fills the screen, the rootView
            // click listener below serves as the backdrop tap instead.
            this.setOutsideTouchable(false);

            imgIcon = rootView.findViewById(R.id.evvitra_ad_app_icon);
            tvTitle = rootView.findViewById(R.id.evvitra_ad_app_name);
            tvDescription = rootView.findViewById(R.id.evvitra_ad_app_des);
            btnDownload = rootView.findViewById(R.id.evvitra_button_solidbg_download_view);
            tvDetal = rootView.findViewById(R.id.evvitra_ad_app_detal);
            imgClose = rootView.findViewById(R.id.evvitra_ad_closed);
            View flMain = rootView.findViewById(R.id.evvitra_ad_endcard_fl);

            // The inner frame consumes clicks so that taps on the card do not fall through to the
            // rootView listener, which would cancel and dismiss.
            flMain.setOnClickListener(new EmptyClickListener());
            // msp.getText() is called when the button is clicked, so the confirm reports whatever
            // msp returns at that moment.
            final ButtonTextProvider msp = new ButtonTextProvider(btnDownload);
            btnDownload.setButtonClickListener(new EvvitraButtonSolidBgView.OnButtonClickListener() {
                @Override
                public void onClick() {
                    if (getListener() != null) {
                        // The listener is called before dismiss, so it runs while the popup is
                        // still showing.
                        getListener().onConfirm(new EvvitraADClickType("click", msp.getText(), "download", "button", ""));
                    }
                    dismiss();
                }
            });
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((callback != null)) {
                        callback.onCancel();
                    }
                    dismiss();
                }
            });
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((callback != null)) {
                        callback.onCancel();
                    }
                    dismiss();
                }
            });
            rootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the back key is consumed; returning false for other keys lets them go
                    // on to normal handling.
                    if (KeyEvent.KEYCODE_BACK == keyCode) {
                        if ((callback != null)) {
                            callback.onCancel();
                        }
                        dismiss();
                        return true;
                    }
                    return false;
                }
            });
        } catch (Throwable e) {
            // If inflation or a lookup fails here, later fields may stay null; the catch in show
            // absorbs the resulting errors when show runs.
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    private EvvitraDownloadSecondConfirmActivity.DownloadConfirmListener getListener() {
        return callback;
    }

    public final void show(View view, EvvitraCustomParseAdData customParseAdData, EvvitraDownloadSecondConfirmActivity.DownloadConfirmListener callback) {
        try {
            // If the anchor, the data or the activity is missing, or the activity is finishing,
            // nothing is shown and the callback stays unset.
            if (view == null || customParseAdData == null || activity == null || activity.isFinishing()) {
                return;
            }
            // The popup is shown before the callback and the content are set; if appInfoBean is
            // null it stays visible with the layout's default content, but the callback is already
            // assigned.
            showAtLocation(view, Gravity.BOTTOM, 0, 0);

            //点击监听
            this.callback = callback;

            EvvitraCustomAdData.SeatbidBean.BidBean.AppInfoBean appInfoBean = customParseAdData.getAppInfoBean();
            if (appInfoBean == null) {
                return;
            }
            // The button label is reset to the download-now text on each show.
            btnDownload.setButtonText(activity.getString(R.string.evvitra_custom_ad_download_now), false);
            if (appInfoBean.getApp_logo() != null) {
                HttpRequestUtil.downloadBitmap(imgIcon, appInfoBean.getApp_logo().getUrl(), imageCallback);
            }
            // If the name or description is a null reference, String.valueOf shows it as the text
            // "null" instead of throwing.
            tvTitle.setText(String.valueOf(appInfoBean.getApp_name()));
            tvDescription.setText(String.valueOf(appInfoBean.getApp_desc()));
            tvDetal.setAppInfo(appInfoBean);
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void dismiss() {
        // Drops the image callback after the window closes, so the popup no longer holds it.
        super.dismiss();
        if (imageCallback != null) {
            imageCallback = null;
        }
    }

}
