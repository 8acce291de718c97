/*
 * Loads one page of items for an ad position and reports the parsed MatrixResponse, or an error,
 * to its view. The constructor registers this presenter on the view. loadMatrix posts a tagged
 * form request, and cancel stops requests by that same tag.
 */
package app.welfare.matrix;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;

import app.core.JsonUtil;
import app.welfare.matrix.bean.MatrixResponse;

public class MatrixPresenter implements MatrixContract.MatrixPresenterApi {

      public MatrixContract.MatrixViewApi view;

      /**
       * Shared by loadMatrix and cancel, so cancel stops every list request sent from this
       * presenter.
       */
      public String tag = "matrix_info";

      public MatrixPresenter(MatrixContract.MatrixViewApi view) {
            this.view = view;
            view.setPresenter(this);
      }

      /**
       * 列表
       */
      @Override
      public void loadMatrix(int adPosId, int page, int psize) {
            // All values are sent as strings, for example page 2 and psize 20 become "2" and "20".
            HashMap<String, String> params = new HashMap<>();
            params.put("adsPosId", adPosId+"");
            params.put("page", page+"");
            params.put("psize", psize+"");

            // The same map goes to ActionUrl.getUrl and then to the request body, so anything
            // getUrl adds to the map is also posted.
            String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 59, params);
            ApiEngine.postFormASyncWithTag(tag, url, params, new ApiListener() {
                  @Override
                  public void onFailure(int errorCode, String msg) {
                        if (view != null) {
                              view.loadError(errorCode, msg);
                        }
                  }

                  @Override
                  public void onResponse(ApiResponse apiResponse) {
                        // Code 0 means success. Any other code goes to loadError with the server's
                        // code, so the view gets both transport and server errors through the same
                        // method.
                        if (apiResponse.getCode() == 0){
                              // If the data does not contain a list or count, the fields stay at
                              // their defaults: a null list or a count of 0.
                              MatrixResponse data = (MatrixResponse) JsonUtil.fromJson(apiResponse.getData(), new TypeToken<MatrixResponse>() {
                              }.getType());
                              if (view != null) {
                                    view.loadSuccess(data);
                              }
                        }else{
                              if (view != null) {
                                    view.loadError(apiResponse.getCode(), apiResponse.getMsg());
                              }
                        }
                  }
            }, true);
      }

      @Override
      public void cancel() {
            // Requests already finished are unaffected; in-flight ones stop without calling either
            // view method.
            if (tag != null) {
                  HttpEngine.getInstance().cancel(tag);
            }
      }
}
