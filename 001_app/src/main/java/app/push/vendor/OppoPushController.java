/*
 * Drives OPPO push. register initializes the SDK and registers with a callback; onRegister stores
 * the registration id, reports it to the app server and starts fetchAuthToken. That request signs
 * the app key, timestamp and master secret with SHA-256; a response with code 0 stores auth_token
 * and calls resetTag with the session tag. resetTag posts three unsubscribe requests at once and
 * one subscribe request 800 ms later, each carrying the registration id and an auth_token header.
 * Every tag request is skipped while authToken is empty.
 */
package app.push.vendor;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.lrz.coroutine.Dispatcher;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.AppApi;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiLogBean;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import okhttp3.Headers;

import app.async.core.runner.TaskRunner;
import app.async.core.task.BackgroundTask;
import app.core.JsonUtil;
import app.push.PushController;
import app.reader.ad.user.data.UserSession;

/**
 * OPPO推送，标签通过OPPO的服务端API管理
 */
public class OppoPushController implements PushController {
    private static final String TAG = "OppoPushController";

    private static final String AUTH_URL = "https://api.push.oppomobile.com/server/v1/auth";
    private static final String ADD_TAGS_URL = "https://api-device.push.heytapmobi.com/server/v1/device/add_tags";
    private static final String SUBSCRIBE_TAGS_URL = "https://api-device.push.heytapmobi.com/server/v1/device/subscribe_tags";
    private static final String UNSUBSCRIBE_TAGS_URL = "https://api-device.push.heytapmobi.com/server/v1/device/unsubscribe_tags";

    /**
     * Set in onRegister before the auth fetch starts, so by the time authToken becomes non-empty
     * this already holds the id that tag requests send.
     */
    private String registrationId = "";
    /**
     * Stays empty until an auth response with code 0 and a map payload arrives; while it is empty,
     * addTag, subscribeTag and unsubscribeTag all return without sending anything.
     */
    private String authToken = "";

    @Override
    public void register() {
        String log = "openPush: ---- isSupportPush -- " + HeytapPushManager.isSupportPush(EvveZaApplication.getContext());
        if (!HeytapPushManager.isSupportPush(EvveZaApplication.getContext())) {
            return;
        }

        //注册接口
        HeytapPushManager.init(EvveZaApplication.getContext(), true);
        // The outcome arrives in callback.onRegister, which starts the chain of auth request and
        // then tag reset.
        HeytapPushManager.register(EvveZaApplication.getContext(), "", "", callback);
    }

    @Override
    public void unregister() {
        // Only the SDK is unregistered; the stored registrationId and authToken stay as they are.
        if (!HeytapPushManager.isSupportPush(EvveZaApplication.getContext())) {
            return;
        }
        //反注册接口
        HeytapPushManager.unRegister();
    }

    @Override
    public void resetTag(String newTag) {
        // Tag changes take effect only after authToken is set; earlier calls send nothing, because
        // each helper checks the token first.
        String log = "resetTag: tag --- " + newTag;
        unsubscribeTag("男");
        unsubscribeTag("女");
        unsubscribeTag("未知");

        TaskRunner.create(new BackgroundTask<Void>() {
            @Override
            public Void submit() {
                subscribe(OppoPushController.this, newTag);
                return null;
            }
        }).executeDelay(Dispatcher.IO, 800);

    }

    /**
     * Only onRegister acts on its result. It does not check code, so the id is stored and reported
     * whatever code is passed; status, error and push-time results are ignored.
     */
    private final ICallBackResultService callback = new ICallBackResultService() {

        @Override
        public void onRegister(int code, final String registerId) {
            String log = "onRegister: code=" + code + ",msg=" + registerId;
            setRegistrationId(OppoPushController.this, registerId);
            refreshAuthToken(OppoPushController.this);
            AppApi.instance().reportPushId(registerId, "oppo");
        }

        @Override
        public void onUnRegister(int code) {
            String log = "onUnRegister: code=" + code;
        }

        @Override
        public void onGetPushStatus(final int code, int status) {
        }

        @Override
        public void onGetNotificationStatus(final int code, final int status) {
        }

        @Override
        public void onError(int errorCode, String message) {
        }

        @Override
        public void onSetPushTime(final int code, final String result) {
        }
    };

    public static void subscribe(OppoPushController controller, String newTag) {
        controller.subscribeTag(newTag);
    }

