package app.ui.dialog;

import com.lrz.coroutine.flow.net.RequestException;
import com.evveza.adreader.bean.cash.BenefitActBean;
import com.evveza.adreader.bean.cash.BenefitBlockBean;
import com.evveza.adreader.bean.cash.BenefitInfoConf;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import app.base.task.result.ResultEmitter;
import app.base.task.result.SignResult;
import app.base.task.result.net.RequestBuilder;
import app.base.task.result.net.RequestClient;
import app.base.task.runner.TaskRunner;

/**
 * The bodies of ReadUiListener: the task request, and the page state (login, visibility, night
 * mode, counts by type, the current book) kept for each listener; every observe call records its
 * value and answers with the listener's state.
 */
public final class DialogFactory {
    private static final String DATA_EMPTY = "数据为空";
    private static final Map<ReadUiListener, Map<String, Object>> STATES = new WeakHashMap<>();

    private static synchronized Map<String, Object> state(ReadUiListener listener) {
        Map<String, Object> state = STATES.get(listener);
        if (state == null) {
            state = new HashMap<>();
            STATES.put(listener, state);
        }
        return state;
    }

    private static SignResult<Map<String, Object>> answer(ReadUiListener listener, String key, Object value) {
        Map<String, Object> state = state(listener);
        Map<String, Object> snapshot;
        synchronized (DialogFactory.class) {
            if (key != null) {
                state.put(key, value);
            }
            snapshot = new HashMap<>(state);
        }
        ResultEmitter<Map<String, Object>> emitter = new ResultEmitter<Map<String, Object>>() {};
        SignResult<Map<String, Object>> result = TaskRunner.submit(emitter);
        emitter.next(snapshot);
        return result;
    }

    public static SignResult observeLoginState(ReadUiListener listener, boolean isLoggedIn) {
        return answer(listener, "login", isLoggedIn);
    }

    public static SignResult observeCount(ReadUiListener listener, int type) {
        Map<String, Object> state = state(listener);
        int count;
        synchronized (DialogFactory.class) {
            Object old = state.get("count_" + type);
            count = old instanceof Integer ? (Integer) old + 1 : 1;
            state.put("count_" + type, count);
        }
        return answer(listener, null, null);
    }

    public static SignResult observeVisibility(ReadUiListener listener, boolean visible) {
        return answer(listener, "visible", visible);
    }

    public static SignResult<BenefitActBean> fetchTaskBenefits(ReadUiListener listener, final int taskType) {
        RequestBuilder<BenefitInfoConf> builder = new RequestBuilder<BenefitInfoConf>() {
            {
                setUrl("https://api.example/goway/benefit/app/assemble/getWelfareCfg");
                addParam("taskType", String.valueOf(taskType));
            }
        };
        return RequestClient.request(builder).map(info -> {
            if (info != null && info.getData() != null && info.getData().getBlockList() != null) {
                for (BenefitBlockBean block : info.getData().getBlockList()) {
                    if (block == null || block.getActList() == null) {
                        continue;
                    }
                    for (BenefitActBean act : block.getActList()) {
                        if (act != null && act.getTaskType() == taskType) {
                            return act;
                        }
                    }
                }
            }
            throw new RequestException(DATA_EMPTY, -11);
        }).POST();
    }

    public static SignResult observeNight(ReadUiListener listener, boolean isNight) {
        return answer(listener, "night", isNight);
    }

    public static SignResult observeBookInfo(ReadUiListener listener) {
        return answer(listener, null, null).map(state -> state.get("bookId"));
    }

    public static SignResult observeChapter(ReadUiListener listener) {
        return answer(listener, null, null);
    }

    public static SignResult observeKey(ReadUiListener listener, String bookId, boolean isVisible) {
        synchronized (DialogFactory.class) {
            state(listener).put("bookId", bookId);
        }
        return answer(listener, "bookVisible", isVisible);
    }

    public static SignResult observeAll(ReadUiListener listener) {
        return answer(listener, null, null);
    }
}
