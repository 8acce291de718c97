package com.evveza.adreader.view.buy;

import android.content.Context;

import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

/**
 * Buys the chapter its callback names. init picks the scene (1 reader, 2 listening) and the
 * callback; buy sends the order and reports the outcome to that callback.
 */
public class ChapterBuyHelper {
    private static final String TAG = "ChapterBuyHelper";

    public interface BuyCallback {
        int getBuyBookId();

        int getBuyChapterId();

        void onBuyResult(boolean success, String msg);
    }

    private static int scene;
    private static BuyCallback callback;

    public static void init(int buyScene, BuyCallback buyCallback) {
        scene = buyScene;
        callback = buyCallback;
    }

    public static int getScene() {
        return scene;
    }

    public static void buy(Context context, boolean autoBuy) {
        final BuyCallback target = callback;
        if (target == null) {
            return;
        }
        ChapterApi.instance().buyChapter(context, target.getBuyBookId(), target.getBuyChapterId(), autoBuy,
                new ApiListener() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        ChapterApi.instance().setInBuyView(false);
                        target.onBuyResult(response.getCode() == 0, response.getMsg());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ChapterApi.instance().setInBuyView(false);
                        target.onBuyResult(false, msg);
                    }
                });
    }
}
