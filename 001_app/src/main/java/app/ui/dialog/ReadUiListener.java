package app.ui.dialog;

import android.content.Context;

import com.evveza.adreader.bean.cash.BenefitActBean;
import com.evveza.common.ui.mvp.YLSupporter;

import app.base.task.result.SignResult;

/**
 * The reader's task and sign-in pages: their requests and the state they follow. The bodies are in
 * DialogFactory; a page overrides only what it does differently.
 */
public interface ReadUiListener extends YLSupporter {
    @Override
    Context getContext();

    default SignResult observeLoginState(boolean isLoggedIn) {
        return DialogFactory.observeLoginState(this, isLoggedIn);
    }

    default SignResult observeCount(int type) {
        return DialogFactory.observeCount(this, type);
    }

    default SignResult observeVisibility(boolean visible) {
        return DialogFactory.observeVisibility(this, visible);
    }

    /**
     * The benefit act of the given task type (7 is the reading-time task, 13 the treasure box).
     */
    default SignResult<BenefitActBean> fetchTaskBenefits(int taskType) {
        return DialogFactory.fetchTaskBenefits(this, taskType);
    }

    default SignResult observeNight(boolean isNight) {
        return DialogFactory.observeNight(this, isNight);
    }

    default SignResult observeBookInfo() {
        return DialogFactory.observeBookInfo(this);
    }

    default SignResult observeChapter() {
        return DialogFactory.observeChapter(this);
    }

    default SignResult observeKey(String bookId, boolean isVisible) {
        return DialogFactory.observeKey(this, bookId, isVisible);
    }

    default SignResult observeAll() {
        return DialogFactory.observeAll(this);
    }
}
