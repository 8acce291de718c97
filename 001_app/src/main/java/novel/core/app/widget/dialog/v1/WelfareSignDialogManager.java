package novel.core.app.widget.dialog.v1;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evveza.adreader.view.dlg.AppWelfareSignDialog;

import app.dialog.queue.DialogQueueManager;

/**
 * Shows the welfare sign-in dialog, at once or through the dialog queue.
 */
public class WelfareSignDialogManager {
    private static final String TAG_SIGN = "tag_welfare_sign";
    private static volatile WelfareSignDialogManager instance;

    private WelfareSignDialogManager() {
    }

    public static WelfareSignDialogManager getInstance() {
        if (instance == null) {
            synchronized (WelfareSignDialogManager.class) {
                if (instance == null) {
                    instance = new WelfareSignDialogManager();
                }
            }
        }
        return instance;
    }

    public void showSignDialog(FragmentManager fm, boolean immediately, String signInfo, String signDay,
                               String trace, String source, AppWelfareSignDialog.SignListener listener) {
        if (fm == null || fm.isStateSaved()) {
            return;
        }
        if (!immediately) {
            DialogQueueManager.getInstance().showWelfareSignDialog(fm, signDay, signInfo, trace, source, listener);
            return;
        }
        Fragment shown = fm.findFragmentByTag(TAG_SIGN);
        if (shown != null) {
            return;
        }
        AppWelfareSignDialog dialog = AppWelfareSignDialog.newInstance(signDay, signInfo, trace, source);
        dialog.setListener(listener);
        dialog.show(fm, TAG_SIGN);
    }
}
