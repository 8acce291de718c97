/*
 * Defines the two sides of the permission screen's contract: a view that gets the permission map
 * or an error, and a presenter that loads it from a given address and can cancel the load.
 */
package app.reader.exchange;

import android.content.Context;

import com.evveza.common.base.BaseContractView;

import java.util.HashMap;

import app.reader.main.welfare.exchange.bean.PermissionBean;

public class PermissionContract {

      /**
       * The view gets its presenter through setPresenter from BaseContractView, which
       * PermissionPresenter calls in its constructor.
       */
      public interface PermissionViewApi extends BaseContractView<PermissionPresenterApi> {

            /**
             * 展示权限数据
             */
            void showPermissions(HashMap<String, PermissionBean> permissionBeans);

            /**
             * 数据加载失败
             */
            void loadError(int errorCode, String message);

      }

      /**
       * Implementations are expected to report each load to the view through exactly one of
       * showPermissions or loadError.
       */
      public interface PermissionPresenterApi {

            /**
             * 加载各页权限数据
             * @param webRequestAddress 请求地址
             */
            void loadPermissions(Context context, String webRequestAddress);

            /**
             * 取消当前请求
             */
            void cancel();

      }

}
