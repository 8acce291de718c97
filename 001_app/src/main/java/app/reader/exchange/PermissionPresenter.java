/*
 * Fetches a map of permission entries from a caller-supplied address and hands the parsed map, or
 * the error, to the view. The constructor links the two sides of the contract before any load
 * starts. The request is tagged so that cancel() can stop it.
 */
package app.reader.exchange;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.util.Util;

import java.util.HashMap;

import app.reader.main.welfare.exchange.bean.PermissionBean;

public class PermissionPresenter implements PermissionContract.PermissionPresenterApi {

      /**
       * Callbacks check this for null before use, so setting it to null stops delivery to the view
       * without cancelling the request.
       */
      public PermissionContract.PermissionViewApi view;

      /**
       * HTTP tag shared by loadPermissions and cancel; changing it between the two calls would
       * leave the earlier request uncancellable.
       */
      public String tag = "permission_info";

      /**
       * 初始化Presenter
       */
      public PermissionPresenter(PermissionContract.PermissionViewApi view){
            this.view = view;
            // Registers this presenter on the view, so the view must be fully able to accept it
            // when the presenter is constructed.
            view.setPresenter(this);
      }

      /**
       * 加载各页面的权限数据
       *
       * @param webRequestAddress 请求地址
       */
      @Override
      public void loadPermissions(Context context, String webRequestAddress) {
            // Posts an empty form under the tag that cancel() stops; the whole body is parsed as the
            // result, with no status code checked.
            HttpEngine.getInstance().postFormASyncWithTag(tag, webRequestAddress, new HashMap(), new HttpEngine.ASyncResponseListener() {
                  @Override
                  public void onResponse(Object o, Object o2) {
                        String result = (String) o;
                        // The body is read as a JSON object whose keys map to PermissionBean
                        // values, for example {"read":{...}} gives one entry under "read".
                        // Malformed JSON makes Gson throw here, inside the callback.
                        HashMap<String, PermissionBean> permissionBeans = (HashMap<String, PermissionBean>) Util.Gson.fromJson(result, new TypeToken<HashMap<String, PermissionBean>>() {
                        }.getType());
                        if(view != null){
                              view.showPermissions(permissionBeans);
                        }
                  }

                  @Override
                  public void onFailure(int errorCode, String msg, Object o) {
                        if(view != null){
                              view.loadError(errorCode, msg);
                        }
                  }
            });
      }

      @Override
      public void cancel() {
            // Cancels every request sent under this tag, not only the most recent one.
            if (tag != null) {
                  HttpEngine.getInstance().cancel(tag);
            }
      }
}
