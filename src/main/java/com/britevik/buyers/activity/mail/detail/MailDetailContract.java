/*
 * Defines the two sides of the mail detail screen. One is a presenter that loads, exposes and
 * deletes a mail by id. The other is a view that the presenter drives through loading, empty,
 * error, detail and delete-progress states.
 */
package com.britevik.buyers.activity.mail.detail;

import com.britevik.buyers.activity.base.MvpView;
import com.britevik.buyers.activity.base.Startable;
import com.britevik.components.module.MailDetail;

public interface MailDetailContract {

    interface MailDetailPresenter extends Startable {

        /**
         * In MailDetailPresenterImpl this shows loading, and the result later calls hideLoading
         * plus one of showDetail, showEmpty, showLoadFailure or showError.
         */
        void loadDetail();

        /**
         * In MailDetailPresenterImpl this stays null until a load succeeds with content.
         */
        MailDetail getData();

        void deleteMail();

        /**
         * MailDetailPresenterImpl reloads the detail as soon as the id changes.
         */
        void setMailId(String mailId);
    }

    interface MailDetailView extends MvpView<MailDetailPresenter> {

        /**
         * 显示加载指示器
         */
        void showLoading();

        /**
         * 隐藏加载指示器
         */
        void hideLoading();

        /**
         * 展示加载失败
         */
        void showLoadFailure();

        /**
         * 显示空白提示
         */
        void showEmpty();

        /**
         * 展示错误提示
         *
         * @param errorType 错误类型
         */
        void showError(int errorType, String code, String defaultMessage);

        /**
         * 显示邮件详情
         */
        void showDetail(MailDetail mailDetail);

        /**
         * 显示删除中提示
         */
        void showDeleteProgress();

        /**
         * 隐藏删除中提示
         */
        void hideDeleteProgress();

        /**
         * 显示删除失败提示
         */
        void showDeleteFailure(String message);

        /**
         * 显示删除成功提示
         */
        void onDeleteSuccess();
    }
}
