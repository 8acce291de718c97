/*
 * Contract for a paged item list tied to an ad position: the presenter loads a page and the view
 * gets either the parsed response or an error code and message.
 */
package app.welfare.matrix;

import com.evveza.common.base.BaseContractView;

import app.welfare.matrix.bean.MatrixResponse;

public interface MatrixContract {

      interface MatrixViewApi extends BaseContractView<MatrixPresenterApi> {

            /**
             * 列表加载成功
             */
            void loadSuccess(MatrixResponse data);

            /**
             * 列表加载失败
             */
            void loadError(int code, String message);

      }

      interface MatrixPresenterApi {

            /**
             * 加载列表数据
             */
            void loadMatrix(int adPosId, int page, int psize);

            /**
             * Stops any outstanding list request.
             */
            void cancel();

      }


}
