package com.evveza.adreader.ui.main.bookstore.page.assemble;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.reader.base.ui.main.bookstore.page.assemble.BookRankList;
import app.reader.contract.ProDialogView;

/**
 * A book store channel's assembled page, loading its own blocks: each page of lists comes from the
 * store's assemble API, with the host's progress dialog shown while the first page loads.
 */
public class BookStorePageAssembleTabFragment extends BookStorePageAssembleFragment {
    private static final String TAG = "BookStorePageAssembleTab";
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public BookStorePageAssembleTabFragment newInstance(int channelId, String pageTrace, int pageLevel) {
            BookStorePageAssembleTabFragment fragment = new BookStorePageAssembleTabFragment();
            Bundle bundle = new Bundle();
            bundle.putString("PAGE_TRACE", pageTrace);
            bundle.putInt("PAGE_CHANNEL_ID", channelId);
            bundle.putInt("PAGE_LEVEL", pageLevel);
            bundle.putInt("PAGE_BLOCK_ID", 0);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    private ProDialogView proDialogView;

    public void setProDialogView(ProDialogView proDialogView) {
        this.proDialogView = proDialogView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageVisible(true);
        setPageLoader(this::loadPage);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        requestData(false);
    }

    private void loadPage(int channelId, int blockId, int page) {
        if (page == 1 && proDialogView != null) {
            proDialogView.showProDialog();
        }
        Map<String, String> params = new HashMap<>();
        params.put("channelId", String.valueOf(channelId));
        params.put("blockId", String.valueOf(blockId));
        params.put("page", String.valueOf(page));
        ApiEngine.postFormASyncWithTag(TAG, ActionUrl.getUrl(EvveZaApplication.getContext(), 97, params), params,
                new ApiListener() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        hideProgress();
                        if (response.getCode() != 0) {
                            onLoadFailed(blockId, false);
                            return;
                        }
                        List<BookRankList> lists = null;
                        try {
                            lists = new Gson().fromJson(String.valueOf(response.getData()),
                                    new TypeToken<List<BookRankList>>() {
                                    }.getType());
                        } catch (RuntimeException e) {
                            lists = null;
                        }
                        onDataLoaded(blockId, lists == null ? new ArrayList<>() : lists);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideProgress();
                        onLoadFailed(blockId, false);
                    }
                }, true);
    }

    private void hideProgress() {
        if (proDialogView != null) {
            proDialogView.hideProDialog();
        }
    }
}
