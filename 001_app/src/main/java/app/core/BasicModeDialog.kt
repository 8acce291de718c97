/*
 * Shows a one-time confirm dialog telling the user that basic mode does not support this feature
 * and offering a switch to the full mode, then tracks a show event. A flag in the companion makes
 * later calls in the same process return without showing anything.
 */
package app.core

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.reader.core.stat.event.EventTracker
import com.evveza.adreader.ui.dialogFragment.ConfirmDialogFragment
import java.util.HashMap

/**
 * 直接引导进入完整模式的dialog
 */
class BasicModeDialog {

    companion object {

        /**
         * Lives in the companion, so it is shared by every caller for the whole process; only
         * setShown can change it back.
         */
        private var shown = false

        fun isShown(): Boolean {
            return shown
        }

        fun setShown(shown: Boolean) {
            this.shown = shown
        }

        @JvmStatic
        fun showChangeModeDialog(fragmentManager: FragmentManager){
            if(isShown())return
            val argsN = Bundle()
            argsN.putString("title", "温馨提示")
            argsN.putString("content", "您当前处于基础模式，暂不支持该功能，建议您切换到完整版体验")
            argsN.putString("okbtn", "切换到完整版模式")
            argsN.putString("cancle", "继续使用基础模式")
            argsN.putBoolean("isCancleOutside", false)
            argsN.putBoolean("isNeedClose", true)
            argsN.putString("tag", "tag_change_mode_normal")

            ConfirmDialogFragment.newInstance(argsN)
                .show(fragmentManager, "changeModeDialog")
            setShown(true)

            val params = HashMap<String, String>()
            EventTracker.getInstance().track("59-4-1", "show", params)
        }
    }
}
