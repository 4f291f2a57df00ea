/*
 * Declares presenter operations for history loading, dialog dismissal, closing and calling, plus
 * Callback2, which reports either a success object or an Error tagged with a DataType.
 */
package cn.pelmelix.presenter;

public interface ServicePresenter {

    enum DataType {
        UserInfo, ProductDetail, OrderList, OrderDetail, PolicyList, PolicyDetail, Footprint
    }

    public interface Callback2 {
        void onSuccess(DataType dataType, Object object);

        void onError(DataType dataType, Error error);
    }

    void loadHistory();

    void onHistoryParsed(String historyJson);

    void onRequestError(String dataStr);

    void dismissEvaluateDialog();

    void dismissCallPhoneDialog();

    void onClose();

    void callPhone(String number);

}
