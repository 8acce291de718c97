/*
 * Reading-time reward screen ad for layout 5003. `isReady` picks the highest task level whose
 * minute threshold the current value is over and whose state isn't 2. It refuses when the session
 * is missing, no level qualifies, the level equals the last one chosen, or `ScreenReadTimeUtil`
 * reports that position as shown. `bindConfig` then reports the chosen level and every level's
 * state, and records that position as shown. `destroy` only resets the last chosen level.
 */
package app.ad.screen2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.evveza.common.YYLog;

import java.util.HashMap;
import java.util.List;

import app.config.ScreenReadTimeUtil;
import app.page.model.ScreenAdConfig;
import app.page.model.ScreenTaskLevel;
import ad.site.base.AdSlot2;
import app.ad.screen.base.BaseScreenAd;
import ad.manager2.AdManager;
import app.ad.base.AdRequestParams;
import app.ad.item.AdContentItem;
import app.layout.spec.SlotSpec;
import app.ad.request.AdRequest;

public class ScreenReadTimeAd extends BaseScreenAd<ScreenAdConfig> {

    public static final String TAG = "ScreenReadTime";

    /**
     * Index into the session's task list, or -1 when no level qualifies.
     */
    public int bestLevel;
    // 上次展示的插页位置
    public int shownLevel = -2;

    @Override
    public int getLayout() {
        return 5003;
    }

    @Override
    public AdSlot2<ScreenAdConfig> createSlot(int layout) {
        AdSlot2<ScreenAdConfig> slot = super.createSlot(layout);
        slot.setConfig(AdManager.getAdSession());
        // Each slot gets a new random id.
        slot.slotId = randomId();
        slot.priority = 1;
        slot.loadTimeout = 1;
        return slot;
    }

    @Override
    public void destroy() {
        YYLog.logE(TAG, "【插屏阅读时长】 重置插页阅读时长 ------ ");
        // This only lets the last level pass the equality check again; positions already recorded
        // in `ScreenReadTimeUtil` stay blocked.
        shownLevel = -2;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public boolean isReady() {
        YYLog.logE(TAG, "【插屏阅读时长】 检测开始");
        YYLog.logE(TAG, AdManager.getAdSession() == null ? "【插屏阅读时长】配置为空" : AdManager.getAdSession().toString());
        if (AdManager.getAdSession() == null) {
            YYLog.logE(TAG, "【插屏阅读时长】配置为空，不展示");
            return false;
        }

        bestLevel = findBestLevel();
        YYLog.logE(TAG, "【插屏阅读时长】当前阅读时长满足最大档位下标 -- " + bestLevel);

        if (bestLevel == -1) {
            YYLog.logE(TAG, "【插屏阅读时长】没有可领取的档位 ------------");
            return false;
        }

        // 上次展示的插页位置不再展示
        if (shownLevel == bestLevel) {
            YYLog.logE(TAG, "【插屏阅读时长】两次下标相同 不展示");
            return false;
        }

        // `shownLevel` only blocks an immediate repeat; this lasting check covers positions that
        // `bindConfig` recorded.
        if (!ScreenReadTimeUtil.isPositionNotShown(bestLevel)) {
            YYLog.logE(TAG, "【插屏阅读时长】当前档位曝光过 ------------");
            return false;
        }

        // 将最大档位记录下来
        shownLevel = bestLevel;
        // 设置展示状态为等待
        showing = true;
        YYLog.logE(TAG, "【插屏阅读时长】满足展示条件，去展示 ------");
        return true;
    }

    @Override
    public AdRequest createLoader(AdRequestParams params) {
        // `buildRequest` gets `params.originId` as its site argument, an empty place id and
        // refresh time 0.
        AdContentItem contentItem = buildRequest(params.originId, "", "lad_screen_reward", 0);

        SlotSpec option = new SlotSpec.Builder().setLayout(getLayout()).build();
        // Event analysis is turned off, and the local option carries this ad's layout, 5003.
        final AdRequest build = new AdRequest.Builder()
                .setBookId(params.bookId)
                .setSiteId(params.siteId)
                .setOriginId(params.originId)
                .setRequestAdType(63)
                .setForbidEventAnalysis(true)
                .setLocalOption(option)
                .setAdContentItem(contentItem)
                .build();
        return build;
    }

    @Override
    public void display(Activity activity, ScreenAdConfig config) {
    }

    public int findBestLevel() {
        // This value is compared against `minutes * 60`, so thresholds are in seconds on this
        // scale.
        int timeLength = AdManager.getPlatformType();
        YYLog.logE(TAG, "【插屏阅读时长】当前阅读时长 : " + timeLength);

        List<ScreenTaskLevel> levels = AdManager.getAdSession().getTaskList();
        if (levels == null || levels.size() == 0) {
            return -1;
        }
        // The scan runs from the last index down and returns the first match. For example, with
        // minutes 5, 10 and 30 and a value of 900, index 1 wins (900 ≥ 600). If index 1 has state
        // 2, index 0 wins instead.
        for (int i = levels.size() - 1; i >= 0; i--) {
            if (timeLength >= levels.get(i).minutes * 60 && levels.get(i).state != 2) {
                return i;
            }
        }
        return -1;
    }

    public void reportLevelList() {
        List<ScreenTaskLevel> levels = AdManager.getAdSession().getTaskList();
        if (levels == null || levels.size() == 0) {
            return;
        }
        // States are joined with commas; states 0, 2, 1 give "0,2,1".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < levels.size(); i++) {
            sb.append(levels.get(i).state);
            if (i < levels.size() - 1) {
                sb.append(",");
            }
        }
        YYLog.logE(TAG, "【插屏阅读时长】 档位曝光集合 ------ " + sb.toString());
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("stateList", sb.toString());
        AdManager.reportAdTrace("12-77-2", "show", 0, "", paramMap);
    }

    @Override
    public void bindConfig(ScreenAdConfig config) {
        // This is the point where the ad counts as exposed. For example, index 1 is reported as
        // levelId "2". If no `isReady` has succeeded, `shownLevel` is -2 and levelId is "-1".
        showing = false;
        HashMap<String, String> map = new HashMap<>();
        map.put("levelId", "" + (shownLevel + 1));
        AdManager.reportAdTrace("12-77-1", "show", 0, "", map);
        reportLevelList();

        YYLog.logE(TAG, "【插屏阅读时长】 真正曝光 ------ " + shownLevel + "    " + this);
        // Recording here, rather than in `isReady`, means a level that was chosen but never bound
        // stays eligible.
        ScreenReadTimeUtil.recordPositionShown(shownLevel);
    }


    @Override
    public void onAdClosed(boolean rewardGranted, ScreenAdConfig config) {
    }

    @Override
    public void onAdError(int code, String msg, ScreenAdConfig config) {
    }

    @Override
    public void onReward2(Context context, AdRequest slot, ScreenAdConfig config) {
    }
}