    /**
     * Builds a form with app_key, sign and timestamp. The sign is the SHA-256 digest of key,
     * timestamp in milliseconds and master secret joined with no separator; for example, key K at
     * 1000 ms signs K1000 followed by the secret. If hashing throws or returns empty, no request
     * is sent.
     */
    private void fetchAuthToken() {
        final HashMap<String, String> params = new HashMap<>();
        String app_key = "";
        params.put("app_key", app_key);
        long timestamp = System.currentTimeMillis();
        String masterSecret = "YOUR_OPPO_MASTER_SECRET";
        String unEncryptStr = String.format("%s%s%s", app_key, timestamp, masterSecret);
        String encryptStr = null;
        try {
            encryptStr = Util.Encrypt.encrypt(unEncryptStr, "SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            String log = "getAuthToken: encrypt -- e -- " + e.getMessage();
        }
        if (TextUtils.isEmpty(encryptStr)) {
            return;
        }
        params.put("sign", encryptStr);
        // The same timestamp value goes into both the signed string and the timestamp field, so
        // the two match.
        params.put("timestamp", String.valueOf(timestamp));
        ApiLogBean apiLogBean = new ApiLogBean(AUTH_URL, params);

        HttpEngine.getInstance()
                .postFormASync(EvveZaApplication.getContext(), AUTH_URL, params, apiLogBean, new HttpEngine.ASyncResponseListener() {
                    @Override
                    public void onResponse(Object response, Object data) {
                        // The response string is parsed into ApiResponse. Only code 0 with data
                        // decoded as Gson's LinkedTreeMap is used, and any exception while reading
                        // auth_token is caught and dropped.
                        ApiResponse apiResponse = (ApiResponse) JsonUtil.fromJson((String) response, ApiResponse.class);
                        int code = apiResponse.getCode();
                        if (code == 0) {
                            try {
                                if (apiResponse.getData() instanceof LinkedTreeMap) {
                                    LinkedTreeMap treeMap = (LinkedTreeMap) apiResponse.getData();
                                    setAuthToken(OppoPushController.this, (String) treeMap.get("auth_token"));
                                    // Tags are reset right after the token is stored; this is the
                                    // first point at which tag requests can be sent.
                                    resetTag(UserSession.getPushTag());

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                String log = "onResponse: e -- " + e.getMessage();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String response, Object data) {

                    }
                });
    }

    /**
     * Assigns the private field and returns the value given; the auth response listener calls it.
     */
    public static String setAuthToken(OppoPushController controller, String authToken) {
        controller.authToken = authToken;
        return authToken;
    }

    /**
     * Assigns the private field and returns the value given; onRegister calls it before
     * refreshAuthToken.
     */
    public static String setRegistrationId(OppoPushController controller, String registrationId) {
        controller.registrationId = registrationId;
        return registrationId;
    }

    /**
     * Called from onRegister to start the auth request.
     */
    public static void refreshAuthToken(OppoPushController controller) {
        controller.fetchAuthToken();
    }

    /**
     * Posts a JSON body with the tag name and an empty description to the add-tags endpoint,
     * sending the auth token as a header. The parsed response is not examined.
     */
    private void addTag(String tag) {
        if (TextUtils.isEmpty(authToken)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("name", tag);
        params.put("desc", "");

        ApiLogBean apiLogBean = new ApiLogBean(ADD_TAGS_URL, params);


        // The same fields go into params for the log bean and into the JSON body that is actually
        // sent.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", tag);
        jsonObject.addProperty("desc", "");

        Headers.Builder builder = new Headers.Builder();
        builder.add("auth_token", authToken);

        HttpEngine.getInstance()
                .postJsonASync(EvveZaApplication.getContext(), ADD_TAGS_URL, jsonObject.toString(), apiLogBean, builder.build(), new HttpEngine.ASyncResponseListener() {
                    @Override
                    public void onResponse(Object response, Object data) {
                        ApiResponse apiResponse = (ApiResponse) JsonUtil.fromJson((String) response, ApiResponse.class);
                    }

                    @Override
                    public void onFailure(int code, String response, Object data) {

                    }
                });
    }

    /**
     * Sends the registration id and the single tag as the tags field. The response is parsed but
     * not acted on, and failures are ignored.
     */
    private void subscribeTag(String tag) {
        if (TextUtils.isEmpty(authToken)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("registration_id", registrationId);
        params.put("tags", tag);

        ApiLogBean apiLogBean = new ApiLogBean(SUBSCRIBE_TAGS_URL, params);


        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("registration_id", registrationId);
        jsonObject.addProperty("tags", tag);

        Headers.Builder builder = new Headers.Builder();
        builder.add("auth_token", authToken);

        HttpEngine.getInstance()
                .postJsonASync(EvveZaApplication.getContext(), SUBSCRIBE_TAGS_URL, jsonObject.toString(), apiLogBean, builder.build(), new HttpEngine.ASyncResponseListener() {
                    @Override
                    public void onResponse(Object response, Object data) {
                        ApiResponse apiResponse = (ApiResponse) JsonUtil.fromJson((String) response, ApiResponse.class);
                    }

                    @Override
                    public void onFailure(int code, String response, Object data) {

                    }
                });
    }

    /**
     * Uses the same request shape as subscribeTag against the unsubscribe endpoint. The response
     * is neither parsed nor checked, so resetTag cannot tell whether a removal succeeded before
     * its delayed subscribe.
     */
    private void unsubscribeTag(String tag) {
        if (TextUtils.isEmpty(authToken)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("registration_id", registrationId);
        params.put("tags", tag);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("registration_id", registrationId);
        jsonObject.addProperty("tags", tag);

        Headers.Builder builder = new Headers.Builder();
        builder.add("auth_token", authToken);
        ApiLogBean apiLogBean = new ApiLogBean(UNSUBSCRIBE_TAGS_URL, params);
        HttpEngine.getInstance()
                .postJsonASync(EvveZaApplication.getContext(), UNSUBSCRIBE_TAGS_URL, jsonObject.toString(), apiLogBean, builder.build(), new HttpEngine.ASyncResponseListener() {
                    @Override
                    public void onResponse(Object response, Object data) {

                    }

                    @Override
                    public void onFailure(int code, String response, Object data) {

                    }
                });
    }

}
