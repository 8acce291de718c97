/*
 * Forwards a download ad click to the host's click listener, either at once or after the user
 * accepts a confirmation popup. Both paths write the host's current click target onto the click
 * type as a string before calling onAdClick. Both do nothing when the host has no click listener,
 * and cancelling does nothing either.
 */
package cn.evvitra.ad.inland.ad;

import cn.evvitra.ad.inland.ad.view.dialog.EvvitraDownloadSecondConfirmActivity;
import cn.evvitra.ad.inland.base.javabean.EvvitraADClickType;

/**
 * 下载点击动作
 */
public final class DownloadClickAction implements cn.evvitra.ad.inland.ad.DownloadActions.ActionListener {
    public final AdClickHost owner;
    public final EvvitraADClickType type;

    public DownloadClickAction(AdClickHost owner, EvvitraADClickType type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onDirectClick() {
        // The target is read before the listener check; if the type or the target is null, the
        // click is still reported, only without a target set.
        ClickTarget target = AdClickHost.getClickTarget(owner);
        if (AdClickHost.getClickListener(owner) != null) {
            if ((type != null && target != null)) {
                type.setTarget(target.toString());
            }
            ((CustomAdClickListener) AdClickHost.getClickListener(owner)).onAdClick(type);
        }
    }

    @Override
    public void onNeedConfirm() {
        // The popup is anchored on the activity's decor view, so the host must have a live
        // activity. The reported click type comes from the popup's own download button, not from
        // the type field.
        new DownloadConfirmPopup(owner.activity).show(owner.activity.getWindow().getDecorView(), owner.adData, new EvvitraDownloadSecondConfirmActivity.DownloadConfirmListener() {
            @Override
            public void onConfirm(EvvitraADClickType clickType) {
                ClickTarget target = AdClickHost.getClickTarget(owner);
                if (AdClickHost.getClickListener(owner) != null) {
                    if (target != null) {
                        clickType.setTarget(target.toString());
                    }
                    ((CustomAdClickListener) AdClickHost.getClickListener(owner)).onAdClick(clickType);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onCancel() {

    }
}
