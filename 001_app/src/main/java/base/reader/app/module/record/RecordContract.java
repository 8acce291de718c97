package base.reader.app.module.record;

import java.util.List;

import base.reader.app.module.record.bean.BaseAd2;

/**
 * The record list screen and the presenter that pages its records.
 */
public interface RecordContract {

    interface View {
        void setPresenter(Presenter presenter);

        void onRecordsLoaded(List<? extends BaseAd2> records, boolean isRefresh, boolean isEnd);

        /** A load-more found no further page to request. */
        void onRequestFinished();

        void onLoadFailed(int errorCode, String errorMsg, int responseId, boolean isRefresh);
    }

    interface Presenter {
        void refreshRecords(int recordType);

        void loadMoreRecords(int recordType);

        void refreshBookRecords(String bookId);

        void loadMoreBookRecords(String bookId);

        void cancel();
    }
}
