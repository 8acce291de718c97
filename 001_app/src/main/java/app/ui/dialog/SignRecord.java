package app.ui.dialog;

import android.content.Context;

import com.evveza.common.ui.mvp.YLSupporter;

import app.base.task.result.SignResult;

/**
 * A page that claims cash rewards through CashRequests: the token and the claim go through the
 * defaults here; reload is called when the server turns the token down.
 */
public interface SignRecord extends YLSupporter {
    @Override
    Context getContext();

    default SignResult<String> loadToken() {
        return CashRequests.fetchRewardToken(this);
    }

    /**
     * Claims the reward of key at position; ecpm is 0 for a claim without a video.
     */
    default SignResult loadPage(int ecpm, String key, int position) {
        return CashRequests.notifyReward(this, ecpm, key, position);
    }

    void reload();
}
