package com.evveza.adreader.ui.main.welfare;

import com.evveza.ad.bean.sign.SignData;
import com.evveza.common.Result;
import com.evveza.common.http.base.ApiListener;

/**
 * A screen that signs the user in for the day and loads the sign-in state. SignRequesterDefaults
 * holds the usual way of doing both.
 */
public interface SignRequester {
    void postRequest(String requestSource, ApiListener listener);

    void fetchSignData(Result<SignData> result);
}
